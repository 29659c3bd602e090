/*
 * Holds a session token string that callers can both read and replace.
 */
package tv.twitch.android.core.buildconfig

interface TrustedTwitchSessionTokenStore {

    var trustedTwitchSessionToken: String
}
