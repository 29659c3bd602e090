package com.amazonaws.ivs.broadcast;

/**
 * An audio stream that can be used to publish to a stage.
 */
public class AudioLocalStageStream extends LocalStageStream {
    /**
     * Creates an instance of AudioLocalStageStream.
     *
     * @param device The microphone to be used as source of the stream.
     */
    public AudioLocalStageStream(Device device) {
        // A null configuration is handed on to the parent constructor unchanged.
        this(device, null);
    }

    /**
     * Creates an instance of AudioLocalStageStream.
     *
     * @param device The microphone to be used as source of the stream.
     * @param configuration The configuration of this StageStream.
     */
    public AudioLocalStageStream(Device device, StageAudioConfiguration configuration) {
        super(
                device,
                null,
                configuration,
                Type.AUDIO
        );
    }

    @Override
    public ImagePreviewView getPreviewTextureView() {
        // Audio streams have no preview, so all three preview getters return null, but they still
        // check that they run on the handler thread.
        verifyOnHandler();
        return null;
    }

    @Override
    public ImagePreviewSurfaceView getPreviewSurfaceView() {
        verifyOnHandler();
        return null;
    }

    @Override
    public ImagePreviewSurfaceTarget getPreviewSurfaceTarget() {
        verifyOnHandler();
        return null;
    }

    @Override
    public void setMuted(boolean muted) {
        // A handle of 0 means there is no native stream yet, so only the stored muted flag is
        // updated; the flag is always recorded, so it stays correct for later use.
        runOnHandlerIfNeeded(() -> {
            long handle = getHandle();
            if (handle != 0L) {
                if (muted) {
                    muteLocalAudioImpl(handle);
                } else {
                    unmuteLocalAudioImpl(handle);
                }
            }
            setMutedInternal(muted);
        });
    }

    /**
     * The callback for receiving statistics on the audio device.
     *
     * @param callback Callback invoked with the microphone's statistics.
     */
    public void setStatsCallback(AudioDevice.StatsCallback callback) {
        // The cast assumes the device given to the constructor is an AudioSource; any other device
        // type throws ClassCastException here.
        runOnHandlerIfNeeded(() -> {
            ((AudioSource) getDevice()).setStatsCallback(callback);
        });
    }

    private native void muteLocalAudioImpl(long handle);
    private native void unmuteLocalAudioImpl(long handle);
}
