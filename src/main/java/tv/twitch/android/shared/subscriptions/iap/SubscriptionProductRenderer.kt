/*
 * Draws each presenter state by handing it to the paired view delegate's render method,
 * destructuring the view and state pair.
 */
package tv.twitch.android.shared.subscriptions.iap

import tv.twitch.android.core.mvp.presenter.ViewAndState

internal object SubscriptionProductRenderer : (ViewAndState<SubscriptionProductViewDelegate, SubscriptionProductPresenter.State>) -> Unit {
    override fun invoke(viewAndState: ViewAndState<SubscriptionProductViewDelegate, SubscriptionProductPresenter.State>) {
        viewAndState.let { (d, s) -> d.render(s) }
    }
}
