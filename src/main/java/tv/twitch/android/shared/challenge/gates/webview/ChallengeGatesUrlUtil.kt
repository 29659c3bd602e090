/*
 * Builds the Twilight mobile-web URL for the user-challenge web view and exposes the Twilight
 * cookies, delegating both to TwitchMobileWebUri.
 */
package tv.twitch.android.shared.challenge.gates.webview

import android.content.Context
import android.net.Uri
import javax.inject.Inject
import okhttp3.Cookie
import tv.twitch.android.network.UrlUtils
import tv.twitch.android.shared.challenge.gates.ChallengeGatesModel
import tv.twitch.android.shared.webview.mobileweb.TwitchMobileWebUri

class ChallengeGatesUrlUtil @Inject constructor(
    private val mobileWebUri: TwitchMobileWebUri
) {
    fun generateTwilightCookies(): List<Cookie> {
        return mobileWebUri.generateTwilightCookies()
    }

    fun generateUriString(context: Context, challengeGatesModel: ChallengeGatesModel, extraParams: Map<String, String>?): String {
        // linkedMapOf keeps insertion order, so challengeId, challengeKind and challengeOrigin
        // always come first. An extra entry that reuses one of those keys replaces its value but
        // keeps its position.
        val params = linkedMapOf<String, String>().apply {
            put("challengeId", challengeGatesModel.challengeId)
            put("challengeKind", challengeGatesModel.challengeKind)
            put("challengeOrigin", challengeGatesModel.challengeOrigin)
            extraParams?.let {
                it.entries.forEach { entry ->
                    put(entry.key, entry.value)
                }
            }
        }
        // The parameters go into the URL fragment, not the query. Uri.decode then removes
        // percent-encoding from the whole string, so the returned URL carries raw characters.
        return Uri.decode(
            mobileWebUri.createBuilder(context,
                challengeGatesModel.challengeOrigin,
                null,
                TwitchMobileWebUri.TwitchDomain.TWILIGHT)
                .appendPath("wv")
                .appendPath("user-challenge")
                .fragment(UrlUtils.queryStringForMap(params, false))
                .build()
                .toString()
        )
    }

    companion object
}
