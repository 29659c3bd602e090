/*
 * Defines the events the selected-tags view can emit; AddTagClicked is the only one.
 */
package tv.twitch.android.shared.tags

import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent

sealed class SelectedTagsEvent : ViewDelegateEvent {

    object AddTagClicked : SelectedTagsEvent()
}
