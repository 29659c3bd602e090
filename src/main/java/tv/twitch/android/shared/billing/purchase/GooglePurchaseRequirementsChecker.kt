/*
 * Decides whether a purchase may start, given its product type. The caller gets a callback when it
 * may go ahead. When the in-app purchases disabled experiment is on, the purchase is blocked: the
 * event is tracked, a dialog is shown and the callback is never run. Otherwise the postal code
 * prompt runs first, and the callback fires when it ends. The caller receives the subscription so
 * it can cancel the prompt.
 */
package tv.twitch.android.shared.billing.purchase

import io.reactivex.disposables.Disposable
import javax.inject.Inject
import tv.twitch.android.provider.experiments.Experiment
import tv.twitch.android.provider.experiments.ExperimentHelper
import tv.twitch.android.shared.billing.postalcodecapture.PostalCodeCapturePresenter
import tv.twitch.android.shared.billing.ui.GooglePlayInAppPurchasesDisabledDialogFactory
import tv.twitch.android.shared.subscriptions.CommerceProductType
import tv.twitch.android.shared.subscriptions.CommercePurchaseTracker
import tv.twitch.android.util.async

class GooglePurchaseRequirementsChecker @Inject constructor(
    private val postalCodeCapturePresenter: PostalCodeCapturePresenter,
    private val dialogFactory: GooglePlayInAppPurchasesDisabledDialogFactory,
    private val purchaseTracker: CommercePurchaseTracker,
    private val experimentHelper: ExperimentHelper
) {
    fun checkRequirements(
        productType: CommerceProductType,
        onRequirementsSatisfied: () -> Unit
    ): Disposable? {
        // In the on group the method falls through to return null, so there is nothing for the
        // caller to dispose and onRequirementsSatisfied is never invoked.
        if (experimentHelper.isInOnGroupForBinaryExperiment(Experiment.IN_APP_GOOGLE_PLAY_PURCHASES_DISABLED)) {
            purchaseTracker.trackGooglePlayServicesDisabledEvent(productType)
            dialogFactory.createDialog {}.show()
        } else {
            // Success, error and completion all run onRequirementsSatisfied, so whichever terminal
            // event the prompt stream emits, the purchase goes ahead once. Disposing the returned
            // subscription first means the callback never runs.
            return postalCodeCapturePresenter
                .maybeShowPostalCodePrompt(productType)
                .async()
                .subscribe(
                    { onRequirementsSatisfied() },
                    { onRequirementsSatisfied() }, // on error the purchase still proceeds
                    { onRequirementsSatisfied() }
                )
        }
        return null
    }
}
