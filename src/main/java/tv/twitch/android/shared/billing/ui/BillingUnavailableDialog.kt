/*
 * Decides whether to warn that store billing is unavailable. It connects the billing client only
 * when a check is worth making, and shows the dialog when the connection reports code 3.
 * Dismissing the dialog stores the app version name in shared preferences, and any stored value
 * stops later checks. Debug overrides get past every gate.
 */
package tv.twitch.android.shared.billing.ui

import io.reactivex.Single
import javax.inject.Inject
import tv.twitch.android.core.buildconfig.BuildConfigUtil
import tv.twitch.android.core.buildconfig.IBuildConfig
import tv.twitch.android.provider.experiments.Experiment
import tv.twitch.android.provider.experiments.ExperimentHelper
import tv.twitch.android.shared.analytics.PageViewTracker
import tv.twitch.android.shared.billing.RxBillingClient
import tv.twitch.android.shared.billing.data.BillingSharedPreferenceFile
import tv.twitch.android.shared.billing.models.BillingException
import tv.twitch.android.shared.commerce.debug.CommerceDebugSharedPreferenceFile

class BillingUnavailableDialog @Inject constructor(
    private val dialogFactory: BillingUnavailableDialogFactory,
    private val experimentHelper: ExperimentHelper,
    private val billingClient: RxBillingClient,
    private val sharedPreferenceFile: BillingSharedPreferenceFile,
    private val debugPreferences: CommerceDebugSharedPreferenceFile,
    private val buildConfig: IBuildConfig,
    private val buildConfigUtil: BuildConfigUtil,
    private val pageViewTracker: PageViewTracker
) {

    /**
     * True only in debug-config builds where the debug preference asks to force the dialog. It
     * bypasses the experiment, stored-version and availability checks.
     */
    private fun isDebugOverrideEnabled(): Boolean {
        return buildConfigUtil.isDebugConfigEnabled() && debugPreferences.shouldForceBillingUnavailableDialog
    }

    private fun showBillingUnavailableDialog() {
        pageViewTracker.pageView("billing_unavailable_dialog")
        dialogFactory.createDialog {
            // This runs from the dialog's primary button, not when the dialog is shown. Later
            // calls check the stored value only for null and never compare it with the current
            // version.
            sharedPreferenceFile.billingUnavailableErrorAppVersion = buildConfig.versionName
        }.show()
    }

    fun maybeShowBillingUnavailableDialog(): Single<Boolean> {
        val dialogExperimentEnabled = experimentHelper.isInOnGroupForBinaryExperiment(Experiment.BILLING_UNAVAILABLE_DIALOG)

        // Without the debug override, false is returned without connecting if the experiment is
        // off, if a version is already stored, or if isAvailable is false.
        return if (!isDebugOverrideEnabled() &&
            (
                !dialogExperimentEnabled ||
                    sharedPreferenceFile.billingUnavailableErrorAppVersion != null ||
                    !billingClient.isAvailable
                )
        ) {
            Single.just(false)
        } else {
            billingClient.connect()
                .onErrorReturn {
                    // Any error that is not a BillingException, or has no billingResult, becomes
                    // 0, so the dialog is not shown for it.
                    val exception = it as? BillingException
                    // Errors without a billing result count as response code 0 (OK)
                    exception?.billingResult?.responseCode ?: 0
                }
                // Response code 3 means billing is unavailable
                .map { errorCode -> errorCode == 3 }
                .map { shouldShowDialog ->
                    if (shouldShowDialog || isDebugOverrideEnabled()) {
                        // Show the dialog if we are actually unavailable. It's also fine to show the dialog if debug
                        // overrides are enabled.
                        showBillingUnavailableDialog()
                    }
                    // The emitted value reflects only the real response code. Under a debug
                    // override the dialog can show while false is emitted.
                    shouldShowDialog
                }
        }
    }

    companion object
}
