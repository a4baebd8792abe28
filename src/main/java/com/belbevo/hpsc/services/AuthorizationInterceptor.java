/*
 * An OkHttp interceptor that copies the first entry of authArgs into the Authorization header of
 * each request it handles.
 */
package com.belbevo.hpsc.services;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

final class AuthorizationInterceptor implements Interceptor {

    /**
     * Only index 0 is read, and it is turned into text with String.valueOf.
     */
    Object[] authArgs;

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Request.Builder builder = request.newBuilder();
        // With a null first entry, the request goes out with its headers unchanged; header()
        // replaces any existing Authorization value.
        if (authArgs[0] != null) {
            builder.header("Authorization", String.valueOf(authArgs[0]));
        }
        builder.build();
        return chain.proceed(builder.build());
    }
}
