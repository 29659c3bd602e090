/*
 * Shows an ad metadata line that names the broadcaster, using one inflated layout that is placed
 * into a portrait container or an optional landscape container. render drives it: when
 * shouldShowMetadata is true it sets the channel-name text from a string resource with the
 * broadcaster argument styled bold, then show() re-parents the content view for the current
 * orientation before the base show. Otherwise hide() also hides the portrait container.
 * setPbypConstraints and setRegularConstraints size a side container and the channel name
 * separately from render.
 */
package tv.twitch.android.feature.theatre.metadata

import android.content.Context
import android.text.Spanned
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import tv.twitch.android.app.core.Experience
import tv.twitch.android.app.core.removeFromParentAndAddTo
import tv.twitch.android.app.core.visibilityForBoolean
import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState
import tv.twitch.android.core.resources.R as CoreR
import tv.twitch.android.feature.theatre.R
import tv.twitch.android.shared.ui.elements.span.annotation.AnnotationSpanArgType
import tv.twitch.android.shared.ui.elements.span.annotation.AnnotationSpanHelper

/**
 * landscapeAdMetadataView is null when built by the two-argument create, so the content then
 * always goes into the portrait container.
 */
class AdMetadataViewDelegate(
    context: Context,
    private val root: View,
    private val portraitAdMetadataView: ViewGroup,
    private val landscapeAdMetadataView: ViewGroup?,
    private val experience: Experience = Experience.getInstance(),
    private val annotationSpanHelper: AnnotationSpanHelper
) : RxViewDelegate<AdMetadataViewDelegate.ViewState, ViewDelegateEvent>(context, root) {
    private val channelName: TextView = root.findViewById(R.id.ad_metadata_channel_name)
    /**
     * Public; only the two constraint methods below change its visibility and size.
     */
    val portraitPbypContainer: FrameLayout = root.findViewById(R.id.ads_pbyp_portrait_container)

    companion object {
        fun create(
            context: Context,
            container: ViewGroup
        ): AdMetadataViewDelegate {
            // Inflated with no parent; layoutPortraitOrLandscape attaches it to a container on
            // each show.
            val view = LayoutInflater.from(context).inflate(R.layout.ad_metadata_view, null, false)
            val annotationSpanHelper = AnnotationSpanHelper(context)
            return AdMetadataViewDelegate(context, view, container, null, annotationSpanHelper = annotationSpanHelper)
        }

        fun create(
            context: Context,
            portraitContainer: ViewGroup,
            landscapeContainer: ViewGroup
        ): AdMetadataViewDelegate {
            val view = LayoutInflater.from(context).inflate(R.layout.ad_metadata_view, null, false)
            val annotationSpanHelper = AnnotationSpanHelper(context)
            return AdMetadataViewDelegate(context, view, portraitContainer, landscapeContainer, annotationSpanHelper = annotationSpanHelper)
        }
    }

    data class ViewState(
        val stringId: Int,
        val broadcasterName: String,
        val shouldShowMetadata: Boolean
    ) : ViewDelegateState

    private fun getAnnotatedMessageWithBoldBroadcasterName(stringId: Int, broadcasterName: String): Spanned {
        // Requests Bold for the "channelName" argument key; broadcasterName is passed to
        // createAnnotatedSpannable as the value.
        val args = mapOf(
            Pair("channelName", AnnotationSpanArgType.Bold)
        )

        return annotationSpanHelper.createAnnotatedSpannable(stringId, args, broadcasterName)
    }

    private fun layoutPortraitOrLandscape() {
        // Orientation is read on every show, so showing again after a rotation moves the view to
        // the matching container.
        val isPortrait = experience.isPortraitMode(context)
        // Landscape placement needs both a non-portrait mode and a landscape container; otherwise
        // it falls back to portrait, even when the device is in landscape.
        if (!isPortrait && landscapeAdMetadataView != null) {
            // Hiding the portrait container keeps it from staying visible while the content sits
            // in the landscape container.
            portraitAdMetadataView.visibilityForBoolean(false)
            contentView.removeFromParentAndAddTo(landscapeAdMetadataView)
        } else {
            portraitAdMetadataView.visibilityForBoolean(true)
            contentView.removeFromParentAndAddTo(portraitAdMetadataView)
        }
    }

    override fun hide() {
        // Only the portrait container is hidden here; the landscape container's visibility is left
        // unchanged.
        portraitAdMetadataView.visibilityForBoolean(false)
        super.hide()
    }

    fun setPbypConstraints(widthPercent: Float) {
        val heightPx = context.resources.getDimensionPixelSize(CoreR.dimen.pbyp_portrait_height)
        // Width is a fraction of the fixed height: with a 100 px height and widthPercent 0.5 the
        // width is 50 px. The cast throws if the parent is not a ConstraintLayout.
        portraitPbypContainer.layoutParams = (portraitPbypContainer.layoutParams as ConstraintLayout.LayoutParams).apply {
            width = (heightPx * widthPercent).toInt()
        }
        portraitPbypContainer.visibility = View.VISIBLE
        channelName.layoutParams = channelName.layoutParams.apply {
            height = heightPx
        }
    }

    /**
     * Reverses setPbypConstraints by hiding the container and letting the channel name wrap its
     * text.
     */
    fun setRegularConstraints() {
        portraitPbypContainer.visibility = View.GONE
        channelName.layoutParams = channelName.layoutParams.apply {
            height = ViewGroup.LayoutParams.WRAP_CONTENT
        }
    }

    override fun show() {
        layoutPortraitOrLandscape()
        super.show()
    }

    override fun render(state: ViewState) {
        if (state.shouldShowMetadata) {
            // The text is set before show so the view carries the new message when it is
            // re-parented.
            channelName.text =
                getAnnotatedMessageWithBoldBroadcasterName(state.stringId, state.broadcasterName)
            show()
        } else {
            hide()
        }
    }
}
