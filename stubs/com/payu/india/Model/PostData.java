// Stand-in for the PayU SDK's PostData result holder: not the real SDK; code 0 means success and
// the result is the value, any other code is an error and the result is its message.
package com.payu.india.Model;

public class PostData {

    private int code = -1;
    private String result;

    public PostData() {
    }

    public PostData(int code, String result) {
        this.code = code;
        this.result = result;
    }

    public int getCode() {
        return code;
    }

    public String getResult() {
        return result;
    }
}
