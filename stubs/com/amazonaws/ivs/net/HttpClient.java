/* Stand-in for the IVS SDKs' HTTP layer (the SDKs are the app maker's own and are not used here): a client. */
package com.amazonaws.ivs.net;

public interface HttpClient {
    void execute(Request request, ResponseCallback callback);

    void release();
}
