/*
 * Stand-in for the video player SDK's timed cue (the SDK is the app maker's own and is not used here).
 * The project only receives cues in Player.Listener.onCue. Only the members the project calls.
 */
package com.amazonaws.ivs.player;

public class Cue {
    public final long startTime;
    public final long endTime;

    public Cue(long startTime, long endTime) {
        this.startTime = startTime;
        this.endTime = endTime;
    }
}
