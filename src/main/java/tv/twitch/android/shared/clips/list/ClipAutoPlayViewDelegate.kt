/*
 * Binds one ClipModel to a clip card layout and forwards the card's taps to a listener. Child
 * views are looked up once at construction, and a BaseAutoPlayViewDelegate is created inside the
 * player container to own the thumbnail. updateView fills text, images and click styling and can
 * be rerun for each new model. setListener supplies the receiver for the three click handlers
 * wired in init; until it is called, taps do nothing.
 */
package tv.twitch.android.shared.clips.list

import android.content.Context
import android.util.TypedValue
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import java.text.NumberFormat
import tv.twitch.android.core.mvp.viewdelegate.BaseViewDelegate
import tv.twitch.android.core.resources.AspectRatioUtils
import tv.twitch.android.core.strings.R as StringsR
import tv.twitch.android.models.clips.ClipModel
import tv.twitch.android.shared.preview.blur.IPreviewBlurHelper
import tv.twitch.android.shared.ui.cards.getFormattedCreatedAtString
import tv.twitch.android.shared.ui.cards.autoplay.BaseAutoPlayViewDelegate
import tv.twitch.android.shared.ui.elements.image.AspectRatioMaintainingNetworkImageWidget
import tv.twitch.android.shared.ui.elements.image.NetworkImageWidget
import tv.twitch.android.shared.ui.elements.util.TransitionHelper
import tv.twitch.android.util.CoreDateUtil

class ClipAutoPlayViewDelegate(
    context: Context,
    root: View,
    private val coreDateUtil: CoreDateUtil,
    showModerationButton: Boolean,
    transitionHelper: TransitionHelper,
    private val previewBlurHelper: IPreviewBlurHelper
) : BaseViewDelegate(context, root) {
    /**
     * Callbacks for the card's three tap targets: the card body, the bottom title area and the
     * moderation button.
     */
    interface ClipInteractionListener {
        fun onClipClicked(position: Int, thumbnailView: View)
        fun onTitleClicked()
        fun onModerationButtonClicked()
    }

    /**
     * Stays null until setListener runs, and each click handler skips its callback while it is
     * null.
     */
    private var clipListener: ClipInteractionListener? = null
    private val playerContainer: FrameLayout = root.findViewById(R.id.player_container)
    private val broadcasterNameTextView: TextView = root.findViewById(R.id.broadcaster_name)
    private val profileIcon: AspectRatioMaintainingNetworkImageWidget = root.findViewById(R.id.profile_icon)
    private val clipTitleTextView: TextView = root.findViewById(R.id.clip_title)
    private val viewerCountTextView: TextView = root.findViewById(R.id.viewers_count)
    private val creationDateTextView: TextView = root.findViewById(R.id.creation_date_text)
    private val moderationButton: View = root.findViewById(R.id.moderation_button)
    private val clipLengthTextView: TextView = root.findViewById(R.id.clip_length)
    private val bottomContent: View = root.findViewById(R.id.bottom_content)

    /**
     * Built after playerContainer is assigned, since property initializers run in source order and
     * this one adds the delegate into that container.
     */
    val baseAutoplayViewDelegate: BaseAutoPlayViewDelegate =
        BaseAutoPlayViewDelegate.createAndAddToContainer(context, playerContainer, transitionHelper)

    init {
        // GONE rather than INVISIBLE, so a hidden button takes no layout space.
        moderationButton.visibility = if (showModerationButton) View.VISIBLE else View.GONE
        moderationButton.setOnClickListener { clipListener?.onModerationButtonClicked() }
        bottomContent.setOnClickListener { clipListener?.onTitleClicked() }

        // Clicking anywhere else on the card opens the clip in theatre mode
        contentView.setOnClickListener {
            // Always reports position 0; the view holder's listener adds the real adapter position
            // itself.
            clipListener?.onClipClicked(0, baseAutoplayViewDelegate.thumbnail)
        }
    }

    fun setListener(listener: ClipInteractionListener) {
        clipListener = listener
    }

    fun updateView(model: ClipModel) {
        // Whether the thumbnail is blurred and the text passed alongside it both come from the
        // clip's blurReason, so the blur state and its text stay in step.
        baseAutoplayViewDelegate.thumbnail.setImageURL(
            model.defaultAsset.thumbnailUrl,
            true,
            NetworkImageWidget.CACHE_REFRESH_FREQUENCY_EPHEMERAL,
            null,
            false,
            previewBlurHelper.shouldBlurForReason(model.blurReason),
            model.blurReason.getStringResource().getString(context)
        )
        clipTitleTextView.text = model.title
        broadcasterNameTextView.text = model.broadcasterDisplayName
        // The bottom area is made clickable with sound and given the theme's
        // selectableItemBackground; resolveAttribute with resolveRefs true turns that attribute
        // into a resource id that setBackgroundResource can use.
        bottomContent.isClickable = true
        bottomContent.isSoundEffectsEnabled = true
        val outValue = TypedValue()
        context.theme.resolveAttribute(
            android.R.attr.selectableItemBackground,
            outValue,
            true
        )
        bottomContent.setBackgroundResource(outValue.resourceId)

        // Applies the avatar aspect ratio for this context to the broadcaster icon before loading
        // the logo into it.
        profileIcon.setAspectRatio(AspectRatioUtils.getAvatarAspectRatio(context))
        profileIcon.setImageURL(model.broadcasterLogo)
        // NumberFormat.getInstance uses the default locale, so 12345 views become "12,345" in an
        // English locale before being inserted into the clip_view_count string.
        viewerCountTextView.text = context.getString(
            StringsR.string.clip_view_count,
            NumberFormat.getInstance().format(model.viewCount)
        )
        creationDateTextView.text = model.defaultAsset.getFormattedCreatedAtString()
        // model.duration is passed as seconds and formatted into hours, minutes and seconds by
        // CoreDateUtil.
        clipLengthTextView.text = coreDateUtil.convertSecondsToHMS(model.duration)
    }
}
