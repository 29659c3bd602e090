/*
 * Stand-in for the video player SDK's playback statistics (the SDK is the app maker's own and is not used
 * here). Only the members the project calls.
 */
package com.amazonaws.ivs.player;

public class Statistics {
    private final int droppedFrames;
    private final int decodedFrames;
    private final long videoBitRate;

    public Statistics(int droppedFrames, int decodedFrames, long videoBitRate) {
        this.droppedFrames = droppedFrames;
        this.decodedFrames = decodedFrames;
        this.videoBitRate = videoBitRate;
    }

    public int getDroppedFrames() { return droppedFrames; }

    public int getDecodedFrames() { return decodedFrames; }

    public long getVideoBitRate() { return videoBitRate; }
}
