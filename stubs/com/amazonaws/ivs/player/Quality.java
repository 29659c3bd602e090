/*
 * Stand-in for the video player SDK's Quality (the SDK is the app maker's own and is not used here):
 * one rendition of a stream as the player lists it. Qualities are kept in sets, so equality is by value.
 * Only the members the project calls.
 */
package com.amazonaws.ivs.player;

import java.util.Objects;

public class Quality {
    private final String name;
    private final String codecs;
    private final long bitrate;
    private final int width;
    private final int height;
    private final float framerate;

    public Quality(String name, String codecs, long bitrate, int width, int height, float framerate) {
        this.name = name;
        this.codecs = codecs;
        this.bitrate = bitrate;
        this.width = width;
        this.height = height;
        this.framerate = framerate;
    }

    public String getName() { return name; }

    public String getCodecs() { return codecs; }

    public long getBitrate() { return bitrate; }

    public int getWidth() { return width; }

    public int getHeight() { return height; }

    public float getFramerate() { return framerate; }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof Quality)) return false;
        Quality quality = (Quality) other;
        return bitrate == quality.bitrate && width == quality.width && height == quality.height
                && Float.compare(framerate, quality.framerate) == 0
                && Objects.equals(name, quality.name) && Objects.equals(codecs, quality.codecs);
    }

    @Override
    public int hashCode() {
        return Objects.hash(name, codecs, bitrate, width, height, framerate);
    }

    @Override
    public String toString() {
        return name;
    }
}
