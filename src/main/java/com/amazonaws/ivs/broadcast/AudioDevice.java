package com.amazonaws.ivs.broadcast;

import java.nio.ByteBuffer;

/**
 * Base class for audio inputs that are fed PCM data directly by the caller.
 */
public abstract class AudioDevice extends Device {
    /**
     * The format of the audio that will be appended to the audio device.
     */
    public enum Format {
        /**
         * The PLANAR variants keep each channel in its own block; the others interleave the
         * channels sample by sample.
         */
        INT16,
        INT16_PLANAR,
        FLOAT32,
        FLOAT32_PLANAR,
        INT32,
        INT32_PLANAR,
        FLOAT64,
        FLOAT64_PLANAR,
    }

    /**
     * The callback for receiving statistics on the audio device.
     */
    public interface StatsCallback {
        /**
         * Called with statistics of the audio device.
         *
         * @param peak the highest volume level
         * @param rms the average level of all samples
         */
        void op(float peak, float rms);
    }

    /**
     * Must agree with the buffers later passed to appendBuffer, because numFrames is read in terms
     * of this channel count and format.
     */
    abstract void configure(int channels, BroadcastConfiguration.AudioSampleRate sampleRate, AudioDevice.Format format);

    /**
     * By calling this method, you are explicitly passing buffers to an audio device.
     *
     * @param pcmBuffer The ByteBuffer with audio to be appended to the device.
     * @param timeNs    Timestamp of the sample in nanoseconds.
     * @param numFrames Number of audio frames in the buffer.
     */
    public abstract int appendBuffer(ByteBuffer pcmBuffer, long timeNs, long numFrames);

    /**
     * Sets the gain of the audio device.
     *
     * @param gain A volume adjustment to apply to the audio device.
     */
    public abstract void setGain(Float gain);

    /**
     * Replaces the callback that receives peak and rms levels for this device.
     */
    public abstract void setStatsCallback(StatsCallback callback);
}
