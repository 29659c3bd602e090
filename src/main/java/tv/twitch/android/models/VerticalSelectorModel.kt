/*
 * Holds the fields for one vertical selector entry as an immutable data class.
 */
package tv.twitch.android.models

data class VerticalSelectorModel(
        val verticalId: String,
        val displayTitle: CharSequence,
        val thumbnailResId: Int?,
        val categoryId: String?,
        val itemPage: String,
        val trackingRowName: String
)
