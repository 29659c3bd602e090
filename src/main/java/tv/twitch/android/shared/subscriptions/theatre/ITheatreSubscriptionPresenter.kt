/*
 * Defines the contract for a lifecycle-aware presenter that loads a channel's subscription
 * products, shows a subscription screen built from page, tracking, screen and chat-mode data, and
 * hides it. Callers follow its visibility through eventObserver, which emits Shown, Hidden and
 * LayoutChanged events.
 */
package tv.twitch.android.shared.subscriptions.theatre

import io.reactivex.Flowable
import tv.twitch.android.core.mvp.lifecycle.LifecycleAware
import tv.twitch.android.models.commerce.SubscriptionScreen
import tv.twitch.android.models.subscriptions.SubscribeButtonTrackingMetadata
import tv.twitch.android.models.subscriptions.SubscriptionChannelModel
import tv.twitch.android.models.subscriptions.SubscriptionPageType
import tv.twitch.android.shared.one.chat.pub.ChatModeMetadata
import tv.twitch.android.shared.subscriptions.pager.SubscriptionPagerPresenter

interface ITheatreSubscriptionPresenter : LifecycleAware {

    /**
     * Shown and LayoutChanged carry the pager's view info, while Hidden records whether the screen
     * was last full-screen in landscape.
     */
    sealed class Event {
        data class Shown(val viewInfo: SubscriptionPagerPresenter.SubscriptionViewDelegateInfo) : Event()
        data class Hidden(val previouslyWasDisplayedFullScreenInLandscapeMode: Boolean) : Event()
        data class LayoutChanged(val viewInfo: SubscriptionPagerPresenter.SubscriptionViewDelegateInfo) : Event()
    }

    val eventObserver: Flowable<Event>

    fun inflateViewDelegate()

    /**
     * @param channel The channel to show subscriptions for
     */
    fun loadSubscriptionProducts(channel: SubscriptionChannelModel)

    fun show(pageType: SubscriptionPageType,
             subscribeButtonTrackingMetadata: SubscribeButtonTrackingMetadata,
             subscriptionScreen: SubscriptionScreen,
             chatModeMetadata: ChatModeMetadata)

    /**
     * Because animated defaults to true, callers can leave it out to get an animated hide.
     */
    fun hide(animated: Boolean = true)

    fun isVisible(): Boolean
}
