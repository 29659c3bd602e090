/*
 * Wraps the inflated editor layout for the presenter. It exposes a container for the
 * search-results sub-presenter, a container for the navigation sub-presenter and a ComposeView for
 * the editable sticker. It emits a single view event, Cancel, when the contents wrapper is tapped.
 * The presenter merges that event with the navigation cancel to reset the editing state.
 */
package tv.twitch.android.shared.creator.briefs.mentions

import androidx.compose.ui.platform.ComposeView
import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateContainer
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState
import tv.twitch.android.shared.creator.briefs.mentions.databinding.CreatorBriefsMentionsStickerEditorLayoutBinding

class CreatorBriefsMentionsStickerEditorViewDelegate(
    private val binding: CreatorBriefsMentionsStickerEditorLayoutBinding
) : RxViewDelegate<ViewDelegateState, CreatorBriefsMentionsStickerEditorViewDelegate.ViewEvent>(binding.root) {

    /**
     * Cancel is the only event; the presenter selects it by type.
     */
    sealed class ViewEvent : ViewDelegateEvent {
        object Cancel : ViewEvent()
    }

    internal val mentionsSearchResultsContainer = ViewDelegateContainer(binding.mentionsSearchResultsContainer)
    internal val navigationContainer = ViewDelegateContainer(binding.navigationContainer)
    /**
     * The presenter sets the sticker composable here in attach.
     */
    internal val mentionStickerContainer: ComposeView = binding.editableMentionsSticker

    init {
        // A tap on the wrapper around the editor contents counts as a cancel.
        binding.contentsWrapper.setOnClickListener {
            pushEvent(ViewEvent.Cancel)
        }
    }
}
