/*
 * Checks how quality names parse and how a parser given only 360 and 720 sources resolves
 * qualities it lacks to a URL or to an available quality.
 */
package tv.twitch.android.models.clips

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class ClipQualityParsingTest {
    /**
     * Only 360 and 720 exist; no 480, 580, 900 or source entry.
     */
    private val parser = ClipQualityParser(
        listOf(
            ClipQualityOption(quality = "360", source = "https://clips.example/360.mp4"),
            ClipQualityOption(quality = "720", source = "https://clips.example/720.mp4"),
        )
    )

    @Test
    fun qualityNamesParseWithOrWithoutTrailingP() {
        assertEquals(ClipQuality.Quality720p, ClipQuality.fromString("720p"))
        assertEquals(ClipQuality.Quality720p, ClipQuality.fromString("720"))
        assertEquals(ClipQuality.QualitySource, ClipQuality.fromString("Source"))
        // An empty name gives null, not a default quality.
        assertNull(ClipQuality.fromString(""))
    }

    @Test
    fun missingQualityFallsBackToTheNextHigherOne() {
        // 480 is missing, so 720 is used; Source is missing too and also resolves to 720, the
        // highest present.
        assertEquals("https://clips.example/720.mp4", parser.getClosestMatchingQualityUrl(ClipQuality.Quality480p))
        assertEquals("https://clips.example/720.mp4", parser.getClosestMatchingQualityUrl(ClipQuality.QualitySource))
        assertEquals("https://clips.example/360.mp4", parser.getClosestMatchingQualityUrl(ClipQuality.Quality360p))
    }

    @Test
    fun closestAvailableQualityPrefersTheHigherNeighbour() {
        // 580 resolves up to 720; 240 is below the lowest, so 360; 900 is above the highest, so
        // 720.
        assertEquals(ClipQuality.Quality720p, parser.getClosestMatchingQuality(ClipQuality.Quality580p))
        assertEquals(ClipQuality.Quality360p, parser.getClosestMatchingQuality(ClipQuality.Quality240p))
        assertEquals(ClipQuality.Quality720p, parser.getClosestMatchingQuality(ClipQuality.Quality900p))
    }
}
