/*
 * Carries a pager page selection: its index and whether a drag caused it.
 */
package tv.twitch.android.shared.filterable.content

import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent

sealed class FilterableContentViewDelegateEvent : ViewDelegateEvent {
    data class OnPageSelected constructor(val position: Int, val wasSwiping: Boolean) : FilterableContentViewDelegateEvent()
}
