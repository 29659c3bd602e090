package tv.twitch.android.shared.filterable.content

/**
 * A way of ordering filterable content, as offered in the sort menu.
 */
interface FilterableContentSortMethod {
    val displayNameResId: Int
    val descriptionResId: Int
    val iconResId: Int

    /**
     * The name sent with tracking events.
     */
    val trackingSortType: String
}
