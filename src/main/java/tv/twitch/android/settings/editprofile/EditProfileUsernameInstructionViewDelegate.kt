/*
 * View delegate for the username instruction screen: it inflates the layout and looks up the
 * instruction text, the Continue button and the progress bar. A click on Continue is pushed as
 * ContinueClicked, which the presenter turns into navigation. The render method maps each
 * EligibilityState to the instruction text, the spinner visibility and the button's enabled and
 * visible flags. Each render sets all four, so the screen depends only on the latest State.
 */
package tv.twitch.android.settings.editprofile

import android.text.Spannable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.view.isVisible
import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent
import tv.twitch.android.core.strings.DateUtil
import tv.twitch.android.settings.R
import tv.twitch.android.shared.ui.elements.span.annotation.AnnotationSpanArgType
import tv.twitch.android.shared.ui.elements.span.annotation.AnnotationSpanHelper
import tv.twitch.android.core.strings.R as StringsR

class EditProfileUsernameInstructionViewDelegate(
    view: View,
    private val annotationSpanHelper: AnnotationSpanHelper
) :
    RxViewDelegate<EditProfileUsernameInstructionPresenter.State, EditProfileUsernameInstructionViewDelegate.Event>(
        view
    ) {

    /**
     * Holds a styled spannable from AnnotationSpanHelper, or null while loading.
     */
    private val instructionTextView: TextView =
        view.findViewById(R.id.edit_profile_username_instruction_instruction_text)
    private val continueButton: TextView =
        view.findViewById(R.id.edit_profile_username_instruction_continue_button)
    private val progressBar: ProgressBar =
        view.findViewById(R.id.edit_profile_username_instruction_progress_bar)

    init {
        // The click only emits an event, and the presenter decides what happens next.
        continueButton.setOnClickListener {
            eventDispatcher.pushEvent(Event.ContinueClicked)
        }
    }

    /**
     * Inflates without attaching to the container, because the fragment returns contentView from
     * onCreateView. The span helper is built from the inflater's context.
     */
    constructor(inflater: LayoutInflater, container: ViewGroup?) : this(
        inflater.inflate(
            R.layout.edit_profile_username_instruction,
            container,
            false
        ),
        AnnotationSpanHelper(inflater.context)
    )

    /**
     * The three states work out as follows. Loading shows no text, shows the spinner and hides a
     * disabled button. Eligible shows the username text, hides the spinner and shows an enabled
     * button. Ineligible shows the waiting period, hides the spinner and shows the button
     * disabled.
     */
    override fun render(state: EditProfileUsernameInstructionPresenter.State) {
        instructionTextView.text = when (state.eligibilityState) {
            // Null clears any text left from an earlier render.
            EditProfileUsernameInstructionPresenter.State.EligibilityState.Loading -> null

            EditProfileUsernameInstructionPresenter.State.EligibilityState.Eligible -> {
                // The "username" annotation in the string resource is filled with state.username
                // in bold.
                annotationSpanHelper.createAnnotatedSpannable(
                    StringsR.string.edit_profile_edit_username_instruction_available_instruction,
                    mapOf("username" to AnnotationSpanArgType.Bold),
                    state.username
                )
            }

            is EditProfileUsernameInstructionPresenter.State.EligibilityState.Ineligible -> {
                // DateUtil formats eligibleDate with the context into a localized period, which
                // goes into the "ineligible_period" annotation in bold.
                annotationSpanHelper.createAnnotatedSpannable(
                    StringsR.string.edit_profile_edit_username_instruction_unavailable_instruction,
                    mapOf("ineligible_period" to AnnotationSpanArgType.Bold),
                    DateUtil.largestWholeTimePeriodWithLocalizedUnit(
                        context,
                        state.eligibilityState.eligibleDate
                    )
                )
            }
        }

        // The spinner is visible only during Loading.
        progressBar.isVisible = when (state.eligibilityState) {
            EditProfileUsernameInstructionPresenter.State.EligibilityState.Loading -> true
            EditProfileUsernameInstructionPresenter.State.EligibilityState.Eligible -> false
            is EditProfileUsernameInstructionPresenter.State.EligibilityState.Ineligible -> false
        }

        // Only Eligible enables the button, so clicks cannot start navigation while loading or
        // ineligible.
        continueButton.isEnabled = when (state.eligibilityState) {
            EditProfileUsernameInstructionPresenter.State.EligibilityState.Loading -> false
            EditProfileUsernameInstructionPresenter.State.EligibilityState.Eligible -> true
            is EditProfileUsernameInstructionPresenter.State.EligibilityState.Ineligible -> false
        }

        // Ineligible keeps the button visible, but the disabled flag set above makes it inactive.
        // Only Loading hides it.
        continueButton.isVisible = when (state.eligibilityState) {
            EditProfileUsernameInstructionPresenter.State.EligibilityState.Loading -> false
            EditProfileUsernameInstructionPresenter.State.EligibilityState.Eligible -> true
            is EditProfileUsernameInstructionPresenter.State.EligibilityState.Ineligible -> true
        }
    }

    /**
     * ContinueClicked is the only event, and the presenter's attach handles it.
     */
    sealed class Event : ViewDelegateEvent {
        object ContinueClicked : Event()
    }
}
