/*
 * Reads typed values for string keys through native methods that take a stored native handle, and
 * holds one lock around every native call so that release cannot run during a read.
 */
package com.amazonaws.ivs.player;

import org.json.JSONException;
import org.json.JSONObject;

class DeviceConfigPropertyHolder {
    private final Object mLock = new Object();

    private long mHandle;

    private DeviceConfigPropertyHolder(long handle) {
        this.mHandle = handle;
    }

    Boolean getBooleanValue(String key) {
        synchronized(mLock) {
            return getBooleanValueImpl(mHandle, key);
        }
    }

    JSONObject getJsonObjectValue(String key) throws JSONException {
        String string = getStringValue(key);
        // A null string yields null, and text that is not a JSON object throws JSONException;
        // parsing runs after the lock is released.
        if (string == null) {
            return null;
        }
        return new JSONObject(string);
    }

    Double getNumberValue(String key) {
        synchronized(mLock) {
            return getNumberValueImpl(mHandle, key);
        }
    }

    String getStringValue(String key) {
        synchronized(mLock) {
            return getStringValueImpl(mHandle, key);
        }
    }

    void release() {
        synchronized(mLock) {
            // Zeroing the handle makes later release calls do nothing, so releaseImpl runs at most
            // once per handle.
            if (mHandle != 0) {
                releaseImpl(mHandle);
                mHandle = 0;
            }
        }
    }

    private native Boolean getBooleanValueImpl(long handle, String key);

    private native Double getNumberValueImpl(long handle, String key);

    private native String getStringValueImpl(long handle, String key);

    private native void releaseImpl(long handle);
}
