package tv.twitch.android.shared.stories.composer.background.video

import tv.twitch.android.app.core.visibilityForBoolean
import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent
import tv.twitch.android.shared.player.PlayerDisplayType
import tv.twitch.android.shared.player.viewdelegates.DefaultPlayerViewDelegate
import tv.twitch.android.shared.stories.composer.background.StoriesBlurredBackgroundHelper
import tv.twitch.android.shared.stories.composer.background.interactivevideo.StoriesComposerInteractivePlayerViewDelegate
import tv.twitch.android.shared.ui.elements.util.TransitionHelper
import tv.twitch.android.stories.composer.background.databinding.StoriesComposerVideoPlayerBinding

/**
 * View delegate for the story composer background video (a recorded or picked video), the
 * counterpart of the clip player's view delegate.
 */
class StoriesComposerVideoPlayerViewDelegate(
    private val binding: StoriesComposerVideoPlayerBinding,
    transitionHelper: TransitionHelper,
    private val pmzVideoEnabled: Boolean,
) : RxViewDelegate<StoriesComposerVideoPlayerPresenter.State, ViewDelegateEvent>(binding.root) {
    /**
     * The flag matches the presenter's experiment check, so the cast in its attach finds the
     * interactive player when the experiment is on.
     */
    internal val playerViewDelegate: DefaultPlayerViewDelegate = when (pmzVideoEnabled) {
        true -> {
            StoriesComposerInteractivePlayerViewDelegate.createAndAddToContainer(
                context = context,
                container = binding.playerContainer,
            )
        }
        false -> {
            DefaultPlayerViewDelegate.createAndAddToContainer(
                context = context,
                container = binding.playerContainer,
                transitionHelper = transitionHelper,
            )
        }
    }

    override fun render(state: StoriesComposerVideoPlayerPresenter.State) {
        with(binding) {
            playerViewDelegate.playerDisplayType =
                when {
                    // Filling only applies with the interactive player, as for clips.
                    state.isFilled && pmzVideoEnabled -> PlayerDisplayType.ForceCrop
                    else -> PlayerDisplayType.AspectRatio
                }
            // The blurred backdrop and the loading cover both use the video's thumbnail.
            with(StoriesBlurredBackgroundHelper) {
                blurBackground.setBlurImage(
                    state.thumbnail,
                    state.blurBackgroundRequestListener,
                )
            }
            thumbnail.visibilityForBoolean(state.isLoading)
            thumbnail.setImageBitmap(state.thumbnail)
        }
    }
}
