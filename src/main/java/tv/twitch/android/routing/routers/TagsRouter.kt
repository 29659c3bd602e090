/*
 * Opens tag search in two forms, both starting from the tags already selected. The freeform form
 * reports the chosen tags through an EventDispatcher. The scoped form takes a TagScope and an
 * optional category and reports the tags through a lambda.
 */
package tv.twitch.android.routing.routers

import androidx.fragment.app.FragmentActivity
import tv.twitch.android.core.mvp.viewdelegate.EventDispatcher
import tv.twitch.android.models.GameModel
import tv.twitch.android.models.TagScope
import tv.twitch.android.models.tags.Tag

interface TagsRouter {
    fun showFreeformTagSearch(activity: FragmentActivity, selectedTags: List<Tag>, eventDispatcher: EventDispatcher<List<Tag>>)

    fun showTagSearch(
        activity: FragmentActivity,
        selectedCategory: GameModel?,
        selectedTags: List<Tag>,
        contentType: TagScope,
        listener: (List<Tag>) -> Unit
    )
}
