/*
 * Builds the emote picker's view layer: a grid of emotes with section tabs, optional keyboard and
 * delete buttons, and a popup for modified emotes. Clicks and grid scrolls become Event values
 * through pushEvent. render applies an EmotePickerState from the presenter to visibility, layout,
 * scroll position and tab selection. The list view delegate owns the grid, and bindAdapter
 * supplies its items. The last popup is kept in a field so that back presses and configuration
 * changes can dismiss it.
 */
package tv.twitch.android.shared.emotes.emotepicker

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupWindow
import androidx.recyclerview.widget.RecyclerView
import tv.twitch.android.app.core.visibilityForBoolean
import tv.twitch.android.core.adapters.TwitchSectionAdapter
import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateContainer
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent
import tv.twitch.android.core.mvp.viewdelegate.toContainer
import tv.twitch.android.shared.emotes.R
import tv.twitch.android.shared.emotes.emotemodifierpicker.ModifiedEmotePickerViewDelegate
import tv.twitch.android.shared.emotes.emotepicker.models.EmotePickerSection
import tv.twitch.android.shared.ui.elements.list.ContentListViewDelegate
import tv.twitch.android.shared.ui.elements.list.EmoteWidth
import tv.twitch.android.shared.ui.elements.list.createEmoteListViewDelegate
import tv.twitch.android.core.resources.R as CoreR

class EmotePickerViewDelegate(context: Context, rootView: View, config: EmotePickerViewConfig, private val listViewDelegate: ContentListViewDelegate) : RxViewDelegate<EmotePickerPresenter.EmotePickerState, EmotePickerViewDelegate.Event>(context, rootView) {
    /**
     * Created lazily, so the modifier picker is inflated only when a popup is first shown; every
     * later popup reuses this same content view.
     */
    val modifiedEmotePickerViewDelegate: ModifiedEmotePickerViewDelegate by lazy { ModifiedEmotePickerViewDelegate.create(context, null) }
    /**
     * Holds the popup last shown by displayModifiedEmotePicker. It is null until then and is not
     * reset to null after dismissal.
     */
    private var modifiedEmotePopupWindow: PopupWindow? = null

    val lockedEmoteUpsellContainer: ViewDelegateContainer = contentView.findViewById<ViewGroup>(R.id.locked_emote_upsell_container).toContainer()

    private val showKeyboardButton: ImageView = findView(R.id.show_keyboard_button)
    private val frequentEmotesButton: ImageView = findView(R.id.frequent_emotes_button)
    private val channelEmotesButton: ImageView = findView(R.id.channel_emotes_button)
    private val allEmotesButton: ImageView = findView(R.id.all_emotes_button)
    private val deleteButton: ImageView = findView(R.id.delete_emote_button)

    /**
     * Each config sets both flags together: WITH_KEYBOARD shows the keyboard and delete buttons,
     * and NO_KEYBOARD hides both.
     */
    enum class EmotePickerViewConfig(val keyboardButtonEnabled: Boolean, val deleteButtonEnabled: Boolean) {
        WITH_KEYBOARD(true, true), NO_KEYBOARD(false, false)
    }

    sealed class Event : ViewDelegateEvent {
        data class ScrolledToPosition(val position: Int) : Event()
        data class EmoteSectionSelectedEvent(val section: EmotePickerSection) : Event()
        object DeleteButtonClicked : Event()
        object OnShowKeyboardClicked : Event()
    }

    init {
        showKeyboardButton.visibilityForBoolean(config.keyboardButtonEnabled)
        deleteButton.visibilityForBoolean(config.deleteButtonEnabled)
        // Fires on every scroll callback, so the same first visible index can be pushed many times
        // during one scroll.
        addScrollIndexChangedListener { index ->
            pushEvent(Event.ScrolledToPosition(index))
        }
        showKeyboardButton.setOnClickListener {
            pushEvent(Event.OnShowKeyboardClicked)
        }
        deleteButton.setOnClickListener {
            pushEvent(Event.DeleteButtonClicked)
        }
        frequentEmotesButton.setOnClickListener {
            pushEvent(Event.EmoteSectionSelectedEvent(EmotePickerSection.FREQUENTLY_USED))
        }
        channelEmotesButton.setOnClickListener {
            pushEvent(Event.EmoteSectionSelectedEvent(EmotePickerSection.CHANNEL))
        }
        allEmotesButton.setOnClickListener {
            pushEvent(Event.EmoteSectionSelectedEvent(EmotePickerSection.ALL))
        }
    }

    private fun addScrollIndexChangedListener(doOnIndexChanged: (Int) -> Unit) {
        listViewDelegate.gridView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                // When no first visible position is available, nothing is pushed.
                listViewDelegate.getFirstVisibleItemPosition()?.let {
                    doOnIndexChanged(it)
                }
            }
        })

    }

    fun bindAdapter(adapter: TwitchSectionAdapter) {
        listViewDelegate.setAdapter(adapter)
    }

    fun displayModifiedEmotePicker(emoteView: View) {
        val popupWindow = PopupWindow(context)
        popupWindow.contentView = modifiedEmotePickerViewDelegate.contentView
        popupWindow.isOutsideTouchable = true
        popupWindow.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        popupWindow.width = ViewGroup.LayoutParams.WRAP_CONTENT
        popupWindow.height = ViewGroup.LayoutParams.WRAP_CONTENT
        // getLocationOnScreen fills index 0 with the view's screen x and index 1 with its screen
        // y, in pixels.
        var emoteViewLoc = IntArray(2)
        emoteView.getLocationOnScreen(emoteViewLoc)

        // Show the popup directly above the emote, with a small margin
        popupWindow.contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        // Measuring with UNSPECIFIED gives the content's natural height before the popup is
        // attached, which is needed to shift the popup upward. For example, an emote whose top is
        // at y=800, with a 120 px popup and a 4 px margin, puts the popup's top at y=676, with x
        // aligned to the emote's left edge.
        popupWindow.showAtLocation(emoteView, Gravity.NO_GRAVITY, emoteViewLoc[0], emoteViewLoc[1] - popupWindow.contentView.measuredHeight - context.resources.getDimensionPixelSize(CoreR.dimen.default_margin_quarter))

        // Replaces any earlier reference without dismissing that popup, so only the newest popup
        // can be closed through this field.
        modifiedEmotePopupWindow = popupWindow
    }

    fun onBackPressed() {
        modifiedEmotePopupWindow?.dismiss()
    }

    /**
     * Dismisses the popup, whose screen coordinates were computed for the old layout, and then
     * lets the list adapt to the new configuration.
     */
    override fun onConfigurationChanged() {
        modifiedEmotePopupWindow?.dismiss()
        listViewDelegate.onConfigurationChanged()
    }

    override fun render(state: EmotePickerPresenter.EmotePickerState) {
        if (state.isOpen) {
            // The layout manager is refreshed only when the state is open and asks for it, and
            // this happens before show() makes the picker visible.
            if (state.requiresLayoutChange) {
                listViewDelegate.refreshLayoutManager()
            }
            show()
        } else {
            hide()
        }

        // Applied whether or not the picker is open. A null position leaves the current scroll
        // unchanged.
        state.scrollPosition?.let { listViewDelegate.scrollToStart(it) }

        channelEmotesButton.visibilityForBoolean(state.channelEmotesVisible)

        // At most one tab is selected. A section other than these three leaves all of them
        // unselected.
        frequentEmotesButton.isSelected = state.selectedEmotePickerSection == EmotePickerSection.FREQUENTLY_USED
        channelEmotesButton.isSelected = state.selectedEmotePickerSection == EmotePickerSection.CHANNEL
        allEmotesButton.isSelected = state.selectedEmotePickerSection == EmotePickerSection.ALL
    }

    companion object {
        /**
         * Inflates the layout without a parent, so the given layout params are set by hand. It
         * then wraps the emote grid in a list delegate with sticky headers before building the
         * view delegate.
         */
        fun create(context: Context, layoutParams: ViewGroup.LayoutParams, config: EmotePickerViewConfig = EmotePickerViewConfig.WITH_KEYBOARD): EmotePickerViewDelegate {
            val layoutInflater = LayoutInflater.from(context)
            val rootViewLayout = R.layout.emote_picker
            val view = layoutInflater.inflate(rootViewLayout, null, false).apply {
                this.layoutParams = layoutParams
                setBackgroundResource(CoreR.color.background_body)
            }

            val contentListViewDelegate = createEmoteListViewDelegate(layoutInflater, view, context, R.id.emote_picker, EmoteWidth.EMOTE_PICKER).apply {
                enableStickyHeaders()
                setGridViewId(CoreR.id.emote_picker_view_recycler)
                setGridViewId(CoreR.id.emote_palette)
            }

            return EmotePickerViewDelegate(context, view, config, contentListViewDelegate)
        }
    }
}
