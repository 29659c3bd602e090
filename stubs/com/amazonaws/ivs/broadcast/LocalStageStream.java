package com.amazonaws.ivs.broadcast;

/**
 * Stand-in: a stream of a local device (camera, microphone, custom source) that can be published
 * to a {@link Stage}; it keeps the configuration it was given until it is replaced.
 */
public abstract class LocalStageStream extends StageStream {
    private StageVideoConfiguration videoConfiguration;
    private StageAudioConfiguration audioConfiguration;

    LocalStageStream(Device device, StageVideoConfiguration videoConfiguration, StageStream.Type type) {
        this(device, videoConfiguration, null, type);
    }

    LocalStageStream(Device device, StageVideoConfiguration videoConfiguration,
                     StageAudioConfiguration audioConfiguration, StageStream.Type type) {
        super(device, null, type);
        this.videoConfiguration = videoConfiguration;
        this.audioConfiguration = audioConfiguration;
    }

    public abstract void setMuted(boolean muted);

    public StageVideoConfiguration getVideoConfiguration() {
        return videoConfiguration;
    }

    public void setVideoConfiguration(StageVideoConfiguration configuration) {
        this.videoConfiguration = configuration;
    }

    public StageAudioConfiguration getAudioConfiguration() {
        return audioConfiguration;
    }

    public void setAudioConfiguration(StageAudioConfiguration configuration) {
        this.audioConfiguration = configuration;
    }
}
