/*
 * Renders the guest star requests panel from a State and turns taps into UpdateEvent.View events
 * for the presenter. render applies the button state first and rebinds the request click listener
 * to the current button state. It then fills the title, the intro and up to six instruction rows,
 * and shows or hides the request count. bindInstructions sets each row's text and icon or hides
 * the row, then overwrites step 1's text with a clickable phone-verification span. Both snackbar
 * methods share one snackbar field and container, so showing a new snackbar first dismisses the
 * previous one.
 */
package tv.twitch.android.shared.gueststar

import android.content.Context
import android.content.res.ColorStateList
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.core.content.ContextCompat
import tv.twitch.android.app.core.visibilityForBoolean
import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState
import tv.twitch.android.core.resources.R
import tv.twitch.android.core.strings.StringResource
import tv.twitch.android.core.ui.kit.models.DismissibleDialogButton
import tv.twitch.android.core.ui.kit.patterns.snackbar.SnackbarBase
import tv.twitch.android.core.ui.kit.patterns.snackbar.SnackbarCTA
import tv.twitch.android.core.ui.kit.patterns.snackbar.SnackbarDuration
import tv.twitch.android.core.ui.kit.patterns.snackbar.UtilitySnackbar
import tv.twitch.android.core.ui.kit.patterns.snackbar.UtilitySnackbarType
import tv.twitch.android.core.ui.kit.principles.typography.Body
import tv.twitch.android.shared.gueststar.GuestStarRequestsPresenter.UpdateEvent
import tv.twitch.android.shared.gueststar.databinding.GuestStarRequestsLayoutBinding
import tv.twitch.android.shared.ui.elements.span.annotation.AnnotationSpanArgType
import tv.twitch.android.shared.ui.elements.span.annotation.AnnotationSpanHelper

/**
 * The primary constructor is private, so instances come from the Context constructor, which
 * inflates the layout binding.
 */
class GuestStarRequestsViewDelegate private constructor(
    private val binding: GuestStarRequestsLayoutBinding
) : RxViewDelegate<GuestStarRequestsViewDelegate.State, GuestStarRequestsPresenter.UpdateEvent.View>(
    binding.root
) {
    /**
     * numRequests feeds both the queue visibility check and the plural count text;
     * requestsChatOverlayType supplies the title, the intro and six optional steps.
     */
    data class State(
        val numRequests: Int,
        val requestButtonState: RequestButtonState,
        val requestsChatOverlayType: RequestsChatOverlayType
    ) : ViewDelegateState

    /**
     * Holds the snackbar last shown by either snackbar method so the next call can dismiss it
     * before replacing it; it is null until the first one is shown.
     */
    private var snackbar: SnackbarBase? = null
    private val annotationSpanHelper = AnnotationSpanHelper(context)

    constructor(context: Context) : this(
        GuestStarRequestsLayoutBinding.inflate(LayoutInflater.from(context))
    )

    /**
     * These listeners capture no state, so they are set once here, while the request button
     * listener is set in render.
     */
    init {
        binding.dismissButton.setOnClickListener { pushEvent(UpdateEvent.View.DismissClicked) }
        binding.learnMore.setOnClickListener { pushEvent(UpdateEvent.View.LearnMoreClicked) }
    }

    private fun bindInstructions(state: State) {
        // Pairs each row's text view and icon with its optional step so one loop can show or hide
        // all six rows.
        data class StepItemInfo(val body: Body, val icon: ImageView, val item: InstructionItem?)

        // A null step hides both its text and icon, so overlay types with fewer steps collapse the
        // rest; for example, null step5 and step6 leave four visible rows.
        listOf(
            StepItemInfo(binding.step1, binding.step1Icon, state.requestsChatOverlayType.step1),
            StepItemInfo(binding.step2, binding.step2Icon, state.requestsChatOverlayType.step2),
            StepItemInfo(binding.step3, binding.step3Icon, state.requestsChatOverlayType.step3),
            StepItemInfo(binding.step4, binding.step4Icon, state.requestsChatOverlayType.step4),
            StepItemInfo(binding.step5, binding.step5Icon, state.requestsChatOverlayType.step5),
            StepItemInfo(binding.step6, binding.step6Icon, state.requestsChatOverlayType.step6)
        ).onEach { (body, icon, item) ->
            item?.let {
                body.visibility = View.VISIBLE
                icon.visibility = View.VISIBLE
                body.text = it.text.getString(context)
                icon.setImageResource(it.icon)
            } ?: run {
                body.visibility = View.GONE
                icon.visibility = View.GONE
            }
        }

        // The first step always carries the clickable phone verification link
        binding.step1.apply {
            // Without LinkMovementMethod, the clickable span would render but would not receive
            // taps.
            movementMethod = LinkMovementMethod.getInstance()
            // This replaces the text the loop put in step1, but the loop's visibility still
            // applies, so a null step1 keeps the row hidden even though its text is set.
            text = annotationSpanHelper.createAnnotatedSpannable(
                tv.twitch.android.core.strings.R.string.request_to_join_phone_verified,
                mapOf(
                    "phone_verified_link" to AnnotationSpanArgType.BoldClickable(
                        colorInt = ContextCompat.getColor(context, tv.twitch.android.core.resources.R.color.text_link),
                        clickListener = { pushEvent(UpdateEvent.View.PhoneVerifiedClicked) }
                    )
                )
            )
        }
    }

    /**
     * Returns true only for overlay types that take requests and have at least one queued; DropIns
     * returns false for any count, so DropIns with 3 requests gives false.
     */
    private fun hasNonEmptyRequestsQueue(state: State): Boolean {
        return when (state.requestsChatOverlayType) {
            is RequestsChatOverlayType.RequestToJoin,
            is RequestsChatOverlayType.AudioOnly -> {
                state.numRequests > 0
            }
            is RequestsChatOverlayType.DropIns -> {
                return false
            }
        }
    }

    /**
     * Resets the shared look first: button visible, disabled group hidden and primary colors. This
     * way, colors or visibility left by an earlier render do not carry over, and each branch then
     * overrides only what differs.
     */
    private fun setRequestButtonState(state: RequestButtonState) {
        binding.requestButton.visibilityForBoolean(true)
        binding.disabledButtonGroup.visibilityForBoolean(false)

        binding.requestButton.backgroundTintList =
            ColorStateList.valueOf(
                ContextCompat.getColor(
                    context,
                    tv.twitch.android.core.ui.kit.R.color.button_primary_background_color_themed
                )
            )

        binding.requestButton.setTextColor(
            ContextCompat.getColor(
                context,
                tv.twitch.android.core.ui.kit.R.color.button_primary_text_color_themed
            )
        )

        when (state) {
            is RequestButtonState.Join -> {
                binding.requestButton.text =
                    context.getString(tv.twitch.android.core.strings.R.string.guest_star_join_cta)
                binding.requestButton.backgroundTintList =
                    ColorStateList.valueOf(
                        ContextCompat.getColor(
                            context,
                            tv.twitch.android.core.ui.kit.R.color.button_success_background_color_themed
                        )
                    )
                binding.requestButton.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.text_base
                    )
                )
            }
            is RequestButtonState.Request -> {
                // Request keeps the primary colors from above and uses text supplied by the state.
                binding.requestButton.text = state.text.getString(context)
            }
            is RequestButtonState.Requested -> {
                binding.requestButton.text =
                    context.getString(tv.twitch.android.core.strings.R.string.guest_star_requested_button)
                binding.requestButton.backgroundTintList =
                    ColorStateList.valueOf(
                        ContextCompat.getColor(
                            context,
                            tv.twitch.android.core.ui.kit.R.color.button_secondary_background_color_themed
                        )
                    )
                binding.requestButton.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.button_secondary_active_text_color
                    )
                )
            }
            is RequestButtonState.PhoneVerification -> {
                // PhoneVerification keeps the primary colors and only changes the label.
                binding.requestButton.text =
                    context.getString(tv.twitch.android.core.strings.R.string.verify_account)
            }
            is RequestButtonState.Disabled -> {
                // Disabled swaps the button for the reason group; the colors set above stay on the
                // hidden button.
                binding.requestButton.visibilityForBoolean(false)
                binding.disabledButtonGroup.visibilityForBoolean(true)
                binding.disabledReason.text = state.reasonText.getString(context)
            }
        }
    }

    /**
     * Dismisses any current snackbar, whether error or undo, before showing an alert-style one in
     * the same container, so this delegate keeps at most one visible.
     */
    fun showErrorSnackbar(message: StringResource) {
        snackbar?.dismiss()
        snackbar = UtilitySnackbar(
            context,
            binding.requestActionSnackbar,
            utilitySnackbarType = UtilitySnackbarType.ALERT,
            titleText = message.getString(context),
            duration = SnackbarDuration.Long
        )
        snackbar?.show()
    }

    /**
     * Shows the message with an Undo button that pushes SnackbarUndoClicked, using the same field
     * and container as showErrorSnackbar.
     */
    fun showRequestActionSnackbar(message: StringResource) {
        snackbar?.dismiss()
        snackbar = SnackbarBase(
            context,
            binding.requestActionSnackbar,
            titleText = message.getString(context),
            cta = SnackbarCTA.Button(
                DismissibleDialogButton(
                    context.getString(tv.twitch.android.core.strings.R.string.undo),
                    { pushEvent(UpdateEvent.View.SnackbarUndoClicked) }
                )
            ),
            duration = SnackbarDuration.Long
        )
        snackbar?.show()
    }

    override fun render(state: State) {
        setRequestButtonState(state.requestButtonState)
        // Replaced on every render so a click reports the button state of the latest render, not
        // the one captured when a listener was first set.
        binding.requestButton.setOnClickListener {
            pushEvent(UpdateEvent.View.RequestClicked(state.requestButtonState))
        }
        binding.title.text = state.requestsChatOverlayType.title.getString(context)
        binding.introText.text = state.requestsChatOverlayType.intro.getString(context)
        bindInstructions(state)

        // Both lines call the check with the same state, so the avatar and the count are always
        // shown or hidden together.
        binding.avatar.visibility = if (hasNonEmptyRequestsQueue(state)) View.VISIBLE else View.GONE
        binding.currentNumRequests.visibility = if (hasNonEmptyRequestsQueue(state)) View.VISIBLE else View.GONE
        // The text is set even when hidden; numRequests picks the plural form and fills the
        // placeholder, so in English 1 selects the singular form.
        binding.currentNumRequests.text = context.resources.getQuantityString(
            tv.twitch.android.core.strings.R.plurals.current_num_requests_text,
            state.numRequests,
            state.numRequests
        )
    }
}
