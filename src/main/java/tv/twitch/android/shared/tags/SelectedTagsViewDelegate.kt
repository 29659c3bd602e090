/*
 * Inflates the selected-tags menu item, pushes an add-tag event when the add button is tapped, and
 * shows an empty-tags message while a rendered list is empty. The pills themselves are drawn by a
 * separate list delegate inside the same layout, which callers reach through the public property
 * and must bind on their own.
 */
package tv.twitch.android.shared.tags

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import tv.twitch.android.app.core.visibilityForBoolean
import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate

class SelectedTagsViewDelegate(
    context: Context,
    view: View = View.inflate(context, R.layout.tags_menu_item, null)
) : RxViewDelegate<SelectedTagsState, SelectedTagsEvent>(context, view) {

    private val addTagsButton: FrameLayout = contentView.findViewById(R.id.add_tag_group)
    private val emptyTagsView: TextView = contentView.findViewById(R.id.empty_tags_text)

    val tagsViewDelegate: TagsListViewDelegate = TagsListViewDelegate(
        context = context,
        rowContainer = view.findViewById<ViewGroup>(R.id.selected_tags_container),
        isBigTag = true,
        useFlowLayout = false
    )

    override fun render(state: SelectedTagsState) {
        if (state is SelectedTagsState.TagsUpdated) {
            // Render only toggles the empty message and does not pass the tags on to the list
            // delegate.
            emptyTagsView.visibilityForBoolean(state.tags.isEmpty())
        }
    }

    init {
        addTagsButton.setOnClickListener {
            pushEvent(SelectedTagsEvent.AddTagClicked)
        }
    }
}
