/*
 * Persists onboarding state in a preferences file named "onboarding". Each education type maps to
 * one boolean key through userEducationToKeyMap, and every per-type method looks the key up with
 * getValue, so a type absent from the map throws NoSuchElementException.
 */
package tv.twitch.android.shared.onboarding

import android.content.Context
import javax.inject.Inject
import tv.twitch.android.models.onboarding.UserEducationType
import tv.twitch.android.preferences.SharedPreferencesFile

/**
 * Stores the onboarding state and which user education prompts have been seen.
 */
class OnboardingPreferences @Inject constructor(context: Context) : SharedPreferencesFile(context, "onboarding") {
    fun hasSeenUserEducation(type: UserEducationType): Boolean {
        return getBoolean(userEducationToKeyMap.getValue(type), false)
    }

    fun markUserEducationAsCompleted(type: UserEducationType) {
        updateBoolean(userEducationToKeyMap.getValue(type), true)
    }

    /**
     * Writes false to the same key; for FOLLOWING and NOTIFICATION the key holds a "should show"
     * flag, so false hides the prompt.
     */
    fun markUserEducationAsShown(type: UserEducationType) {
        updateBoolean(userEducationToKeyMap.getValue(type), false)
    }

    /**
     * Clears only the onboarding-flow keys; education flags are kept.
     */
    fun reset() {
        remove(
            listOf(
                "is_new_user",
                "onboarding_session",
                "onboarding_completion_timestamp"
            )
        )
    }

    fun resetUserEducation(type: UserEducationType) {
        remove(userEducationToKeyMap.getValue(type))
    }

    val onboardingSession: String
        get() = getString("onboarding_session", "").orEmpty()

    /**
     * Defaults to true, unlike hasSeenUserEducation which defaults to false, so an unset key means
     * the prompt should show.
     */
    fun shouldShowUserEducation(type: UserEducationType): Boolean {
        return getBoolean(userEducationToKeyMap.getValue(type), true)
    }

    companion object {
        /**
         * FOLLOWING and NOTIFICATION keys are "show" flags; the other keys are "completed" flags.
         */
        private val userEducationToKeyMap = mapOf(
            UserEducationType.BITS to "bits_education_completed",
            UserEducationType.DISCOVER to "discover_education_completed",
            UserEducationType.EXTENSIONS to "extensions_education_completed",
            UserEducationType.FOLLOWING to "show_live_education",
            UserEducationType.NOTIFICATION to "show_notification_education",
            UserEducationType.MULTISTREAM to "multistream_education_completed"
        )
    }
}
