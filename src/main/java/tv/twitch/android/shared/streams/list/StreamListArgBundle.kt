/*
 * Value object holding the tag, sort and language choices for a stream list, with equals, hashCode
 * and toString written by hand over all three fields.
 */
package tv.twitch.android.shared.streams.list

import tv.twitch.android.models.BroadcasterLanguage
import tv.twitch.android.models.tags.Tag
import tv.twitch.android.shared.filterable.content.BrowseSortMethod

class StreamListArgBundle(
    val tags: List<Tag>,
    val sort: BrowseSortMethod,
    val languages: List<BroadcasterLanguage>
) {

    /**
     * Lists compare element by element in order, so the same tags in another order make two
     * bundles unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is StreamListArgBundle) return false

        if (tags != other.tags) return false
        if (sort != other.sort) return false
        if (languages != other.languages) return false

        return true
    }

    /**
     * Mixes the same three fields with factor 31, so equal bundles hash equally.
     */
    override fun hashCode(): Int {
        var result = tags.hashCode()
        result = 31 * result + sort.hashCode()
        result = 31 * result + languages.hashCode()
        return result
    }

    override fun toString(): String {
        return "StreamListArgBundle(tags=$tags, sort=$sort, languages=$languages)"
    }
}
