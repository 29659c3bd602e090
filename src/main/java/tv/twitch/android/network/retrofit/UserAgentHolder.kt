/*
 * Builds one User-Agent string when the holder is created. It joins the device's own agent, if
 * that is non-empty, to an app token made of the version name and code, separated by a space. It
 * then replaces every code point outside printable ASCII with '?'.
 */
package tv.twitch.android.network.retrofit

import android.content.Context
import javax.inject.Inject
import javax.inject.Singleton
import okio.Buffer
import tv.twitch.android.core.buildconfig.IBuildConfig
import tv.twitch.android.util.DeviceUtil
import tv.twitch.android.util.StringUtils

@Singleton
class UserAgentHolder @Inject constructor(
    context: Context,
    buildConfig: IBuildConfig,
    deviceUtil: DeviceUtil,
) {
    val userAgent: String

    init {
        val systemUserAgent = deviceUtil.getUserAgent()
        val twitchUserAgent = "tv.twitch.android.app/${buildConfig.versionName}/${buildConfig.versionCode}"

        // Example: device agent "Dalvik/2.1.0", version name "1.0" and code 5 give "Dalvik/2.1.0
        // tv.twitch.android.app/1.0/5".
        userAgent = toHumanReadableAscii(
            if (StringUtils.isEmpty(systemUserAgent)) {
                twitchUserAgent
            } else {
                "$systemUserAgent $twitchUserAgent"
            }
        )
    }

    private fun toHumanReadableAscii(input: String): String {
        var currentChar: Int
        var i = 0
        val stringLength = input.length
        // If every code point falls in 32..126, the input itself is returned and no buffer is
        // allocated. The first code point outside that range switches to copying into a buffer.
        while (i < stringLength) {
            currentChar = input.codePointAt(i)

            if (currentChar <= 31 || currentChar >= 127) {
                // Found the first character outside printable ASCII
                val buffer = Buffer()

                // Add all of the characters we already passed from the beginning
                buffer.writeUtf8(input, 0, i)

                // Loop over all the other characters, filling the output with only ASCII
                while (i < stringLength) {
                    currentChar = input.codePointAt(i)
                    buffer.writeUtf8CodePoint(
                        if (currentChar in 32..126) currentChar else '?'.code
                    )
                    // Stepping by charCount treats a surrogate pair as one code point, so an emoji
                    // becomes a single '?' rather than two.
                    i += Character.charCount(currentChar)
                }

                return buffer.readUtf8()
            }

            i += Character.charCount(currentChar)
        }

        return input
    }
}
