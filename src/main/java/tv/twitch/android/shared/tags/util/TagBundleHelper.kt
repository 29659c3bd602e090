package tv.twitch.android.shared.tags.util

import android.os.Bundle
import javax.inject.Inject
import tv.twitch.android.models.tags.Tag

/**
 * Helper for creating the required bundle for navigation to tagged content.
 */
class TagBundleHelper @Inject constructor() {
    /**
     * Always stores displayedTags as an ArrayList; "filterTag" is added only when a tag is given,
     * so readers must handle its absence.
     */
    fun getContentTagId(
        displayedTags: List<Tag>,
        tag: Tag? = null
    ): Bundle = Bundle().apply {
        putParcelableArrayList("displayedTags",
            ArrayList(displayedTags)
        )
        if (tag != null) {
            putParcelable("filterTag", tag)
        }
    }
}
