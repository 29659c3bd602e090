/* Stand-in for the IVS SDKs' HTTP layer (the SDKs are the app maker's own and are not used here): a request's outcome. */
package com.amazonaws.ivs.net;

public interface ResponseCallback {
    void onError(Exception exception);

    void onResponse(Response response);
}
