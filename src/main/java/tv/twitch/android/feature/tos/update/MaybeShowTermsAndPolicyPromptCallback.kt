/*
 * A function object that hands each fetched PolicySet to the presenter as a real, non-test showing
 * of the dialog.
 */
package tv.twitch.android.feature.tos.update

import tv.twitch.android.feature.tos.update.pub.PolicySet

internal class MaybeShowTermsAndPolicyPromptCallback(
    private val presenter: TermsAndPolicyDialogPresenterImpl,
) : (PolicySet) -> Unit {
    override fun invoke(policySet: PolicySet) {
        presenter.showTermsAndPolicy(policySet, false)
    }
}
