/*
 * Stand-in for the Cronet transport for OkHttp (not served by the registry). The real interceptor hands each
 * call to the given Cronet engine and builds the OkHttp response from Cronet's; no native Cronet engine runs
 * here, so the call goes on through OkHttp's own transport. Only the members the project calls.
 */
package com.google.net.cronet.okhttptransport;

import java.io.IOException;
import okhttp3.Interceptor;
import okhttp3.Response;
import org.chromium.net.CronetEngine;

public final class CronetInterceptor implements Interceptor {
    private final CronetEngine engine;

    private CronetInterceptor(CronetEngine engine) {
        this.engine = engine;
    }

    public static Builder newBuilder(CronetEngine engine) {
        return new Builder(engine);
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        return chain.proceed(chain.request());
    }

    public static final class Builder {
        private final CronetEngine engine;

        Builder(CronetEngine engine) {
            this.engine = engine;
        }

        public CronetInterceptor build() {
            return new CronetInterceptor(engine);
        }
    }
}
