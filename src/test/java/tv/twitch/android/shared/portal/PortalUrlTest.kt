/*
 * Checks the URLs that PortalUrl builds. A generated URL puts its path under a fixed leading
 * segment on the web host and carries session, medium and extra pairs as a sorted, encoded query
 * in the fragment. A raw URL comes back unchanged.
 */
package tv.twitch.android.shared.portal

import android.net.Uri
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PortalUrlTest {
    @Test
    fun generatedUrlJoinsTheNonEmptySegmentsUnderTheWebHostAndSortsTheQueryInTheFragment() {
        val url = PortalUrl.GeneratedUrl("/a//b/", setOf("z" to "1"))
            .generateUrl(appSessionId = "s1", medium = "home#live", debugUrl = "https://debug.example")
        val uri = Uri.parse(url)

        // A release build ignores the debug URL.
        assertEquals("www.twitch.tv", uri.authority)
        // The doubled and trailing slashes yield no empty segments, and wv leads the path.
        assertEquals(listOf("wv", "a", "b"), uri.pathSegments)
        // The # in the medium is percent-encoded as %23.
        assertEquals("sid=s1&tt_medium=home%23live&z=1", uri.fragment)
    }

    @Test
    fun rawUrlIsLoadedAsGiven() {
        assertEquals("https://example.com/p?q=1", PortalUrl.RawUrl("https://example.com/p?q=1").generateUrl("s1", "home", null))
    }
}
