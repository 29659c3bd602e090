/*
 * Stand-in for the debug-bridge library's OkHttp network interceptor (not served by the registry). The real one
 * reports each request and response to an attached developer-tools inspector; no inspector can attach here,
 * so it only passes the request on unchanged. Only the members the project calls.
 */
package com.facebook.stetho.okhttp3;

import java.io.IOException;
import okhttp3.Interceptor;
import okhttp3.Response;

public class StethoInterceptor implements Interceptor {
    public StethoInterceptor() {
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        return chain.proceed(chain.request());
    }
}
