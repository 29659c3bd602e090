/*
 * Holds the selected tab index and serves as both presenter state and view state.
 */
package tv.twitch.android.shared.filterable.content

import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState

data class FilterableContentViewDelegateState constructor(val tabPosition: Int) : PresenterState, ViewDelegateState
