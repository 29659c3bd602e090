/*
 * Connects the description editor dialog layout to its presenter. Toolbar back and action taps,
 * each edit to the description field and each radio group selection become ViewEvents pushed
 * through RxViewDelegate. The presenter's State is rendered back onto the views. An Initial state
 * with options reveals the expiration section and fills the radio group in list order, so a radio
 * index and a list index name the same option. A later UpdateAfterCancel state moves the check by
 * searching that list again, and SetUpComplete may overwrite the field text, which fires the text
 * watcher.
 */
package tv.twitch.android.shared.creator.briefs.description.editor

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.google.android.material.textfield.TextInputEditText
import tv.twitch.android.app.core.InputMethodManagerWrapper
import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent
import tv.twitch.android.core.strings.R
import tv.twitch.android.core.ui.kit.primitives.RadioGroup
import tv.twitch.android.core.ui.kit.principles.typography.Header
import tv.twitch.android.shared.creator.briefs.data.models.StoryExpiration
import tv.twitch.android.shared.creator.briefs.description.editor.databinding.DescriptionEditorDialogLayoutBinding
import tv.twitch.android.shared.ui.elements.toolbar.IToolbarHelper
import tv.twitch.android.shared.ui.elements.toolbar.ToolbarHelper

/**
 * The toolbar id is fully qualified because the imported R is the shared strings resource class.
 * Callers may replace the default keyboard wrapper and toolbar helper.
 */
class DescriptionEditorDialogViewDelegate(
    binding: DescriptionEditorDialogLayoutBinding,
    private val keyboardManager: InputMethodManagerWrapper = InputMethodManagerWrapper(),
    private val toolbarHelper: IToolbarHelper = ToolbarHelper(
        binding.root.findViewById<Toolbar>(tv.twitch.android.shared.creator.briefs.description.editor.R.id.toolbar)
    )
) : RxViewDelegate<DescriptionEditorDialogPresenter.State, DescriptionEditorDialogViewDelegate.ViewEvent>(
    binding.root
) {

    sealed class ViewEvent : ViewDelegateEvent {
        object DismissClicked : ViewEvent()
        data class DoneClicked(val descriptionText: String) : ViewEvent()
        data class TextChanged(val descriptionText: String) : ViewEvent()
        /**
         * The index is the radio group position, which equals the option's position in the list
         * given to setUpExpirationOptions.
         */
        data class ExpirationOptionSelected(val index: Int) : ViewEvent()
    }

    private val textWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        // Runs for typing and for setText in render, and each time it sends the whole current text
        // rather than the changed range.
        override fun afterTextChanged(s: Editable?) {
            pushEvent(ViewEvent.TextChanged(s.toString()))
        }
    }

    private val descriptionEditText = binding.descriptionText
    private val expirationOptions = binding.expirationOptions
    private val expirationTitle = binding.expirationTitle
    private val expirationDescription = binding.expirationDescription

    init {

        // The soft keyboard for the field is hidden before the event is pushed, for both dismiss
        // and done.
        toolbarHelper.setBackNavigationListener {
            keyboardManager.hideKeyboardImmediate(binding.descriptionText)
            pushEvent(ViewEvent.DismissClicked)
        }

        toolbarHelper.setActionButtonListener {
            keyboardManager.hideKeyboardImmediate(binding.descriptionText)
            // The text is read from the field at tap time, so it does not depend on the last
            // TextChanged event.
            pushEvent(ViewEvent.DoneClicked(descriptionEditText.text.toString()))
        }

        toolbarHelper.setActionButtonVisibility(true)

        descriptionEditText.addTextChangedListener(textWatcher)

        // The first lambda argument is ignored, and only the checked position is forwarded.
        expirationOptions.onCheckedChangeListener = { _, checkedIndex ->
            pushEvent(ViewEvent.ExpirationOptionSelected(checkedIndex))
        }
    }

    private fun changeCheckedOption(
        newStoryExpiration: StoryExpiration,
        storyExpirationOptions: List<StoryExpiration>
    ) {
        // indexOf returns -1 when the expiration is not in the list, and that value is passed on
        // unchanged.
        val index = storyExpirationOptions.indexOf(newStoryExpiration)
        expirationOptions.checkIndex(index)
    }

    private fun checkInitialOption(
        expiration: StoryExpiration,
        storyExpirationOptions: List<StoryExpiration>
    ) {
        // An initial expiration missing from the list gives -1, which is raised to 0, so the first
        // option is checked.
        val index = storyExpirationOptions.indexOf(expiration).coerceAtLeast(0) // check any button
        expirationOptions.checkIndex(index)
    }

    /**
     * The hour count picks the plural form and fills the placeholder, for example 1 gives the
     * singular form and 48 the plural. A default option wraps that text in the default-option
     * string.
     */
    private fun getExpirationOptionString(option: Int, isDefaultOption: Boolean): String {
        val expirationOptionString = context.resources.getQuantityString(
            R.plurals.x_hours,
            option,
            option
        )

        return if (isDefaultOption) {
            context.resources.getString(
                R.string.stories_expiration_default_option,
                expirationOptionString
            )
        } else {
            expirationOptionString
        }
    }

    private fun setUpExpirationOptions(
        storyExpirationOptions: List<StoryExpiration>,
        initialStoryExpiration: StoryExpiration
    ) {
        // These views are made visible only here, so with an empty options list they keep the
        // visibility set in the layout.
        expirationOptions.visibility = View.VISIBLE
        expirationTitle.visibility = View.VISIBLE
        expirationDescription.visibility = View.VISIBLE

        // Options are appended in list order, and each expiration maps to its hour count. The when
        // has no else, so a new StoryExpiration value must be added here before it compiles.
        storyExpirationOptions.forEach { option ->
            expirationOptions.addOption(
                when (option) {
                    StoryExpiration.FortyEightHours -> getExpirationOptionString(
                        48,
                        option.defaultOption
                    )
                    StoryExpiration.TwentyFourHours -> getExpirationOptionString(
                        24,
                        option.defaultOption
                    )
                    StoryExpiration.TwelveHours -> getExpirationOptionString(
                        12,
                        option.defaultOption
                    )
                    StoryExpiration.OneHour -> getExpirationOptionString(1, option.defaultOption)
                }
            )
        }

        // The initial check runs after every option is added, so the index it picks already exists
        // in the group.
        checkInitialOption(initialStoryExpiration, storyExpirationOptions)
    }

    override fun render(state: DescriptionEditorDialogPresenter.State) {
        when (state) {
            is DescriptionEditorDialogPresenter.State.Initial -> {
                // With no options, the expiration section is left untouched.
                if (state.expirationOptions.isNotEmpty()) {
                    setUpExpirationOptions(state.expirationOptions, state.expiration)
                }
            }
            is DescriptionEditorDialogPresenter.State.SetUpComplete -> {
                if (state.updateTextView) {
                    // setText triggers the text watcher, so this also pushes a TextChanged event
                    // carrying the new text.
                    descriptionEditText.setText(state.descriptionText)
                }
            }
            is DescriptionEditorDialogPresenter.State.UpdateAfterCancel ->
                changeCheckedOption(
                    newStoryExpiration = state.expiration,
                    storyExpirationOptions = state.expirationOptions
                )
        }
    }
}
