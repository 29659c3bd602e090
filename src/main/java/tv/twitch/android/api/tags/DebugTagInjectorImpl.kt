/*
 * Supplies debug freeform tags by shuffling a fixed list of nine fake tags and returning the first
 * count of them, wherever a DebugTagInjector is injected.
 */
package tv.twitch.android.api.tags

import javax.inject.Inject

import tv.twitch.android.models.tags.DebugTagInjector
import tv.twitch.android.models.tags.FreeformTag

class DebugTagInjectorImpl @Inject constructor() : DebugTagInjector {
    override fun getRandomFreeformTags(count: Int): List<FreeformTag> {
        // minOf caps the size at nine, so a larger count returns all nine; zero gives an empty
        // list and a negative count makes subList throw. shuffled works on a new list, so the
        // constant keeps its order.
        return FAKE_FREEFORM_TAGS.shuffled().subList(0, minOf(count, FAKE_FREEFORM_TAGS.size))
    }

    companion object {
        private val FAKE_FREEFORM_TAGS = listOf(
            FreeformTag("FakeTagCats"),
            FreeformTag("FakeTagDogs"),
            FreeformTag("FakeTagLilDoodles"),
            FreeformTag("FakeTag1"),
            FreeformTag("FakeTag2"),
            FreeformTag("FakeTag3"),
            FreeformTag("FakeTag4"),
            FreeformTag("FakeTag5"),
            FreeformTag("FakeTag6"),
        )
    }
}
