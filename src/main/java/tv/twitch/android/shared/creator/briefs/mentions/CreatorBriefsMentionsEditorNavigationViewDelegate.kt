/*
 * Navigation bar for the mentions editor, built from an inflated layout binding, that turns a
 * click on its cancel button into a CancelClicked view event for the presenter to consume.
 */
package tv.twitch.android.shared.creator.briefs.mentions

import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState
import tv.twitch.android.shared.creator.briefs.mentions.databinding.CreatorBriefsMentionsEditorNavigationLayoutBinding

class CreatorBriefsMentionsEditorNavigationViewDelegate(
    binding: CreatorBriefsMentionsEditorNavigationLayoutBinding
) : RxViewDelegate<ViewDelegateState, ViewDelegateEvent>(binding.root) {

    sealed class ViewEvent : ViewDelegateEvent {
        object CancelClicked : ViewEvent()
    }

    /**
     * The listener is set once per binding, so each tap pushes exactly one event.
     */
    init {
        binding.cancelButton.setOnClickListener {
            pushEvent(ViewEvent.CancelClicked)
        }
    }
}
