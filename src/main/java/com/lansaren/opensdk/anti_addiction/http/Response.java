/*
 * Wraps the outcome of one API call. Failed requests are built from a ResponseError through the
 * static factories. Successful ones parse the body as a JSON envelope with code, message and data.
 * Code 200 keeps data as JSON text for later Gson decoding by getObject or getObjects. Any other
 * code sets BUSINESS_ERROR and keeps the server message. isSuccess only reports that the request
 * went through, so callers check getError or getCode for the business result.
 */
package com.lansaren.opensdk.anti_addiction.http;

import com.lansaren.opensdk.anti_addiction.model.ResponseError;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class Response {
    private final boolean success;
    private final String responseString;
    private int code;
    private String data;
    private String message;

    private ResponseError error;

    public Response(ResponseError error) {
        this(false, null);
        this.error = error;
    }

    public Response(boolean requestSuccessful, String responseString) {
        this.success = requestSuccessful;
        this.responseString = responseString;
        if (requestSuccessful) {
            try {
                JSONObject rootObject = new JSONObject(responseString);
                code = rootObject.getInt("code");
                if (code == 200) {
                    // An object or an array is kept as JSON text, for getObject or getObjects.
                    if (rootObject.has("data"))
                        data = rootObject.get("data").toString();
                } else {
                    // A request can get through yet fail here: a body of
                    // {"code":401,"message":"x"} gives isSuccess true, code 401, error
                    // BUSINESS_ERROR and message "x".
                    this.error = ResponseError.BUSINESS_ERROR;
                    if (rootObject.has("message")) {
                        message = rootObject.getString("message");
                    }
                    // optJSONObject yields null unless data is a JSON object, so on this path
                    // arrays and plain values are dropped.
                    if (rootObject.has("data") && rootObject.optJSONObject("data")!=null)
                        data = rootObject.getJSONObject("data").toString();
                }
            } catch (JSONException e) {
                // If the JSON is malformed or has no code, code stays 0 and no error is set.
                e.printStackTrace();
            }
        }
    }

    public <T> T getObject(Type type) {
        if(data == null)
            return null;
        try {
            return new Gson().fromJson(data, type);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Wraps the element type into List<type>, so RechargerModel.class gives List<RechargerModel>.
     * Unlike getObject, parse errors are not caught and reach the caller.
     */
    public <T> List<T> getObjects(Type type) {
        return new Gson().fromJson(data, TypeToken.getParameterized(List.class, type).getType());
    }

    public boolean isSuccess() {
        return success;
    }

    public String getResponseString() {
        return responseString;
    }

    public int getCode(){
        return code;
    }

    public ResponseError getError() {
        return error;
    }

    public static Response networkError() {
        return new Response(ResponseError.NETWORK_ERROR);
    }

    public static Response requestError() {
        return new Response(ResponseError.REQUEST_ERROR);
    }

    public static Response businessError() {
        return new Response(ResponseError.BUSINESS_ERROR);
    }

    public String getMessage() {
        if(!isSuccess())
            message = error.getMessage();
        return message;
    }
}
