/*
 * Extends the generic presenter pager with subscription-specific behavior: activating the current
 * page, rebinding existing page views to their presenters under a new view style, and pushing a
 * style change to pages without rebinding. The presenters come from the same lazy holders the
 * factory used. Since a Dagger Lazy hands back one instance per holder, reattaching reaches the
 * presenters that already back the pages.
 */
package tv.twitch.android.shared.subscriptions.pager

import dagger.Lazy
import tv.twitch.android.core.adapters.PresenterPageProvider
import tv.twitch.android.core.adapters.PresenterPagerAdapter
import tv.twitch.android.shared.subscriptions.gift.CommunityGiftSubscriptionPresenter
import tv.twitch.android.shared.subscriptions.gift.CommunityGiftSubscriptionViewDelegate
import tv.twitch.android.shared.subscriptions.gift.meow.MeowCommunityGiftSubscriptionPresenter
import tv.twitch.android.shared.subscriptions.gift.meow.MeowCommunityGiftSubscriptionViewDelegate
import tv.twitch.android.shared.subscriptions.iap.SubscriptionProductPresenter
import tv.twitch.android.shared.subscriptions.iap.SubscriptionProductViewDelegate
import tv.twitch.android.shared.subscriptions.iap.meow.MeowSubscriptionProductPresenter
import tv.twitch.android.shared.subscriptions.iap.meow.MeowSubscriptionProductViewDelegate

class SubscriptionPagerAdapter(
    private val subscriptionPresenter: Lazy<SubscriptionProductPresenter>,
    private val meowSubscriptionPresenter: Lazy<MeowSubscriptionProductPresenter>,
    private val giftSubscriptionPresenter: Lazy<CommunityGiftSubscriptionPresenter>,
    private val meowGiftSubscriptionPresenter: Lazy<MeowCommunityGiftSubscriptionPresenter>,
    pageProvider: PresenterPageProvider
) : PresenterPagerAdapter(pageProvider) {

    override fun onActive() {
        // The adapter is marked active before the current page's presenter is told; with no
        // current page only the flag changes.
        setActive(true)
        currentPresenter?.onActive()
    }

    fun reattachViewDelegates(viewStyle: SubscriptionPagerPresenter.ViewStyle) {
        // In every branch the style is set before the attach, so the attach already sees the new
        // style. Delegates of any other type are skipped without error.
        viewDelegates.forEach { (_, viewDelegate) ->
            when (viewDelegate) {
                is SubscriptionProductViewDelegate -> {
                    val presenter = subscriptionPresenter.get()
                    presenter.setViewStyle(viewStyle)
                    presenter.attach(viewDelegate)
                }
                is MeowSubscriptionProductViewDelegate -> {
                    val presenter = meowSubscriptionPresenter.get()
                    presenter.setViewStyle(viewStyle)
                    presenter.attach(viewDelegate)
                }
                is CommunityGiftSubscriptionViewDelegate -> {
                    val presenter = giftSubscriptionPresenter.get()
                    presenter.setViewStyle(viewStyle)
                    presenter.attach(viewDelegate)
                }
                is MeowCommunityGiftSubscriptionViewDelegate -> {
                    val presenter = meowGiftSubscriptionPresenter.get()
                    presenter.setViewStyle(viewStyle)
                    presenter.attach(viewDelegate)
                }
            }
        }
    }

    fun updateContentPagesViewStyle(viewStyle: SubscriptionPagerPresenter.ViewStyle) {
        // Only presenters implementing SubscriptionPagerStyledPagePresenter change; others are
        // left as they are, and no view is reattached.
        presenters.forEach { presenter ->
            (presenter as? SubscriptionPagerStyledPagePresenter)?.setViewStyle(viewStyle)
        }
    }
}
