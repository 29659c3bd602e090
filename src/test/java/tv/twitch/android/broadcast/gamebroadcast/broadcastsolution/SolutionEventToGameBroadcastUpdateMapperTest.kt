/*
 * Checks how broadcast solution events become game broadcast updates through the mapper's Maybe.
 * The Maybe is read synchronously, so an empty result shows up as null. One mapper serves each
 * whole test, so every network-health reading is judged against the warning state left by the
 * readings before it.
 */
package tv.twitch.android.broadcast.gamebroadcast.broadcastsolution

import com.amazonaws.ivs.broadcast.TransmissionStats
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import tv.twitch.android.broadcast.gamebroadcast.observables.GameBroadcastUpdate

class SolutionEventToGameBroadcastUpdateMapperTest {
    private val mapper = SolutionEventToGameBroadcastUpdateMapper()

    /**
     * blockingGet returns null when the Maybe completes without a value, which is how "no update"
     * is asserted.
     */
    private fun map(event: BroadcastSolutionEvent): GameBroadcastUpdate? =
        mapper.maybeMapEventToGameBroadcastUpdate(event).blockingGet()

    @Test
    fun lifecycleEventsMapToStateUpdatesAndStreamIdMapsToNothing() {
        assertEquals(GameBroadcastUpdate.GameBroadcastResourcesInitialized, map(BroadcastSolutionEvent.ReadyToStream))
        assertEquals(GameBroadcastUpdate.GameBroadcastStreamStarted, map(BroadcastSolutionEvent.StreamStarted))
        assertEquals(GameBroadcastUpdate.GameBroadcastStreamEnded, map(BroadcastSolutionEvent.StreamEnded(null)))
        // A stream id produces no update at all.
        assertEquals(null, map(BroadcastSolutionEvent.StreamIdReceived(42L)))
    }

    @Test
    fun lowHealthWarnsOnceAndRecoveryStabilizesOnce() {
        // The events carry the health enum's ordinal as an Int, not the enum itself.
        val good = TransmissionStats.NetworkHealth.EXCELLENT.ordinal
        val low = TransmissionStats.NetworkHealth.LOW.ordinal
        // A good reading before any warning changes nothing.
        assertEquals(null, map(BroadcastSolutionEvent.NetworkHealthEventReceived(good)))
        assertTrue(map(BroadcastSolutionEvent.NetworkHealthEventReceived(low)) is GameBroadcastUpdate.BandwidthWarningReceived)
        // Only changes emit: the first good reading after a low one stabilizes the stream, and a
        // second good reading yields nothing.
        assertEquals(GameBroadcastUpdate.StreamStabilized, map(BroadcastSolutionEvent.NetworkHealthEventReceived(good)))
        assertEquals(null, map(BroadcastSolutionEvent.NetworkHealthEventReceived(good)))
    }
}
