/*
 * Decides whether to fetch pending policy updates and records when the user last saw the prompt.
 * Accepting or dismissing stores the current date in shared prefs. maybeGetPolicyUpdate reads that
 * date back and holds off until daysBetweenTodayAnd reports at least one day. It asks the API only
 * when every gate passes.
 */
package tv.twitch.android.feature.tos.update

import io.reactivex.Maybe
import io.reactivex.Single
import java.util.Date
import javax.inject.Inject
import tv.twitch.android.core.user.TwitchAccountManager
import tv.twitch.android.feature.tos.update.pub.PolicySet
import tv.twitch.android.feature.tos.update.pub.api.PolicyUpdateApi
import tv.twitch.android.feature.tos.update.pub.api.UpdateProductConsentResponse
import tv.twitch.android.provider.experiments.Experiment
import tv.twitch.android.provider.experiments.ExperimentHelper
import tv.twitch.android.util.CoreDateUtil

class PolicyUpdateManager @Inject constructor(
    private val termsAndPolicyPrefs: TermsAndPolicySharedPrefs,
    private val policyApi: PolicyUpdateApi,
    private val coreDateUtil: CoreDateUtil,
    private val accountManager: TwitchAccountManager,
    private val experimentHelper: ExperimentHelper,
) {
    fun acceptTermsAndPolicy(policySet: PolicySet): Single<UpdateProductConsentResponse> {
        // The date is stored before the API call, so the prompt stays suppressed even if the
        // consent request fails.
        termsAndPolicyPrefs.setLastSeenDate(Date())
        return policyApi.acceptProductConsent(accountManager.userId.toString(), policySet)
    }

    fun dismissTermsAndPolicy() {
        termsAndPolicyPrefs.setLastSeenDate(Date())
    }

    fun maybeGetPolicyUpdate(): Maybe<PolicySet> {
        val didNotDismissRecently =
            termsAndPolicyPrefs.lastSeenDate?.let { coreDateUtil.daysBetweenTodayAnd(it) >= 1 }
                ?: true
        val accountCreatedMoreThanDayAgo =
            coreDateUtil.daysBetweenTodayAnd(Date(accountManager.accountCreationDateInMillis)) >= 1
        val isInOnBinaryGroup =
            experimentHelper.isInOnGroupForBinaryExperiment(Experiment.POLICY_UPDATE_PROMPT)

        // All three gates must hold; otherwise the Maybe completes empty and no dialog is shown.
        return if (didNotDismissRecently && accountCreatedMoreThanDayAgo && isInOnBinaryGroup) {
            policyApi.getPolicyUpdates()
        } else {
            Maybe.empty()
        }
    }
}
