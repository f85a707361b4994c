/*
 * Lists the three failure kinds a Response carries, each with the text Response.getMessage returns
 * for failed requests.
 */
package com.lansaren.opensdk.anti_addiction.model;

public enum ResponseError {
    NETWORK_ERROR("网络似乎出问题了，请检查网络后重试"),
    BUSINESS_ERROR(""),
    REQUEST_ERROR("服务器似乎开小差了，请稍后重试");

    private String message;

    ResponseError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
