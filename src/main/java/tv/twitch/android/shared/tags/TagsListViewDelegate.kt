/*
 * Renders a presenter's tag list as a row of pill views inside tagContainer, and hides
 * rowContainer when there is nothing to show. render picks a binding path from state.tagStyle.
 * Each path first clears the container through prepareContainerAndRunAction, then inflates one
 * TagsPillViewDelegate per tag and adds it. Removable pills push Event.RemoveTag and then drop
 * themselves through removeTag, while locked or plain pills push Event.TagClick.
 */
package tv.twitch.android.shared.tags

import android.content.Context
import android.view.View
import android.view.ViewGroup

import tv.twitch.android.app.core.applyMargins
import tv.twitch.android.app.core.children
import tv.twitch.android.app.core.removeFromParent
import tv.twitch.android.app.core.visibilityForBoolean
import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent
import tv.twitch.android.core.resources.R
import tv.twitch.android.models.tags.CuratedTag
import tv.twitch.android.models.tags.Tag
import tv.twitch.android.shared.tags.TagsListViewLayout

/**
 * layout defaults to TagsListViewLayout.create with the same rowContainer and useFlowLayout flag,
 * and its root becomes this delegate's content view.
 */
class TagsListViewDelegate constructor(context: Context, private val rowContainer: ViewGroup, private val isBigTag: Boolean, private val useFlowLayout: Boolean = false, layout: TagsListViewLayout = TagsListViewLayout.create(context, rowContainer, useFlowLayout)) : RxViewDelegate<TagsListPresenter.State, TagsListViewDelegate.Event>(context, layout.root) {
    private val tagContainer: ViewGroup = layout.tagContainer

    private fun bindRemovableTags(tags: List<Tag>) {
        prepareContainerAndRunAction(tags) {
            // Tags that fail isApplicable get no pill, so a removable row can show fewer pills
            // than state.tags holds.
            val applicableTags = tags.filter { it.isApplicable() }
            applicableTags.forEach {
                val tagPill = TagsPillViewDelegate(context, tagContainer, isBigTag).apply {
                    bindTag(it, TagStyle.REMOVABLE, { tag ->
                        pushEvent(Event.RemoveTag(tag))
                        removeTag(tag)
                    })
                    // A half default margin on both sides spaces neighbouring removable pills; the
                    // other styles keep the layout's own margins.
                    contentView.applyMargins(start = context.resources.getDimension(R.dimen.default_margin_half).toInt(), end = context.resources.getDimension(R.dimen.default_margin_half).toInt())
                }
                tagContainer.addView(tagPill.contentView)
            }
        }
    }

    /**
     * Clearing before the action makes every render a full rebuild, so pills from an earlier state
     * never pile up.
     */
    private fun prepareContainerAndRunAction(tags: List<Tag>, action: () -> Unit) {
        rowContainer.visibilityForBoolean(tags.isNotEmpty())
        tagContainer.removeAllViews()
        action.invoke()
    }

    private fun bindTags(tags: List<Tag>, tagStyle: TagStyle) {
        prepareContainerAndRunAction(tags) {
            tags.forEach { tagModel ->
                val tagPill = TagsPillViewDelegate(context, tagContainer, isBigTag).apply {
                    bindTag(tagModel, tagStyle, {
                        pushEvent(Event.TagClick(tagModel))
                    })
                }
                tagContainer.addView(tagPill.contentView)
            }
        }
    }

    /**
     * Removes the last pill bound to [tag] and returns its index, or -1 if none matched.
     */
    internal fun removeTag(tag: Tag): Int {
        val children: List<View> = tagContainer.children().toList()
        // Each pill stores its model as the view tag (see TagsPillViewDelegate.bind), and matching
        // uses equals on the cast value; with duplicate tags, only the last occurrence is removed.
        val index = children.indexOfLast { (it.getTag() as? CuratedTag) == tag }
        if (index >= 0) {
            children[index].removeFromParent()
        }
        // Visibility is recomputed from the remaining children, so removing the final pill hides
        // the whole row.
        rowContainer.visibilityForBoolean(tagContainer.childCount > 0)

        return index
    }

    sealed class Event : ViewDelegateEvent {
        data class RemoveTag(val tag: Tag) : Event()
        data class TagClick(val tag: Tag) : Event()
    }

    override fun render(state: TagsListPresenter.State) {
        when (state.tagStyle) {
            TagStyle.REMOVABLE -> bindRemovableTags(state.tags)
            // LOCKED and NONE share one path, and the style is passed through so each pill picks
            // its icon or background.
            TagStyle.LOCKED, TagStyle.NONE -> bindTags(state.tags, state.tagStyle)
            else -> {}
        }
    }
}
