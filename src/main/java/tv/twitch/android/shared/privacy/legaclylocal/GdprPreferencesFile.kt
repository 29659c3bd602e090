/*
 * Reads a stored GDPR consent status from the "GdprSettings" shared preferences file, under a key
 * tied to the logged-in user.
 */
package tv.twitch.android.shared.privacy.legaclylocal

import android.content.Context
import javax.inject.Inject
import tv.twitch.android.core.user.TwitchAccountManager
import tv.twitch.android.models.gdpr.GdprConsentStatus
import tv.twitch.android.preferences.SharedPreferencesFile

class GdprPreferencesFile @Inject constructor(
    context: Context,
    private val accountManager: TwitchAccountManager
) : SharedPreferencesFile(context, "GdprSettings") {

    /**
     * Appends the current user id directly to the prefix, e.g. id 123 gives
     * "gdpr_consent_status/123".
     */
    private fun getGdprKeyForLoggedInUser(
        preferenceKey: String
    ) = "$preferenceKey${accountManager.getUserId()}"

    /**
     * When this user has no stored entry, UNKNOWN's value is read back and passed through
     * GdprConsentStatus.from.
     */
    fun getGdprConsentStatus() = GdprConsentStatus.from(
        getString(
            getGdprKeyForLoggedInUser(GDPR_PREF_PREFIX),
            GdprConsentStatus.UNKNOWN.value
        )
    )

    companion object {
        private const val GDPR_PREF_PREFIX = "gdpr_consent_status/"
    }
}
