/*
 * Comparator for sorting curated tags by membership in a fixed selected list.
 */
package tv.twitch.android.shared.tags.search

import tv.twitch.android.models.tags.CuratedTag

// Orders selected tags before unselected ones.
internal class TagSearchPresenterSelectedFirstComparator(private val selectedTags: List<CuratedTag>) : Comparator<CuratedTag>{

    override fun compare(a: CuratedTag, b: CuratedTag): Int {
        // Negating membership maps selected tags to false, which compareValues ranks before true;
        // two selected or two unselected tags compare as 0.
        return compareValues(!selectedTags.contains(a), !selectedTags.contains(b))
    }
}
