/* Stand-in for the IVS broadcast SDK's HTTP layer (the SDK is the app maker's own and is not used here; its package differs from com.amazonaws.ivs.net, whose Request/Response lack these members): receives a response body. */
package com.amazonaws.ivs.broadcast.net;

import java.nio.ByteBuffer;

public interface ReadCallback {
    void onData(ByteBuffer data);

    void onError(Exception exception);
}
