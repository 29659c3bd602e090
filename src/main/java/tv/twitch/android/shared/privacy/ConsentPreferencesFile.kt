/*
 * Stores, for each user ID, whether that user's local GDPR consent has been migrated.
 */
package tv.twitch.android.shared.privacy

import android.content.Context
import javax.inject.Inject
import tv.twitch.android.preferences.SharedPreferencesFile

class ConsentPreferencesFile @Inject constructor(context: Context) : SharedPreferencesFile(context, "PrivacyConsentSettings") {

    /**
     * For user ID "42" the key is "42-localGdprMigration"; a key that was never set reads as
     * false.
     */
    private fun getLocalGdprMigrationKey(userId: String) = "${userId}-localGdprMigration"

    fun hasUserMigratedFromLocalGdpr(userId: String): Boolean {
        return getBoolean(getLocalGdprMigrationKey(userId), false)
    }

    fun setUserMigratedFromLocalGdpr(userId: String) {
        updateBoolean(getLocalGdprMigrationKey(userId), true)
    }
}
