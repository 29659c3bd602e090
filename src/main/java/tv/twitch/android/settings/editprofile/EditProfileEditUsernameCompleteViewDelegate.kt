/*
 * Shows the confirmation screen after a username change. It renders an instruction line with the
 * new username in bold, and it emits DoneClicked when the done button is tapped. The secondary
 * constructor inflates the layout, builds its own AnnotationSpanHelper and then delegates to the
 * primary constructor. The presenter pushes State into render and listens for Event.
 */
package tv.twitch.android.settings.editprofile

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent
import tv.twitch.android.core.strings.R as CoreStringsR
import tv.twitch.android.settings.R
import tv.twitch.android.shared.ui.elements.span.annotation.AnnotationSpanArgType
import tv.twitch.android.shared.ui.elements.span.annotation.AnnotationSpanHelper

class EditProfileEditUsernameCompleteViewDelegate constructor(
    view: View,
    private val annotationSpanHelper: AnnotationSpanHelper
) : RxViewDelegate<EditProfileEditUsernameCompletePresenter.State, EditProfileEditUsernameCompleteViewDelegate.Event>(view) {

    sealed class Event : ViewDelegateEvent {
        object DoneClicked : Event()
    }

    /**
     * Inflates with attachToRoot false, so the parent, which may be null, only supplies layout
     * params, and whoever receives the view adds it to the hierarchy.
     */
    constructor(
        layoutInflater: LayoutInflater,
        viewGroup: ViewGroup?
    ) : this(
        view = layoutInflater.inflate(
            R.layout.edit_profile_edit_username_complete,
            viewGroup,
            false
        ),
        annotationSpanHelper = AnnotationSpanHelper(layoutInflater.context)
    )

    private val instructionTextView: TextView =
        view.findViewById(R.id.edit_profile_edit_username_complete_instruction_text)
    private val continueButton: TextView = view.findViewById(R.id.edit_profile_edit_username_complete_done_button)

    init {
        // Each tap pushes its own DoneClicked through the delegate's dispatcher, so repeated taps
        // give repeated events.
        continueButton.setOnClickListener { eventDispatcher.pushEvent(Event.DoneClicked) }
    }

    /**
     * Rebuilds the whole text on each state. The map asks the helper to style the "username"
     * annotation bold, and state.username is passed as the argument filling the string.
     */
    override fun render(state: EditProfileEditUsernameCompletePresenter.State) {
        instructionTextView.text = annotationSpanHelper.createAnnotatedSpannable(
            CoreStringsR.string.edit_profile_edit_username_complete_instruction,
            mapOf("username" to AnnotationSpanArgType.Bold),
            state.username
        )
    }
}
