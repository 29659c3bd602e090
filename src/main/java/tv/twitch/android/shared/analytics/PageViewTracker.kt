/*
 * Sends page-view and UI-interaction analytics events through AnalyticsTracker, each built as a
 * property map of fixed keys plus optional caller-supplied extras. The shorter pageView overloads
 * fill the rest with nulls and forward to the full one. The full one builds the location string,
 * reports it to AppLocationMonitor, adds the default display's size, and swaps in a pending
 * medium/content pair from PageViewMediumContentPairProvider when both values are set. A new page
 * session id is generated just before each page view is sent, while UI interactions are sent
 * without one.
 */
package tv.twitch.android.shared.analytics

import android.content.Context
import javax.inject.Inject
import tv.twitch.android.app.core.Display
import tv.twitch.android.core.analytics.AnalyticsTracker
import tv.twitch.android.shared.analytics.location.AppLocationMonitor

class PageViewTracker @Inject constructor(
    private val analyticsTracker: AnalyticsTracker,
    private val displayUtil: Display,
    private val context: Context,
    private val appLocationMonitor: AppLocationMonitor,
    private val mediumContentPairProvider: PageViewMediumContentPairProvider,
) {
    companion object

    /**
     * Builds the event from a ready UiInteractionEvent. Unlike the parameter-list overload, it
     * adds no "location", "interaction_content" or "interaction_medium" keys.
     */
    fun uiInteraction(uiInteractionEvent: UiInteractionEvent) {
        val interactionEvent = hashMapOf<String, Any?>(
            "interaction" to uiInteractionEvent.interactionType,
            "sub_screen" to uiInteractionEvent.subscreen,
            "screen_name" to uiInteractionEvent.screenName,
            "item_name" to uiInteractionEvent.itemName,
            "cell_name" to uiInteractionEvent.cellName,
            "cell_detail" to uiInteractionEvent.cellDetail,
            "cell_index" to uiInteractionEvent.cellIndex,
            "target_user_id" to uiInteractionEvent.targetUserId,
            "active_status" to uiInteractionEvent.activeStatus,
            "cell_badge_count" to uiInteractionEvent.badgeCount,
            "content_id" to uiInteractionEvent.contentId,
            "section_header" to uiInteractionEvent.sectionHeader,
            "debug_session_id" to uiInteractionEvent.debugSessionId
        )
        // Extras are added after the standard keys, so an extra with the same name, such as
        // "screen_name", replaces the standard value.
        uiInteractionEvent.extraProperties?.let { interactionEvent.putAll(it) }
        analyticsTracker.trackEvent("ui_interaction", interactionEvent)
    }

    fun pageView(location: String) {
        pageView(location, null, null, null, null, null, null, null)
    }

    fun pageView(
        location: String,
        subScreen: String?,
        game: String?,
        category: String?,
        gameBrowserFilterBundle: String?,
        content: String?,
        medium: String?,
        channelId: Int?
    ) {
        // Passes seven nulls, for channelName through extraProperties, and leaves isRecommended at
        // its default null.
        pageView(
            location,
            subScreen,
            game,
            category,
            gameBrowserFilterBundle,
            content,
            medium,
            channelId,
            null,
            null,
            null,
            null,
            null,
            null,
            null
        )
    }

    fun pageView(
        location: String,
        subScreen: String? = null,
        game: String? = null,
        category: String? = null,
        gameBrowserFilterBundle: String? = null,
        content: String? = null,
        medium: String? = null,
        channelId: Int? = null,
        channelName: String? = null,
        sectionHeader: String? = null,
        activeStatus: String? = null,
        contentId: String? = null,
        contentType: String? = null,
        isFollowing: Boolean? = null,
        extraProperties: Map<String, Any>? = null,
        isRecommended: Boolean? = null
    ) {
        // An empty or null subScreen adds nothing. For example, location "home" with subScreen
        // "live" becomes "home#live".
        val fullLocation = location + if (subScreen.isNullOrEmpty()) "" else "#$subScreen"
        // AppLocationMonitor is updated before the event is sent, so other trackers that read its
        // location, such as ResourceAllocatorTracker, see this page from now on.
        appLocationMonitor.onLocationChanged(fullLocation)
        val display = displayUtil.getResolutionOfDefaultDisplay(context)
        // Display width and height are read fresh on every page view, so they reflect the current
        // default display.
        val trackingProperties = mutableMapOf<String, Any?>(
            "location" to fullLocation,
            "game" to game,
            "category_id" to category,
            "content_filter" to gameBrowserFilterBundle,
            "channel_id" to if (channelId == 0) null else channelId,
            "channel_name" to channelName,
            "content" to content,
            "medium" to medium,
            "section_header" to sectionHeader,
            "active_status" to activeStatus,
            "content_id" to contentId,
            "content_type" to contentType,
            "viewport_height" to display.height,
            "viewport_width" to display.width,
            "is_following" to isFollowing,
            "is_recommended" to isRecommended
        )

        // A pending pair overrides the medium and content arguments, and it is used only when both
        // values are non-null. Resetting it here means it applies to exactly one page view.
        if (mediumContentPairProvider.hasMediumContentPair()) {
            trackingProperties["medium"] = mediumContentPairProvider.medium
            trackingProperties["content"] = mediumContentPairProvider.content
            mediumContentPairProvider.resetMediumContentPair()
        }

        // Extras go in last, so they can overwrite any standard key, including the medium and
        // content set just above.
        extraProperties?.let { trackingProperties.putAll(it) }

        // The session id is renewed before trackEvent, so this pageview event carries the new id.
        analyticsTracker.generateNewPageSessionId()
        analyticsTracker.trackEvent("pageview", trackingProperties)
    }

    /**
     * Int parameters default to 0 instead of null, so "cell_index", "target_user_id" and
     * "cell_badge_count" are always sent as numbers. This overload does not call
     * AppLocationMonitor.
     */
    fun uiInteraction(
        screenName: String,
        interactionType: String,
        subScreen: String? = null,
        itemName: String? = null,
        cellName: String? = null,
        cellDetail: String? = null,
        sectionHeader: String? = null,
        cellIndex: Int = 0,
        targetUserId: Int = 0,
        activeStatus: String? = null,
        cellBadgeCount: Int = 0,
        contentId: String? = null,
        interactionContent: String? = null,
        interactionMedium: String? = null,
        debugSessionId: String? = null,
        extraProperties: HashMap<String, Any>? = null,
    ) {
        val properties = hashMapOf<String, Any?>(
            "interaction" to interactionType,
            "sub_screen" to subScreen,
            "screen_name" to screenName,
            "item_name" to itemName,
            "cell_name" to cellName,
            "cell_detail" to cellDetail,
            "cell_index" to cellIndex,
            "target_user_id" to targetUserId,
            "active_status" to activeStatus,
            "cell_badge_count" to cellBadgeCount,
            "content_id" to contentId,
            "interaction_content" to interactionContent,
            "interaction_medium" to interactionMedium,
            "section_header" to sectionHeader,
            "debug_session_id" to debugSessionId,
            "location" to if (subScreen.isNullOrEmpty()) {
                screenName
            } else {
                "$screenName#$subScreen"
            },
        )
        // Extras are added last and replace any standard key with the same name.
        if (extraProperties != null) {
            properties.putAll(extraProperties)
        }
        analyticsTracker.trackEvent("ui_interaction", properties)
    }
}
