/*
 * Lists the two contexts, Browse and Category, in which a tag filter can apply.
 */
package tv.twitch.android.shared.filterable.content

enum class TagFilterContext {
    Browse,
    Category
}
