/*
 * Turns the share panel's rows into click events and draws one of three setup states passed in
 * from outside. Every row click goes out through pushEvent. render only shows or hides rows and
 * sets the selection; it never emits events. The two time rows are visible only in the VOD state,
 * where render selects one of them and builds the current-time title. Tapping a time row updates
 * the selection right away and then emits the choice, so the view does not wait for another
 * render.
 */
package tv.twitch.android.shared.share.panel

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import tv.twitch.android.app.core.visibilityForBoolean
import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState
import tv.twitch.android.core.strings.R as StringsR
import tv.twitch.android.shared.ui.elements.bottomsheet.InteractiveRowView

class SharePanelWidgetViewDelegate(context: Context, root: View) :
    RxViewDelegate<SharePanelWidgetViewDelegate.State, SharePanelWidgetViewDelegate.Event>(context, root) {
    /**
     * Each variant says whether the brief and whisper rows are shown. The class is sealed, so the
     * `when` in render must cover every variant.
     */
    sealed class State : ViewDelegateState {
        abstract val shareWithBriefButtonVisible: Boolean
        abstract val shareWithWhisperButtonVisible: Boolean

        data class InitializeForLiveChannel(
            override val shareWithBriefButtonVisible: Boolean,
            override val shareWithWhisperButtonVisible: Boolean
        ) : State()

        /**
         * Also carries a preformatted time string for the current-time row's title and the time
         * row that should start selected.
         */
        data class InitializeForVod(
            override val shareWithBriefButtonVisible: Boolean,
            override val shareWithWhisperButtonVisible: Boolean,
            val shareVodByCurrentTimeHMSStr: String,
            val shareVodByTime: ShareVodByTime
        ) : State()

        data class InitializeForClipOrChomment(
            override val shareWithBriefButtonVisible: Boolean,
            override val shareWithWhisperButtonVisible: Boolean,
        ) : State()
    }

    /**
     * The time choice is the only event with a payload. Every other event just marks which row was
     * tapped.
     */
    sealed class Event : ViewDelegateEvent {
        data class ShareTypeByTimeChanged(val shareVodByTime: ShareVodByTime) : Event()
        object ShareClicked : Event()
        object BriefClicked : Event()
        object ShareViaWhisperClicked : Event()
        object LinkCopiedToClipboard : Event()
    }

    private val shareVodAtStartButton: InteractiveRowView = root.findViewById(R.id.share_vod_at_start_checkbox)
    private val shareVodAtCurrentButton: InteractiveRowView = root.findViewById(R.id.share_vod_at_current_checkbox)
    private val shareToButton: InteractiveRowView = root.findViewById(R.id.share_to_row)
    private val shareWithBriefsButton: InteractiveRowView = root.findViewById(R.id.share_with_briefs_row)
    private val shareWithWhisperButton: InteractiveRowView = root.findViewById(R.id.share_with_whisper_row)
    private val copyLinkButton: InteractiveRowView = root.findViewById(R.id.copy_link_row)

    init {
        // The two time rows act as a radio pair: selecting one deselects the other.
        val shareTypeSelectedBoolListener = View.OnClickListener {
            // The clicked view is matched by reference. Only the two time rows use this listener,
            // so any view that is not the current-time row counts as Beginning. For example,
            // tapping the start row gives false, selects start, deselects current and emits
            // Beginning.
            val isCurrentTime = it == shareVodAtCurrentButton
            shareVodAtCurrentButton.isSelected = isCurrentTime
            shareVodAtStartButton.isSelected = !isCurrentTime
            val shareVodByTime = if (isCurrentTime) ShareVodByTime.CurrentTime else ShareVodByTime.Beginning
            pushEvent(Event.ShareTypeByTimeChanged(shareVodByTime))
        }

        shareVodAtStartButton.setOnClickListener(shareTypeSelectedBoolListener)
        shareVodAtCurrentButton.setOnClickListener(shareTypeSelectedBoolListener)

        shareToButton.setOnClickListener { pushEvent(Event.ShareClicked) }
        shareWithBriefsButton.setOnClickListener { pushEvent(Event.BriefClicked) }
        shareWithWhisperButton.setOnClickListener { pushEvent(Event.ShareViaWhisperClicked) }
        copyLinkButton.setOnClickListener { pushEvent(Event.LinkCopiedToClipboard) }
    }

    /**
     * The live and clip branches behave the same. Both hide the time rows and apply the two
     * visibility flags.
     */
    override fun render(state: State) = when (state) {
        is State.InitializeForLiveChannel -> {
            shareVodAtCurrentButton.visibilityForBoolean(false)
            shareVodAtStartButton.visibilityForBoolean(false)
            shareWithBriefsButton.visibilityForBoolean(state.shareWithBriefButtonVisible)
            shareWithWhisperButton.visibilityForBoolean(state.shareWithWhisperButtonVisible)
        }
        is State.InitializeForVod -> {
            shareVodAtCurrentButton.visibilityForBoolean(true)
            // Selection comes from the state, so a later render overrides the choice made by
            // tapping a row.
            shareVodAtCurrentButton.isSelected = state.shareVodByTime == ShareVodByTime.CurrentTime
            shareVodAtStartButton.visibilityForBoolean(true)
            shareVodAtStartButton.isSelected = state.shareVodByTime == ShareVodByTime.Beginning
            shareWithBriefsButton.visibilityForBoolean(state.shareWithBriefButtonVisible)
            shareWithWhisperButton.visibilityForBoolean(state.shareWithWhisperButtonVisible)
            // The time string is passed as the format argument of share_vod_at_time.
            shareVodAtCurrentButton.setTitle(context.resources.getString(StringsR.string.share_vod_at_time, state.shareVodByCurrentTimeHMSStr))
        }
        is State.InitializeForClipOrChomment -> {
            shareVodAtCurrentButton.visibilityForBoolean(false)
            shareVodAtStartButton.visibilityForBoolean(false)
            shareWithBriefsButton.visibilityForBoolean(state.shareWithBriefButtonVisible)
            shareWithWhisperButton.visibilityForBoolean(state.shareWithWhisperButtonVisible)
        }
    }

    companion object {
        /**
         * The layout is inflated with attachToRoot false, so the caller must add the view to a
         * parent.
         */
        fun create(context: Context, inflater: LayoutInflater, container: ViewGroup?)
                = SharePanelWidgetViewDelegate(context, inflater.inflate(R.layout.share_panel_widget, container, false))
    }
}
