package tv.twitch.android.shared.ads.models.sdk;

/**
 * The Linear part of a Wrapper creative: click tracking and tracking events, no media.
 */
public class LinearWrapperType {
    protected VideoClicksBaseType videoClicks;
    protected final TrackingEvents trackingEvents = new TrackingEvents();

    public VideoClicksBaseType getVideoClicks() {
        return this.videoClicks;
    }

    public void setVideoClicks(VideoClicksBaseType videoClicks) {
        this.videoClicks = videoClicks;
    }

    public TrackingEvents getTrackingEvents() {
        return this.trackingEvents;
    }
}
