/*
 * Sends analytics for the channel collections list through a shared PageViewTracker: one page-view
 * call per screen view and one UI-interaction event per tapped cell. The screen name and the
 * target user id are fixed at construction and tag every event this class sends.
 */
package tv.twitch.android.feature.collections.channel;

import javax.inject.Inject;
import javax.inject.Named;

import tv.twitch.android.shared.analytics.PageViewTracker;
import tv.twitch.android.shared.analytics.UiInteractionEvent;

public class CollectionsListTracker {
    private String mScreenName;
    private int mTargetUserId;
    private PageViewTracker mPageViewTracker;

    @Inject
    public CollectionsListTracker(@Named("screenName") String screenName, @Named("targetUserId") int targetUserId, PageViewTracker pageViewTracker) {
        mScreenName = screenName;
        mTargetUserId = targetUserId;
        mPageViewTracker = pageViewTracker;
    }

    public void trackCollectionTapped(int cellIndex, String contentId) {
        UiInteractionEvent event = createVideoTappedBuilder(cellIndex, contentId).build();
        mPageViewTracker.uiInteraction(event);
    }

    public void trackViewEvents() {
        // Only the screen name, the two "collections" labels and the target user id are passed;
        // every other argument is null.
        mPageViewTracker.pageView(mScreenName, "collections", null, null, "collections", null, null, mTargetUserId);
    }

    private UiInteractionEvent.Builder createVideoTappedBuilder(int cellIndex, String contentId) {
        return new UiInteractionEvent.Builder("tap", mScreenName)
                .setSubscreen("collections")
                .setItemName("collections_cell")
                .setCellIndex(cellIndex)
                .setContentId(contentId);
    }
}
