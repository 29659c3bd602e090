/*
 * Inflated view for the freeform tag section. It holds the selected-tags container for the nested
 * list presenter. A tap on the search field becomes an InputClick view event. The header's
 * TalkBack description is set once when the view is built.
 */
package tv.twitch.android.shared.tags.freeform

import android.view.View
import android.widget.TextView
import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate
import tv.twitch.android.core.strings.R as CoreStringsR
import tv.twitch.android.shared.tags.R
import tv.twitch.android.shared.tags.TagsListViewDelegate
import tv.twitch.android.shared.tags.freeform.FreeformTagsSearchPresenter.State
import tv.twitch.android.shared.tags.freeform.FreeformTagsSearchPresenter.TagUpdateEvent

class FreeformTagsSearchViewDelegate(
    view: View
) : RxViewDelegate<State, TagUpdateEvent.ViewEvent>(view) {

    /**
     * Public so the presenter can attach its TagsListPresenter to it. It is built once from the
     * view's selected-tags container.
     */
    val tagsViewDelegate = TagsListViewDelegate(context, view.findViewById(R.id.selected_tags_container), isBigTag = true, useFlowLayout = true)

    private val sectionHeader: TextView = view.findViewById(R.id.section_title)
    private val sectionSummary: TextView = view.findViewById(R.id.section_summary)
    private val textInput = view.findViewById<View>(R.id.tag_search_click_layout).apply {
        setOnClickListener {
            // The presenter answers this event by opening the freeform tag search screen.
            pushEvent(TagUpdateEvent.ViewEvent.InputClick)
        }
    }

    init {
        // The header's text and the summary's text are read once here and passed into the TalkBack
        // header string.
        sectionHeader.contentDescription = context.getString(
            CoreStringsR.string.header_description_talkback,
            sectionHeader.text,
            sectionSummary.text
        )
    }

    override fun render(state: State) {
    }
}
