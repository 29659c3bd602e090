/*
 * Reads the "resource" field from the JSON in a token's second dot-separated segment, decoded as
 * base64url. Any failure is logged as non-fatal and turns into null.
 */
package tv.twitch.android.feature.gueststar.broadcast.haircheck

import android.util.Base64
import javax.inject.Inject
import org.json.JSONObject
import tv.twitch.android.core.crashreporter.CrashReporterUtil
import tv.twitch.android.feature.gueststar.R

class GuestStarTokenUtil @Inject constructor(private val crashReporterUtil: CrashReporterUtil) {

    fun getDecodedStageArn(token: String): String? {
        return runCatching {
            // For "a.b.c" this is "b"; a token with no dot gives null, and the decode then throws
            // inside runCatching.
            val claims = token.split(".").getOrNull(1)
            // Base64.URL_SAFE reads the base64url alphabet used by the token payload, with '-' and '_'.
            Base64.decode(claims, Base64.URL_SAFE).decodeToString().let { JSONObject(it) }.getString("resource")
        }.onFailure {
            crashReporterUtil.logNonFatalException(it, R.string.guest_star_stage_arn_decode_failure)
        }.getOrNull()
    }
}
