/*
 * Defines three parent events: a show request with page type, tracking, screen and chat-mode data,
 * a load request with the channel, and a visibility change.
 */
package tv.twitch.android.shared.subscriptions.pager.parent

import tv.twitch.android.models.commerce.SubscriptionScreen
import tv.twitch.android.models.subscriptions.SubscribeButtonTrackingMetadata
import tv.twitch.android.models.subscriptions.SubscriptionChannelModel
import tv.twitch.android.models.subscriptions.SubscriptionPageType
import tv.twitch.android.shared.one.chat.pub.ChatModeMetadata

/**
 * Sealed, so an exhaustive when must handle all three events.
 */
sealed class SubscriptionPagerParentEvent {
    data class ShowRequested(
        val pageType: SubscriptionPageType,
        val trackingMetadata: SubscribeButtonTrackingMetadata,
        val subscriptionScreen: SubscriptionScreen,
        val chatModeMetadata: ChatModeMetadata
    ) : SubscriptionPagerParentEvent()

    data class LoadRequested(
        val channelModel: SubscriptionChannelModel
    ) : SubscriptionPagerParentEvent()

    /**
     * Both flags come with the parent type, so one stream can report the dialog or either theatre
     * host.
     */
    data class ParentVisibilityUpdated(
        val parent: SubscriptionPagerParentType,
        val isParentVisible: Boolean,
        val isVisibleInParent: Boolean
    ) : SubscriptionPagerParentEvent()
}
