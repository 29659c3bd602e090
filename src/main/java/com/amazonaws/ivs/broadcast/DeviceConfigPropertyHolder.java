/*
 * Read-only access to a native device-config store, where each getter and release take the same
 * lock, so a lookup never runs while release is freeing the handle. Values come back boxed and can
 * be null. The JSON getter parses the string value and returns null when there is no string.
 */
package com.amazonaws.ivs.broadcast;

import org.json.JSONException;
import org.json.JSONObject;

class DeviceConfigPropertyHolder {

    private final Object mLock = new Object();
    private long mHandle;

    private DeviceConfigPropertyHolder(long handle) {
        mHandle = handle;
    }

    Boolean getBooleanValue(String key) {
        synchronized (mLock) {
            return getBooleanValueImpl(mHandle, key);
        }
    }

    /**
     * A string that is present but not valid JSON throws JSONException instead of returning null.
     */
    JSONObject getJsonObjectValue(String key) throws JSONException {
        String value = getStringValue(key);
        return (value == null) ? null : new JSONObject(value);
    }

    Double getNumberValue(String key) {
        synchronized (mLock) {
            return getNumberValueImpl(mHandle, key);
        }
    }

    String getStringValue(String key) {
        synchronized (mLock) {
            return getStringValueImpl(mHandle, key);
        }
    }

    void release() {
        synchronized (mLock) {
            // After release the handle stays 0, and later getters pass that 0 to native code.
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
