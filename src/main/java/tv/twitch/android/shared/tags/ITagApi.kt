package tv.twitch.android.shared.tags

import io.reactivex.Single
import tv.twitch.android.models.tags.CuratedTag

/**
 * Fetches curated tags: a single tag by id, the top stream tags, and the top stream tags of a category.
 */
interface ITagApi {

    fun getTag(id: String): Single<CuratedTag>

    fun getTopStreamTags(limit: Int): Single<List<CuratedTag>>

    fun getTopStreamTagsForCategory(category: Category, limit: Int): Single<List<CuratedTag>>

    /**
     * A category named either by its id or by its name (slug).
     */
    sealed class Category {
        abstract val value: String

        data class ById(override val value: String) : Category()

        data class ByName(override val value: String) : Category()
    }
}
