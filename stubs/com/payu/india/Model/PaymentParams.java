// Stand-in for the PayU SDK's PaymentParams model: not the real SDK; only the setters and
// getters ActivityCheckOut calls. Parcelable because it travels as an Intent extra.
// Nothing in the app sets an offer key, so getOfferKey() stays null.
package com.payu.india.Model;

import android.os.Parcel;
import android.os.Parcelable;

public class PaymentParams implements Parcelable {

    private String key;
    private String amount;
    private String productInfo;
    private String firstName;
    private String email;
    private String phone;
    private String txnId;
    private String surl;
    private String furl;
    private String udf1;
    private String udf2;
    private String udf3;
    private String udf4;
    private String udf5;
    private String userCredentials;
    private String offerKey;

    public PaymentParams() {
    }

    protected PaymentParams(Parcel in) {
        key = in.readString();
        amount = in.readString();
        productInfo = in.readString();
        firstName = in.readString();
        email = in.readString();
        phone = in.readString();
        txnId = in.readString();
        surl = in.readString();
        furl = in.readString();
        udf1 = in.readString();
        udf2 = in.readString();
        udf3 = in.readString();
        udf4 = in.readString();
        udf5 = in.readString();
        userCredentials = in.readString();
        offerKey = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(key);
        dest.writeString(amount);
        dest.writeString(productInfo);
        dest.writeString(firstName);
        dest.writeString(email);
        dest.writeString(phone);
        dest.writeString(txnId);
        dest.writeString(surl);
        dest.writeString(furl);
        dest.writeString(udf1);
        dest.writeString(udf2);
        dest.writeString(udf3);
        dest.writeString(udf4);
        dest.writeString(udf5);
        dest.writeString(userCredentials);
        dest.writeString(offerKey);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<PaymentParams> CREATOR = new Parcelable.Creator<PaymentParams>() {
        @Override
        public PaymentParams createFromParcel(Parcel in) {
            return new PaymentParams(in);
        }

        @Override
        public PaymentParams[] newArray(int size) {
            return new PaymentParams[size];
        }
    };

    public void setKey(String key) { this.key = key; }
    public void setAmount(String amount) { this.amount = amount; }
    public void setProductInfo(String productInfo) { this.productInfo = productInfo; }
    public void setFirstName(String firstName) { this.firstName = firstName; }
    public void setEmail(String email) { this.email = email; }
    public void setPhone(String phone) { this.phone = phone; }
    public void setTxnId(String txnId) { this.txnId = txnId; }
    public void setSurl(String surl) { this.surl = surl; }
    public void setFurl(String furl) { this.furl = furl; }
    public void setUdf1(String udf1) { this.udf1 = udf1; }
    public void setUdf2(String udf2) { this.udf2 = udf2; }
    public void setUdf3(String udf3) { this.udf3 = udf3; }
    public void setUdf4(String udf4) { this.udf4 = udf4; }
    public void setUdf5(String udf5) { this.udf5 = udf5; }
    public void setUserCredentials(String userCredentials) { this.userCredentials = userCredentials; }

    public String getKey() { return key; }
    public String getAmount() { return amount; }
    public String getProductInfo() { return productInfo; }
    public String getFirstName() { return firstName; }
    public String getEmail() { return email; }
    public String getTxnId() { return txnId; }
    public String getUdf1() { return udf1; }
    public String getUdf2() { return udf2; }
    public String getUdf3() { return udf3; }
    public String getUdf4() { return udf4; }
    public String getUdf5() { return udf5; }
    public String getUserCredentials() { return userCredentials; }
    public String getOfferKey() { return offerKey; }
}
