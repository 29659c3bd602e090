/*
 * Inflates the bottom-sheet content for a curated tag and fills it with the tag's display name and
 * localized description. bind can be called again for each tag, since it sets every field it
 * shows.
 */
package tv.twitch.android.shared.tags.search

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import tv.twitch.android.core.mvp.viewdelegate.BaseViewDelegate
import tv.twitch.android.models.tags.CuratedTag
import tv.twitch.android.shared.tags.R

class TagsInfoBottomSheetViewDelegate(context: Context, root: View) : BaseViewDelegate(context, root) {

    constructor(context: Context, root: ViewGroup? = null) : this(
        context,
        LayoutInflater.from(context).inflate(R.layout.tags_info_bottom_sheet_view, root, false)
    )

    private val title: TextView = root.findViewById(R.id.tag_info_name)
    private val description: TextView = root.findViewById(R.id.tag_info_description)

    fun bind(tag: CuratedTag) {
        title.text = tag.displayName

        val descriptionText = tag.localizedDescription
        // A blank description hides the view, so no stale text from an earlier tag can show.
        if (descriptionText.isNotBlank()) {
            description.visibility = View.VISIBLE
            description.text = descriptionText
        } else {
            description.visibility = View.GONE
        }
    }
}
