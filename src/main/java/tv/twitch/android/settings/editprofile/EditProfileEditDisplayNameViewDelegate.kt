/*
 * Renders the edit-display-name screen from presenter State and reports the user's typing back as
 * DisplayNameTextChanged events. render shows only a progress container for Loading; for Loaded it
 * sets the title, picks the CJK or capitalization instructions, applies error styling, enables or
 * disables the field, then syncs the field text and keyboard from the edit and saving states. The
 * TextWatcher emits events only between addTextWatcher and removeTextWatcher, and both calls can
 * be repeated safely because textWatcherAdded guards them. Text written from state raises
 * ignoreTextChange, so the watcher does not push it back as a user edit.
 */
package tv.twitch.android.settings.editprofile

import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.Guideline
import tv.twitch.android.app.core.InputMethodManagerWrapper
import tv.twitch.android.app.core.setTextAndVisibilityIfValid
import tv.twitch.android.app.core.visibilityForBoolean
import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent
import tv.twitch.android.settings.R
import tv.twitch.android.settings.editprofile.EditProfileEditDisplayNamePresenter.State
import tv.twitch.android.shared.ui.elements.span.annotation.AnnotationSpanArgType
import tv.twitch.android.shared.ui.elements.span.annotation.AnnotationSpanHelper
import tv.twitch.android.core.resources.R as ResourcesR
import tv.twitch.android.core.strings.R as StringsR

class EditProfileEditDisplayNameViewDelegate(
    view: View,
    private val annotationSpanHelper: AnnotationSpanHelper
) : RxViewDelegate<State, EditProfileEditDisplayNameViewDelegate.Event>(view) {

    private val mainProgressBarContainer: ViewGroup = view.findViewById(R.id.edit_profile_edit_display_name_main_progress_bar_container)
    private val topGuideline: Guideline = view.findViewById(R.id.edit_profile_edit_display_name_top_guideline)
    private val titleTextView: TextView = view.findViewById(R.id.edit_profile_edit_display_name_title_text)
    private val capitalizationInstructionTextView: TextView = view.findViewById(R.id.edit_profile_edit_display_name_instruction_text_capitalization)
    private val cjkInstructionTextView: TextView = view.findViewById(R.id.edit_profile_edit_display_name_instruction_text_cjk)
    private val errorImage: ImageView = view.findViewById(R.id.edit_profile_edit_display_name_status_error_image)
    private val displayNameEditTextContainer: FrameLayout = view.findViewById(R.id.edit_profile_edit_display_name_edit_text_container)
    private val displayNameEditText: EditText = view.findViewById(R.id.edit_profile_edit_display_name_edit_text)
    private val errorText: TextView = view.findViewById(R.id.edit_profile_edit_display_name_error_text)

    /**
     * True only while setNewDisplayName is writing text; afterTextChanged checks it to suppress
     * events.
     */
    private var ignoreTextChange = false
    /**
     * Guards against registering the same watcher twice, which would push every change twice, and
     * against removing it when it is absent.
     */
    private var textWatcherAdded = false

    private val textWatcher = object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {
            if (!ignoreTextChange) {
                // A null Editable is reported as an empty string.
                eventDispatcher.pushEvent(Event.DisplayNameTextChanged(s?.toString() ?: ""))
            }
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) { }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) { }
    }

    constructor(inflater: LayoutInflater, container: ViewGroup?) : this(
        inflater.inflate(R.layout.edit_profile_edit_display_name, container, false),
        AnnotationSpanHelper(inflater.context)
    )

    fun addTextWatcher() {
        if (textWatcherAdded) return
        textWatcherAdded = true
        displayNameEditText.addTextChangedListener(textWatcher)
    }

    fun removeTextWatcher() {
        if (!textWatcherAdded) return
        textWatcherAdded = false
        displayNameEditText.removeTextChangedListener(textWatcher)
    }

    override fun render(state: State) {
        // Visible only for Loading; any Loaded state hides it.
        mainProgressBarContainer.visibilityForBoolean(state == State.Loading)

        val loaded = state as? State.Loaded

        // False for Loading and for any instruction state other than Cached, so those cases fall
        // back to the capitalization layout.
        val isCJK = loaded?.instructionState is State.InstructionState.Cached && loaded.instructionState.isCJK
        // Top guideline at 0 for the CJK layout and at 5% of the height otherwise.
        topGuideline.setGuidelinePercent(if (isCJK) 0f else 0.05f)
        capitalizationInstructionTextView.visibilityForBoolean(!isCJK)

        cjkInstructionTextView.visibilityForBoolean(isCJK)

        val displayNameEditState = loaded?.displayNameEditState
        val editState = displayNameEditState as? State.DisplayNameEditState.Edited
        // Non-null only for Edited with a Failed save; every other state yields null, which hides
        // the error image and restores the normal input border.
        val failedErrorString = (editState?.displayNameSavingState as? State.DisplayNameEditState.DisplayNameSavingState.Failed)?.errorString
        errorText.setTextAndVisibilityIfValid(failedErrorString)
        errorImage.visibilityForBoolean(failedErrorString != null)
        displayNameEditTextContainer.setBackgroundResource(
            if (failedErrorString == null) ResourcesR.drawable.rounded_input_border else ResourcesR.drawable.rounded_input_border_error
        )

        // Enabled for Unedited, or for Edited while Unattempted or Failed; disabled during Saving
        // and during Loading, where displayNameEditState is null. For example, Edited with Saving
        // gives false.
        val canEditDisplayName =
            displayNameEditState is State.DisplayNameEditState.Unedited
                    || (editState != null && (editState.displayNameSavingState is State.DisplayNameEditState.DisplayNameSavingState.Unattempted
                        || editState.displayNameSavingState is State.DisplayNameEditState.DisplayNameSavingState.Failed))
        displayNameEditText.isEnabled = canEditDisplayName

        when (state) {
            State.Loading -> {}
            is State.Loaded -> {
                // The title is rebuilt on every Loaded render.
                setDisplayName(state.displayName)

                when (val nonNullDisplayNameEditState = state.displayNameEditState) {
                    is State.DisplayNameEditState.Unedited -> {
                        // Unedited seeds the field with the current name and puts the cursor at
                        // its end.
                        setNewDisplayName(state.displayName)
                        displayNameEditText.setSelection(state.displayName.length)
                        // Posting defers focus and the keyboard until the view's message queue
                        // runs the block, after this render returns; it happens again on every
                        // render of an Unedited state.
                        displayNameEditText.post {
                            displayNameEditText.requestFocus()
                            showKeyboard()
                        }
                    }
                    is State.DisplayNameEditState.Edited -> {
                        // The field gets the edited name back from state; setNewDisplayName skips
                        // the write when the text already matches, so typing is not disturbed.
                        setNewDisplayName(nonNullDisplayNameEditState.newDisplayName)
                        when (nonNullDisplayNameEditState.displayNameSavingState) {
                            State.DisplayNameEditState.DisplayNameSavingState.Unattempted -> {}
                            State.DisplayNameEditState.DisplayNameSavingState.Saving -> {
                                // The keyboard is hidden once saving starts, matching the field
                                // being disabled above.
                                hideKeyboard()
                            }
                            is State.DisplayNameEditState.DisplayNameSavingState.Failed -> { }
                        }
                    }
                }
            }
        }
    }

    /**
     * Builds the title from a string resource in which the "displayName" annotation is bolded and
     * the name is supplied as the argument.
     */
    private fun setDisplayName(displayName: String) {
        titleTextView.text = annotationSpanHelper.createAnnotatedSpannable(
            StringsR.string.edit_profile_edit_display_name_title,
            mapOf(
                "displayName" to AnnotationSpanArgType.Bold
            ),
            displayName
        )
    }

    // Text set from state must not be reported back as a user edit.
    private fun setNewDisplayName(newDisplayName: String) {
        if (displayNameEditText.text?.toString() != newDisplayName) {
            try {
                // setText fires afterTextChanged synchronously while this flag is set; finally
                // resets it even if setText throws, so later user edits are still reported.
                ignoreTextChange = true
                displayNameEditText.setText(newDisplayName)
            } finally {
                ignoreTextChange = false
            }
        }
    }

    private fun showKeyboard() {
        InputMethodManagerWrapper.showKeyboard(displayNameEditText)
    }

    private fun hideKeyboard() {
        InputMethodManagerWrapper.hideKeyboardImmediate(displayNameEditText)
    }

    companion object {}

    /**
     * Only one event exists, so presenters handle a single case.
     */
    sealed class Event : ViewDelegateEvent {
        data class DisplayNameTextChanged(val text: String) : Event()
    }
}
