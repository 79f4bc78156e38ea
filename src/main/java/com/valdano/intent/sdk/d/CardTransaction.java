package com.valdano.intent.sdk.d;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A card transaction requested by page JavaScript, read from the callback JSON that
 * CardTransactionInterface receives: {"merchant_id", "client_id", "transaction_id", "url",
 * "amount"} (all required) and an optional "extra" object.
 */
public class CardTransaction {

    private String merchantId;
    private String clientId;
    private String transactionId;
    private String url;
    private String amount;
    private JSONObject extra;

    /**
     * Reads a transaction from json. Throws JSONException when json is not an object or lacks any
     * required key, which is how a callback that is not a transaction is recognised. Never returns
     * null.
     */
    public static CardTransaction fromJson(String json) throws JSONException {
        JSONObject object = new JSONObject(json);
        CardTransaction transaction = new CardTransaction();
        transaction.merchantId = object.getString("merchant_id");
        transaction.clientId = object.getString("client_id");
        transaction.transactionId = object.getString("transaction_id");
        transaction.url = object.getString("url");
        transaction.amount = object.getString("amount");
        transaction.extra = object.optJSONObject("extra");
        return transaction;
    }

    /**
     * The merchant id.
     */
    public String getMerchantId() {
        return merchantId;
    }

    /**
     * The client id.
     */
    public String getClientId() {
        return clientId;
    }

    /**
     * The transaction id.
     */
    public String getTransactionId() {
        return transactionId;
    }

    /**
     * The payment page URL.
     */
    public String getUrl() {
        return url;
    }

    /**
     * The amount, as text.
     */
    public String getAmount() {
        return amount;
    }

    /**
     * The "extra" object, or null when there is none.
     */
    public JSONObject getExtra() {
        return extra;
    }
}
