/*
 * Presenter contract that shows a given PolicySet in a dialog, with a flag for when every policy
 * is already accepted, or decides whether to prompt.
 */
package tv.twitch.android.feature.tos.update.pub

import tv.twitch.android.core.mvp.presenter.BasePresenter

abstract class TermsAndPolicyDialogPresenter : BasePresenter() {
    abstract fun showTermsAndPolicy(policySet: PolicySet, showIfAllPoliciesAreAccepted: Boolean)

    abstract fun maybeShowTermsAndPolicyPrompt()
}
