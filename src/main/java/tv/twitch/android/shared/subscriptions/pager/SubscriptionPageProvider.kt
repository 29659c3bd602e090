/*
 * Turns the already-built presenters of the subscription pager into pages. It hands the pager the
 * list it was given. For each presenter it builds the matching view delegate, attaches the
 * presenter to it and returns the delegate to be shown. Each of the four supported presenter types
 * maps to its own delegate type, so a new presenter class needs a branch here or the pager fails
 * when it asks for that page.
 */
package tv.twitch.android.shared.subscriptions.pager

import androidx.fragment.app.FragmentActivity
import tv.twitch.android.app.core.Experience
import tv.twitch.android.core.adapters.PresenterPageProvider
import tv.twitch.android.core.mvp.presenter.BasePresenter
import tv.twitch.android.core.mvp.viewdelegate.BaseViewDelegate
import tv.twitch.android.shared.experiments.ExperimentHelperImpl
import tv.twitch.android.shared.subscriptions.gift.CommunityGiftSubscriptionPresenter
import tv.twitch.android.shared.subscriptions.gift.CommunityGiftSubscriptionViewDelegate
import tv.twitch.android.shared.subscriptions.gift.meow.MeowCommunityGiftSubscriptionPresenter
import tv.twitch.android.shared.subscriptions.gift.meow.MeowCommunityGiftSubscriptionViewDelegate
import tv.twitch.android.shared.subscriptions.iap.SubscriptionProductPresenter
import tv.twitch.android.shared.subscriptions.iap.SubscriptionProductViewDelegate
import tv.twitch.android.shared.subscriptions.iap.meow.MeowSubscriptionProductPresenter
import tv.twitch.android.shared.subscriptions.iap.meow.MeowSubscriptionProductViewDelegate
import tv.twitch.android.shared.ui.elements.span.ISpanHelper
import tv.twitch.android.shared.ui.elements.util.TransitionHelper

class SubscriptionPageProvider(
    private val activity: FragmentActivity,
    private val presenters: List<BasePresenter>,
    private val urlSpanHelper: ISpanHelper,
    private val experience: Experience,
    private val experimentHelper: ExperimentHelperImpl,
    private val transitionHelper: TransitionHelper
) : PresenterPageProvider {

    override fun getPageTitle(position: Int): String? = null

    /**
     * Returns the same list on every call rather than building new presenters, so the presenters
     * bound by the factory are the ones the pager drives.
     */
    override fun createPresenters(): List<BasePresenter> = presenters

    /**
     * The position is ignored, and the delegate type is picked from the presenter's runtime class
     * alone. Each branch attaches the presenter before returning, so callers get a delegate that
     * is already wired to it.
     */
    override fun createAndAttachViewDelegate(position: Int, presenter: BasePresenter): BaseViewDelegate {
        return when (presenter) {
            is SubscriptionProductPresenter -> {
                // Only this delegate is built with the Overlay config and with the span and
                // transition helpers passed into the provider; the other branches take the
                // activity plus at most the experience or the experiment helper.
                val viewDelegate = SubscriptionProductViewDelegate.createSubscriptionProductViewDelegate(
                    activity,
                    null,
                    SubscriptionProductViewDelegate.Config.Overlay,
                    urlSpanHelper,
                    transitionHelper
                )
                presenter.attach(viewDelegate)
                viewDelegate
            }
            is MeowSubscriptionProductPresenter -> {
                val viewDelegate = MeowSubscriptionProductViewDelegate.create(activity)
                presenter.attach(viewDelegate)
                viewDelegate
            }
            is CommunityGiftSubscriptionPresenter -> {
                val viewDelegate = CommunityGiftSubscriptionViewDelegate.create(
                    activity,
                    null,
                    experience
                )
                presenter.attach(viewDelegate)
                viewDelegate
            }
            is MeowCommunityGiftSubscriptionPresenter -> {
                val viewDelegate = MeowCommunityGiftSubscriptionViewDelegate.create(
                    activity,
                    experimentHelper
                )
                presenter.attach(viewDelegate)
                viewDelegate
            }
            else -> {
                // Any other presenter type fails here with its simple class name, including one
                // added to the list without a branch above.
                throw IllegalArgumentException("Unsupported presenter: ${presenter::class.java.simpleName}")
            }
        }
    }

}
