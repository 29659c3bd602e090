/* Stand-in for the IVS broadcast SDK's HTTP layer (the SDK is the app maker's own and is not used here; its package differs from com.amazonaws.ivs.net, whose Request/Response lack these members): a client. */
package com.amazonaws.ivs.broadcast.net;

public interface HttpClient {
    void execute(Request request, ResponseCallback callback);

    void release();
}
