/*
 * Opens the subscription flows for a channel: the subscribe dialog, a pager dialog on a given
 * page, a product fragment, the subscription page in a browser, and two gift subscription dialogs.
 * Most calls carry the same tracking pair, SubscribeButtonTrackingMetadata and ChatModeMetadata.
 * Only showSubscriptionProductFragment takes neither, and it identifies the channel by a numeric
 * id and display name.
 */
package tv.twitch.android.routing.routers

import androidx.fragment.app.FragmentActivity
import tv.twitch.android.models.commerce.SubscriptionScreen
import tv.twitch.android.models.subscriptions.SubscribeButtonTrackingMetadata
import tv.twitch.android.models.subscriptions.SubscriptionChannelModel
import tv.twitch.android.models.subscriptions.SubscriptionPageType
import tv.twitch.android.shared.one.chat.pub.ChatModeMetadata

interface SubscriptionRouter {
    fun showSubscriptionDialog( activity: FragmentActivity, subscriptionChannelModel: SubscriptionChannelModel, subscriptionScreen: SubscriptionScreen, isEligible: Boolean, subscribeButtonTrackingMetadata: SubscribeButtonTrackingMetadata, chatModeMetadata: ChatModeMetadata )
    /**
     * The pager variant adds a SubscriptionPageType for the page to open and names its screen
     * parameter screen instead of subscriptionScreen.
     */
    fun showSubscriptionPagerDialogFragment( activity: FragmentActivity, subscriptionChannelModel: SubscriptionChannelModel, pageType: SubscriptionPageType, screen: SubscriptionScreen, isEligible: Boolean, subscribeButtonTrackingMetadata: SubscribeButtonTrackingMetadata, chatModeMetadata: ChatModeMetadata )
    fun showSubscriptionProductFragment( activity: FragmentActivity, channelId: Int, channelDisplayName: String, screen: SubscriptionScreen)
    fun showSubscriptionsInBrowser( activity: FragmentActivity, subscriptionChannelModel: SubscriptionChannelModel, subscriptionScreen: SubscriptionScreen, subscribeButtonTrackingMetadata: SubscribeButtonTrackingMetadata, chatModeMetadata: ChatModeMetadata )
    /**
     * The two gift calls share one signature: a numeric channel id, the recipient's user name and
     * display name, and the tracking pair.
     */
    fun showMeowStandardGiftingSubscriptionDialogFragment( activity: FragmentActivity, channelId: Int, recipientUsername: String, recipientDisplayName: String, subscribeButtonTrackingMetadata: SubscribeButtonTrackingMetadata, chatModeMetadata: ChatModeMetadata )
    fun showStandardGiftSubscriptionDialogFragment( activity: FragmentActivity, channelId: Int, recipientUsername: String, recipientDisplayName: String, subscribeButtonTrackingMetadata: SubscribeButtonTrackingMetadata, chatModeMetadata: ChatModeMetadata )
}
