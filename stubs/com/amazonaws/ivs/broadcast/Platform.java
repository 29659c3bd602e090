/*
 * Stand-in for the broadcast SDK's Platform (the SDK is the app maker's own and is not used here):
 * the loader of the SDK's native library. Only the members the project calls.
 */
package com.amazonaws.ivs.broadcast;

final class Platform {
    private static boolean loaded;

    private Platform() {}

    static synchronized void loadBroadcastLibrary() {
        if (!loaded) {
            System.loadLibrary("ivsbroadcast");
            loaded = true;
        }
    }
}
