/*
 * Binds the menu's three buttons: each click emits one ViewEvent for the presenter, and each
 * rendered State marks exactly one button as selected.
 */
package tv.twitch.android.shared.creator.briefs.type.menu

import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent
import tv.twitch.android.shared.creator.briefs.type.menu.databinding.BriefsTypeMenuBinding

class BriefsTypeMenuViewDelegate(private val binding: BriefsTypeMenuBinding) : RxViewDelegate<BriefsTypeMenuPresenter.State, BriefsTypeMenuViewDelegate.ViewEvent>(binding.root) {

    sealed class ViewEvent : ViewDelegateEvent {
        object ComposeCameraClicked : ViewEvent()
        object ComposeClipClicked : ViewEvent()
        object ComposeTextClicked : ViewEvent()
    }

    init {
        // Listeners are attached once, when the delegate is built, and only push events; the
        // menu's selection is left to render.
        binding.composeCameraButton.setOnClickListener { pushEvent(ViewEvent.ComposeCameraClicked) }
        binding.composeClipButton.setOnClickListener { pushEvent(ViewEvent.ComposeClipClicked) }
        binding.composeTextButton.setOnClickListener { pushEvent(ViewEvent.ComposeTextClicked) }
    }

    override fun render(state: BriefsTypeMenuPresenter.State) {
        // Every button is set on every render, which clears the button selected before. For
        // example, rendering Clip sets camera to false, clip to true and text to false.
        binding.composeCameraButton.isSelected = state == BriefsTypeMenuPresenter.State.Camera
        binding.composeClipButton.isSelected = state == BriefsTypeMenuPresenter.State.Clip
        binding.composeTextButton.isSelected = state == BriefsTypeMenuPresenter.State.Text
    }
}
