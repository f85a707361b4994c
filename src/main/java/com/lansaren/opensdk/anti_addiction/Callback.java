package com.lansaren.opensdk.anti_addiction;

import com.lansaren.opensdk.anti_addiction.http.Response;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Result of one request. Create it as an anonymous subclass, so getType can read T from it.
 */
public abstract class Callback<T> {

    public abstract void result(T result);

    public abstract void onError(Response response);

    public void onResponse(Response response) {
    }

    public Type getType() {
        return ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
    }
}
