/*
 * Decides whether the app-wide onboarding flow and each education prompt still need showing, with
 * state spread over three preference stores: the onboarding file, a bits store and a
 * commerce-notices store. requiresOnboarding reads a completion timestamp in which 0 means
 * pending, and setRequiresOnboarding writes it; on the pending-to-done change it also stores the
 * current analytics session id. For NOTIFICATION and FOLLOWING the stored flag means "should show"
 * rather than "completed", and those prompts also stay hidden for the rest of the session in which
 * onboarding finished. CHANNEL_RESUB uses per-channel keys with separate "needed" and "completed"
 * flags.
 */
package tv.twitch.android.shared.onboarding

import android.content.SharedPreferences
import javax.inject.Inject
import javax.inject.Named
import javax.inject.Singleton
import tv.twitch.android.app.core.ApplicationContext
import tv.twitch.android.core.analytics.AnalyticsTracker
import tv.twitch.android.core.user.TwitchAccountManager
import tv.twitch.android.models.onboarding.UserEducationType
import tv.twitch.android.util.UiTestUtil

@Singleton
class OnboardingManager @Inject constructor(
    private val analyticsTracker: AnalyticsTracker,
    private val onboardingPreferences: OnboardingPreferences,
    @Named("bitsPrefs") private val bitsPreferences: SharedPreferences,
    @Named("commerceNoticesPrefs") private val commerceNoticesPrefs: SharedPreferences,
    private val twitchAccountManager: TwitchAccountManager
) {

    /**
     * A missing timestamp defaults to the current time, which is never 0, so a fresh install with
     * nothing stored reports false; only the explicit 0L written by setRequiresOnboarding(true)
     * reports true.
     */
    val requiresOnboarding: Boolean
        get() {
            val onboardingCompletionTimestamp = onboardingPreferences.getLong(
                "onboarding_completion_timestamp",
                System.currentTimeMillis()
            )

            return onboardingCompletionTimestamp == 0L
        }

    fun hasSeenUserEducation(userEducationType: UserEducationType, channelId: String? = null): Boolean {
        // Under UI tests every prompt counts as seen, so none of them appears.
        if (UiTestUtil.isRunningUiTests(ApplicationContext.getInstance().context)) {
            return true
        }

        // Logged-out users are treated as having seen every prompt.
        if (!twitchAccountManager.isLoggedIn) {
            return true
        }

        // For NOTIFICATION and FOLLOWING the answer is the negation of shouldShowUserEducation.
        // Every other type goes to OnboardingPreferences, whose getValue lookup throws for a type
        // missing from its key map.
        return when (userEducationType) {
            UserEducationType.BITS -> bitsPreferences.getBoolean("bits_education_completed", false)
            UserEducationType.SUB_CANCEL_ERROR -> commerceNoticesPrefs.getBoolean("subs_error_education_completed", false)
            // With no channelId this type counts as seen; with channel "123" it reads the key
            // "123resub_channel".
            UserEducationType.CHANNEL_RESUB -> channelId?.let { commerceNoticesPrefs.getBoolean(getChannelResubCompletedKey(it), false) } ?: true
            else -> if (userEducationType in shouldShowUserEducationType) !shouldShowUserEducation(userEducationType) else onboardingPreferences.hasSeenUserEducation(userEducationType)
        }
    }

    /**
     * Only CHANNEL_RESUB can be flagged as needed; every other type returns false.
     */
    fun isEducationNeeded(userEducationType: UserEducationType, channelId: String): Boolean {
        return when (userEducationType) {
            UserEducationType.CHANNEL_RESUB -> commerceNoticesPrefs.getBoolean(getChannelResubNeededKey(channelId), false)
            else -> false
        }
    }

    /**
     * Sets the flag that isEducationNeeded reads; other types are ignored.
     */
    fun markEducationNeeded(userEducationType: UserEducationType, channelId: String) {
        when(userEducationType) {
            UserEducationType.CHANNEL_RESUB -> {
                commerceNoticesPrefs.edit()
                    .putBoolean(getChannelResubNeededKey(channelId), true)
                    .apply()
            }
            else -> { /* no-op */}
        }
    }

    /**
     * A null type does nothing, and CHANNEL_RESUB does nothing without a channelId.
     */
    fun markUserEducationAsCompleted(userEducationType: UserEducationType?, channelId: String? = null) {
        when {
            userEducationType == null -> {
            }
            userEducationType == UserEducationType.BITS -> bitsPreferences.edit()
                .putBoolean("bits_education_completed", true)
                .apply()
            userEducationType == UserEducationType.SUB_CANCEL_ERROR -> commerceNoticesPrefs.edit()
                .putBoolean("subs_error_education_completed", true)
                .apply()
            userEducationType == UserEducationType.CHANNEL_RESUB -> channelId?.let { commerceNoticesPrefs.edit()
                .putBoolean(getChannelResubCompletedKey(it), true)
                .apply()
            }
            // For these types completion writes false to the "show" key, so
            // shouldShowUserEducation then returns false and hasSeenUserEducation returns true.
            userEducationType in shouldShowUserEducationType -> onboardingPreferences.markUserEducationAsShown(userEducationType)
            else -> onboardingPreferences.markUserEducationAsCompleted(userEducationType)
        }
    }

    fun reset() {
        onboardingPreferences.reset()
    }

    fun resetUserEducation(type: UserEducationType) {
        when (type) {
            UserEducationType.BITS -> bitsPreferences.edit()
                .remove("bits_education_completed")
                .apply()
            UserEducationType.SUB_CANCEL_ERROR -> commerceNoticesPrefs.edit()
                .remove("subs_error_education_completed")
                .apply()
            UserEducationType.CHANNEL_RESUB -> {
                // all channel resub prefs should be reset at the same time
                val editor = commerceNoticesPrefs.edit()
                // Keys are matched by substring, so every channel's needed and completed flags are
                // removed in one batch.
                commerceNoticesPrefs.all.keys.forEach { key ->

                    if (key.contains(CHANNEL_RESUB_NEEDED_KEY) || key.contains(CHANNEL_RESUB_COMPLETED_KEY)) {
                        editor.remove(key)
                    }
                }
                editor.apply()
            }
            else -> onboardingPreferences.resetUserEducation(type)
        }
    }

    fun setRequiresOnboarding(requiresOnboarding: Boolean) {
        // The session id is stored only on the pending-to-done change, so shouldShowUserEducation
        // can hide NOTIFICATION and FOLLOWING prompts for the rest of that session.
        if (this.requiresOnboarding && !requiresOnboarding) {
            onboardingPreferences.updateString(
                "onboarding_session",
                analyticsTracker.appSessionId
            )
        }

        // Pending is stored as 0L; completion stores the current time.
        val onboardingCompletionTimestamp = if (requiresOnboarding) {
            0L
        } else {
            System.currentTimeMillis()
        }

        onboardingPreferences.updateLong(
            "onboarding_completion_timestamp",
            onboardingCompletionTimestamp
        )
    }

    /**
     * True only when onboarding is not pending, the current session differs from the stored
     * onboarding session, and the stored show flag is unset or true.
     */
    private fun shouldShowUserEducation(userEducationType: UserEducationType): Boolean {
        return !requiresOnboarding && analyticsTracker.appSessionId !=
            onboardingPreferences.onboardingSession &&
            onboardingPreferences.shouldShowUserEducation(userEducationType)
    }

    companion object {
        private const val CHANNEL_RESUB_COMPLETED_KEY = "resub_channel"
        private const val CHANNEL_RESUB_NEEDED_KEY = "resub_education_needed"

        /**
         * Types whose stored flag is inverted: true means the prompt should still show.
         */
        private val shouldShowUserEducationType = setOf(
            UserEducationType.NOTIFICATION,
            UserEducationType.FOLLOWING
        )
        /**
         * The channel id is prefixed with no separator: "42" gives "42resub_channel".
         */
        private fun getChannelResubCompletedKey(channelId: String) = "$channelId$CHANNEL_RESUB_COMPLETED_KEY"

        private fun getChannelResubNeededKey(channelId: String) = "$channelId$CHANNEL_RESUB_NEEDED_KEY"
    }
}
