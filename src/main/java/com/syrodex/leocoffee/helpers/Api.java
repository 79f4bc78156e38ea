/*
 * Wraps AQuery to send requests and hand each JSON-object reply to a CallBack. The two-argument
 * call fetches a URL as it is. The three-argument call attaches a JSONObject as a UTF-8 JSON body.
 * Both pass the URL to AQuery unchanged, so it must be complete, like the full entries in Urls.
 */
package com.syrodex.leocoffee.helpers;

import android.content.Context;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;

import org.apache.http.entity.StringEntity;
import org.json.JSONArray;
import org.json.JSONObject;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

public class Api {
    private AQuery aQuery;

    public Api(Context context) {
        aQuery = new AQuery(context);
    }

    /**
     * The body is param.toString() placed under AQuery.POST_ENTITY, which AQuery sends as the
     * request entity. param must not be null, since toString is called on it directly.
     */
    public void call(String url, JSONObject param, CallBack callBack) {
        Map<String, Object> params = new HashMap<>();
        try {
            StringEntity entity = new StringEntity(param.toString(), "UTF-8");
            entity.setContentType("application/json");
            params.put(AQuery.POST_ENTITY, entity);
        } catch (UnsupportedEncodingException e) {
            // The exception is only printed, so the map stays without an entity and the request is
            // still sent.
            e.printStackTrace();
        }
        aQuery.ajax(url, params, JSONObject.class, new AjaxCallback<JSONObject>() {
            @Override
            public void callback(String url, JSONObject object, AjaxStatus status) {
                // The superclass callback runs first. Then the reply and its status, which carries
                // the HTTP code for telling success from failure, reach the JSONObject form of
                // done.
                super.callback(url, object, status);
                callBack.done(url, object, status);
            }
        });
    }

    public void call(String url, CallBack callBack) {
        aQuery.ajax(url, JSONObject.class, new AjaxCallback<JSONObject>() {
            @Override
            public void callback(String url, JSONObject object, AjaxStatus status) {
                super.callback(url, object, status);
                callBack.done(url, object, status);
            }
        });
    }

    public void downloadFile() {
    }

    /**
     * Implementers must supply both overloads of done. The calls in this class invoke only the
     * JSONObject one.
     */
    public interface CallBack {
        void done(String url, JSONArray json, AjaxStatus status);

        void done(String url, JSONObject json, AjaxStatus status);
    }
}
