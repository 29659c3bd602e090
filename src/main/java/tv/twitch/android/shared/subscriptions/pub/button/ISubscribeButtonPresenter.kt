package tv.twitch.android.shared.subscriptions.pub.button

import io.reactivex.Flowable
import tv.twitch.android.core.mvp.lifecycle.LifecycleAware
import tv.twitch.android.core.mvp.presenter.IStateObserver
import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateContainer
import tv.twitch.android.shared.subscriptions.pub.models.SubscriptionButtonClickEvent

/**
 * Exposes its current ButtonState as observable presenter state; callers bind a channel before the
 * button reflects anything.
 */
interface ISubscribeButtonPresenter : LifecycleAware, IStateObserver<ISubscribeButtonPresenter.ButtonState> {
    enum class ButtonState : PresenterState {
        Ineligible,
        NotSubscribed,
        NotSubscribedToTier2PlusSubOnlyStream,
        SubscribedToTier2PlusSubOnlyStream,
        Subscribed,
        GiftASub,
        Error;

        /**
         * Gifting counts as subscribed, because GiftASub is only offered to someone already
         * subscribed; Error and Ineligible fall to false.
         */
        val isSubscribed: Boolean
            get() = when (this) {
                // Adding a new subscribed-like state requires listing it here, since anything else
                // reads as not subscribed.
                SubscribedToTier2PlusSubOnlyStream,
                Subscribed,
                GiftASub -> true
                else -> false
            }
    }

    /**
     * Bind the button to the provided channel ID.
     *
     * @param channelId The channel ID to bind to.
     * @param tierState Optional param to specify current user's tier 2+ subscription state, if applicable.
     */
    fun bind(channelId: Int, tierState: SubscribeButtonTierState = SubscribeButtonTierState.NOT_TIER_2_PLUS)

    /**
     * Set the [ViewDelegateContainer] to inflate the button.
     *
     * @param viewDelegateContainer The [ViewDelegateContainer] that will inflate the button.
     */
    fun setViewDelegateContainer(viewDelegateContainer: ViewDelegateContainer)

    /**
     * Inflate the button using the view delegate provided in [setViewDelegateContainer].
     */
    fun inflateForDefault()

    /**
     * Returns a [Flowable] that emits a value anytime a [SubscriptionButtonClickEvent] occurs.
     *
     * @return Flowable<SubscriptionButtonClickEvent>
     */
    fun subscriptionButtonClickEventObserver(): Flowable<SubscriptionButtonClickEvent>
}
