package tv.twitch.android.shared.creator.briefs.emote.picker.search

import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState
import tv.twitch.android.shared.creator.briefs.emote.picker.databinding.CreatorBriefsEmotesSearchInputBinding

/**
 * Wraps the emote search field and reports every change of its text.
 */
class CreatorBriefsEmotesSearchInputViewDelegate(
    binding: CreatorBriefsEmotesSearchInputBinding
) : RxViewDelegate<CreatorBriefsEmotesSearchInputViewDelegate.State, CreatorBriefsEmotesSearchInputViewDelegate.Event>(
    binding.root
) {
    /**
     * The query lives in the field itself, so there is nothing to render.
     */
    object State : PresenterState, ViewDelegateState

    sealed class Event : ViewDelegateEvent {
        data class SearchTextChanged(val text: String) : Event()
    }

    init {
        binding.searchInputField.doAfterTextChanged { text ->
            pushEvent(Event.SearchTextChanged(text.toString()))
        }
    }
}
