package com.amazonaws.ivs.broadcast;

/**
 * Represents an audio stream that can be used when publishing to a {@link Stage}.
 */
public class AudioStageStream extends StageStream {

    /**
     * Constructs a basic {@link AudioStageStream} for use with {@link Stage}
     */

    private AudioStageStream(Device audioDevice, String attributesJson) {
        // Audio streams carry the given attributes with empty id and all flags false.
        super(audioDevice, new ParticipantInfo(attributesJson, "", false, false, false), Type.AUDIO);
    }

    @Override
    public ImagePreviewSurfaceTarget getPreviewSurfaceTarget() {
        verifyOnHandler();
        // AudioStageStream is not able to present an image preview surface
        // so this method returns null.
        return null;
    }

    @Override
    public ImagePreviewSurfaceView getPreviewSurfaceView() {
        verifyOnHandler();
        // AudioStageStream is not able to present an image preview surface
        // so this method returns null.
        return null;
    }

    @Override
    public ImagePreviewView getPreviewTextureView() {
        verifyOnHandler();
        // AudioStageStream is not able to present an image preview surface
        // so this method returns null.
        return null;
    }

    /**
     * Provide a callback that is passed on to the underlying ParticipantAudioSource.
     * @param statsCallback Invoked with audio volume samples.
     */
    public void setStatsCallback(final AudioDevice.StatsCallback statsCallback) {
        // The cast assumes the stream was built around a ParticipantAudioSource; any other device
        // throws ClassCastException on the handler.
        runOnHandlerIfNeeded(() -> ((ParticipantAudioSource)getDevice()).setStatsCallback(statsCallback));
    }

}
