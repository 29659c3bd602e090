/*
 * Builds the theatre subscription presenter for the current flow by asking
 * SubscriptionFlowProvider and then pulling from the matching injected Provider. Only the chosen
 * presenter is obtained from its Provider.
 */
package tv.twitch.android.shared.subscriptions

import javax.inject.Inject
import javax.inject.Provider

import tv.twitch.android.shared.subscriptions.pager.SubscriptionPagerPresenter
import tv.twitch.android.shared.subscriptions.theatre.ITheatreSubscriptionPresenter
import tv.twitch.android.shared.subscriptions.web.BrowserSubscriptionPresenter
import tv.twitch.android.shared.subscriptions.web.SubInfoPresenter

class SubscriptionPresenterFactory @Inject constructor(
    private val googlePresenterProvider: Provider<SubscriptionPagerPresenter>,
    private val amazonPresenterProvider: Provider<SubInfoPresenter>,
    private val browserPresenterProvider: Provider<BrowserSubscriptionPresenter>,
    private val subscriptionFlowProvider: SubscriptionFlowProvider) {

    fun createSubscriptionPresenter(): ITheatreSubscriptionPresenter? {
        // The flow is recomputed on every call, so a change in Google Play availability or the
        // experiment takes effect at the next creation.
        return when (subscriptionFlowProvider.getSubscriptionFlow()) {
            SubscriptionFlow.Amazon -> amazonPresenterProvider.get()
            SubscriptionFlow.Google -> googlePresenterProvider.get()
            SubscriptionFlow.Browser -> browserPresenterProvider.get()
            // No presenter exists for this flow, so callers must handle a null result.
            SubscriptionFlow.Unavailable -> null
        }
    }
}
