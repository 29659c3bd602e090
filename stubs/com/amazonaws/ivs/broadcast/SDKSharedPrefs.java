/*
 * Stand-in for the broadcast SDK's SDKSharedPrefs (the SDK is the app maker's own and is not used here):
 * the SDK's own preferences file. Only the members the project calls.
 */
package com.amazonaws.ivs.broadcast;

import android.content.Context;
import android.content.SharedPreferences;

final class SDKSharedPrefs {
    private SDKSharedPrefs() {}

    static SharedPreferences getSharedPrefs(Context context) {
        return context.getApplicationContext().getSharedPreferences("amazon-ivs-broadcast-sdk", Context.MODE_PRIVATE);
    }
}
