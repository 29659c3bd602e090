/*
 * Inflates either a flow or a scrollable-row tag layout into a container, chosen by create from a
 * boolean, and exposes the inner view group that tags are placed in.
 */
package tv.twitch.android.shared.tags

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import tv.twitch.android.shared.tags.R

abstract class TagsListViewLayout(context: Context, container: ViewGroup, layoutResId: Int) {
    /**
     * With attachToRoot set to true, inflate returns the container itself rather than the new
     * layout, so root is the passed container and later lookups search all of it.
     */
    val root = LayoutInflater.from(context).inflate(layoutResId, container, true) as ViewGroup

    abstract val tagContainer : ViewGroup

    companion object {
        fun create(context: Context, container: ViewGroup, useFlowLayout : Boolean): TagsListViewLayout {
            return if (useFlowLayout) {
                Flow(context, container)
            } else {
                ScrollableRow(context, container)
            }
        }
    }

    class Flow(context: Context, container: ViewGroup): TagsListViewLayout(context, container, R.layout.tag_flow) {
        override val tagContainer: ViewGroup = root.findViewById(R.id.flow_layout_tag_container)
    }

    class ScrollableRow(context: Context, container: ViewGroup): TagsListViewLayout(context, container, R.layout.tag_scrollable_row) {
        override val tagContainer: ViewGroup = root.findViewById(R.id.scrollable_row_tag_container)
    }
}
