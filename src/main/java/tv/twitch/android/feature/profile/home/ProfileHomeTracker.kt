/*
 * Turns user actions on the profile home page into analytics events. Each tap method looks up a
 * screen name from the section position through ProfileTrackerHelper. It then sends a
 * uiInteraction through PageViewTracker with the action "tap", the section "profile_home" and an
 * element name such as game, video or profile. trackPageView sends a "channel_home" page view
 * instead. The class keeps no state beyond its two injected collaborators, so calls can happen in
 * any order.
 */
package tv.twitch.android.feature.profile.home

import javax.inject.Inject
import tv.twitch.android.shared.analytics.PageViewTracker
import tv.twitch.android.shared.analytics.ProfileTrackerHelper

class ProfileHomeTracker @Inject constructor(
    private val pageViewTracker: PageViewTracker,
    private val profileTrackerHelper: ProfileTrackerHelper
) {
    fun trackCategoryTap(sectionPosition: Int, gameName: String, cellPosition: Int) {
        // getScreenName returns a nullable value, and the !! below throws a NullPointerException
        // when no screen name exists for this section position.
        val trackingScreen = profileTrackerHelper.getScreenName(sectionPosition)
        pageViewTracker.uiInteraction(
            trackingScreen!!,
            "tap",
            "profile_home",
            "game_cell",
            gameName,
            cellIndex = cellPosition
        )
    }

    /**
     * This differs from trackTopVideoItemTap only in cellDetail ("carousel" here, "featured"
     * there). Both also report the section position under "content_id_row".
     */
    fun trackHeroItemTap(sectionPosition: Int, contentId: String, cellPosition: Int) {
        val trackingScreen = profileTrackerHelper.getScreenName(sectionPosition)
        pageViewTracker.uiInteraction(
            trackingScreen!!,
            "tap",
            "profile_home",
            "video_cell",
            cellDetail = "carousel",
            contentId = contentId,
            cellIndex = cellPosition,
            extraProperties = hashMapOf("content_id_row" to sectionPosition)
        )
    }

    /**
     * activeStatus is "live" when isLive is true and "offline" otherwise.
     */
    fun trackOtherStreamerTap(sectionPosition: Int, profileName: String, isLive: Boolean) {
        val trackingScreen = profileTrackerHelper.getScreenName(sectionPosition)
        pageViewTracker.uiInteraction(
            trackingScreen!!,
            "tap",
            "profile_home",
            "profile_button",
            profileName,
            extraProperties = hashMapOf("content_id_row" to sectionPosition),
            activeStatus = when {
                isLive -> "live"
                else -> "offline"
            }
        )
    }

    fun trackPageView(
        channelId: Int,
        channelName: String,
        referrer: String? = null,
        contentType: String? = null,
        isLive: Boolean? = null
    ) {
        // The extra properties hold only the values that are not null. For example, referrer
        // "search" with isLive null gives {"referrer" to "search"}, and both null give an empty
        // map.
        pageViewTracker.pageView(
            "channel_home",
            contentType = contentType,
            channelId = channelId,
            channelName = channelName,
            extraProperties = listOfNotNull(
                referrer?.let { "referrer" to it },
                isLive?.let { "is_live" to it }
            ).toMap()
        )
    }

    fun trackTopVideoItemTap(sectionPosition: Int, contentId: String, cellPosition: Int) {
        val trackingScreen = profileTrackerHelper.getScreenName(sectionPosition)
        pageViewTracker.uiInteraction(
            trackingScreen!!,
            "tap",
            "profile_home",
            "video_cell",
            cellDetail = "featured",
            contentId = contentId,
            cellIndex = cellPosition,
            extraProperties = hashMapOf("content_id_row" to sectionPosition)
        )
    }
}
