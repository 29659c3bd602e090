/*
 * Builds https URIs and secure cookies that let a webview load Twitch mobile web pages as the
 * signed-in user. createBuilder chooses a host and then appendDefaultQueryParameters adds embed,
 * tracking, session and theme parameters; no path is set on the returned builder.
 * generateTachyonCookies and generateTwilightCookies each return a language cookie, a user-JSON
 * cookie and a device-id cookie, and differ only in which user JSON they carry. Account values are
 * read from TwitchAccountManager on every call, so the output reflects the session at that moment.
 */
package tv.twitch.android.shared.webview.mobileweb

import android.content.Context
import android.net.Uri
import javax.inject.Inject
import javax.inject.Named
import okhttp3.Cookie
import org.json.JSONObject
import tv.twitch.android.app.core.ThemeManager
import tv.twitch.android.core.analytics.AppSessionIdTracker
import tv.twitch.android.core.buildconfig.BuildConfigUtil
import tv.twitch.android.core.device.locale.LocaleUtil
import tv.twitch.android.core.user.TwitchAccountManager

class TwitchMobileWebUri @Inject constructor(
    private val twitchAccountManager: TwitchAccountManager,
    private val appSessionIdTracker: AppSessionIdTracker,
    @Named("deviceId") private val uniqueDeviceId: String,
    private val buildConfig: BuildConfigUtil
) {
    /**
     * createBuilder uses the domain string of the chosen constant as the URI authority.
     */
    enum class TwitchDomain(val domain: String) {
        TACHYON("m.twitch.tv"),
        TWILIGHT("www.twitch.tv")
    }

    private fun appendDefaultQueryParameters(
        builder: Uri.Builder,
        context: Context,
        content: String
    ): Uri.Builder {
        // The content argument fills tt_content, and createBuilder passes its location there. The
        // theme value is "dark" or "light", taken from night mode at call time.
        return builder.appendQueryParameter("is-embed", "true")
            .appendQueryParameter("tt_medium", "webview-android")
            .appendQueryParameter("tt_content", content)
            .appendQueryParameter("sid", appSessionIdTracker.appSessionId)
            .appendQueryParameter("theme", getThemeColorString(context))
    }

    /**
     * Every cookie is scoped to twitch.tv on path "/" and marked secure, so it is sent only over
     * https.
     */
    private fun generateDefaultCookie(name: String, value: String) =
        Cookie.Builder()
            .domain("twitch.tv")
            .name(name)
            .path("/")
            .value(value)
            .secure()
            .build()

    private fun getThemeColorString(context: Context): String {
        return if (ThemeManager.isNightModeEnabled(context)) {
            "dark"
        } else {
            "light"
        }
    }

    /**
     * The Tachyon user JSON holds only id, login and the string version "1", with no auth token.
     */
    private fun getTachyonUser(): String {
        return JSONObject().apply {
            put("id", twitchAccountManager.getUserId())
            put("login", twitchAccountManager.getUsername())
            put("version", "1")
        }.toString()
    }

    /**
     * Unlike the Tachyon JSON, this one carries the auth token, display name and a nested roles
     * object, and its version is the integer 2.
     */
    private fun getTwilightUser(): String {
        return JSONObject().apply {
            put("authToken", twitchAccountManager.getAuthToken())
            put("displayName", twitchAccountManager.getDisplayName())
            put("id", twitchAccountManager.getUserId())
            put("login", twitchAccountManager.getUsername())
            put("roles", JSONObject().apply {
                put("isStaff", twitchAccountManager.isStaff)
            })
            put("version", 2)
        }.toString()
    }

    fun createBuilder(
        context: Context,
        location: String,
        host: String? = null,
        domain: TwitchDomain? = TwitchDomain.TACHYON
    ): Uri.Builder {
        // A caller's host applies only when debug config is enabled and host is non-null.
        // Otherwise the domain's host is used, and a null domain falls back to bare "twitch.tv".
        // For example, host "localhost:3000" in a build without debug config is ignored and the
        // default m.twitch.tv is used.
        val hostOrDefault = if (buildConfig.isDebugConfigEnabled && host != null) {
            host
        } else {
            domain?.domain ?: "twitch.tv"
        }

        val builder = Uri.Builder()
            .scheme("https")
            .authority(hostOrDefault)

        // location becomes the tt_content query value, not a path segment.
        return appendDefaultQueryParameters(builder, context, location)
    }

    /**
     * The language code comes from a new LocaleUtil created on each call.
     */
    fun generateTachyonCookies() = listOf(
        generateDefaultCookie("language", LocaleUtil.create().userLanguageCode),
        generateDefaultCookie("tachyon-user", getTachyonUser()),
        generateDefaultCookie("unique_id", uniqueDeviceId)
    )

    fun generateTwilightCookies() = listOf(
        generateDefaultCookie("language", LocaleUtil.create().userLanguageCode),
        generateDefaultCookie("twilight-user", getTwilightUser()),
        generateDefaultCookie("unique_id", uniqueDeviceId)
    )
}
