/*
 * Renders the composer clip state. It builds the player view inside the binding's player
 * container, choosing the interactive player when the flag is on. On each render it picks crop or
 * aspect-ratio display, loads the clip thumbnail as a blurred background, and shows the thumbnail
 * only while the clip is loading.
 */
package tv.twitch.android.shared.stories.composer.background.clip

import tv.twitch.android.app.core.visibilityForBoolean
import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent
import tv.twitch.android.shared.player.PlayerDisplayType
import tv.twitch.android.shared.player.viewdelegates.DefaultPlayerViewDelegate
import tv.twitch.android.shared.stories.composer.background.StoriesBlurredBackgroundHelper
import tv.twitch.android.shared.stories.composer.background.interactivevideo.StoriesComposerInteractivePlayerViewDelegate
import tv.twitch.android.shared.ui.elements.util.TransitionHelper
import tv.twitch.android.stories.composer.background.databinding.StoriesComposerClipPlayerBinding

/**
 * View delegate for the story composer background clip component.
 */
class StoriesComposerClipPlayerViewDelegate(
    private val binding: StoriesComposerClipPlayerBinding,
    transitionHelper: TransitionHelper,
    private val pmzClipsEnabled: Boolean,
) : RxViewDelegate<StoriesComposerClipPlayerPresenter.State, ViewDelegateEvent>(binding.root) {
    /**
     * Built once at construction. The presenter hands it to the inner clip player and casts it to
     * the interactive type, a cast that succeeds only when the flag was true.
     */
    internal val playerViewDelegate: DefaultPlayerViewDelegate = when (pmzClipsEnabled) {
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

    override fun render(state: StoriesComposerClipPlayerPresenter.State) {
        with(binding) {
            playerViewDelegate.playerDisplayType =
                when {
                    // Crop is used only when both fillClip and the flag are true. fillClip alone
                    // with the flag off still gives AspectRatio.
                    state.fillClip && pmzClipsEnabled -> PlayerDisplayType.ForceCrop
                    else -> PlayerDisplayType.AspectRatio
                }
            with(StoriesBlurredBackgroundHelper) {
                blurBackground.setBlurImage(
                    state.clipAsset.thumbnailUrl,
                    state.blurBackgroundRequestListener,
                )
            }
            binding.thumbnail.apply {
                // The thumbnail covers the player until the presenter clears isLoading on the
                // first Playing event after a reload.
                visibilityForBoolean(state.isLoading)
                setImageURL(state.clipAsset.thumbnailUrl)
            }
        }
    }
}
