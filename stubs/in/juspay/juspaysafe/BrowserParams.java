// Stand-in for the Juspay SDK's BrowserParams: not the real SDK; the setters
// CardTransactionInterface calls, plus getters so a listener can read them.
package in.juspay.juspaysafe;

public class BrowserParams {

    private String merchantId;
    private String clientId;
    private String transactionId;
    private String url;
    private String amount;

    public void setMerchantId(String merchantId) { this.merchantId = merchantId; }
    public void setClientId(String clientId) { this.clientId = clientId; }
    public void setTransactionId(String transactionId) { this.transactionId = transactionId; }
    public void setUrl(String url) { this.url = url; }
    public void setAmount(String amount) { this.amount = amount; }

    public String getMerchantId() { return merchantId; }
    public String getClientId() { return clientId; }
    public String getTransactionId() { return transactionId; }
    public String getUrl() { return url; }
    public String getAmount() { return amount; }
}
