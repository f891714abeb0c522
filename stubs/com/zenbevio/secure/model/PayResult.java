// Stand-in for the payment SDK (billing, not served): a payment result parsed from its JSON text.
package com.zenbevio.secure.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Built from {ret_code, ret_msg, ...} JSON text (single quotes allowed); text that does not parse
 * leaves both "".
 */
public class PayResult implements Parcelable {
    private final String json;
    private String ret_code = "";
    private String ret_msg = "";

    public PayResult(String json) {
        this.json = json;
        try {
            JSONObject object = new JSONObject(json);
            ret_code = object.optString("ret_code");
            ret_msg = object.optString("ret_msg");
        } catch (JSONException | NullPointerException e) {
            // not a result: codes stay empty
        }
    }

    public String getRet_code() {
        return ret_code;
    }

    public String getRet_msg() {
        return ret_msg;
    }

    @Override
    public String toString() {
        return json;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(json);
    }

    public static final Creator<PayResult> CREATOR = new Creator<PayResult>() {
        @Override
        public PayResult createFromParcel(Parcel source) {
            return new PayResult(source.readString());
        }

        @Override
        public PayResult[] newArray(int size) {
            return new PayResult[size];
        }
    };
}
