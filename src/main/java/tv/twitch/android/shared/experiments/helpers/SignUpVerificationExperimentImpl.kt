/*
 * Maps the user's group in the sign-up verification experiment to a SignUpVariant and derives
 * three sign-up flow switches from it. Each switch reads the group again on every call.
 */
package tv.twitch.android.shared.experiments.helpers

import javax.inject.Inject
import tv.twitch.android.provider.experiments.Experiment
import tv.twitch.android.provider.experiments.ExperimentHelper
import tv.twitch.android.provider.experiments.helpers.SignUpVariant
import tv.twitch.android.provider.experiments.helpers.SignUpVerificationExperiment
import tv.twitch.android.provider.experiments.helpers.SignUpVerificationExperimentVariants
import tv.twitch.android.util.Logger

class SignUpVerificationExperimentImpl @Inject constructor(
    private val experimentHelper: ExperimentHelper
) : SignUpVerificationExperiment {

    /**
     * The when has only an else branch, so every group string goes through variantMap. A group
     * missing from the map is logged as an error and treated as Control.
     */
    private fun getEnabledSignUpVariant(): SignUpVariant {
        return when (val signUpVariant = experimentHelper.getGroupForExperiment(Experiment.VERIFICATION_AT_SIGN_UP)) {
            else -> {
                SignUpVerificationExperimentVariants.variantMap[signUpVariant] ?: run {
                    Logger.e("Invalid variant for sign up verification: $signUpVariant")
                    SignUpVariant.Control
                }
            }
        }
    }

    /**
     * Only EmailEncouraged turns switching off; Control and every other variant allow it.
     */
    override fun allowTypeSwitching(): Boolean {
        return getEnabledSignUpVariant() !is SignUpVariant.EmailEncouraged
    }

    override fun startWithPhoneNumber(): Boolean {
        return getEnabledSignUpVariant() is SignUpVariant.PhoneDefault
    }

    override fun navigateToPhoneVerificationAfterSkip(): Boolean {
        return getEnabledSignUpVariant() is SignUpVariant.EmailEncouraged
    }
}
