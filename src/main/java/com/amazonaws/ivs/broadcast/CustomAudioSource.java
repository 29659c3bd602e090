/*
 * Audio source whose native handle is freed once, either by an explicit release or by the
 * finalizer, which logs an error when it has to do the release.
 */
package com.amazonaws.ivs.broadcast;

public class CustomAudioSource extends AudioSource implements Releasable {

    protected CustomAudioSource(String codec, long handle) {
        super(codec, handle);
    }

    @Override
    protected void finalize() throws Throwable {
        try {
            if (handle != 0) {
                Logging.e("CustomAudioSource not released, releasing from finalizer");
            }
            release();
        } finally {
            super.finalize();
        }
    }

    @Override
    public synchronized void release() {
        // Zeroing the handle after the native call turns any later release, including the
        // finalizer's, into a no-op.
        if (handle != 0) {
            releaseImpl(handle);
            handle = 0;
        }
    }

    private native void releaseImpl(long handle);
}
