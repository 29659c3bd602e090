/*
 * Renders a private callout card from presenter state and turns taps and countdown completion into
 * view events. render shows the container only for the Visible state and fills it through
 * renderCallout with title, icon, an optional countdown bar and a call-to-action button. Hidden
 * only hides the container, while Empty also stops running animations. Each callout render cancels
 * the previous progress animator and the animation timer before starting its own countdown. Click
 * listeners and the countdown callback capture that render's callout model, so every event carries
 * the model that was shown when it was wired.
 */
package tv.twitch.android.shared.callouts

import android.animation.ObjectAnimator
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import tv.twitch.android.app.core.visibilityForBoolean
import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent
import tv.twitch.android.shared.callouts.model.PrivateCalloutsCommonModel
import tv.twitch.android.shared.ui.elements.GlideHelper
import tv.twitch.android.shared.ui.elements.image.NetworkImageWidget

/**
 * The layout is inflated without attaching it to the container, which only supplies layout
 * parameters.
 */
class PrivateCalloutsViewDelegate(
    private val activity: FragmentActivity,
    container: ViewGroup?,
    private val privateCalloutsAnimations: PrivateCalloutsAnimation
) : RxViewDelegate<PrivateCalloutsPresenter.State, PrivateCalloutsViewDelegate.ViewEvent>(
    activity, LayoutInflater.from(activity).inflate(R.layout.callouts_layout, container, false)) {
    /**
     * In the last three events the model is private, so subscribers can match on the event type
     * but cannot read the model back out.
     */
    sealed class ViewEvent : ViewDelegateEvent {
        data class ShareCTA(val calloutsModel: PrivateCalloutsCommonModel) : ViewEvent()
        data class Dismiss(val calloutsModel: PrivateCalloutsCommonModel) : ViewEvent()
        data class CountdownComplete(val calloutsModel: PrivateCalloutsCommonModel) : ViewEvent()
        data class ClaimMoment(val calloutsModel: PrivateCalloutsCommonModel) : ViewEvent()
        data class AcceptGuestStarInvite(val calloutsModel: PrivateCalloutsCommonModel) : ViewEvent()
        data class DropIn(private val calloutsModel: PrivateCalloutsCommonModel) : ViewEvent()
        data class OpenSettings(private val calloutsModel: PrivateCalloutsCommonModel) : ViewEvent()
        data class OpenBitsWidget(private val calloutsModel: PrivateCalloutsCommonModel) : ViewEvent()
    }

    private val container: ConstraintLayout = contentView.findViewById(R.id.callout_layout)
    private val dismissButton: ImageView = contentView.findViewById(R.id.dismiss_callout_icon)
    private val title: TextView = contentView.findViewById(R.id.title_text)
    private val icon: NetworkImageWidget = contentView.findViewById(R.id.pc_icon)
    private val ctaButton: TextView = contentView.findViewById(R.id.cta_button)
    private val progressBar: ProgressBar = contentView.findViewById(R.id.pc_progress_bar)

    /**
     * Kept so that the next render or an Empty state can cancel it. It is null when the current
     * callout has countdown disabled.
     */
    private var progressAnimator: ObjectAnimator? = null

    private fun renderCallout(uiModel: PrivateCalloutUiModel, calloutModel: PrivateCalloutsCommonModel, startTime: Long) {
        title.text = uiModel.title.getString(activity)
        renderCalloutIcon(uiModel.icon)
        // Resetting runs before the new animator is created, so an earlier callout's countdown
        // cannot push CountdownComplete for a model that is no longer shown.
        resetAnimations()
        progressBar.visibilityForBoolean(uiModel.isCountdownEnabled)
        // The animator returned for the progress bar is stored. Its completion lambda pushes
        // CountdownComplete carrying this render's callout model.
        progressAnimator = if (uiModel.isCountdownEnabled) {
            privateCalloutsAnimations.startCalloutDurationAnimation(
                progressBar,
                startTime,
                calloutModel
            ) { pushEvent(ViewEvent.CountdownComplete(calloutModel)) }
        } else {
            null
        }

        // Only NEW_CHEER_ICON callouts get the gradient card background and a cleared icon
        // background. Nothing in this method restores either one for other types.
        if (calloutModel.type == PrivateCalloutsType.NEW_CHEER_ICON) {
            container.background = ContextCompat.getDrawable(context, R.drawable.callout_gradient)
            icon.background = null
        }

        // The listener is replaced on every render, so a dismiss always reports the callout
        // rendered last.
        dismissButton.setOnClickListener {
            pushEvent(ViewEvent.Dismiss(calloutModel))
        }

        // Every branch that shows the button sets both its text and its listener. A null
        // ctaButtonText leaves the button with empty text. CLICK and any unlisted action type hide
        // the button without clearing its previous listener.
        when (uiModel.ctaButtonActionType) {
            PrivateCalloutsActionType.MODAL -> {
                ctaButton.visibility = View.VISIBLE
                ctaButton.text = uiModel.ctaButtonText?.getString(activity)
                ctaButton.setOnClickListener { pushEvent(ViewEvent.ShareCTA(calloutModel)) }
            }
            PrivateCalloutsActionType.CLICK -> {
                ctaButton.visibility = View.GONE
            }
            PrivateCalloutsActionType.GUEST_STAR_ACCEPT_INVITE -> {
                ctaButton.visibility = View.VISIBLE
                ctaButton.text = uiModel.ctaButtonText?.getString(activity)
                ctaButton.setOnClickListener { pushEvent(ViewEvent.AcceptGuestStarInvite(calloutModel)) }
            }
            PrivateCalloutsActionType.CLAIM_MOMENT -> {
                ctaButton.visibility = View.VISIBLE
                ctaButton.text = uiModel.ctaButtonText?.getString(activity)
                ctaButton.setOnClickListener { pushEvent(ViewEvent.ClaimMoment(calloutModel)) }
            }
            PrivateCalloutsActionType.DROP_IN -> {
                ctaButton.visibility = View.VISIBLE
                ctaButton.text = uiModel.ctaButtonText?.getString(activity)
                ctaButton.setOnClickListener { pushEvent(ViewEvent.DropIn(calloutModel)) }
            }
            PrivateCalloutsActionType.OPEN_ANIMATED_EMOTES_SETTINGS -> {
                ctaButton.visibility = View.VISIBLE
                ctaButton.text = uiModel.ctaButtonText?.getString(activity)
                ctaButton.setOnClickListener { pushEvent(ViewEvent.OpenSettings(calloutModel)) }
            }
            PrivateCalloutsActionType.NEW_CHEER_ICON -> {
                ctaButton.visibility = View.VISIBLE
                ctaButton.text = uiModel.ctaButtonText?.getString(activity)
                ctaButton.setOnClickListener { pushEvent(ViewEvent.OpenBitsWidget(calloutModel)) }
            }
            else -> {
                ctaButton.visibility = View.GONE
            }
        }
    }

    /**
     * Only the URL branch changes visibility: an empty URL hides the widget. The resource and GIF
     * branches leave visibility as an earlier render left it.
     */
    private fun renderCalloutIcon(iconModel: PrivateCalloutIconUiModel) {
        when (iconModel) {
            is PrivateCalloutIconUiModel.UrlIconUiModel -> {
                if (iconModel.imageUrl.isNotEmpty()) {
                    icon.setImageURL(iconModel.imageUrl)
                    icon.visibility = View.VISIBLE
                } else {
                    icon.visibility = View.GONE
                }
            }
            is PrivateCalloutIconUiModel.ResourceIconUiModel -> {
                if (!iconModel.iconBackgroundVisible) icon.background = null
                // The padding is a dimension resource converted to pixels and applied equally on
                // all four sides. A null value keeps the current padding.
                iconModel.iconPadding?.let {
                    val paddingPixels = context.resources.getDimensionPixelOffset(it)
                    icon.setPadding(paddingPixels, paddingPixels, paddingPixels, paddingPixels)
                }
                icon.setImageResource(iconModel.iconResourceId)
            }
            is PrivateCalloutIconUiModel.AnimatedGifIconUiModel -> {
                if (!iconModel.iconBackgroundVisible) icon.background = null
                // The GIF is loaded through GlideHelper, with repeatsCount passed on to control
                // how many times it plays.
                GlideHelper.loadAnimatedResource(context, iconModel.iconResourceId, icon, iconModel.repeatsCount)
            }
        }
    }

    private fun resetAnimations() {
        // Listeners are removed before cancel because cancelling an animator notifies its
        // listeners. Without this, the completion callback attached in
        // startCalloutDurationAnimation could still run.
        progressAnimator?.removeAllListeners()
        progressAnimator?.cancel()
        // The timer held by the animation helper is cancelled too, since cancelling the animator
        // alone does not reach it.
        privateCalloutsAnimations.cancelTimer()
    }

    override fun render(state: PrivateCalloutsPresenter.State) {
        // Visibility is decided before the branch, so both Hidden and Empty hide the container.
        // Hidden leaves any running countdown untouched, while Empty stops it.
        container.visibilityForBoolean(state is PrivateCalloutsPresenter.State.Visible)
        when (state) {
            is PrivateCalloutsPresenter.State.Visible -> renderCallout(state.calloutUiModel, state.calloutModel, state.startTime)
            is PrivateCalloutsPresenter.State.Hidden -> { /* does nothing */ }
            is PrivateCalloutsPresenter.State.Empty -> resetAnimations()
        }
    }
}
