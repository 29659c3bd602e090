/*
 * Events the search input publishes outward, each carrying the current query, which may be null.
 */
package tv.twitch.android.search.input

sealed class SearchInputEvent {
    abstract val query: CharSequence?

    data class SearchConfirmed(override val query: CharSequence?) : SearchInputEvent()
    data class SearchInputChanged(override val query: CharSequence?) : SearchInputEvent()
}
