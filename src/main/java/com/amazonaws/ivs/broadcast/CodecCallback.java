/*
 * Passes MediaCodec's asynchronous input and output buffer callbacks to native code together with
 * a handle, and ignores format changes and errors.
 */
package com.amazonaws.ivs.broadcast;

import android.media.MediaCodec;
import android.media.MediaFormat;

import androidx.annotation.Keep;

@Keep
class CodecCallback extends MediaCodec.Callback {

    private long handle;

    CodecCallback(long handle) {
        this.handle = handle;
    }

    /**
     * Shares the lock with the buffer callbacks, so release waits for a callback already in
     * progress, and any callback after it passes a zero handle.
     */
    public synchronized void release() {
        handle = 0;
    }

    @Override
    public synchronized void onOutputBufferAvailable(MediaCodec codec, int index, MediaCodec.BufferInfo info) {
        outputBufferAvailable(handle, index, info);
    }

    @Override
    public void onOutputFormatChanged(MediaCodec codec, MediaFormat format) {
    }

    @Override
    public synchronized void onInputBufferAvailable(MediaCodec codec, int index) {
        inputBufferAvailable(handle,index);
    }

    @Override
    public void onError(MediaCodec codec, MediaCodec.CodecException e) {
    }

    private native void outputBufferAvailable(long handle, int index, MediaCodec.BufferInfo info);
    private native void inputBufferAvailable(long handle, int index);
}
