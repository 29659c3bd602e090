/*
 * Parses hand-built playlists with extm3uParser and checks the manifest that comes back. Values
 * from EXT-X-TWITCH-INFO are unquoted and converted into numbers and a flag. Each EXT-X-STREAM-INF
 * takes the next line as its Uri. A stream joins the EXT-X-MEDIA whose GROUP-ID its VIDEO
 * attribute names, or stays in the top-level StreamInfos when no group matches. Quoted attribute
 * values keep their commas and equals signs.
 */
package tv.twitch.android.shared.manifest.fetcher.pub

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class Extm3uParserTest {
    /**
     * The playlist lines are joined with "\n" into the single string that parse reads.
     */
    private val playlist = listOf(
        "#EXTM3U",
        "#EXT-X-TWITCH-INFO:NODE=\"video-edge-1\",CLUSTER=\"ams\",SERVER-TIME=\"1.5\",STREAM-TIME=\"12.9\",FUTURE=\"true\"",
        "#EXT-X-MEDIA:TYPE=VIDEO,GROUP-ID=\"chunked\",NAME=\"1080p60 (source)\",AUTOSELECT=YES,DEFAULT=YES",
        "#EXT-X-STREAM-INF:BANDWIDTH=6000000,RESOLUTION=1920x1080,CODECS=\"avc1.64002A,mp4a.40.2\",VIDEO=\"chunked\"",
        "https://example.invalid/chunked.m3u8",
        "#EXT-X-STREAM-INF:BANDWIDTH=160000,CODECS=\"mp4a.40.2\",VIDEO=\"audio_only\"",
        "https://example.invalid/audio_only.m3u8"
    ).joinToString("\n")

    @Test
    fun twitchInfoValuesAreUnquotedAndConverted() {
        val manifest = extm3uParser.parse(playlist)

        assertEquals("ams", manifest.Cluster)
        assertEquals("video-edge-1", manifest.Node)
        // SERVER-TIME "1.5" seconds comes out as 1500 milliseconds.
        assertEquals(1500L, manifest.ServerTimeMillis)
        // STREAM-TIME "12.9" comes out as 12 whole seconds.
        assertEquals(12, manifest.StreamUptimeSeconds)
        // Comes from FUTURE="true".
        assertTrue(manifest.LowLatency)
    }

    @Test
    fun streamsJoinTheirMediaGroupOrStayAtTopLevel() {
        val manifest = extm3uParser.parse(playlist)

        // single() fails unless exactly one media group was built, so an extra group would also
        // fail here.
        val source = manifest.Medias.single()
        assertEquals("1080p60 (source)", source.Name)
        val sourceStream = source.StreamInfos.single()
        assertEquals(6000000, sourceStream.Bandwidth)
        // The quoted CODECS value keeps its comma.
        assertEquals("avc1.64002A,mp4a.40.2", sourceStream.Codecs)
        assertEquals("https://example.invalid/chunked.m3u8", sourceStream.Uri)

        // audio_only names no EXT-X-MEDIA group, so it stays at the top level.
        assertEquals("https://example.invalid/audio_only.m3u8", manifest.StreamInfos.single().Uri)
    }

    @Test
    fun mediaValuesKeepQuotedCommasAndEquals() {
        val manifest = extm3uParser.parse(listOf(
            "#EXTM3U",
            "#EXT-X-MEDIA:TYPE=VIDEO,GROUP-ID=\"720p30\",NAME=\"720p, low latency\",URI=\"https://example.invalid/720.m3u8?token=a\"",
            "#EXT-X-STREAM-INF:BANDWIDTH=2000000,VIDEO=\"720p30\"",
            "https://example.invalid/720p30.m3u8"
        ).joinToString("\n"))

        val media = manifest.Medias.single()
        // The quoted NAME has a comma, and the quoted URI has an "=" in its query (token=a); both
        // must come through whole.
        assertEquals("720p, low latency", media.Name)
        assertEquals("https://example.invalid/720.m3u8?token=a", media.Uri)
        // The stream reaches this media through VIDEO="720p30" matching GROUP-ID.
        assertEquals(2000000, media.StreamInfos.single().Bandwidth)
    }
}
