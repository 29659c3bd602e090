package tv.twitch.android.shared.qna.impl.highlight.overflow

import android.view.LayoutInflater
import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState
import tv.twitch.android.shared.qna.impl.databinding.QnaOverflowMenuBinding

/**
 * Each row in the menu layout maps to exactly one Event; the view renders no state, so the model
 * type is the base ViewDelegateState.
 */
class QnaHighlightMenuOverflowViewDelegate(
    inflater: LayoutInflater,
    binding: QnaOverflowMenuBinding = QnaOverflowMenuBinding.inflate(inflater),
) : RxViewDelegate<ViewDelegateState, QnaHighlightMenuOverflowViewDelegate.Event>(binding.root) {

    init {
        binding.qnaReportRow.setOnClickListener {
            pushEvent(Event.ReportPromptRequested)
        }
        binding.qnaHideCalloutRow.setOnClickListener {
            pushEvent(Event.HideQnaCallout)
        }
    }

    /**
     * Events stay inside this dialog; the presenter turns them into QnaOverflowMenuEvent results
     * for the caller.
     */
    sealed class Event : ViewDelegateEvent {
        object ReportPromptRequested : Event()
        object HideQnaCallout : Event()
    }
}
