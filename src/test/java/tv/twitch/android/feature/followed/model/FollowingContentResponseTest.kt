/*
 * Checks FollowingContentResponse.isEmpty over its list of collections. It is true with no
 * collections or only empty ones, and false once one collection holds an item.
 */
package tv.twitch.android.feature.followed.model

import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import tv.twitch.android.models.GameModel

class FollowingContentResponseTest {
    @Test
    fun responseWithOnlyEmptyCollectionsIsEmpty() {
        val response = FollowingContentResponse(
            listOf(
                FollowingContentItemCollection.Categories(emptyList()),
                FollowingContentItemCollection.LiveChannels(emptyList())
            )
        )
        assertTrue(response.isEmpty())
    }

    @Test
    fun responseWithNoCollectionsIsEmpty() {
        // A response with no collections at all counts as empty rather than failing.
        assertTrue(FollowingContentResponse(emptyList()).isEmpty())
    }

    @Test
    fun oneNonEmptyCollectionMakesTheResponseNonEmpty() {
        val response = FollowingContentResponse(
            listOf(
                FollowingContentItemCollection.OfflineChannels(emptyList()),
                FollowingContentItemCollection.Categories(listOf(GameModel(id = 1L, name = "game")))
            )
        )
        assertFalse(response.isEmpty())
    }
}
