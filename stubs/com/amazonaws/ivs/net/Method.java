/* Stand-in for the IVS SDKs' HTTP layer (the SDKs are the app maker's own and are not used here): request methods. */
package com.amazonaws.ivs.net;

public enum Method {
    GET,
    POST
}
