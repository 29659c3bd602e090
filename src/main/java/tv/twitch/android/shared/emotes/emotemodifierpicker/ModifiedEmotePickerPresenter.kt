/*
 * Drives a horizontal picker of modified emotes. Callers push models through loadEmotes, the
 * adapter binder turns them into adapter items, and taps come back through clickEvents. On attach,
 * the binder's own adapter is handed to the view delegate. Because the binder keeps the items, a
 * reattached view shows them without another load.
 */
package tv.twitch.android.shared.emotes.emotemodifierpicker

import io.reactivex.Flowable

import javax.inject.Inject

import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.core.mvp.presenter.renderViewOnStateChange
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState
import tv.twitch.android.shared.emotes.emotemodifierpicker.adapter.ModifiedEmotePickerAdapterBinder
import tv.twitch.android.shared.emotes.emotepicker.models.EmoteClickedEvent
import tv.twitch.android.shared.emotes.emotepicker.models.EmoteUiModel

class ModifiedEmotePickerPresenter @Inject constructor(
        private val modifiedEmotePickerAdapterBinder: ModifiedEmotePickerAdapterBinder,
) : RxPresenter<ModifiedEmotePickerPresenter.State, ModifiedEmotePickerViewDelegate>() {
    /**
     * State has no members, since the view gets its content from the adapter, not from rendered
     * state.
     */
    interface State : PresenterState, ViewDelegateState

    /**
     * Passes the binder's Flowable straight through, so subscribers get clicks from every item
     * bound through loadEmotes.
     */
    val clickEvents: Flowable<EmoteClickedEvent>
        get() = modifiedEmotePickerAdapterBinder.clickedEmoteEvents

    init {
        renderViewOnStateChange()
    }

    /**
     * Works before or after attach, because the items go into the adapter and not into the view.
     */
    fun loadEmotes(modifiedEmotes: List<EmoteUiModel>) {
        modifiedEmotePickerAdapterBinder.bindItems(modifiedEmotes)
    }

    override fun attach(viewDelegate: ModifiedEmotePickerViewDelegate) {
        super.attach(viewDelegate)
        viewDelegate.bindAdapter(modifiedEmotePickerAdapterBinder.adapter)
    }
}
