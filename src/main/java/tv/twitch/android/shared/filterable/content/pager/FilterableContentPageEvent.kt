/*
 * Page-level taps: the filter button, and the empty-state button.
 */
package tv.twitch.android.shared.filterable.content.pager

sealed class FilterableContentPageEvent {
    object OnBottomSheetRequest : FilterableContentPageEvent()
    object EmptyContentClicked : FilterableContentPageEvent()
}
