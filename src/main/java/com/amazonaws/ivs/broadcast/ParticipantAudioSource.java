package com.amazonaws.ivs.broadcast;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.nio.ByteBuffer;

/**
 * This class represents an audio only representation of a remote participant resource contained in a
 * stage. The class is used as a handle to bind a service managed data sink, device sink,
 * or mixer tenant to a discrete remote participant. Additionally, the class can be used to
 * monitor the stream quality of the participants subscription.
 */
class ParticipantAudioSource extends AudioDevice {

    private ParticipantAudioSource(Device.Descriptor deviceDescriptor, Context applicationContext, String tag, long handle) {
        super();

        this.descriptor = deviceDescriptor;
        this.tag = tag;
        this.handle = handle;
        this.valid = true;
    }

    /**
     * The native stats arrive on an arbitrary thread and are reposted to the main thread. The
     * callback is read under the lock when the post runs, so a callback cleared in the meantime is
     * skipped.
     */
    private void onStats(float volume, float dummy) {
        mainHandler.post(() -> {
            synchronized (statsCallbackLock) {
                if (statsCallback != null)
                    statsCallback.op(volume, dummy);
            }
        });
    }

    /**
     * AppendBuffer should not be called on participant audio sources.
     * @throws UnsupportedOperationException if called.
     */
    @Override
    public int appendBuffer(ByteBuffer byteBuffer, long position, long timestamp) throws UnsupportedOperationException {
        // The audio comes from the remote participant, so local PCM cannot be pushed into this
        // source.
        throw new UnsupportedOperationException("appendBuffer is not supported for participant audio sources.");
    }

    /**
     * Participant audio sources need no configuration here.
     * @param numChannels number of input channels for the PCM
     * @param sampleRate sample rate for PCM raw data
     * @param callbackFormat the format that data buffers will be provided at
     */
    @Override
    void configure(int numChannels, BroadcastConfiguration.AudioSampleRate sampleRate, Format callbackFormat) {
        // do nothing
    }

    @Override
    public Device.Descriptor getDescriptor() {
        return descriptor;
    }
    @Override
    long getHandle() {
        return handle;
    }

    @Override
    public String getTag() { return tag; }

    /**
     * @brief Sets the audio gain
     *
     * @param gainControl Gain to apply on the track.  Incoming samples are multiplied by gain before
     *                    being sent to the output.
     */
    @Override
    public void setGain(Float gainControl) {
        // After invalidate(), gain changes are silently dropped, so the handle is never used once
        // the source is invalid. A null Float would fail on unboxing.
        synchronized (validLock) {
            if (valid)
                setGainImpl(handle, gainControl);
        }
    }
    /**
     * Deliberately empty, so this source performs no thread checks.
     */
    @Override
    void setCheckThread(TypedLambda<Boolean> checkThread) {
    }

    @Override
    void invalidate() {
        synchronized (validLock) {
            this.valid = false;
        }
    }

    @Override
    public boolean isValid() {
        synchronized (validLock) {
            return valid;
        }
    }

    @Override
    int open() {
        // Returns 0 without doing anything; there is nothing local to open.
        return 0;
    }

    @Override
    void setRotation(float rotation) {
        // do nothing
    }

    @Override
    public void setStatsCallback(StatsCallback statsCallback) {
        // The callback field and the native hint are updated under the same lock, so native
        // reporting is enabled only while a callback is present.
        synchronized (statsCallbackLock) {
            this.statsCallback = statsCallback;
            setStatsCallbackHint(handle, statsCallback != null);
        }
    }

    private long handle;
    private final Device.Descriptor descriptor;
    private AudioDevice.StatsCallback statsCallback;
    private final Object statsCallbackLock = new Object();
    private boolean valid;
    private final Object validLock = new Object();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final String tag;

    private native void setGainImpl(long handle, float gain);
    private native void setStatsCallbackHint(long handle, boolean hintUser);
}
