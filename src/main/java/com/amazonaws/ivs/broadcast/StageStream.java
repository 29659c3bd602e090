package com.amazonaws.ivs.broadcast;

import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.Map;

/**
 * Represents an individual audio or video stream.
 * <p>
 * This <b>StageStream</b> may be either:
 * <ul>
 *   <li>Local, meaning it was produced locally and given by the application; or</li>
 *   <li>Remote, meaning it was given to the application by the SDK, from another
 *   participant's stream. For these <b>StageStream</b>s, an application may provide a
 *   <b>Listener</b> to react to changes such as mute-unmute.</li>
 * </ul>
 * @see StageStream.Listener
 */
public abstract class StageStream {
    /**
     * Indicates whether the stream is a video or audio stream.
     */
    public enum Type {
        AUDIO,
        VIDEO
    }

    /**
     * Used to set callbacks for an individual remote <b>StageStream</b>.
     * @see StageStream#setListener(StageStream.Listener)
     */
    public interface Listener {
        /**
         * Called when a <b>StageStream</b> is muted or unmuted.
         */
        void onMutedChanged(boolean muted);

        /**
         * Called on every statistics update for a remote audio <b>StageStream</b>.
         */
        void onRemoteAudioStats(RemoteAudioStats stats);

        /**
         * Called on every statistics update for a remote video <b>StageStream</b>.
         */
        void onRemoteVideoStats(RemoteVideoStats stats);

        /**
         * Called on when RTC connection stats are collected for a local audio <b>StageStream</b>.
         */
        void onLocalAudioStats(LocalAudioStats stats);

        /**
         * Called on when RTC connection stats are collected for a local video <b>StageStream</b>.
         */
        void onLocalVideoStats(List<LocalVideoStats> statsList);

        /**
         * Called on when RTC connection stats dump has been collected for this <b>StageStream</b>.
         */
        void onRTCStats(Map<String, Map<String, String>> rtcStats);
    }

    private long handle;
    private final Device device;
    private ParticipantInfo participantInfo;
    private final Type type;

    private final Handler handler;

    private boolean muted;

    private Listener listener;

    /**
     * The handler is bound to the main looper. Callbacks posted through runOnHandlerIfNeeded
     * therefore run on the main thread, and verifyOnHandler compares against that thread.
     */
    StageStream(Device device, ParticipantInfo participantInfo, Type type) {
        this.handler = new Handler(Looper.getMainLooper());
        this.muted = false;
        // A handle of 0 means none has been assigned yet. Stats requests still pass this value on
        // until setHandle is called.
        this.handle = 0;
        this.device = device;
        this.participantInfo = participantInfo;
        this.type = type;
    }

    /**
     * Returns the <b>Device</b> for this stream
     */
    public Device getDevice() {
        return device;
    }

    /**
     * Returns the handle for this <b>StageStream</b>
     * <p><i>This method is for internal use.</i>
     */
    long getHandle() {
        return handle;
    }

    /**
     * Returns true if this stream is muted.
     */
    public boolean getMuted() {
        return this.muted;
    }

    /**
     * Gets the preview view to display the video <b>StageStream</b>.
     */
    public ImagePreviewView getPreview() {
        return this.getPreviewTextureView();
    }

    /**
     * Gets the preview view to display the video <b>StageStream</b>.
     * <b>Note:</b> If the SurfaceView preview is not glitch-free, consider using the <b>getPreviewTextureView()</b> method.
     */
    public abstract ImagePreviewSurfaceView getPreviewSurfaceView();

    /**
     * Get the preview texture view to display the video <b>StageStream</b>.
     */
    public abstract ImagePreviewView getPreviewTextureView();

    /**
     * Gets a preview surface target to display the video <b>StageStream</b>.
     */
    public abstract ImagePreviewSurfaceTarget getPreviewSurfaceTarget();

    /**
     * Returns the stream type.
     */
    public Type getStreamType() {
        return type;
    }

    /**
     * On-demand request to retrieve the quality stats for the current remote video or audio <b>StageStream</b>.
     * <p>
     * These statistics are passed to the listener attached, through the methods
     * <b>onRemoteVideoStats()</b> or <b>onRemoteAudioStats()</b>, depending on the type of stream, video
     * or audio.
     * <b>Note:</b> This is an asynchronous method. You will have a callback triggered when data is available.
     * @see StageStream.Listener
     */
    public void requestQualityStats() {
        // Stats need a participant id, so a stream with no participant info silently requests
        // nothing and no listener callback follows.
        if (participantInfo == null) return;

        if (type == Type.AUDIO) {
            getAudioQualityStatsImpl(handle, participantInfo.participantId);
        } else if (type == Type.VIDEO) {
            getVideoQualityStatsImpl(handle, participantInfo.participantId);
        }
    }

    /**
     * On-demand request to retrieve the RTC connection stats for this current remote <b>StageStream</b>.
     * <p>
     * These statistics are passed to the listener attached through the method <b>onRTCStats()</b>.
     * @see StageStream.Listener
     */
    public void requestRTCStats() {
        if (participantInfo == null) return;

        if (type == Type.AUDIO) {
            getAudioRTCStatsImpl(handle, participantInfo.participantId);
        } else if (type == Type.VIDEO) {
            getVideoRTCStatsImpl(handle, participantInfo.participantId);
        }
    }

    /**
     * Runs r inline when already on the main thread, avoiding an extra hop. Otherwise it posts r,
     * so r then runs later and asynchronously.
     */
    void runOnHandlerIfNeeded(Runnable r) {
        if (this.handler.getLooper().getThread() == Thread.currentThread()) {
            r.run();
        } else {
            this.handler.post(r);
        }
    }

    void setHandle(long handle) {
        this.handle = handle;
    }

    /**
     * Sets a listener for events on the current remote <b>StageStream</b>.
     * @param listener Instance of <b>StageStream.Listener</b>.
     */
    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * Notifies the listener only on an actual change. Repeating the current value is a no-op and
     * fires no onMutedChanged.
     */
    void setMutedInternal(boolean muted) {
        if (muted == this.muted) return;

        this.muted = muted;
        if (listener != null) {
            listener.onMutedChanged(muted);
        }
    }

    void setParticipantInfo(ParticipantInfo participantInfo) {
        this.participantInfo = participantInfo;
    }

    /**
     * Only logs a warning on the wrong thread and never throws, so callers continue regardless.
     */
    void verifyOnHandler() {
        if (this.handler.getLooper().getThread() != Thread.currentThread()) {
            Logging.w("StageStream API called from a thread other than the required Handler");
        }
    }

    void processRTCStats(Map<String, Map<String, String>> rtcStats) {
        // The field is copied into a local once so that the null check and the call see the same
        // listener, even if setListener runs in between.
        Listener listener = this.listener;
        if (listener != null) {
            listener.onRTCStats(rtcStats);
        }
    }

    void processRemoteVideoStats(RemoteVideoStats stats) {
        Listener listener = this.listener;
        if (listener != null) {
            listener.onRemoteVideoStats(stats);
        }
    }

    void processRemoteAudioStats(RemoteAudioStats stats) {
        Listener listener = this.listener;
        if (listener != null) {
            listener.onRemoteAudioStats(stats);
        }
    }

    void processLocalVideoStats(List<LocalVideoStats> statsList) {
        Listener listener = this.listener;
        if (listener != null) {
            listener.onLocalVideoStats(statsList);
        }
    }

    void processLocalAudioStats(LocalAudioStats stats) {
        Listener listener = this.listener;
        if (listener != null) {
            listener.onLocalAudioStats(stats);
        }
    }

    private native void getAudioRTCStatsImpl(long handle, String participantId);
    private native void getAudioQualityStatsImpl(long handle, String participantId);
    private native void getVideoRTCStatsImpl(long handle, String participantId);
    private native void getVideoQualityStatsImpl(long handle, String participantId);
}
