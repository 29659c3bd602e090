/*
 * Wraps the inflated picker layout. It exposes the search and emotes areas as containers that the
 * presenter hands to its sub-presenters, and it turns clicks on the dismiss button into a
 * DismissClicked event, which the presenter picks out with ofType.
 */
package tv.twitch.android.shared.creator.briefs.emote.picker

import javax.inject.Inject

import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateContainer
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState
import tv.twitch.android.core.mvp.viewdelegate.toContainer
import tv.twitch.android.shared.creator.briefs.emote.picker.databinding.CreatorBriefsEmotePickerBinding

class CreatorBriefsEmotePickerViewDelegate @Inject constructor(
    binding: CreatorBriefsEmotePickerBinding,
) : RxViewDelegate<ViewDelegateState, CreatorBriefsEmotePickerViewDelegate.ViewEvent>(binding.root) {

    internal val searchContainer: ViewDelegateContainer = binding.searchInputContainer.toContainer()
    internal val emotesContainer: ViewDelegateContainer = binding.emotesContainer.toContainer()

    init {
        // The listener is set once for each binding, so each delegate built by the factory gets
        // its own listener.
        binding.dismissButton.setOnClickListener { pushEvent(ViewEvent.DismissClicked) }
    }

    /**
     * DismissClicked is the only event, and as a singleton object it carries no data.
     */
    sealed class ViewEvent : ViewDelegateEvent {
        object DismissClicked : ViewEvent()
    }
}
