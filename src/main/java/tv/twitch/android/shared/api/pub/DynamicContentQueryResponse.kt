/*
 * One page of dynamic content sections, with the cursor and a flag for fetching the next page.
 */
package tv.twitch.android.shared.api.pub

import tv.twitch.android.models.DynamicContentSection

data class DynamicContentQueryResponse(
    val sections: List<DynamicContentSection>,
    val cursor: String?,
    val hasNextPage: Boolean
)
