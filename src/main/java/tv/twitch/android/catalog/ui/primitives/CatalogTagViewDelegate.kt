/*
 * Inflates the tag layout, collects its eight Tag views in id order and gives each one a click
 * listener that does nothing.
 */
package tv.twitch.android.catalog.ui.primitives

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import tv.twitch.android.core.mvp.viewdelegate.BaseViewDelegate
import tv.twitch.android.core.ui.catalog.R
import tv.twitch.android.core.ui.kit.primitives.tag.Tag

class CatalogTagViewDelegate constructor(
    context: Context,
    view: ViewGroup
) : BaseViewDelegate(
    context,
    LayoutInflater.from(context).inflate(R.layout.primitive_tag, view, false)) {

    /**
     * Each cast throws if the view found is not a Tag, so ids tag_1 through tag_8 must all exist
     * in primitive_tag as Tag views.
     */
    private val tags : List<Tag> = listOf(
        findView(R.id.tag_1) as Tag,
        findView(R.id.tag_2) as Tag,
        findView(R.id.tag_3) as Tag,
        findView(R.id.tag_4) as Tag,
        findView(R.id.tag_5) as Tag,
        findView(R.id.tag_6) as Tag,
        findView(R.id.tag_7) as Tag,
        findView(R.id.tag_8) as Tag)

    init {
        // Setting even an empty listener makes each tag clickable, so it responds to touch, but no
        // action follows.
        tags.forEach { tag -> tag.setOnClickListener { } }
    }
}
