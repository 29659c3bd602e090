/*
 * Renders the reactions touch overlay: a click target that is visible while reactions are open and
 * invisible while collapsed. Any tap on it is reported as `OutsideOfReactionsClicked`, which the
 * presenter turns into a `ForceClosed` panel state.
 */
package tv.twitch.android.shared.creator.briefs.player.overlay.reactions.touchHandler

import android.view.View
import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent
import tv.twitch.android.shared.creator.briefs.player.overlay.databinding.BriefsReactionsTouchOverlayBinding

class CreatorBriefsPlayerOverlayReactionsTouchViewDelegate(
    private val binding: BriefsReactionsTouchOverlayBinding
) :
    RxViewDelegate<CreatorBriefsPlayerOverlayReactionsTouchPresenter.State, CreatorBriefsPlayerOverlayReactionsTouchViewDelegate.ViewEvent>(
        binding.root
    ) {

    sealed class ViewEvent : ViewDelegateEvent {
        object OutsideOfReactionsClicked : ViewEvent()
    }

    init {
        // Registered once at construction. Since Android doesn't deliver touches to invisible
        // views, taps only register while the panel is open.
        binding.reactionsTouchHandler.setOnClickListener {
            pushEvent(ViewEvent.OutsideOfReactionsClicked)
        }
    }

    override fun render(state: CreatorBriefsPlayerOverlayReactionsTouchPresenter.State) {

        when (state) {
            CreatorBriefsPlayerOverlayReactionsTouchPresenter.State.ReactionsOpen -> {
                binding.reactionsTouchHandler.visibility = View.VISIBLE
            }

            CreatorBriefsPlayerOverlayReactionsTouchPresenter.State.ReactionsCollapsed -> {
                // `INVISIBLE` keeps the overlay's layout size while letting touches reach the
                // views beneath it.
                binding.reactionsTouchHandler.visibility = View.INVISIBLE
            }
        }
    }
}
