/*
 * Supplies an auth token; the nullable return makes callers handle its absence.
 */
package tv.twitch.android.core.user

interface UserAccountProvider {
    fun getAuthToken(): String?
}
