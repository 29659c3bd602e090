/*
 * Two possible states for a search section presenter: Empty or Loaded.
 */
package tv.twitch.android.search.sectioned

import tv.twitch.android.core.mvp.presenter.PresenterState

sealed class SearchSectionPresenterState : PresenterState {
    object Empty : SearchSectionPresenterState()
    object Loaded : SearchSectionPresenterState()
}
