/*
 * Drives the clip-creation panel through three states: creation pending, succeeded with a clip and
 * share text, or failed with error text and an optional retry. The presenter calls render, which
 * first rebinds the click listeners to the clip or time offset carried by the new state and then
 * calls updateViewState to set visibility, enabled flags, error text and accessibility text from
 * the state type alone. User actions go back out as Event objects through pushEvent. Copying a
 * link also writes the URL to the clipboard and shows a snackbar here. onActive and onInactive
 * enable or disable the whole view tree.
 */
package tv.twitch.android.feature.clip.editor.editor_panel

import android.content.Context
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.google.android.material.snackbar.Snackbar
import tv.twitch.android.app.core.CopyToClipboardHelper
import tv.twitch.android.app.core.Experience
import tv.twitch.android.app.core.setupDefaultColors
import tv.twitch.android.app.core.ViewUtil
import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState
import tv.twitch.android.core.strings.R as StringsR
import tv.twitch.android.feature.clip.editor.R
import tv.twitch.android.models.ShareTextData
import tv.twitch.android.models.clips.ClipModel
import tv.twitch.android.shared.ui.elements.image.AspectRatioMaintainingNetworkImageWidget

class ClipEditorPanelViewDelegate(root: View, private val experience: Experience = Experience.getInstance()) :
    RxViewDelegate<ClipEditorPanelViewDelegate.State, ClipEditorPanelViewDelegate.Event>(root) {
    /**
     * Inflates the panel layout without attaching it, because attachToRoot is false, so a null
     * container is allowed.
     */
    constructor(context: Context, container: ViewGroup?) : this(
        LayoutInflater.from(context).inflate(
            R.layout.create_clip_panel,
            container,
            false
        )
    )

    sealed class State : ViewDelegateState {
        object ClipCreationPending : State()
        data class ClipCreationSucceeded(val clip: ClipModel, val shareText: ShareTextData) : State()
        data class ClipCreationFailed(
            val originalClipTimeOffsetSeconds: Long,
            val errorText: CharSequence,
            val allowRetry: Boolean = true
        ) : State()
    }

    sealed class Event : ViewDelegateEvent {
        data class RetryCreateClipClicked(val originalClipTimeOffsetSeconds: Long) : Event()

        object CloseButtonClicked : Event()

        data class ShareViaWhisperClicked(val clip: ClipModel) : Event()
        data class ShareViaAppClicked(val clip: ClipModel) : Event()
        data class CopyLinkClicked(val clip: ClipModel) : Event()
        data class ClipOverlayClicked(val clip: ClipModel) : Event()
    }

    /**
     * The helper is created lazily, on the first link copy, using this delegate's context.
     */
    private val copyToClipboardHelper by lazy {
        CopyToClipboardHelper(context)
    }

    private val closeButton = findView<ImageView>(R.id.close_button)
    private val thumbnail = findView<AspectRatioMaintainingNetworkImageWidget>(R.id.thumbnail)
    private val imageContainer = findView<View>(R.id.image_container)
    private val playButtonImageContainer = findView<FrameLayout>(R.id.play_image_container)
    private val loadingIndicator = findView<LinearLayout>(R.id.creating_clip_progress_view)
    private val errorContainer = findView<LinearLayout>(R.id.error_container)
    private val bottomClipEditContainer = findView<LinearLayout>(R.id.bottom_clip_edit_container)
    private val retryButton = findView<TextView>(R.id.retry_button)
    private val shareToButton = findView<View>(R.id.share_to_row)
    private val shareWithWhisperButton = findView<View>(R.id.share_with_whisper_row)
    private val copyLinkButton = findView<View>(R.id.share_with_link_row)
    private val errorText = findView<TextView>(R.id.error_text)

    /**
     * This clears the previous clip's bitmap and hides the success and loading sections.
     * updateViewState then sets the final visibility for the new state.
     */
    private fun resetView() {
        thumbnail.setImageBitmap(null)
        bottomClipEditContainer.visibility = View.GONE
        loadingIndicator.visibility = View.GONE
    }

    /**
     * Phones in landscape scale the thumbnail by height and every other case scales by width.
     * onConfigurationChanged calls this again so that a rotation switches the axis.
     */
    private fun setupScaledThumbnail() {
        val scaleBy = if (experience.isPhoneAndLandscapeMode(context)) {
            AspectRatioMaintainingNetworkImageWidget.ScaleBy.HEIGHT
        } else {
            AspectRatioMaintainingNetworkImageWidget.ScaleBy.WIDTH
        }
        thumbnail.setScaleBy(scaleBy)
    }

    /**
     * The CopyLinkClicked event is pushed before the URL is copied. The copy and its confirmation
     * snackbar happen inside this delegate rather than in the event's receiver.
     */
    private fun shareWithLink(shareText: ShareTextData, clip: ClipModel) {
        pushEvent(Event.CopyLinkClicked(clip))

        copyToClipboardHelper.copyTextToClipboard(shareText.url)

        Snackbar
            .make(contentView, StringsR.string.copied_to_clipboard_toast, Snackbar.LENGTH_LONG)
            .setupDefaultColors()
            .show()
    }

    init {
        setupScaledThumbnail()
        // The play overlay stays hidden until a succeeded state makes it visible.
        playButtonImageContainer.visibility = View.GONE
        closeButton.setOnClickListener { pushEvent(Event.CloseButtonClicked) }
    }

    /**
     * Each property is derived only from the current state's type, so anything left from an
     * earlier state is overwritten. For example, a failed state with allowRetry false shows the
     * error container, hides the retry button and leaves the image container with no content
     * description.
     */
    private fun updateViewState(state: State) {
        loadingIndicator.visibility = if (state is State.ClipCreationPending) View.VISIBLE else View.GONE
        bottomClipEditContainer.visibility = if (state is State.ClipCreationSucceeded) View.VISIBLE else View.GONE
        errorContainer.visibility = if (state is State.ClipCreationFailed) View.VISIBLE else View.GONE
        // The retry button needs both a failed state and allowRetry to be true.
        retryButton.visibility = if (state is State.ClipCreationFailed && state.allowRetry) View.VISIBLE else View.GONE
        playButtonImageContainer.visibility = if (state is State.ClipCreationSucceeded) View.VISIBLE else View.GONE

        shareToButton.isEnabled = state is State.ClipCreationSucceeded
        shareWithWhisperButton.isEnabled = state is State.ClipCreationSucceeded
        copyLinkButton.isEnabled = state is State.ClipCreationSucceeded

        // A state other than a failure sets the text to null. LinkMovementMethod makes links
        // inside the error text tappable.
        errorText.text = (state as? State.ClipCreationFailed)?.errorText
        errorText.movementMethod = LinkMovementMethod.getInstance()

        imageContainer.contentDescription = when (state) {
            is State.ClipCreationPending -> null
            is State.ClipCreationFailed -> if (state.allowRetry) {
                context.getString(StringsR.string.retry_generate_clip_talkback)
            } else {
                null
            }
            is State.ClipCreationSucceeded -> context.getString(StringsR.string.play_clip_talkback)
        }
    }

    /**
     * This enables or disables the entire content view, including every child.
     */
    fun onActive() {
        ViewUtil.setEnabled(contentView, true)
    }

    override fun onConfigurationChanged() {
        setupScaledThumbnail()
    }

    fun onInactive() {
        ViewUtil.setEnabled(contentView, false)
    }

    fun showPublishedNotification() {
        Snackbar
            .make(contentView, StringsR.string.edit_clip_published, Snackbar.LENGTH_SHORT)
            .setupDefaultColors()
            .show()
    }

    /**
     * The lambdas capture the state, so each render rebinds the buttons to the newest clip or
     * offset. The listeners stay attached afterwards, and updateViewState disables the share rows
     * outside the succeeded state.
     */
    override fun render(state: State) {
        when (state) {
            is State.ClipCreationPending -> {
                resetView()
            }
            is State.ClipCreationSucceeded -> {
                // resetView runs before the new thumbnail URL is loaded, so an earlier bitmap is
                // not left showing while the image loads.
                resetView()
                thumbnail.setImageURL(state.clip.defaultAsset.thumbnailUrl)
                bottomClipEditContainer.setOnClickListener { pushEvent(Event.ClipOverlayClicked(state.clip)) }
                imageContainer.setOnClickListener { pushEvent(Event.ClipOverlayClicked(state.clip)) }
                shareWithWhisperButton.setOnClickListener { pushEvent(Event.ShareViaWhisperClicked(state.clip)) }
                shareToButton.setOnClickListener { pushEvent(Event.ShareViaAppClicked(state.clip)) }
                copyLinkButton.setOnClickListener { shareWithLink(state.shareText, state.clip) }
            }
            is State.ClipCreationFailed -> {
                retryButton.setOnClickListener { pushEvent(Event.RetryCreateClipClicked(state.originalClipTimeOffsetSeconds)) }
                // Tapping the image retries only when allowRetry is true. Otherwise the tap is
                // swallowed and does nothing.
                imageContainer.setOnClickListener {
                    if (state.allowRetry) pushEvent(Event.RetryCreateClipClicked(state.originalClipTimeOffsetSeconds))
                }
            }
        }
        // This runs after every branch, so visibility always matches the state that was just
        // rendered.
        updateViewState(state)
    }
}
