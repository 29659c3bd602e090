/*
 * Persists one boolean, kept in its own preferences file named by TAG, recording whether the
 * account reactivation dialog should be shown; it reads false until something sets it.
 */
package tv.twitch.android.shared.preferences

import android.content.Context
import javax.inject.Inject
import tv.twitch.android.preferences.BooleanDelegate
import tv.twitch.android.preferences.SharedPreferencesFile

class AccountReactivationSharedPreferences @Inject constructor(context: Context) :
    SharedPreferencesFile(context, TAG) {
    var shouldShowAccountReactivationDialog by BooleanDelegate(WILL_SHOW_DIALOG_PREF_KEY, false)

    companion object {
        private const val TAG = "AccountReactivationSharedPreferences"
        private const val WILL_SHOW_DIALOG_PREF_KEY = "should_show_account_reactivation_dialog"
    }
}
