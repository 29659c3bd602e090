package tv.twitch.android.feature.explore.search

import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class SearchRecommendationDiffCallbackTest {
    private val callback = SearchRecommendationDiffCallback()

    @Test
    fun sameIdIsSameItemEvenWhenTextChanged() {
        val old = SearchRecommendationViewTypes.TextRecommendation("1", "ninja")
        val new = SearchRecommendationViewTypes.TextRecommendation("1", "ninjas")
        assertTrue(callback.areItemsTheSame(old, new))
        assertFalse(callback.areContentsTheSame(old, new))
    }

    @Test
    fun differentIdIsDifferentItem() {
        val old = SearchRecommendationViewTypes.TextRecommendation("1", "ninja")
        val new = SearchRecommendationViewTypes.TextRecommendation("2", "ninja")
        assertFalse(callback.areItemsTheSame(old, new))
    }
}
