/*
 * Sends analytics events for the terms-and-policy dialog. Every public method maps its case to an
 * action string and passes it to trackAction. That method sends one event named tos_s_pv_dialog,
 * carrying the action plus the version of each policy in the set.
 */
package tv.twitch.android.feature.tos.update.tracking

import javax.inject.Inject
import tv.twitch.android.core.analytics.AnalyticsTracker
import tv.twitch.android.feature.tos.update.pub.PolicySet
import tv.twitch.android.feature.tos.update.pub.PolicyType

class TermsAndPolicyConsentTracker @Inject constructor(
    private val analyticsTracker: AnalyticsTracker
) {
    fun trackDialogImpression(policySet: PolicySet) {
        trackAction("impression", policySet)
    }
    fun trackDialogAccept(policySet: PolicySet) {
        trackAction("accept", policySet)
    }
    fun trackDialogDismiss(policySet: PolicySet) {
        trackAction("dismiss", policySet)
    }

    /**
     * Each policy type gets its own click action, so the event shows which link was opened.
     */
    fun trackUrlOpen(policyType: PolicyType, policySet: PolicySet) {
        val action = when (policyType) {
            PolicyType.TERMS_OF_SERVICE -> "click_tos"
            PolicyType.TERMS_OF_SALE -> "click_sale"
            PolicyType.PRIVACY_NOTICE -> "click_privacy"
        }

        trackAction(action, policySet)
    }

    private fun trackAction(action: String, policySet: PolicySet) {
        val tosVersion = policySet.termsOfService?.version
        val saleTermsVersion = policySet.saleTerms?.version
        // A policy with no pending update gives a null version, so any of the three version keys
        // in the map can hold null.
        val privacyNoticeVersion = policySet.privacyNotice?.version

        analyticsTracker.trackEvent("tos_s_pv_dialog", mapOf(
            "action" to action,
            "tos_version" to tosVersion,
            "sale_version" to saleTermsVersion,
            "privacy_version" to privacyNoticeVersion
        ))
    }
}
