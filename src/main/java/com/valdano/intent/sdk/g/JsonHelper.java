package com.valdano.intent.sdk.g;

import org.json.JSONObject;

/**
 * JSON helper of the card-transaction bridge: reads one string value.
 */
public class JsonHelper {

    /**
     * Returns the value of key in json as a String. A missing key or a JSON null gives null when
     * nullIfMissing is set, else "". With trim set, surrounding whitespace is removed.
     */
    public static String getString(JSONObject json, String key, boolean nullIfMissing, boolean trim) {
        if (json.isNull(key)) {
            return nullIfMissing ? null : "";
        }
        String value = json.optString(key);
        return trim ? value.trim() : value;
    }
}
