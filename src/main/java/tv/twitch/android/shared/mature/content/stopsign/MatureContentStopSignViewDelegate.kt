/*
 * Renders a mature-content stop sign overlay from presenter state and sends button taps back as
 * view events. Each Active render first lays out the inner constraint layout for the player mode
 * and orientation. It then fills the text and sets up the buttons for either a regular stop sign
 * or an age gate. Full-size modes re-add the constraint layout to the root frame and apply a
 * portrait or landscape constraint set, each cloned from an inflated layout. Minimized and
 * picture-in-picture modes apply a compact set instead. There are two button rows, vertical for
 * portrait and horizontal for landscape, and the orientation step shows one and hides the other.
 */
package tv.twitch.android.shared.mature.content.stopsign

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import tv.twitch.android.app.core.removeFromParent
import tv.twitch.android.app.core.visibilityForBoolean
import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate
import tv.twitch.android.core.ui.kit.primitives.Button
import tv.twitch.android.models.player.PlayerMode
import tv.twitch.android.shared.mature.content.R

class MatureContentStopSignViewDelegate(context: Context)
    : RxViewDelegate<MatureContentStopSignPresenter.State, MatureContentStopSignPresenter.Event.View>(
        LayoutInflater.from(context).inflate(R.layout.mature_content_stopsign_view, null, false)
) {

    private val constraintLayout: ConstraintLayout = contentView.findViewById(R.id.stop_sign_constraint_layout)
    /**
     * The inflated root must be a FrameLayout or this cast throws; it is the parent the constraint
     * layout is removed from and re-added to on each full-size render.
     */
    private val frame: FrameLayout = contentView as FrameLayout

    private val body1Text: TextView = contentView.findViewById(R.id.stop_sign_body1)
    private val body2Text: TextView = contentView.findViewById(R.id.stop_sign_body2)
    private val body3Text: TextView = contentView.findViewById(R.id.stop_sign_body3)
    private val buttonContainer: LinearLayout = contentView.findViewById(R.id.button_container)
    private val affirmativeButton: Button = contentView.findViewById(R.id.stop_sign_button_affirmative)
    private val negativeButton: Button = contentView.findViewById(R.id.stop_sign_button_negative)
    private val manageSettingsButton: Button = contentView.findViewById(R.id.stop_sign_button_manage_settings)

    private val buttonContainerHorizontal: LinearLayout = contentView.findViewById(R.id.button_container_horizontal)
    private val affirmativeButtonHorizontal: Button = contentView.findViewById(R.id.stop_sign_button_affirmative_horizontal)
    private val negativeButtonHorizontal: Button = contentView.findViewById(R.id.stop_sign_button_negative_horizontal)

    /**
     * These are captured at construction, before any render changes them, so a regular stop sign
     * can restore the layout's own style after an age gate has switched it to primary.
     */
    private val negativeButtonDefaultVariant = negativeButton.variant
    private val negativeButtonHorizontalDefaultVariant = negativeButtonHorizontal.variant

    /**
     * This set is built by inflating the landscape layout once, on first use. Only its constraints
     * are kept and the inflated views are discarded.
     */
    private val landscapeConstraintSet by lazy {
        ConstraintSet().apply {
            clone(LayoutInflater.from(context).inflate(R.layout.mature_content_stopsign_view_land, null)
                    .findViewById<ConstraintLayout>(R.id.stop_sign_constraint_layout))
        }
    }

    /**
     * This inflates a fresh copy of the portrait layout rather than cloning the live one, so it
     * holds the layout file's constraints even after the landscape set has been applied.
     */
    private val portraitConstraintSet by lazy {
        ConstraintSet().apply {
            clone(LayoutInflater.from(context).inflate(R.layout.mature_content_stopsign_view, null)
                    .findViewById<ConstraintLayout>(R.id.stop_sign_constraint_layout))
        }
    }

    /**
     * This overload reads the constraints directly from the layout resource, without holding on to
     * any views.
     */
    private val pipConstraints by lazy {
        ConstraintSet().apply {
            clone(context, R.layout.mature_content_stopsign_view_pip)
        }
    }

    /**
     * The vertical and horizontal rows push the same events, so the presenter sees no difference
     * between them; the horizontal row has no manage-settings button.
     */
    init {
        affirmativeButton.setOnClickListener {
            eventDispatcher.pushEvent(MatureContentStopSignPresenter.Event.View.ContinueClicked)
        }

        negativeButton.setOnClickListener {
            eventDispatcher.pushEvent(MatureContentStopSignPresenter.Event.View.ExitTheatre)
        }

        manageSettingsButton.setOnClickListener {
            eventDispatcher.pushEvent(MatureContentStopSignPresenter.Event.View.ManageSettings)
        }

        affirmativeButtonHorizontal.setOnClickListener {
            eventDispatcher.pushEvent(MatureContentStopSignPresenter.Event.View.ContinueClicked)
        }

        negativeButtonHorizontal.setOnClickListener {
            eventDispatcher.pushEvent(MatureContentStopSignPresenter.Event.View.ExitTheatre)
        }
    }

    /**
     * The layout is detached and re-added because its own size and gravity come from the parent's
     * layout params: landscape wraps and centers it, while portrait fills the frame. The
     * constraint set only rearranges the children inside it.
     */
    private fun applyOrientationConstraints(isLandscape: Boolean) {
        constraintLayout.removeFromParent()
        if (isLandscape) {
            frame.addView(constraintLayout, FrameLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT, Gravity.CENTER))
            landscapeConstraintSet.applyTo(constraintLayout)
        } else {
            frame.addView(constraintLayout, FrameLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT))
            portraitConstraintSet.applyTo(constraintLayout)
        }
    }

    /**
     * Landscape left-aligns the body text and switches to the horizontal button row; portrait
     * centers the text and uses the vertical row.
     */
    private fun applyOrientationProperties(isLandscape: Boolean) {
        if (isLandscape) {
            body1Text.gravity = Gravity.NO_GRAVITY
            body2Text.gravity = Gravity.NO_GRAVITY
            body3Text.gravity = Gravity.NO_GRAVITY
            buttonContainerHorizontal.visibility = View.VISIBLE
            buttonContainer.visibility = View.GONE
        } else {
            body1Text.gravity = Gravity.CENTER
            body2Text.gravity = Gravity.CENTER
            body3Text.gravity = Gravity.CENTER
            buttonContainer.visibility = View.VISIBLE
            buttonContainerHorizontal.visibility = View.GONE
        }
    }

    private fun configureStopSignContent(config: MatureContentStopSignPresenter.StopSignConfig) {
        body1Text.text = config.bodyText.getString(context)
        body2Text.text = config.contentClassificationLabelText.getString(context)
        // The third body text is shown only for an age gate and hidden otherwise.
        body3Text.visibilityForBoolean(config.isAgeGate)

        // An age gate offers no way to continue or change settings, so exit becomes the primary
        // action. A regular stop sign restores these buttons and the original exit styling.
        if (config.isAgeGate) {
            affirmativeButton.visibility = View.GONE
            manageSettingsButton.visibility = View.GONE
            negativeButton.variant = Button.Variant.PRIMARY
            affirmativeButtonHorizontal.visibility = View.GONE
            negativeButtonHorizontal.variant = Button.Variant.PRIMARY
        } else {
            affirmativeButton.visibility = View.VISIBLE
            manageSettingsButton.visibility = View.VISIBLE
            negativeButton.variant = negativeButtonDefaultVariant
            affirmativeButtonHorizontal.visibility = View.VISIBLE
            negativeButtonHorizontal.variant = negativeButtonHorizontalDefaultVariant
        }
    }

    /**
     * Full-size modes get the orientation layout and properties. Minimized and picture-in-picture
     * modes get only the compact constraints, so text gravity and button-row visibility stay as
     * the last full-size render left them. Any other mode leaves the layout untouched.
     */
    private fun configureView(config: MatureContentStopSignPresenter.TheatreConfig) {
        when (config.playerMode) {
            PlayerMode.VIDEO_AND_CHAT,
            PlayerMode.AUDIO_AND_CHAT,
            PlayerMode.CHAT_ONLY,
            PlayerMode.CHROMECAST -> {
                applyOrientationConstraints(config.isLandscape)
                applyOrientationProperties(config.isLandscape)
            }
            PlayerMode.PICTURE_IN_PICTURE,
            PlayerMode.MINIMIZED_CHAT_ONLY,
            PlayerMode.MINIMIZED_AUDIO_ONLY,
            PlayerMode.MINIMIZED -> {
                pipConstraints.applyTo(constraintLayout)
            }
            else -> {}
        }

    }

    /**
     * None changes nothing, so the views keep their last content. Every Active render reapplies
     * the layout before the content, so moving from an age gate back to a regular sign restores
     * the hidden buttons and the negative button's style.
     */
    override fun render(state: MatureContentStopSignPresenter.State) {
        when (state) {
            is MatureContentStopSignPresenter.State.None -> {}
            is MatureContentStopSignPresenter.State.Active -> {
                configureView(state.theatreConfig)
                configureStopSignContent(state.stopSignConfig)
            }
        }
    }
}
