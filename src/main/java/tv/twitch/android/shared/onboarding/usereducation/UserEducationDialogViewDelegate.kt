/*
 * Renders the onboarding education card from a presenter State and turns its three buttons into
 * Events. Each render first recomputes the card width and constraints, then fills the icon or
 * inflated preview, the title, the body text and the buttons from state.dialogConfig.
 * Configuration changes rerun only the constraint step. updateConstraints reads the visibility and
 * title text already on the views, so whatever is set when it runs decides which constraint layout
 * and card width apply.
 */
package tv.twitch.android.shared.onboarding.usereducation

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import androidx.constraintlayout.widget.ConstraintSet
import tv.twitch.android.app.core.Experience
import tv.twitch.android.app.core.visibilityForBoolean
import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent
import tv.twitch.android.models.onboarding.UserEducationImageType
import tv.twitch.android.shared.onboarding.R
import tv.twitch.android.shared.onboarding.databinding.UserEducationDialogBinding
import tv.twitch.android.shared.onboarding.usereducation.UserEducationDialogPresenter.State

class UserEducationDialogViewDelegate(
    context: Context,
    private val viewBinding: UserEducationDialogBinding,
    private val experience: Experience,
) : RxViewDelegate<State, UserEducationDialogViewDelegate.Event>(context, viewBinding.root) {

    /**
     * Inflates the binding without attaching it to container, so whoever adds root to the
     * hierarchy does the attaching.
     */
    constructor(
        inflater: LayoutInflater,
        container: ViewGroup?,
        experience: Experience
    ) : this(
        context = inflater.context,
        viewBinding = UserEducationDialogBinding.inflate(inflater, container, false),
        experience = experience
    )

    sealed class Event : ViewDelegateEvent {
        object ContinueClicked : Event()
        object SkipClicked : Event()
        object CtaClicked : Event()
    }

    /**
     * Listeners are set once at construction, so each tap pushes exactly one Event no matter how
     * many times render runs.
     */
    init {
        viewBinding.userEducationCard.apply {
            educationContinue.setOnClickListener { pushEvent(Event.ContinueClicked) }
            educationSkip.setOnClickListener { pushEvent(Event.SkipClicked) }
            educationCta.setOnClickListener { pushEvent(Event.CtaClicked) }
        }
    }

    override fun onConfigurationChanged() {
        super.onConfigurationChanged()
        updateConstraints()
    }

    override fun render(state: State) {
        updateConstraints()

        viewBinding.userEducationCard.apply {
            // The slide-up animation plays only for the Shown state, so other states update the
            // content without replaying it.
            if (state is State.Shown) {
                root.startAnimation(
                    AnimationUtils.loadAnimation(
                        context,
                        tv.twitch.android.core.resources.R.anim.overshoot_slide_up_long
                    )
                )
            }

            // Only Icon and CustomLayout change the views here; for any other image type, the icon
            // and preview keep the visibility left by earlier renders.
            val imageType = state.dialogConfig.imageType
            if (imageType is UserEducationImageType.Icon) {
                educationIcon.visibility = View.VISIBLE
                educationPreviewLayout.visibility = View.GONE
                educationIcon.setImageResource(imageType.imageResId)
            } else if (imageType is UserEducationImageType.CustomLayout) {
                educationPreviewLayout.visibility = View.VISIBLE
                educationIcon.visibility = View.GONE
                // Inflation attaches to the preview container, so earlier children are removed
                // first and each CustomLayout render leaves a single copy.
                educationPreviewLayout.removeAllViews()
                inflateEducationPreview(imageType.layoutResId)
            }

            // When titleArgs is present, its items are spread as format arguments into the title
            // string; when it is null, the plain resource string is used.
            educationTitle.text = state.dialogConfig.titleArgs
                ?.let { titleArgs ->
                    context.getString(
                        state.dialogConfig.titleResId,
                        *titleArgs.toTypedArray()
                    ) ?: context.getString(state.dialogConfig.titleResId)
                } ?: context.getString(state.dialogConfig.titleResId)
            educationTitle.maxLines = state.dialogConfig.titleMaxLines
            educationText.setText(state.dialogConfig.textResId)

            // A non-null ctaTextResId swaps the continue button for the CTA button, so the two are
            // never visible together. When no id is given, the CTA text falls back to the shared
            // continue string while the CTA itself is hidden.
            val shouldShowCta = state.dialogConfig.ctaTextResId != null
            educationCta.visibilityForBoolean(shouldShowCta)
            educationContinue.visibilityForBoolean(shouldShowCta.not())
            educationCta.setText(state.dialogConfig.ctaTextResId ?: tv.twitch.android.core.strings.R.string.continue_button)

            // Skip text is set only when an id exists; otherwise the button keeps its previous
            // text but is hidden.
            state.dialogConfig.skipTextResId?.let { educationSkip.setText(it) }
            educationSkip.visibilityForBoolean(state.dialogConfig.skipTextResId != null)
        }
    }

    /**
     * attachToRoot is true, so each call adds children to the preview container; this is why
     * render clears the container before calling it.
     */
    private fun inflateEducationPreview(layoutResId: Int) {
        LayoutInflater.from(context).inflate(
            layoutResId,
            viewBinding.userEducationCard.educationPreviewLayout,
            true
        )
    }

    private fun updateConstraints() {
        val hasEducationPreview = viewBinding.userEducationCard.educationPreviewLayout.visibility == View.VISIBLE
        // A title of 10 or more characters counts as long; for example, 12 characters gives true
        // and 9 gives false.
        val hasLongTitle = viewBinding.userEducationCard.educationTitle.text.length >= 10

        // In landscape, the card wraps its content when a preview or a long title is shown;
        // the landscape constraint layout is only used when the preview is visible.
        if (experience.isLandscapeMode(context) && (hasEducationPreview || hasLongTitle)) {
            updateCardWidth(ViewGroup.LayoutParams.WRAP_CONTENT)
        } else {
            updateCardWidth(context.resources.getDimensionPixelSize(tv.twitch.android.core.resources.R.dimen.education_card_width))
        }

        viewBinding.userEducationCard.apply {
            // Cloning from a layout resets every constraint, visibility included, to that layout's
            // values. The current visibilities of the five views are therefore copied back before
            // applyTo; otherwise the choices render made would be overwritten.
            val constraintSet = ConstraintSet()
            if (experience.isLandscapeMode(context) && hasEducationPreview) {
                constraintSet.clone(context, R.layout.user_education_card_landscape)
            } else {
                constraintSet.clone(context, R.layout.user_education_card)
            }
            constraintSet.setVisibility(R.id.education_icon, educationIcon.visibility)
            constraintSet.setVisibility(
                R.id.education_preview_layout,
                educationPreviewLayout.visibility
            )
            constraintSet.setVisibility(R.id.education_continue, educationContinue.visibility)
            constraintSet.setVisibility(R.id.education_cta, educationCta.visibility)
            constraintSet.setVisibility(R.id.education_skip, educationSkip.visibility)
            constraintSet.applyTo(root)
        }
    }

    /**
     * Reassigning layoutParams, rather than only changing width in place, is what makes the view
     * request a new layout pass.
     */
    private fun updateCardWidth(newWidth: Int) {
        viewBinding.userEducationCard.educationCard.apply {
            val layoutParams = layoutParams
            layoutParams.width = newWidth
            this.layoutParams = layoutParams
        }
    }
}
