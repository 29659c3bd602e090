/*
 * Checks that the project's Optional treats null as empty and that toMaybe lets empty values drop
 * out of Rx streams. It also checks that RandomUtil produces 32-character lowercase hex ids and
 * tells UUIDs apart from them.
 */
package tv.twitch.android.util

import io.reactivex.Observable
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class OptionalAndRandomUtilTest {

    @Test
    fun nullIsEmpty() {
        assertFalse(Optional.of<String>(null).isPresent)
        assertEquals(Optional.empty<String>(), null.toOptional<String>())
        // get on an empty Optional returns null instead of throwing.
        assertNull(Optional.empty<String>().get())
        assertEquals("a", Optional.of("a").get())
    }

    @Test
    fun emptyOptionalsAreDroppedFromStreams() {
        val values = Observable.just(Optional.of("a"), Optional.empty(), Optional.of("b"))
            .flatMapMaybe { it.toMaybe() }
            .toList()
            .blockingGet()
        assertEquals(listOf("a", "b"), values)
    }

    @Test
    fun sessionIdsAre32HexCharacters() {
        val id = RandomUtil.generateRandomHexadecimal32Characters()
        assertTrue(id.matches(Regex("[0-9a-f]{32}")))
        assertTrue(RandomUtil.isUUID(RandomUtil.generateRandomUUID()))
        // The plain hex id has no UUID dashes, so it is not a UUID.
        assertFalse(RandomUtil.isUUID(id))
        assertFalse(RandomUtil.isUUID(null))
    }
}
