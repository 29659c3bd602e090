/*
 * Events the tag selector view sends its presenter: a tag was removed, or a full tag search was
 * requested.
 */
package tv.twitch.android.shared.filterable.content.filtersort.tags

import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent
import tv.twitch.android.models.tags.Tag

sealed class TagSelectorContainerEvent : ViewDelegateEvent {
    data class TagRemoved(val tagModel: Tag) : TagSelectorContainerEvent()
    object OnSearchAllTagsClicked : TagSelectorContainerEvent()
}
