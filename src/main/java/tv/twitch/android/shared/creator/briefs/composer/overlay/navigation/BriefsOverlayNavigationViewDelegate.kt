/*
 * Renders the top navigation bar of the brief composer overlay from presenter state, and turns
 * taps on its five buttons into navigation events. The click listeners are wired once in init, and
 * each one pushes a single event onto the delegate's event stream. Each call to render then
 * redraws the buttons from a State. The background selection button has two looks, and only one
 * shows at a time: an icon for camera and clip compositions, or a card holding the chosen
 * background image for text and reshare compositions. The back, trim, mute and info buttons change
 * their icon, their accessibility text or their visibility to match the state.
 */
package tv.twitch.android.shared.creator.briefs.composer.overlay.navigation

import androidx.annotation.StringRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.isVisible
import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate
import tv.twitch.android.core.resources.R.drawable
import tv.twitch.android.core.strings.R.string
import tv.twitch.android.shared.creator.briefs.composer.overlay.databinding.BriefsOverlayNavigationBinding
import tv.twitch.android.shared.creator.briefs.data.models.CameraResult
import tv.twitch.android.shared.creator.briefs.data.models.CreatorBriefCompositionType
import tv.twitch.android.shared.stories.background.canvas.data.models.StoriesBackground

/**
 * Delegate responsible for multiple actions:
 * - render the background selection button for each composition type
 * - push events for clicks on the top buttons: back, background selection, trim, mute, info
 *
 */
class BriefsOverlayNavigationViewDelegate(
    private val binding: BriefsOverlayNavigationBinding
): RxViewDelegate<
    BriefsOverlayNavigationPresenter.State,
    BriefsOverlayNavigationEventDispatcher.BriefsOverlayNavigationEvent
    >(binding.root) {

    // A tap only emits an event and never changes a view here, so a button's look changes only
    // when the next State arrives through render.
    init {
        binding.backButton.setOnClickListener {
            pushEvent(BriefsOverlayNavigationEventDispatcher.BriefsOverlayNavigationEvent.BackClicked)
        }

        binding.backgroundSelectionButton.setOnClickListener {
            pushEvent(BriefsOverlayNavigationEventDispatcher.BriefsOverlayNavigationEvent.BackgroundSelectionClicked)
        }

        binding.trimButton.setOnClickListener {
            pushEvent(BriefsOverlayNavigationEventDispatcher.BriefsOverlayNavigationEvent.TrimClicked)
        }

        binding.muteButton.setOnClickListener {
            pushEvent(BriefsOverlayNavigationEventDispatcher.BriefsOverlayNavigationEvent.ToggleMuteClicked)
        }

        binding.infoButton.setOnClickListener {
            pushEvent(BriefsOverlayNavigationEventDispatcher.BriefsOverlayNavigationEvent.InfoClicked)
        }
    }

    // An empty composition shows a close icon described as cancel, and any other composition shows
    // a left arrow described as back. The button sends BackClicked either way.
    private fun renderBackButtonDrawable(isDrawableClose: Boolean) {
        if(isDrawableClose) {
            binding.backButton.setImageDrawable(ContextCompat.getDrawable(context, drawable.ic_close))
            binding.backButton.contentDescription = context.getString(string.cancel)
        } else {
            binding.backButton.setImageDrawable(ContextCompat.getDrawable(context, drawable.ic_arrow_left))
            binding.backButton.contentDescription = context.getString(string.back_talkback)
        }
    }

    // Camera compositions get a photo icon with the select-photo description, while clip
    // compositions below get a clip icon with the select-background description.
    private fun renderCameraState() {
        showIconBackgroundSelectionButton(drawable.ic_media_image, string.creator_briefs_select_photo_talkback)
    }

    private fun renderClipState() {
        showIconBackgroundSelectionButton(drawable.ic_clip, string.creator_briefs_select_background_talkback)
    }

    // The info button is hidden while the composition is empty and shown otherwise.
    private fun renderInfoButton(isCompositionEmpty: Boolean) {
        binding.infoButton.isVisible = !isCompositionEmpty
    }

    // When isMuted is true, the button shows the muted icon and a muted state description for
    // accessibility services. When it is false, it shows the max-volume icon and an unmuted
    // description. When it is null, the icon and description are left as they were.
    private fun renderMuteButton(isMuted: Boolean?) {
        isMuted?.let {
                if (it) {
                    binding.muteButton.setImageDrawable(
                        ContextCompat.getDrawable(
                            context,
                            drawable.ic_volume_mute
                        )
                    )
                    ViewCompat.setStateDescription(
                        binding.muteButton,
                        context.getString(string.stories_muted_state_description)
                    )
                } else {
                    binding.muteButton.setImageDrawable(
                        ContextCompat.getDrawable(
                            context,
                            drawable.ic_volume_max
                        )
                    )
                    ViewCompat.setStateDescription(
                        binding.muteButton,
                        context.getString(string.stories_unmuted_state_description)
                    )
                }
            }
        // A null mute state hides the button, and any non-null value shows it.
        binding.muteButton.isVisible = isMuted != null
    }

    // Trim shows only for a Camera composition whose camera result is a Video and where
    // isEmptyCamera() returns false. A Clip, a Camera with a non-video or null result, or an empty
    // camera all hide it, because the safe cast or the is-check yields false.
    private fun renderTrimButton(compositionType: CreatorBriefCompositionType) {
        val cameraResult = (compositionType as? CreatorBriefCompositionType.Camera)?.cameraResult
        val isVideoType = cameraResult is CameraResult.Video

        binding.trimButton.isVisible = isVideoType && !compositionType.isEmptyCamera()
    }

    // Sets the icon first, then switches visibility so that the icon shows and the image card is
    // hidden.
    private fun showIconBackgroundSelectionButton(drawableRes: Int, @StringRes contentDescRes: Int) {
        binding.backgroundSelectionButtonIcon.setImageDrawable(
            AppCompatResources.getDrawable(context, drawableRes)
        )

        updateBackgroundSelectionButton(isClipOrCamera = true)

        binding.backgroundSelectionButton.contentDescription =
            context.getString(contentDescRes)
    }

    // Loads the background into the card's image view with applyToNetworkImage and shows the card
    // in place of the icon. The description is always the select-background text.
    private fun showTwitchBackgroundSelectionButton(background: StoriesBackground) {
        background.applyToNetworkImage(binding.backgroundSelectionButtonImage)

        updateBackgroundSelectionButton(isClipOrCamera = false)

        binding.backgroundSelectionButton.contentDescription =
            context.getString(string.creator_briefs_select_background_talkback)
    }

    // The icon and the card always get opposite visibility, so exactly one of them is on screen.
    private fun updateBackgroundSelectionButton(isClipOrCamera: Boolean) {
        binding.backgroundSelectionButtonIcon.isVisible = isClipOrCamera
        binding.backgroundSelectionButtonCard.isVisible = isClipOrCamera.not()
    }

    // First picks the background button's look by composition subtype, with all four subtypes
    // handled. It then updates the back, trim, mute and info buttons. Each helper writes its own
    // views, so their order does not change the result.
    override fun render(state: BriefsOverlayNavigationPresenter.State) = with(state.compositionType) {
        when(this) {
            is CreatorBriefCompositionType.Camera -> renderCameraState()
            is CreatorBriefCompositionType.Clip -> renderClipState()
            is CreatorBriefCompositionType.Text -> showTwitchBackgroundSelectionButton((state.compositionType as CreatorBriefCompositionType.Text).background)
            is CreatorBriefCompositionType.Reshare -> showTwitchBackgroundSelectionButton((state.compositionType as CreatorBriefCompositionType.Reshare).background)
        }

        renderBackButtonDrawable(state.isCompositionEmpty)
        renderTrimButton(state.compositionType)
        renderMuteButton(state.isMuted)
        renderInfoButton(state.isCompositionEmpty)
    }
}
