/*
 * Callback for a successful cancel that ignores the returned gift info, closes the dialog and then
 * asks the presenter to show the success dialog for the bound product.
 */
package tv.twitch.android.shared.subscriptions.iap

import tv.twitch.android.models.dialog.IDismissableView
import tv.twitch.android.shared.subscriptions.models.SubscriptionProductViewModel
import tv.twitch.android.shared.subscriptions.pub.models.gifts.GiftSubInfo

internal class CancelSuccessHandler(
    private val dialogViewDelegate: IDismissableView,
    private val presenter: SubscriptionProductPresenter,
    private val product: SubscriptionProductViewModel
) : (GiftSubInfo) -> Unit {
    override operator fun invoke(it: GiftSubInfo) {
        dialogViewDelegate.dismiss()
        presenter.showCancelSuccessDialog(product)
    }
}
