/*
 * Three argument-free Boolean flags that together shape the sign-up verification flow.
 */
package tv.twitch.android.provider.experiments.helpers

interface SignUpVerificationExperiment {
    fun allowTypeSwitching(): Boolean

    fun startWithPhoneNumber(): Boolean

    fun navigateToPhoneVerificationAfterSkip(): Boolean
}
