/*
 * Turns a profile page change into a "tap" UI interaction event and sends it through
 * PageViewTracker, with the screen name taken from ProfileTrackerHelper for the target user and
 * the subscreen, item name and target user set on the builder.
 */
package tv.twitch.android.feature.profile

import javax.inject.Inject
import tv.twitch.android.shared.analytics.PageViewTracker
import tv.twitch.android.shared.analytics.ProfileTrackerHelper
import tv.twitch.android.shared.analytics.UiInteractionEvent

class ProfilePagerTracker @Inject constructor(
    private val pageViewTracker: PageViewTracker,
    private val trackerHelper: ProfileTrackerHelper
) {

    fun trackProfileTap(
        subscreen: String,
        trackingText: String,
        targetUserId: Int
    ) {
        val event = UiInteractionEvent.Builder(
            "tap",
            trackerHelper.getScreenName(targetUserId)
        )
            .setSubscreen(subscreen)
            .setItemName(trackingText)
            .setTargetUserId(targetUserId)
            .build()

        pageViewTracker.uiInteraction(event)
    }
}
