/*
 * Keeps billing values in the "billing_preferences" shared-preferences file, each exposed as a
 * delegated property that reads and writes one key.
 */
package tv.twitch.android.shared.billing.data

import android.content.Context
import javax.inject.Inject
import tv.twitch.android.core.user.TwitchAccountManager
import tv.twitch.android.preferences.IntDelegate
import tv.twitch.android.preferences.SharedPreferencesFile
import tv.twitch.android.preferences.StringDelegate

class BillingSharedPreferenceFile @Inject constructor(context: Context, private val accountManager: TwitchAccountManager) :
    SharedPreferencesFile(context, "billing_preferences") {
    var billingUnavailableErrorAppVersion: String? by StringDelegate(key = "billing_unavailable_error_app_version")
    /**
     * Reads -1 until some user id has been stored under this key.
     */
    var postalCodeStoredUserId: Int by IntDelegate(key = "POSTAL_CODE_STORED_USER_ID", defaultValue = -1)
}
