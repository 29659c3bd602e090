/* Stand-in for the IVS SDKs' HTTP layer (the SDKs are the app maker's own and are not used here): a response. */
package com.amazonaws.ivs.net;

public class Response {
    final int status;

    Response(int status) {
        this.status = status;
    }
}
