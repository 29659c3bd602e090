/*
 * Shows or hides an audio-ad overlay on top of the player, driven by the ViewState the presenter
 * renders. An Active state fills in the overlay: a companion image, the advertiser, an "ad X of Y"
 * pod message and a timer. An Inactive state hides it. updateLayout sets margins, paddings, text
 * sizes and advertiser/animation visibility from the player mode and orientation, and hides the
 * overlay for any mode it does not list. Image load failure, a shown image and overlay clicks go
 * back to the presenter as view events through pushEvent.
 */
package tv.twitch.android.feature.foreground.audio.ads.foreground

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.bitmap.GranularRoundedCorners
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

import tv.twitch.android.app.core.applyMargins
import tv.twitch.android.app.core.visibilityForBoolean
import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState
import tv.twitch.android.core.resources.R.dimen
import tv.twitch.android.core.strings.R.string
import tv.twitch.android.feature.foreground.audio.ads.R
import tv.twitch.android.models.player.PlayerMode
import tv.twitch.android.shared.audio.ads.AudioAdsPresenter

class AudioAdsForegroundViewDelegate(context: Context) :
    RxViewDelegate<AudioAdsForegroundViewDelegate.ViewState, AudioAdsForegroundPresenter.Event.View>(
        LayoutInflater.from(context).inflate(R.layout.audio_ads_view, null, false)
    ) {

    /**
     * Both variants carry playerStatus, so render can recompute the layout for the current player
     * mode even when no ad is active.
     */
    sealed class ViewState : PresenterState, ViewDelegateState {
        abstract val playerStatus: AudioAdsPresenter.PlayerStatus

        /**
         * adPosition is zero-based, since render adds one before showing it. isOrientationChanged
         * makes the companion image load skip Glide's memory cache.
         */
        data class Active(
            override val playerStatus: AudioAdsPresenter.PlayerStatus,
            val adCount: Int,
            val adPosition: Int,
            val advertiser: String,
            val resourceUrl: String,
            val remainingTimeSeconds: String,
            val isOrientationChanged: Boolean,
        ) : ViewState()

        data class Inactive(override val playerStatus: AudioAdsPresenter.PlayerStatus) : ViewState()
    }

    private val overlayLayout = findView<ConstraintLayout>(R.id.audio_ad_overlay_view)
    private val companionAdImage = findView<ImageView>(R.id.companion_image)
    private val adMetadataText = findView<TextView>(R.id.ad_metadata_text)
    /**
     * Unlike the other views this one is public. Its padding and its DSA text size still follow
     * the player mode through the helpers below.
     */
    val audioAdsDSAContainer = findView<ViewGroup>(R.id.audio_ads_dsa_container)
    private val adTimer = findView<TextView>(R.id.ad_timer)
    private val advertiser = findView<TextView>(R.id.advertiser)
    private val animation = findView<LottieAnimationView>(R.id.audio_playing_animation_image)

    /**
     * Top and bottom get the vertical value on all three views. Only the DSA container gets start
     * padding; the metadata and timer get none at either end.
     */
    private fun updateAdMetadataAndTimerMargin(verticalPadding: Int, startPadding: Int) {
        audioAdsDSAContainer.setPadding(startPadding, verticalPadding, 0, verticalPadding)
        adMetadataText.setPadding(0, verticalPadding, 0, verticalPadding)
        adTimer.setPadding(0, verticalPadding, 0, verticalPadding)
    }

    /**
     * size is a dimension resource id, not pixels. It is resolved to pixels and applied with
     * COMPLEX_UNIT_PX so the value is not scaled again. If the DSA text view is not found inside
     * the container, it is skipped.
     */
    private fun updateAdMetadataAndTimerTextSize(size: Int) {
        audioAdsDSAContainer.findViewById<TextView>(tv.twitch.android.shared.ads.dsa.R.id.dsa_ad_text)?.setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            context.resources.getDimensionPixelSize(size).toFloat()
        )
        adMetadataText.setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            context.resources.getDimensionPixelSize(size).toFloat()
        )
        adTimer.setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            context.resources.getDimensionPixelSize(size).toFloat()
        )
    }

    private fun updateAdvertiserAndAnimationVisibility(isVisible: Boolean) {
        advertiser.visibilityForBoolean(isVisible)
        animation.visibilityForBoolean(isVisible)
    }

    /**
     * In the chat modes, landscape uses default_margin padding and shows the advertiser and
     * animation. Portrait uses default_margin_large and hides them. The minimized and
     * picture-in-picture modes use half margins, the smallest font and hide the advertiser.
     */
    private fun updateLayout(updatedPlayerStatus: AudioAdsPresenter.PlayerStatus) {
        when (updatedPlayerStatus.playerMode) {
            PlayerMode.VIDEO_AND_CHAT,
            PlayerMode.AUDIO_AND_CHAT,
            -> {
                val defaultMargin = context.resources.getDimensionPixelSize(dimen.default_margin)
                // Default margin in landscape, large margin in portrait.
                val verticalPadding = if (updatedPlayerStatus.isLandscape) {
                    context.resources.getDimensionPixelSize(dimen.default_margin)
                } else {
                    context.resources.getDimensionPixelSize(dimen.default_margin_large)
                }
                overlayLayout.visibility = View.VISIBLE
                updateOverlayMargin(defaultMargin)
                updateAdMetadataAndTimerTextSize(dimen.font_xsmall)
                updateAdMetadataAndTimerMargin(verticalPadding, defaultMargin)
                updateAdvertiserAndAnimationVisibility(updatedPlayerStatus.isLandscape)
            }
            PlayerMode.MINIMIZED,
            PlayerMode.MINIMIZED_AUDIO_ONLY,
            PlayerMode.PICTURE_IN_PICTURE,
            -> {
                val defaultMargin = context.resources.getDimensionPixelSize(dimen.default_margin_half)
                overlayLayout.visibility = View.VISIBLE
                updateOverlayMargin(defaultMargin)
                updateAdMetadataAndTimerTextSize(dimen.font_xxxsmall)
                updateAdMetadataAndTimerMargin(defaultMargin, defaultMargin)
                updateAdvertiserAndAnimationVisibility(false)
            }
            else -> {
                // Only visibility changes here, so paddings and text sizes keep whatever the last
                // listed mode set.
                overlayLayout.visibility = View.GONE
            }
        }
    }

    /**
     * The same value goes into the first two applyMargins arguments, and zero into the last two.
     */
    private fun updateOverlayMargin(overlayPosition: Int) {
        overlayLayout.applyMargins(
            overlayPosition,
            overlayPosition,
            0,
            0
        )
    }

    /**
     * Active sets VISIBLE before updateLayout, which can set GONE again for an unlisted mode. In
     * that case the image still loads, but ImageShown is not pushed.
     */
    override fun render(state: ViewState) {
        if (state is ViewState.Active) {
            overlayLayout.visibility = View.VISIBLE
            updateLayout(state.playerStatus)
            // With Glide's corner order (top-left, top-right, bottom-right, bottom-left), only the
            // top-left and bottom-left corners are rounded.
            Glide.with(context)
                .load(state.resourceUrl)
                .skipMemoryCache(state.isOrientationChanged)
                .listener(object : RequestListener<Drawable> {
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Drawable>,
                        isFirstResource: Boolean
                    ): Boolean {
                        pushEvent(AudioAdsForegroundPresenter.Event.View.ImageLoadFailed)
                        // Returning false lets Glide carry on with its default failure handling on
                        // the target.
                        return false
                    }

                    override fun onResourceReady(
                        resource: Drawable,
                        model: Any,
                        target: Target<Drawable>?,
                        dataSource: DataSource,
                        isFirstResource: Boolean
                    ): Boolean {
                        // The check runs when the resource arrives. A load that completes after an
                        // Inactive render, or after an unlisted mode hid the overlay, produces no
                        // ImageShown event.
                        if (overlayLayout.visibility == View.VISIBLE && companionAdImage.visibility == View.VISIBLE) {
                            pushEvent(AudioAdsForegroundPresenter.Event.View.ImageShown)
                        }

                        return false
                    }
                })
                .transform(
                    GranularRoundedCorners(
                        context.resources.getDimensionPixelSize(dimen.button_corner_radius_large)
                            .toFloat(),
                        0F,
                        0F,
                        context.resources.getDimensionPixelSize(dimen.button_corner_radius_large)
                            .toFloat()
                    )
                )
                .into(companionAdImage)
            advertiser.text = state.advertiser
            // With adPosition 0 and adCount 3, the message is formatted with 1 and 3.
            adMetadataText.text =
                context.getString(string.audio_ad_pod_message_1, state.adPosition + 1, state.adCount)
            // The presenter supplies the time already formatted; a value of "15" shows as "(15)".
            adTimer.text = "(${state.remainingTimeSeconds})"
            // Each Active render replaces the previous listener. The whole overlay, not just the
            // image, sends ImageClicked.
            overlayLayout.setOnClickListener { pushEvent(AudioAdsForegroundPresenter.Event.View.ImageClicked) }
        } else if (state is ViewState.Inactive) {
            // The layout is still updated while inactive, so it matches the player mode at the
            // next Active render. Setting GONE afterwards overrides the VISIBLE that updateLayout
            // sets for listed modes.
            updateLayout(state.playerStatus)
            overlayLayout.visibility = View.GONE
        }
    }
}
