package tv.twitch.android.shared.tags.freeform

import tv.twitch.android.models.tags.Tag

/**
 * A tags presenter that takes freeform tags and can show back the ones the server refused.
 */
interface IFreeformTagsPresenter {
    fun bindFailedTags(failedTags: List<Tag>)
}
