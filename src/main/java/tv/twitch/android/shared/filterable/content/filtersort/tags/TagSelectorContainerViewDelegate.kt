/*
 * Shows at most one applied filter tag as a removable pill next to an area that opens a search of
 * all tags, and reports both kinds of tap as TagSelectorContainerEvent values on eventObserver.
 * Callers call rebindForDisplay each time the selected tag changes. That call rebuilds the
 * container from scratch. The search tap and the pill's remove action both push into the one
 * dispatcher that eventObserver reads from.
 */
package tv.twitch.android.shared.filterable.content.filtersort.tags

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import io.reactivex.Flowable
import tv.twitch.android.core.mvp.viewdelegate.BaseViewDelegate
import tv.twitch.android.core.mvp.viewdelegate.EventDispatcher
import tv.twitch.android.core.ui.kit.principles.typography.Header
import tv.twitch.android.models.tags.Tag
import tv.twitch.android.shared.accessibility.headingForAccessibility
import tv.twitch.android.shared.filterable.content.R
import tv.twitch.android.shared.tags.TagStyle
import tv.twitch.android.shared.tags.TagsPillViewDelegate
import tv.twitch.android.util.NullableUtils

class TagSelectorContainerViewDelegate private constructor(context: Context, view: View) :
    BaseViewDelegate(context, view) {

    constructor(context: Context, container: ViewGroup?) : this(
        context,
        LayoutInflater.from(context).inflate(R.layout.tag_selector_container_view, container, false)
    )

    private val container: ViewGroup = view.findViewById(R.id.tag_selector_applied_tag_container)
    private val clickLayout: View = view.findViewById(R.id.tag_search_click_layout)
    private val filterTitle: Header = view.findViewById(R.id.tag_selector_container_title)
    /**
     * A single pill delegate is reused on every rebind, so the container never holds more than one
     * tag pill.
     */
    private val tagsPillViewDelegate: TagsPillViewDelegate = TagsPillViewDelegate(context, container, true)
    private val eventDispatcher: EventDispatcher<TagSelectorContainerEvent> = EventDispatcher()

    init {
        clickLayout.setOnClickListener { eventDispatcher.pushEvent(TagSelectorContainerEvent.OnSearchAllTagsClicked) }
        filterTitle.headingForAccessibility()
    }

    val eventObserver: Flowable<TagSelectorContainerEvent> get() = eventDispatcher.eventObserver()

    fun rebindForDisplay(tag: Tag?) {
        // Clearing first detaches the reused pill view, since Android's addView throws if the
        // child already has a parent; a null tag leaves the container empty.
        container.removeAllViews()
        NullableUtils.ifNotNull(tag) {
            container.addView(tagsPillViewDelegate.contentView)
            // Removing the tag only emits TagRemoved; the pill stays until a listener calls
            // rebindForDisplay again.
            tagsPillViewDelegate.bindTag(it, TagStyle.REMOVABLE, {
                eventDispatcher.pushEvent(TagSelectorContainerEvent.TagRemoved(it))
            })
        }
    }
}
