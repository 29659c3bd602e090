/*
 * Shows the terms and policy consent dialog and wires its outcomes to the manager and the tracker.
 * maybeShowTermsAndPolicyPrompt subscribes to the manager's gated fetch. On a result it calls
 * showTermsAndPolicy through MaybeShowTermsAndPolicyPromptCallback. Accepting sends consent unless
 * the showing is a test, cancelling records the date, and link taps open the browser through
 * openPolicyUrl.
 */
package tv.twitch.android.feature.tos.update

import androidx.fragment.app.FragmentActivity
import javax.inject.Inject
import tv.twitch.android.core.strings.R
import tv.twitch.android.feature.tos.update.pub.PolicySet
import tv.twitch.android.feature.tos.update.pub.TermsAndPolicyDialogPresenter
import tv.twitch.android.feature.tos.update.tracking.TermsAndPolicyConsentTracker
import tv.twitch.android.models.dialog.TwitchAlertDialogButtonModel
import tv.twitch.android.routing.routers.BrowserRouter
import tv.twitch.android.routing.routers.DialogRouter

class TermsAndPolicyDialogPresenterImpl @Inject constructor(
    private val activity: FragmentActivity,
    private val dialogRouter: DialogRouter,
    private val browserRouter: BrowserRouter,
    private val policyUpdateManager: PolicyUpdateManager,
    private val tracker: TermsAndPolicyConsentTracker,
    private val dialogHelper: TermsAndPolicyDialogHelper,
) : TermsAndPolicyDialogPresenter() {
    override fun showTermsAndPolicy(policySet: PolicySet, showForTest: Boolean) {
        // The impression is tracked once per call, before the dialog is built.
        tracker.trackDialogImpression(policySet)

        val message = dialogHelper.getMessage(activity, policySet, ::openPolicyUrl)
        val buttonTextResId = dialogHelper.getButtonTextResId(policySet)

        dialogRouter.showTwitchAlertDialog(
            activity = activity,
            title = activity.getString(R.string.terms_policy_title),
            message = message,
            positiveButton = TwitchAlertDialogButtonModel.Default(activity.getString(buttonTextResId)) {
                // A test showing of the dialog does not send the consent to the API
                if (!showForTest) {
                    // The empty handler discards the response, and the dialog is dismissed right
                    // away without waiting for it.
                    policyUpdateManager.acceptTermsAndPolicy(policySet).asyncSubscribe {}
                }
                it.dismiss()

                // Accept is tracked even for a test showing.
                tracker.trackDialogAccept(policySet)
            },
            cancelable = true,
            onCancelListener = {
                policyUpdateManager.dismissTermsAndPolicy()

                tracker.trackDialogDismiss(policySet)
            }
        )
    }

    /**
     * Shows the prompt where the user has policy updates to accept (see
     * [PolicyUpdateManager.maybeGetPolicyUpdate]).
     */
    override fun maybeShowTermsAndPolicyPrompt() {
        // When the manager's gates fail, the Maybe completes empty, so the callback is never
        // called.
        policyUpdateManager.maybeGetPolicyUpdate().asyncSubscribe(onSuccess = MaybeShowTermsAndPolicyPromptCallback(this))
    }

    private fun openPolicyUrl(url: String) {
        // Passed to the helper as urlClickCallback, so it runs only when a link in the message is
        // tapped.
        browserRouter.launchBrowserWithUrl(activity, url, false)
    }
}
