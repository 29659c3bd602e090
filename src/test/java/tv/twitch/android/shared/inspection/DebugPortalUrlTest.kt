/*
 * Checks how debugPortalUrlFromUrlInput sorts its input. A path without a scheme becomes a
 * GeneratedUrl that has lost its leading slash and has an empty set. Input with a scheme comes
 * back whole as a RawUrl.
 */
package tv.twitch.android.shared.inspection

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DebugPortalUrlTest {
    @Test
    fun inputWithoutSchemeIsARelativePathWithoutItsLeadingSlash() {
        assertEquals(DebugPortalUrl.GeneratedUrl("foo/bar", setOf()), DebugPortalUrl.debugPortalUrlFromUrlInput("/foo/bar"))
    }

    @Test
    fun inputWithSchemeIsARawUrl() {
        assertEquals(DebugPortalUrl.RawUrl("https://example.com/x"), DebugPortalUrl.debugPortalUrlFromUrlInput("https://example.com/x"))
    }
}
