/*
 * Builds the Retrofit instance for Urls.HOST, with a lenient Gson for JSON bodies and an OkHttp
 * client with fixed timeouts. getClient builds a fresh instance on every call and stores it in the
 * static field before returning it.
 */
package com.syrodex.leocoffee.helpers;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class APIClient {
    private static Retrofit retrofit = null;
    public static Retrofit getClient() {
        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
        httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        OkHttpClient okHttpClient = createOkHttpClient();
        // Lenient mode lets Gson accept JSON that strict parsing rejects, such as unquoted names
        // or single-quoted strings.
        Gson gson = new GsonBuilder().setLenient().create();
        retrofit = new Retrofit.Builder()
                .baseUrl(Urls.HOST)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(okHttpClient).build();
        return retrofit;
    }

    /**
     * Reads and writes may each wait 60 seconds and connecting may wait 30. cache(null) means no
     * response is stored in or served from an HTTP cache.
     */
    private static OkHttpClient createOkHttpClient() {
        return new OkHttpClient.Builder().readTimeout(60, TimeUnit.SECONDS)
                .connectTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .cache(null)
                .build();
    }
}
