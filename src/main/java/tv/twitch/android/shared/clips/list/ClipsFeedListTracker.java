/*
 * Base for analytics on a clips feed screen. Subclasses supply the subscreen name and the
 * view-event logic, and this class builds tap events and reports page-load latency. Every tap
 * event starts from createBaseBuilder, which stamps the action "tap", the screen name and the
 * subscreen. The profile and sort-by builders add their own fields, and the public track methods
 * build the event and send it to PageViewTracker. Latency is reported only when stopLatencyTimers
 * ends the same named timer that startLatencyTimers started.
 */
package tv.twitch.android.shared.clips.list;

import tv.twitch.android.models.clips.TopClipsSort;
import tv.twitch.android.shared.analytics.LatencyTracker;
import tv.twitch.android.shared.analytics.PageViewTracker;
import tv.twitch.android.shared.analytics.TimeProfiler;
import tv.twitch.android.shared.analytics.UiInteractionEvent;

public abstract class ClipsFeedListTracker {
    protected final String mScreenName;
    protected final PageViewTracker mPageViewTracker;
    protected final LatencyTracker mLatencyTracker;
    protected final TimeProfiler mTimeProfiler;

    public ClipsFeedListTracker(String screenName, PageViewTracker pageViewTracker, LatencyTracker latencyTracker, TimeProfiler timeProfiler) {
        mScreenName = screenName;
        mPageViewTracker = pageViewTracker;
        mLatencyTracker = latencyTracker;
        mTimeProfiler = timeProfiler;
    }

    /**
     * This is called each time an event or latency report is built, so its current value is read
     * at that moment.
     */
    protected abstract String getSubscreenName();

    /**
     * Base builder for tap events on this screen and subscreen.
     */
    protected UiInteractionEvent.Builder createBaseBuilder() {
        return new UiInteractionEvent.Builder(
                "tap",
                mScreenName)
                .setSubscreen(getSubscreenName());
    }

    /**
     * trackProfileTapped uses this builder. Because it is protected, subclasses can call or
     * override it to add fields.
     */
    protected UiInteractionEvent.Builder createProfileTappedBuilder(int clipOwnerId, int position, String slug) {
        UiInteractionEvent.Builder fullBuilder = createBaseBuilder()
                .setTargetUserId(clipOwnerId)
                .setCellIndex(position)
                .setContentId(slug)
                .setItemName("profile");
        return fullBuilder;
    }

    protected UiInteractionEvent.Builder createSortByFilterBuilder(String sortType, int position) {
        UiInteractionEvent.Builder fullBuilder = createBaseBuilder()
                .setItemName("sortby_filter")
                .setCellIndex(position) // Cell index is the position of the selected sort
                .setCellName(sortType); // Cell name is the sort's tracking string

        return fullBuilder;
    }

    protected String getScreenName() {
        return mScreenName;
    }

    public void startLatencyTimers() {
        mTimeProfiler.startTimer("page_loaded_clips_feed");
    }

    public void stopLatencyTimers() {
        // When endTimer returns null, no latency report is sent.
        TimeProfiler.TimerInfo timerInfo = mTimeProfiler.endTimer("page_loaded_clips_feed");
        if (timerInfo != null) {
            mLatencyTracker.latencyEventPageLoaded(timerInfo, getScreenName(), getSubscreenName());
        }
    }

    /**
     * Subclasses decide which events to send. The flag says whether the load failed with a network
     * error.
     */
    public abstract void trackViewEvents(Boolean isNetworkError);

    /**
     * Tracks a tap on a clip owner's profile.
     */
    public void trackProfileTapped(int targetUserId, int position, String slug) {
        UiInteractionEvent.Builder fullBuilder = createProfileTappedBuilder(targetUserId, position, slug);
        mPageViewTracker.uiInteraction(fullBuilder.build());
    }

    public void trackSortByFilter(TopClipsSort sort) {
        // ordinal() is the constant's position in the TopClipsSort declaration, counting from
        // zero. For example, the third constant is tracked as cell index 2, so reordering the enum
        // changes the tracked index.
        UiInteractionEvent.Builder builder = createSortByFilterBuilder(sort.getTrackingString(), sort.ordinal());
        mPageViewTracker.uiInteraction(builder.build());
    }

}
