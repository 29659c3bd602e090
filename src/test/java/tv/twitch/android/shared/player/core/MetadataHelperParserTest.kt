/*
 * Checks how MetadataHelperParser.parseReassignment reads node, cluster and serving-id values from
 * the frames of a JSON metadata object. The helpers build that shape: an "ID3" array of frames,
 * each with an "id" and an "info" array of strings.
 */
package tv.twitch.android.shared.player.core

import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import tv.twitch.android.models.player.ReassignmentModel

@RunWith(RobolectricTestRunner::class)
class MetadataHelperParserTest {
    /**
     * info holds the frame's values. Called with none, it is an empty array, which is the case the
     * skipping test uses.
     */
    private fun frame(id: String, vararg info: String) =
        JSONObject().put("id", id).put("info", JSONArray(info.toList()))

    private fun metadata(vararg frames: JSONObject) = JSONObject().put("ID3", JSONArray(frames.toList()))

    @Test
    fun nodeClusterAndServingIdFramesMakeAReassignment() {
        val json = metadata(
            frame("TXXX", "{\"cmd\":\"x\"}"),
            frame("X-TV-TWITCH-NODE", "node-1"),
            frame("X-TV-TWITCH-CLUSTER", "cluster-1"),
            frame("X-TV-TWITCH-SERVING-ID", "serving-1")
        )

        // The TXXX frame carries none of the three fields and leaves the result untouched.
        assertEquals(ReassignmentModel("node-1", "cluster-1", "serving-1"), MetadataHelperParser.parseReassignment(json))
    }

    @Test
    fun aServingIdAloneIsNoReassignment() {
        // A serving id alone gives null, while a cluster alone (next test) still gives a model.
        assertNull(MetadataHelperParser.parseReassignment(metadata(frame("X-TV-TWITCH-SERVING-ID", "serving-1"))))
    }

    @Test
    fun framesWithoutValuesAreSkipped() {
        val json = metadata(frame("X-TV-TWITCH-NODE"), frame("X-TV-TWITCH-CLUSTER", "cluster-1"))

        // The node frame has no value, so node stays null and the parse does not fail.
        assertEquals(ReassignmentModel(null, "cluster-1", null), MetadataHelperParser.parseReassignment(json))
    }

    @Test
    fun metadataWithoutId3ListIsNoReassignment() {
        assertNull(MetadataHelperParser.parseReassignment(JSONObject()))
    }
}
