/*
 * Closed set of drawer commands: hide all drawers, toggle the community points drawer with a back
 * strategy, or show the bits picker.
 */
package tv.twitch.android.shared.messageinput.pub

import tv.twitch.android.shared.chat.pub.model.CommunityPointsRewardsBackStrategy

sealed class ChatDrawerRequest {
    object HideChatDrawers : ChatDrawerRequest()

    data class ToggleCommunityPointsDrawer(
        val backStrategy: CommunityPointsRewardsBackStrategy
    ) : ChatDrawerRequest()

    object ShowBitsPicker : ChatDrawerRequest()
}
