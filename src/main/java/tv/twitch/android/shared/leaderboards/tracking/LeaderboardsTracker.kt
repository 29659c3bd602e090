/*
 * Sends leaderboard analytics through two trackers: load-lifecycle sub-events and interaction
 * events go to AnalyticsTracker.trackEvent, while contribution-button taps go to
 * PageViewTracker.uiInteraction. All load and interaction events carry leaderboardSessionId, which
 * is fixed for the lifetime of one tracker instance, so those events can be grouped together. Each
 * load sub-event is sent through trackLeaderboardLoadEvent under the single name
 * "commerce_leaderboard_load". The sub_event value tells them apart. Interaction events share the
 * name "commerce_leaderboard_interaction" and add the common pairs built by
 * defaultInteractionTrackingAttributes to their own action fields.
 */
package tv.twitch.android.shared.leaderboards.tracking

import java.util.UUID
import javax.inject.Inject
import tv.twitch.android.core.analytics.AnalyticsTracker
import tv.twitch.android.models.leaderboard.ChannelLeaderboardSettings
import tv.twitch.android.models.leaderboard.ChannelLeaderboards
import tv.twitch.android.models.leaderboard.LeaderboardType
import tv.twitch.android.shared.analytics.PageViewTracker

class LeaderboardsTracker @Inject constructor(
    private val analyticsTracker: AnalyticsTracker,
    private val pageViewTracker: PageViewTracker
) {

    /**
     * Only picks the action_detail text in trackContributionButtonClick. It is never sent as its
     * own attribute.
     */
    enum class ContributionSource {
        LEADERBOARD_HEADER,
        LEADERBOARD_DETAIL
    }

    /**
     * The value string, not the entry name, is what gets sent as sub_event. Renaming an entry
     * leaves the analytics unchanged, but editing a value changes it.
     */
    enum class LeaderboardLoadSubEvent(val value: String) {
        AppBooted("app_booted"),
        LoadStart("load_start"),
        WebViewNavigationStart("web_view_navigation_start"),
        WebViewLoadSuccess("web_view_load_success"),
        LoadSuccess("load_success"),
        LoadError("load_error")
    }

    /**
     * Generated once when the tracker is constructed and reused for every event it sends. A new
     * instance starts a new session id.
     */
    val leaderboardSessionId: String = UUID.randomUUID().toString()

    /**
     * Returns pairs for spreading into mapOf. Their keys do not clash with action, product_type or
     * action_detail, so nothing is overwritten. leaderboard_size is null when leaderboards is
     * null, when there is no leaderboard for type, or when its ranking is null. With a ranking of
     * 10 entries it is 10.
     */
    private fun defaultInteractionTrackingAttributes(
        type: LeaderboardType,
        channelId: String?,
        settings: ChannelLeaderboardSettings,
        leaderboards: ChannelLeaderboards?
    ) = arrayOf(
        "channel_id" to channelId,
        "leaderboard_mode" to settings.timePeriod.trackingName,
        "leaderboard_size" to leaderboards?.getLeaderboardByType(type)?.ranking?.size,
        "leaderboard_session_id" to leaderboardSessionId
    )

    private fun trackLeaderboardLoadEvent(
        event: LeaderboardLoadSubEvent,
        channelId: String?,
        clientTimeMillis: Long?,
        subEventDetail: String? = null
    ) {
        // Every key is always present, even when its value is null. For example, sub_event_detail
        // is null unless a cause or the empty flag supplies it.
        val attributes = mapOf(
            "sub_event" to event.value,
            "channel_id" to channelId,
            "leaderboard_session_id" to leaderboardSessionId,
            "client_time_millis" to clientTimeMillis,
            "sub_event_detail" to subEventDetail
        )

        analyticsTracker.trackEvent("commerce_leaderboard_load", attributes)
    }

    fun trackContributionButtonClick(currentType: LeaderboardType, contributionSource: ContributionSource) {
        // The when has no else branch, so a new LeaderboardType value needs a branch here. CHEER
        // tapped from LEADERBOARD_HEADER gives ("bits_leaderboard", "cheer_to_be_one"), and
        // SUB_GIFT from LEADERBOARD_DETAIL gives ("gift_leaderboard", "gift_a_subscription").
        val (action, actionDetail) = when (currentType) {
            LeaderboardType.CHEER -> "bits_leaderboard" to when (contributionSource) {
                ContributionSource.LEADERBOARD_HEADER -> "cheer_to_be_one"
                ContributionSource.LEADERBOARD_DETAIL -> "send_a_cheer"
            }
            LeaderboardType.SUB_GIFT -> "gift_leaderboard" to when (contributionSource) {
                ContributionSource.LEADERBOARD_HEADER -> "gift_to_be_one"
                ContributionSource.LEADERBOARD_DETAIL -> "gift_a_subscription"
            }
        }
        pageViewTracker.uiInteraction(
            "leaderboard",
            "tap",
            action,
            actionDetail
        )
    }

    /**
     * Collapse event. action_detail repeats the product type because there is no separate target.
     */
    fun trackDetailedLeaderboardHidden(currentType: LeaderboardType,
                                       channelId: String,
                                       leaderboardsSettings: ChannelLeaderboardSettings,
                                       leaderboards: ChannelLeaderboards?) {
        analyticsTracker.trackEvent(
            "commerce_leaderboard_interaction", mapOf(
                "action" to "leaderboard_collapse",
                "product_type" to currentType.trackingName,
                "action_detail" to currentType.trackingName,
                *defaultInteractionTrackingAttributes(currentType, channelId, leaderboardsSettings, leaderboards)
            )
        )
    }

    /**
     * Expand counterpart of trackDetailedLeaderboardHidden, with the same attribute layout.
     */
    fun trackHeaderClick(
        currentType: LeaderboardType,
        channelId: String,
        leaderboardsSettings: ChannelLeaderboardSettings,
        leaderboards: ChannelLeaderboards?
    ) {
        analyticsTracker.trackEvent(
            "commerce_leaderboard_interaction", mapOf(
                "action" to "leaderboard_expand",
                "product_type" to currentType.trackingName,
                "action_detail" to currentType.trackingName,
                *defaultInteractionTrackingAttributes(currentType, channelId, leaderboardsSettings, leaderboards)
            )
        )
    }

    fun trackLeaderboardAppBooted(channelId: String?, clientTimeMillis: Long) {
        trackLeaderboardLoadEvent(LeaderboardLoadSubEvent.AppBooted, channelId, clientTimeMillis)
    }

    /**
     * The cause text becomes sub_event_detail. Unlike the start events, clientTimeMillis may be
     * null here.
     */
    fun trackLeaderboardLoadError(channelId: String?, clientTimeMillis: Long?, cause: String?) {
        trackLeaderboardLoadEvent(LeaderboardLoadSubEvent.LoadError, channelId, clientTimeMillis, cause)
    }

    fun trackLeaderboardLoadStart(channelId: String?, clientTimeMillis: Long) {
        trackLeaderboardLoadEvent(LeaderboardLoadSubEvent.LoadStart, channelId, clientTimeMillis)
    }

    fun trackLeaderboardLoadSuccess(channelId: String?, clientTimeMillis: Long?, isEmpty: Boolean) {
        // Only an empty result adds detail: isEmpty=true sends "is_empty", otherwise
        // sub_event_detail is null.
        trackLeaderboardLoadEvent(LeaderboardLoadSubEvent.LoadSuccess, channelId, clientTimeMillis, if (isEmpty) "is_empty" else null)
    }

    /**
     * Same shape as the expand and collapse events, but action_detail carries the selected userId
     * instead of the type name.
     */
    fun trackLeaderboardUsernameClick(userId: String,
                                      currentType: LeaderboardType,
                                      channelId: String,
                                      leaderboardsSettings: ChannelLeaderboardSettings,
                                      leaderboards: ChannelLeaderboards?) {
        analyticsTracker.trackEvent(
            "commerce_leaderboard_interaction", mapOf(
                "action" to "leaderboard_user_select",
                "product_type" to currentType.trackingName,
                "action_detail" to userId,
                *defaultInteractionTrackingAttributes(currentType, channelId, leaderboardsSettings, leaderboards)
            )
        )
    }

    /**
     * The two WebView timing sub-events differ only in their sub_event value. Each records the
     * caller-supplied clientTimeMillis.
     */
    fun trackLeaderboardWebViewLoadSuccessTime(channelId: String?, clientTimeMillis: Long) {
        trackLeaderboardLoadEvent(LeaderboardLoadSubEvent.WebViewLoadSuccess, channelId, clientTimeMillis)
    }
    fun trackLeaderboardWebViewNavigationStartTime(channelId: String?, clientTimeMillis: Long) {
        trackLeaderboardLoadEvent(LeaderboardLoadSubEvent.WebViewNavigationStart, channelId, clientTimeMillis)
    }

    /**
     * product_type is the type swiped away from and action_detail the type swiped to. The shared
     * attributes are computed for newType, so swiping CHEER to SUB_GIFT reports the gift
     * leaderboard's ranking size.
     */
    fun trackLeaderboardsHeaderSwipe(previousType: LeaderboardType,
                                     newType: LeaderboardType,
                                     channelId: String,
                                     leaderboardsSettings: ChannelLeaderboardSettings,
                                     leaderboards: ChannelLeaderboards?) {
        analyticsTracker.trackEvent(
            "commerce_leaderboard_interaction", mapOf(
                "action" to "leaderboard_swipe",
                "product_type" to previousType.trackingName,
                "action_detail" to newType.trackingName,
                *defaultInteractionTrackingAttributes(newType, channelId, leaderboardsSettings, leaderboards)
            )
        )
    }

    /**
     * Identical to trackLeaderboardsHeaderSwipe except that action is "leaderboard_switch".
     * leaderboard_size again reflects newType.
     */
    fun trackLeaderboardsTabSwitch(previousType: LeaderboardType,
                                   newType: LeaderboardType,
                                   channelId: String,
                                   leaderboardsSettings: ChannelLeaderboardSettings,
                                   leaderboards: ChannelLeaderboards?) {
        analyticsTracker.trackEvent(
            "commerce_leaderboard_interaction", mapOf(
                "action" to "leaderboard_switch",
                "product_type" to previousType.trackingName,
                "action_detail" to newType.trackingName,
                *defaultInteractionTrackingAttributes(newType, channelId, leaderboardsSettings, leaderboards)
            )
        )
    }

    companion object
}
