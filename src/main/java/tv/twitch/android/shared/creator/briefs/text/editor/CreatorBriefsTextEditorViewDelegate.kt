/*
 * Wraps the inflated text editor layout as a view delegate. It exposes two ViewDelegateContainer
 * slots and the ComposeView for other code to fill. It turns a click on the text container into a
 * SubmitClicked event.
 */
package tv.twitch.android.shared.creator.briefs.text.editor

import androidx.compose.ui.platform.ComposeView
import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateContainer
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent
import tv.twitch.android.shared.creator.briefs.text.editor.databinding.CreatorBriefsTextEditorBinding

class CreatorBriefsTextEditorViewDelegate(viewBinding: CreatorBriefsTextEditorBinding) :
    RxViewDelegate<CreatorBriefsTextEditorPresenter.State, CreatorBriefsTextEditorViewDelegate.Event>(
        viewBinding.root
    ) {

    sealed class Event : ViewDelegateEvent {

        object SubmitClicked : Event()
    }

    internal val navigationContainer = ViewDelegateContainer(viewBinding.navigationContainer)
    internal val actionsContainer = ViewDelegateContainer(viewBinding.actionsContainer)
    internal val composeView: ComposeView = viewBinding.composeView

    init {
        // The whole text container is the click target, and each click emits one SubmitClicked
        // through pushEvent.
        viewBinding.textContainer.setOnClickListener { pushEvent(Event.SubmitClicked) }
    }
}
