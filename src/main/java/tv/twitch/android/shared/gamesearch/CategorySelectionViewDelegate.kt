/*
 * Shows the chosen category for a form section and turns a tap on it into a CategoryClicked event.
 * The constructor flags set once, in init, which optional parts are visible: the summary line, the
 * optional marker and the box art. Each render then fills the title, the talkback text and, when
 * box art is on, the image from the presenter's state. The header and tags container are looked up
 * as nullable, so the code skips them where a layout lacks them.
 */
package tv.twitch.android.shared.gamesearch

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.StringRes
import tv.twitch.android.app.core.visibilityForBoolean
import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent
import tv.twitch.android.core.strings.R as StringsR
import tv.twitch.android.shared.tags.TagsListViewDelegate
import tv.twitch.android.shared.ui.elements.image.NetworkImageWidget
import tv.twitch.android.util.NullableUtils

/**
 * By default the view is inflated from the category selection layout with no parent, and the
 * caller attaches it.
 */
class CategorySelectionViewDelegate(
    context: Context,
    view: View = View.inflate(context, R.layout.view_category_selection, null),
    @StringRes summaryResId: Int? = null,
    showOptionalText: Boolean = false,
    private val displayBoxArt: Boolean = true,
) : RxViewDelegate<CategorySelectionPresenter.State, CategorySelectionViewDelegate.Event>(context, view) {
    /**
     * Found with a plain nullable lookup rather than findView, so a layout with no title view
     * leaves this null and the header talkback text is not set.
     */
    private val sectionHeader: TextView? = view.findViewById(R.id.title)
    private val categoryTitle = findView(R.id.game_name) as TextView
    private val summaryView: TextView = findView(R.id.summary_message)
    private val clickLayout: View = findView(R.id.game_search_click_layout)
    private val categoryBoxArt = findView(R.id.category_box_art) as NetworkImageWidget
    private val optionalTextIndicator: View = findView(R.id.optional_text)

    /**
     * Null when the layout has no tags container, and render then leaves tag visibility alone.
     */
    val tagsViewDelegate = NullableUtils.ifNotNull(view.findViewById<ViewGroup>(R.id.category_tags_container)) {
        TagsListViewDelegate(context, it, true)
    }

    init {
        summaryView.visibilityForBoolean(summaryResId != null)
        summaryResId?.let { resId ->
            summaryView.setText(resId)
            // Talkback reads the header and the summary together, built from the header's current
            // text and the summary string.
            sectionHeader?.contentDescription = context.getString(
                StringsR.string.header_description_talkback,
                sectionHeader?.text,
                context.getString(resId)
            )
        }
        optionalTextIndicator.visibilityForBoolean(showOptionalText)
        // This is fixed for the view's life, and render checks the same flag so no image URL is
        // set on hidden box art.
        categoryBoxArt.visibilityForBoolean(displayBoxArt)

        // This is the only event the delegate emits, and it is sent whether or not a category is
        // already chosen.
        clickLayout.setOnClickListener {
            pushEvent(Event.CategoryClicked)
        }
    }

    override fun render(state: CategorySelectionPresenter.State) {
        when (state) {
            is CategorySelectionPresenter.State.CategoryChosen -> {
                categoryTitle.text = state.category.displayName
                clickLayout.contentDescription = context.getString(
                        StringsR.string.selectable_button_talkback,
                        state.category.displayName,
                        context.getString(StringsR.string.select_a_category))
                if (displayBoxArt) {
                    categoryBoxArt.setImageURL(state.category.boxArtUrl)
                }
                tagsViewDelegate?.setVisible(state.shouldShowCategoryTags)
            }
            CategorySelectionPresenter.State.NoCategoryChosen -> {
                // Title and image are cleared so a previous choice does not stay on screen after
                // removal.
                categoryTitle.text = null
                clickLayout.contentDescription = context.getString(StringsR.string.select_a_category)
                if (displayBoxArt) {
                    categoryBoxArt.setImageURL(null)
                }
            }
        }
    }

    sealed class Event : ViewDelegateEvent {
        object CategoryClicked : Event()
    }
}
