/*
 * Stores network settings in the "NetworkSettings" shared preferences file; its one Boolean flag
 * defaults to false when unset, and OkHttpClientFactory reads it to decide whether to install
 * ErrorCatchingProxySelector.
 */
package tv.twitch.android.network

import android.content.Context
import javax.inject.Inject
import tv.twitch.android.preferences.BooleanDelegate
import tv.twitch.android.preferences.SharedPreferencesFile

class NetworkPreferences @Inject constructor(context: Context) :
    SharedPreferencesFile(context, "NetworkSettings") {

    var isEnableErrorCatchingProxySelector: Boolean by BooleanDelegate(
        "is_enable_error_catching_selector_proxy",
        false
    )

    companion object
}
