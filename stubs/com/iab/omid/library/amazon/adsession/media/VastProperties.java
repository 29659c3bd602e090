/*
 * Stand-in for the IAB Open Measurement SDK (the partner build the app ships is the app maker's own
 * and is not used here). It measures nothing: no verification scripts run and no events leave the
 * device. Only the members the project calls.
 */
package com.iab.omid.library.amazon.adsession.media;

public final class VastProperties {
    private final boolean isSkippable;
    private final Float skipOffset;
    private final boolean isAutoPlay;
    private final Position position;

    private VastProperties(boolean isSkippable, Float skipOffset, boolean isAutoPlay, Position position) {
        this.isSkippable = isSkippable;
        this.skipOffset = skipOffset;
        this.isAutoPlay = isAutoPlay;
        this.position = position;
    }

    public static VastProperties createVastPropertiesForNonSkippableMedia(boolean isAutoPlay, Position position) {
        return new VastProperties(false, null, isAutoPlay, position);
    }
}
