/*
 * Exposes the app's version code, version name and a session token string.
 */
package tv.twitch.android.core.buildconfig

interface IBuildConfig {

    val versionCode: Int
    val versionName: String
    val trustedTwitchSessionToken: String
}
