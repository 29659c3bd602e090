/*
 * Carries one page of category results with its paging cursor.
 */
package tv.twitch.android.shared.search.pub.model

data class CategoriesSectionSearchPayload(
    val categories: List<SectionResponse.Category>,
    val categoryCursor: String?,
    val score: Int?,
    val hasNextPage: Boolean
)
