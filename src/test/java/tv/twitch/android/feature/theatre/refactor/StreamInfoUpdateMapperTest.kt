/*
 * One test applies a stream info update event through a mapper built over a stream. It checks that
 * title, game and game id change on the stream and its channel, that the viewer count stays, and
 * that the original stream is left as it was.
 */
package tv.twitch.android.feature.theatre.refactor

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import tv.twitch.android.models.channel.ChannelModel
import tv.twitch.android.models.streams.StreamModel
import tv.twitch.android.shared.stream.pubsub.model.BroadcastSettingsUpdatePubSubEvent

@RunWith(RobolectricTestRunner::class)
class StreamInfoUpdateMapperTest {
    @Test
    fun updateReplacesTitleAndGameOfStreamAndChannelOnly() {
        val channel = ChannelModel(id = 7, name = "channel", game = "Old game", gameId = 1L)
        val stream = StreamModel(id = 3L, channel = channel, game = "Old game", gameId = "1", title = "Old title", viewerCount = 42)

        val updated = StreamInfoUpdateMapper(stream)(
            BroadcastSettingsUpdatePubSubEvent.StreamInfoUpdate(title = "New title", game = "New game", gameId = 99)
        )

        assertEquals("New title", updated.title)
        assertEquals("New game", updated.game)
        // The event's game id 99 comes out as the string "99" on the stream and as 99L on the
        // channel.
        assertEquals("99", updated.gameId)
        assertEquals("New game", updated.channel.game)
        assertEquals(99L, updated.channel.gameId)
        assertEquals(42, updated.viewerCount)
        assertEquals("Old title", stream.title)
    }
}
