/*
 * Builds a user label from a display name and a login. When the display name has any character
 * above code 127, the login is appended through a combined string resource. One path returns a
 * resolved String, which is nullable or falls back to empty, and the other returns a
 * StringResource.
 */
package tv.twitch.android.core.strings

import android.content.Context
import tv.twitch.android.util.R

object DisplayNameFormatter {

    fun nullableInternationalizedDisplayName(
        context: Context,
        displayName: String?,
        login: String?
    ) : String? {
        // An empty display name falls back to the login, or to null if both are empty. An ASCII
        // name, or a missing login, returns the display name unchanged.
        return when {
            displayName.isNullOrEmpty() -> when {
                login.isNullOrEmpty() -> null
                else -> login
            }
            !isAscii0To127(displayName) && !login.isNullOrEmpty() -> context.resources.getString(R.string.displayname_and_username, displayName, login)
            else -> displayName
        }
    }

    @JvmStatic
    fun internationalizedDisplayName(context: Context, displayName: String?, login: String?): String {
        return nullableInternationalizedDisplayName(context, displayName, login) ?: ""
    }

    @JvmStatic
    fun internationalizedDisplayName(displayName: String?, login: String?): StringResource {
        return when {
            // An empty login returns the display name, even a non-ASCII one. A non-empty login
            // wins when the display name is empty, and if both are empty the result is an empty
            // string.
            !displayName.isNullOrEmpty() && !login.isNullOrEmpty() -> when {
                isAscii0To127(displayName) -> StringResource.fromString(displayName)
                else -> StringResource.fromStringId(R.string.displayname_and_username, displayName, login)
            }
            else -> StringResource.fromString(login?.takeIf { it.isNotEmpty() } ?: displayName ?: "")
        }
    }

    private fun isAscii0To127(string: String): Boolean {
        for (idx in string.indices) {
            // For example, é has code 233, so it fails this check.
            if (string[idx].code > 127) {
                return false
            }
        }
        return true
    }
}
