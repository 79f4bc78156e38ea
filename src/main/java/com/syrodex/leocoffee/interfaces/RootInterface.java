/*
 * Declares the app's Retrofit HTTP API: each method returns an unexecuted Call that runs when the
 * caller invokes execute or enqueue, and the response body is converted into the named model
 * types. Paths starting with "/" resolve against the host of the configured base URL, replacing
 * any path it has.
 */
package com.syrodex.leocoffee.interfaces;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.syrodex.leocoffee.interfaces.interfacemodel.CartModel;
import com.syrodex.leocoffee.interfaces.interfacemodel.CategoryListingModel;
import com.syrodex.leocoffee.interfaces.interfacemodel.CitiesModel;
import com.syrodex.leocoffee.interfaces.interfacemodel.CommonModel;
import com.syrodex.leocoffee.interfaces.interfacemodel.LocationListModel;
import com.syrodex.leocoffee.interfaces.interfacemodel.ProductDetailsModel;
import com.syrodex.leocoffee.interfaces.interfacemodel.RootModel;
import com.syrodex.leocoffee.interfaces.interfacemodel.SigninResponseModel;
import com.syrodex.leocoffee.interfaces.interfacemodel.StoreListingModel;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface RootInterface {

    @GET("/mobile/mobile/menu")
    Call<List<RootModel>> loadMenuItems();

    @GET("/mobile/viewcategories")
    Call<List<CategoryListingModel>> getAllCategories();

    @GET("/mobile/mobile/returnpolicy")
    Call<List<CommonModel.CommonDescription>> getReturnPolicyDescription();

    @GET("/mobile/mobile/terms")
    Call<List<CommonModel.CommonDescription>> getTermsDescription();

    @POST("/mobile/mobile/location")
    Call<LocationListModel> loadLocation(@Body JsonObject jsonObject);

    @POST
    Call<List<StoreListingModel>> loadStore(@Url String strUrl, @Body JsonObject jsonObject);

    @GET
    Call<CitiesModel> getCities(@Url String strUrl);

    @GET
    Call<ProductDetailsModel> getProductDetails(@Url String strUrl);

    @POST("/mobile/mobile/signin")
    Call<SigninResponseModel> signin(@Body JsonObject jsonObject);

    /**
     * Three overloads post to the same cart endpoint and differ only in the body type the
     * converter serializes: a plain array, a JsonArray or a single JsonObject.
     */
    @POST("/mobile/mobile/cart")
    Call<List<CartModel.ResponseData>> addToCart(@Body Object[] jsonArray);

    @POST("/mobile/mobile/cart")
    Call<List<CartModel.ResponseData>> addToCart(@Body JsonArray jsonArray);

    @POST("/mobile/mobile/cart")
    Call<List<CartModel.ResponseData>> addToCart(@Body JsonObject jsonObject);

}
