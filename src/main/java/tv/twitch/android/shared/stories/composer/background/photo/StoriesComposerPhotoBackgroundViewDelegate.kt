/*
 * Renders a composer photo in one of two modes chosen by State.interactiveBaseEnabled: a plain
 * image view, or an interactive photo layer drawn over a blurred copy of the same image. render
 * decodes the URI into a bitmap, then fills whichever views the mode needs. In interactive mode it
 * also emits PhotoSet, which hands the interactive item back to the presenter.
 */
package tv.twitch.android.shared.stories.composer.background.photo

import android.graphics.Bitmap
import android.net.Uri
import android.widget.ImageView
import javax.inject.Inject
import tv.twitch.android.app.core.visibilityForBoolean
import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent
import tv.twitch.android.shared.stories.composer.background.StoriesBlurredBackgroundHelper
import tv.twitch.android.shared.stories.interactive.photo.InteractiveBasePhotoItem
import tv.twitch.android.shared.stories.storage.toBitmap
import tv.twitch.android.stories.composer.background.databinding.StoriesComposerPhotoBackgroundBinding

class StoriesComposerPhotoBackgroundViewDelegate @Inject constructor(
    private val binding: StoriesComposerPhotoBackgroundBinding
) : RxViewDelegate<StoriesComposerPhotoBackgroundPresenter.State, StoriesComposerPhotoBackgroundViewDelegate.Event>(binding.root) {

    sealed class Event : ViewDelegateEvent {
        data class PhotoSet(
            val interactiveBasePhotoItem: InteractiveBasePhotoItem,
            val imageView: ImageView,
            val imageUri: Uri
        ) : Event()
    }

    /**
     * Created once with an empty URI and reused on every render, so each PhotoSet event carries
     * this same instance with its bitmap and URI replaced.
     */
    private var interactivePhoto = InteractiveBasePhotoItem(binding.interactivePhotoContainer, Uri.EMPTY)

    override fun render(state: StoriesComposerPhotoBackgroundPresenter.State) {
        // Visibility is set before decoding, so the mode switch still applies when the bitmap
        // cannot be read.
        binding.photoContainer.visibilityForBoolean(!state.interactiveBaseEnabled)
        binding.blurredBackgroundPhoto.visibilityForBoolean(state.interactiveBaseEnabled)
        binding.interactivePhotoContainer.visibilityForBoolean(state.interactiveBaseEnabled)
        // If toBitmap returns null, nothing is drawn and no event is sent.
        state.imageFileUri.toBitmap(context)?.let { bitmap: Bitmap ->
            if (state.interactiveBaseEnabled) {
                with(StoriesBlurredBackgroundHelper) {
                    binding.blurredBackgroundPhoto.setBlurImage(
                        state.imageFileUri,
                        state.blurBackgroundRequestListener
                    )
                }
                interactivePhoto.setImageBitmap(
                    bitmap,
                    state.imageFileUri
                )

                // Sent on every interactive render, including a repeat of the same URI; imageView
                // points at the plain container, which is hidden in this mode.
                pushEvent(
                    Event.PhotoSet(
                        interactiveBasePhotoItem = interactivePhoto,
                        imageView = binding.photoContainer,
                        imageUri = state.imageFileUri
                    )
                )
            } else {
                // Plain mode only sets the image, with no blur and no event.
                binding.photoContainer.setImageBitmap(bitmap)
            }
        }
    }
}
