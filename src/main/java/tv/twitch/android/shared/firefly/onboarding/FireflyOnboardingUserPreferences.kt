/*
 * Stores two onboarding flags in the "first_feed_ad_ftue_user_preferences" shared preferences
 * file. Each flag is read and written through a BooleanDelegate whose default is false.
 */
package tv.twitch.android.shared.firefly.onboarding

import android.content.Context
import javax.inject.Inject
import tv.twitch.android.preferences.BooleanDelegate
import tv.twitch.android.preferences.SharedPreferencesFile

class FireflyOnboardingUserPreferences @Inject constructor(context: Context) :
    SharedPreferencesFile(context, "first_feed_ad_ftue_user_preferences") {

    var hasSeenFirstFeedAdFtue: Boolean by BooleanDelegate(HAS_SEEN_ADS_FTUE, false)

    var hasSeenFireflyOnboarding: Boolean by BooleanDelegate(
        HAS_SEEN_FIREFLY_ONBOARDING,
        false,
    )

    fun clearHasSeenFireflyOnboarding() {
        // Calls remove on the key instead of assigning false to the property.
        remove(HAS_SEEN_FIREFLY_ONBOARDING)
    }

    companion object {
        private const val HAS_SEEN_ADS_FTUE = "has_seen_ads_ftue"
        private const val HAS_SEEN_FIREFLY_ONBOARDING = "has_seen_firefly_onboarding"
    }
}
