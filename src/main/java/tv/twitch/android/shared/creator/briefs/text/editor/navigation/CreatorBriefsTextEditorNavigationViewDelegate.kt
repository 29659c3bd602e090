/*
 * Binds the navigation layout to an event stream, so that a tap on the done button pushes
 * DoneClicked for the presenter to relay to the event dispatcher. It uses the base
 * ViewDelegateState type and has no render override, so it draws nothing from state.
 */
package tv.twitch.android.shared.creator.briefs.text.editor.navigation

import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState
import tv.twitch.android.shared.creator.briefs.text.editor.databinding.TextEditorNavigationBinding
import tv.twitch.android.shared.creator.briefs.text.editor.navigation.CreatorBriefsTextEditorNavigationEventDispatcher.CreatorBriefsTextEditorNavigationEvent

class CreatorBriefsTextEditorNavigationViewDelegate(
    private val binding: TextEditorNavigationBinding
) : RxViewDelegate<
    ViewDelegateState,
    CreatorBriefsTextEditorNavigationEvent
    >(binding.root) {

    init {
        binding.doneButton.setOnClickListener { pushEvent(CreatorBriefsTextEditorNavigationEvent.DoneClicked) }
    }
}
