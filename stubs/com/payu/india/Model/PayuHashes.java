// Stand-in for the PayU SDK's PayuHashes model: not the real SDK; only the setters
// ActivityCheckOut calls. Parcelable because it travels as an Intent extra.
package com.payu.india.Model;

import android.os.Parcel;
import android.os.Parcelable;

public class PayuHashes implements Parcelable {

    private String paymentHash;
    private String paymentRelatedDetailsForMobileSdkHash;
    private String vasForMobileSdkHash;
    private String merchantIbiboCodesHash;
    private String storedCardsHash;
    private String saveCardHash;
    private String deleteCardHash;
    private String editCardHash;
    private String checkOfferStatusHash;

    public PayuHashes() {
    }

    protected PayuHashes(Parcel in) {
        paymentHash = in.readString();
        paymentRelatedDetailsForMobileSdkHash = in.readString();
        vasForMobileSdkHash = in.readString();
        merchantIbiboCodesHash = in.readString();
        storedCardsHash = in.readString();
        saveCardHash = in.readString();
        deleteCardHash = in.readString();
        editCardHash = in.readString();
        checkOfferStatusHash = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(paymentHash);
        dest.writeString(paymentRelatedDetailsForMobileSdkHash);
        dest.writeString(vasForMobileSdkHash);
        dest.writeString(merchantIbiboCodesHash);
        dest.writeString(storedCardsHash);
        dest.writeString(saveCardHash);
        dest.writeString(deleteCardHash);
        dest.writeString(editCardHash);
        dest.writeString(checkOfferStatusHash);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<PayuHashes> CREATOR = new Parcelable.Creator<PayuHashes>() {
        @Override
        public PayuHashes createFromParcel(Parcel in) {
            return new PayuHashes(in);
        }

        @Override
        public PayuHashes[] newArray(int size) {
            return new PayuHashes[size];
        }
    };

    public void setPaymentHash(String hash) { paymentHash = hash; }
    public void setPaymentRelatedDetailsForMobileSdkHash(String hash) { paymentRelatedDetailsForMobileSdkHash = hash; }
    public void setVasForMobileSdkHash(String hash) { vasForMobileSdkHash = hash; }
    public void setMerchantIbiboCodesHash(String hash) { merchantIbiboCodesHash = hash; }
    public void setStoredCardsHash(String hash) { storedCardsHash = hash; }
    public void setSaveCardHash(String hash) { saveCardHash = hash; }
    public void setDeleteCardHash(String hash) { deleteCardHash = hash; }
    public void setEditCardHash(String hash) { editCardHash = hash; }
    public void setCheckOfferStatusHash(String hash) { checkOfferStatusHash = hash; }
}
