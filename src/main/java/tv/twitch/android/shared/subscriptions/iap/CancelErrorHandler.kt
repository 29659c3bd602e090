/*
 * Adapts a cancel failure into a plain function so the presenter receives the error together with
 * the product and dialog it was bound to.
 */
package tv.twitch.android.shared.subscriptions.iap

import tv.twitch.android.models.dialog.IDismissableView
import tv.twitch.android.shared.subscriptions.models.SubscriptionProductViewModel

internal class CancelErrorHandler(
    private val presenter: SubscriptionProductPresenter,
    private val product: SubscriptionProductViewModel,
    private val dialogViewDelegate: IDismissableView
) : (Throwable) -> Unit {
    override operator fun invoke(error: Throwable) {
        presenter.handleCancelError(error, product, dialogViewDelegate)
    }
}
