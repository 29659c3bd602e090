/*
 * Renders the presenter's hint states into the reactions FTUE layout. ShowFtue fills the emote
 * image, the type label and the emote name, then fades the container in. HideFtue only fades it
 * out and leaves the old content in place.
 */
package tv.twitch.android.shared.creator.briefs.player.overlay.reactions.ftue

import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent
import tv.twitch.android.shared.creator.briefs.player.overlay.databinding.BriefsReactionsFtueBinding
import tv.twitch.android.shared.creator.briefs.player.overlay.reactions.ftue.CreatorBriefsPlayerOverlayReactionsFtuePresenter.State
import tv.twitch.android.shared.ui.elements.AnimationUtil

class CreatorBriefsPlayerOverlayReactionsFtueViewDelegate(
    private val binding: BriefsReactionsFtueBinding
) : RxViewDelegate<State, ViewDelegateEvent>(binding.root) {

    override fun render(state: State) {
        when (state) {
            is State.ShowFtue -> {
                showFtue(state)
            }
            is State.HideFtue -> {
                hideFtue()
            }
        }
    }

    private fun showFtue(state: State) {
        binding.emote.setImageBitmap(state.icon)
        // The type is a string resource id and is resolved through the view's context.
        binding.reactionType.text = context.getString(state.type)
        // The name is wrapped in colons, so "abc" is shown as ":abc:".
        binding.reactionEmoteName.text = ":${state.emoteName}:"
        AnimationUtil.fadeIn(binding.ftueContainer)
    }

    private fun hideFtue() {
        AnimationUtil.fadeOut(binding.ftueContainer)
    }
}
