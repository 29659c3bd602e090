/*
 * Holds the tag list that the selected-tags view renders as its only state.
 */
package tv.twitch.android.shared.tags

import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState
import tv.twitch.android.models.tags.Tag

sealed class SelectedTagsState : ViewDelegateState {
    data class TagsUpdated(val tags: List<Tag>) : SelectedTagsState()
}
