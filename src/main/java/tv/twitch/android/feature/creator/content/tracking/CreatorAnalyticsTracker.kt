package tv.twitch.android.feature.creator.content.tracking

/**
 * Names of the injected values that the creator content trackers read: the page-view screen name of
 * the clip manager and the medium its page views carry.
 */
object CreatorAnalyticsTracker {
    const val CLIP_MANAGER_PAGE_VIEW_SCREEN_NAME_ARG = "ClipManagerPageViewScreenName"
    const val PAGE_TRACKING_MEDIUM_ARG = "PageTrackingMedium"
}
