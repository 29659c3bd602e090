/*
 * Click events for the Report and FAQ menu entries, as singleton view-delegate events.
 */
package tv.twitch.android.shared.community.points.ui

import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent

sealed class CommunityPointsRewardsMenuViewEvents : ViewDelegateEvent {
    object ReportClicked : CommunityPointsRewardsMenuViewEvents()
    object FAQClicked : CommunityPointsRewardsMenuViewEvents()
}
