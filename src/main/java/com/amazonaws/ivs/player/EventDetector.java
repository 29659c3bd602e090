/*
 * Turns player callbacks into PlayerStateTracker events. Loads, errors, state changes, release,
 * seeks and quality changes made by the user advance the tracker; the other callbacks do nothing.
 * The tracker is built with the given Handler, which receives the analytics messages posted by the
 * tracker's actions.
 */
package com.amazonaws.ivs.player;

import android.net.Uri;
import android.os.Handler;

import java.nio.ByteBuffer;

/**
 * The EventDetector receives callback notifications from the Player Core and
 * reports any resulting Event to the Tracker object
 */
class EventDetector extends Player.Listener implements PlayerInternal.PlaybackListener
{
    /**
     * Its state starts at IDLE and changes only through the advance calls made in this class.
     */
    private final PlayerStateTracker tracker;

    EventDetector(Handler handler)
    {
        tracker = new PlayerStateTracker(handler);
    }

    @Override
    public void onCue(Cue cue)
    {

    }

    @Override
    public void onDurationChanged(long durationMs)
    {

    }

    @Override
    public void onError(PlayerException error)
    {
        tracker.advance(PlayerStateTracker.Event.ERROR);
    }

    @Override
    public void onLoad(Uri uri)
    {
        tracker.advance(PlayerStateTracker.Event.LOAD);
    }

    @Override
    public void onMetadata(String type, ByteBuffer data)
    {

    }

    @Override
    public void onQualityChanged(Quality quality)
    {

    }

    @Override
    public void onRebuffering()
    {

    }

    @Override
    public void onSeekCompleted(long timeMs)
    {

    }

    @Override
    public void onStateChanged(Player.State state)
    {
        // BUFFERING, PLAYING and IDLE map one to one, ENDED is reported as IDLE, and any other
        // state produces no event.
        switch (state)
        {
            case BUFFERING:
                tracker.advance(PlayerStateTracker.Event.BUFFERING);
                break;
            case PLAYING:
                tracker.advance(PlayerStateTracker.Event.PLAYING);
                break;
            case IDLE:
                tracker.advance(PlayerStateTracker.Event.IDLE);
                break;
            case ENDED:
                tracker.advance(PlayerStateTracker.Event.IDLE);
                break;
            default:
                break;
        }
    }

    @Override
    public void onVideoSizeChanged(int width, int height)
    {

    }

    @Override
    public void onPause()
    {

    }

    @Override
    public void onPlay()
    {

    }

    @Override
    public void onRelease()
    {
        // Release reuses the IDLE event, so from PLAY, BUFFER or INTERRUPT it cancels the pending
        // recurring analytics messages.
        tracker.advance(PlayerStateTracker.Event.IDLE);
    }

    @Override
    public void onSeek()
    {
        // Every seek counts as a user control, which moves PLAY or BUFFER to INTERRUPT.
        tracker.advance(PlayerStateTracker.Event.CONTROL);
    }

    @Override
    public void onSetAutoQualityMode(boolean enabled, boolean fromUser)
    {
        // Only quality changes made by the user become CONTROL events; automatic changes
        // leave the tracker state alone.
        if (fromUser)
            tracker.advance(PlayerStateTracker.Event.CONTROL);
    }

    @Override
    public void onSetQuality(Quality last, Quality next, boolean fromUser)
    {
        // A quality switch chosen by the engine itself, with fromUser false, produces no event.
        if (fromUser)
            tracker.advance(PlayerStateTracker.Event.CONTROL);
    }

    @Override
    public void onNetworkUnavailable()
    {

    }
}
