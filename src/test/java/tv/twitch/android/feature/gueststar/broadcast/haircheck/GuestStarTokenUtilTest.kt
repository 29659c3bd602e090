/*
 * Checks that the token utility reads the stage resource from the middle, dot-separated part of a
 * token whose payload is unpadded base64url JSON.
 */
package tv.twitch.android.feature.gueststar.broadcast.haircheck

import java.util.Base64
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import tv.twitch.android.core.crashreporter.CrashReporterUtil

@RunWith(RobolectricTestRunner::class)
class GuestStarTokenUtilTest {
    @Test
    fun stageArnIsReadFromABase64UrlPayload() {
        // The question marks and angle brackets in the resource are there so that the encoding
        // contains '-' or '_', which the next assert confirms. The payload can therefore only be
        // read with the URL-safe alphabet.
        val payload = Base64.getUrlEncoder().withoutPadding()
            .encodeToString("""{"resource":"arn:stage/a???b>>>"}""".toByteArray())
        assertTrue(payload, payload.contains('-') || payload.contains('_'))

        // Only the middle part carries data; the outer two parts are fixed words.
        assertEquals("arn:stage/a???b>>>", GuestStarTokenUtil(CrashReporterUtil).getDecodedStageArn("header.$payload.signature"))
    }
}
