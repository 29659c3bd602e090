/*
 * Renders the edit-username screen from the presenter's state and reports what the user types back
 * as events. render picks one Rendering per nested state branch. Each Rendering sets every
 * affected view and then runs its postRender step. Typing reaches the presenter through the text
 * watcher as UsernameTextChanged events. While render writes text into the field itself, the
 * ignoreTextChange flag keeps the watcher quiet. The watcher is attached and detached through
 * addTextWatcher and removeTextWatcher, which are guarded so that repeated calls are harmless.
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
import tv.twitch.android.app.core.InputMethodManagerWrapper
import tv.twitch.android.app.core.visibilityForBoolean
import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent
import tv.twitch.android.settings.R
import tv.twitch.android.shared.edit.profile.data.ChangeUsernameResponse
import tv.twitch.android.shared.ui.elements.span.annotation.AnnotationSpanArgType
import tv.twitch.android.shared.ui.elements.span.annotation.AnnotationSpanHelper
import tv.twitch.android.core.resources.R as ResourcesR
import tv.twitch.android.core.strings.R as StringsR

/**
 * Binds an already inflated layout. The secondary constructor at the end inflates the layout
 * itself and builds the span helper from the inflater's context.
 */
class EditProfileEditUsernameViewDelegate(
    view: View,
    private val annotationSpanHelper: AnnotationSpanHelper
) : RxViewDelegate<EditProfileEditUsernamePresenter.State, EditProfileEditUsernameViewDelegate.Event>(view) {

    private val titleTextView: TextView = view.findViewById(R.id.edit_profile_edit_username_heading_text)
    private val usernameEditTextContainer: FrameLayout = view.findViewById(R.id.edit_profile_edit_username_edit_text_container)
    private val usernameEditText: EditText = view.findViewById(R.id.edit_profile_edit_username_edit_text)
    private val errorImage: ImageView = view.findViewById(R.id.edit_profile_edit_username_status_error_image)
    private val successImage: ImageView = view.findViewById(R.id.edit_profile_edit_username_status_success_image)
    private val footerTextView: TextView = view.findViewById(R.id.edit_profile_edit_username_footer_text)
    private val errorTextView: TextView = view.findViewById(R.id.edit_profile_edit_username_error_text)
    private val newChannelUrlTextView: TextView = view.findViewById(R.id.edit_profile_edit_username_new_channel_url_text)

    /**
     * Set to true only while setNewUsername writes to the field, so the watcher can tell that text
     * change apart from user typing.
     */
    private var ignoreTextChange = false
    /**
     * Tracks whether textWatcher is attached. Attaching it twice would push every change as two
     * events, so add and remove check this flag first.
     */
    private var textWatcherAdded = false

    /**
     * Only afterTextChanged does any work here. The other two callbacks are empty because the
     * final text is all the presenter needs.
     */
    private val textWatcher = object : TextWatcher {
        override fun afterTextChanged(editable: Editable?) {
            if (!ignoreTextChange) {
                // A null Editable is sent as an empty string, so the event text is never null.
                eventDispatcher.pushEvent(Event.UsernameTextChanged(editable?.toString().orEmpty()))
            }
        }

        override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {
        }
    }

    /**
     * Safe to call more than once, because the flag keeps the same watcher from being registered
     * again.
     */
    fun addTextWatcher() {
        if (!textWatcherAdded) {
            textWatcherAdded = true
            usernameEditText.addTextChangedListener(textWatcher)
        }
    }

    /**
     * Does nothing unless the watcher is attached, and it clears the flag so that a later
     * addTextWatcher can attach the watcher again.
     */
    fun removeTextWatcher() {
        if (textWatcherAdded) {
            textWatcherAdded = false
            usernameEditText.removeTextChangedListener(textWatcher)
        }
    }

    /**
     * Picks which status icon shows next to the field: NONE hides both icons, and SUCCESS and
     * ERROR each show exactly one of them.
     */
    enum class ImageVisibility {
        NONE, SUCCESS, ERROR
    }

    /**
     * Either the normal footer or an error message is shown below the field, never both; Error
     * carries the text it displays.
     */
    sealed class FooterVisibility {
        data class Error(val errorText: String) : FooterVisibility()
        object Footer : FooterVisibility()
    }

    /**
     * Builds the heading from a string resource, passing the current username as the argument and
     * mapping the KEY_USERNAME annotation to bold.
     */
    private fun setUsername(username: String) {
        titleTextView.text = annotationSpanHelper.createAnnotatedSpannable(
            StringsR.string.edit_profile_edit_username_heading,
            mapOf(KEY_USERNAME to AnnotationSpanArgType.Bold),
            username
        )
    }

    /**
     * Called on every render, so it must not disturb typing that has already been reflected in the
     * state.
     */
    private fun setNewUsername(newUsername: String) {
        // Text is rewritten only when it differs. For example, if the user types "abc" and the
        // state comes back as "abc", setText is skipped, so the cursor is not reset and no new
        // change is pushed.
        if (usernameEditText.text?.toString() != newUsername) {
            ignoreTextChange = true
            // Without the flag, setText would fire the watcher, push an event and trigger another
            // render. The finally block clears the flag even if setText throws, so later typing is
            // not silenced.
            try {
                usernameEditText.setText(newUsername)
            } finally {
                ignoreTextChange = false
            }
        }

        // The URL preview is refreshed on every call, including when the field text was already
        // equal to the new username.
        newChannelUrlTextView.text = "https://www.twitch.tv/$newUsername"
    }

    private fun showKeyboard() {
        InputMethodManagerWrapper.showKeyboard(usernameEditText)
    }

    /**
     * Uses the immediate hide variant. It runs in postRender for Saving and Saved, the states
     * where the field is disabled.
     */
    private fun hideKeyboard() {
        InputMethodManagerWrapper.hideKeyboardImmediate(usernameEditText)
    }

    /**
     * Holds one full set of view settings, so every branch of render sets every view. Values from
     * an earlier state therefore can't linger on screen.
     */
    private inner class Rendering(
        private val username: String,
        private val newUsername: String,
        private val imageVisiblity: ImageVisibility,
        private val usernameEditTextContainerBackgroundDrawableRes: Int,
        private val usernameEditTextEnabled: Boolean,
        private val footerVisibility: FooterVisibility,
        private val postRender: () -> Unit
    ) {
        /**
         * Order matters here: text and heading come first, then icons, the field border and
         * enabled flag, then the footer. postRender runs last, so it sees the fully updated views.
         */
        fun apply() {
            setUsername(username)
            setNewUsername(newUsername)

            // Exactly one icon or neither is visible, because each icon checks a different enum
            // value.
            successImage.visibilityForBoolean(imageVisiblity == ImageVisibility.SUCCESS)
            errorImage.visibilityForBoolean(imageVisiblity == ImageVisibility.ERROR)

            usernameEditTextContainer.setBackgroundResource(usernameEditTextContainerBackgroundDrawableRes)
            usernameEditText.isEnabled = usernameEditTextEnabled

            // The footer is shown only for FooterVisibility.Footer. For Error, the error text is
            // set and its view is shown instead.
            footerTextView.visibilityForBoolean(footerVisibility == FooterVisibility.Footer)
            // The error text is cleared to null in the Footer case, so a hidden error view never
            // keeps an old message.
            errorTextView.text = when (footerVisibility) {
                is FooterVisibility.Error -> footerVisibility.errorText
                FooterVisibility.Footer -> null
            }
            errorTextView.visibilityForBoolean(footerVisibility is FooterVisibility.Error)

            // The only per-state extra step. Unedited uses it to place the cursor and open the
            // keyboard, and Saving and Saved use it to close the keyboard.
            postRender.invoke()
        }
    }

    /**
     * Uses when as an expression over sealed state types, so a new state subtype will not compile
     * until it gets a Rendering here.
     */
    override fun render(state: EditProfileEditUsernamePresenter.State) {
        val rendering = when (state.usernameState) {
            is EditProfileEditUsernamePresenter.State.UsernameState.Unedited -> {
                // The untouched state shows the current username in the field. Its postRender
                // re-applies the text and the enabled flag and moves the cursor to the end
                // (setSelection(2) for "ab"). It runs on every Unedited render.
                Rendering(
                    username = state.username,
                    newUsername = state.username,
                    imageVisiblity = ImageVisibility.NONE,
                    usernameEditTextContainerBackgroundDrawableRes = ResourcesR.drawable.rounded_input_border,
                    usernameEditTextEnabled = true,
                    footerVisibility = FooterVisibility.Footer,
                    postRender = {
                        setUsername(state.username)
                        setNewUsername(state.username)
                        usernameEditText.isEnabled = true
                        usernameEditText.setSelection(state.username.count())
                        usernameEditText.post {
                            // Focus and the keyboard are posted to the view's queue rather than
                            // called inline, so they run after the current pass instead of while
                            // render is still setting up the views.
                            usernameEditText.requestFocus()
                            showKeyboard()
                        }
                    }
                )
            }
            is EditProfileEditUsernamePresenter.State.UsernameState.Edited -> {
                // LocallyInvalid shows an error with a message taken from the local invalidity's
                // string resource. LocallyValid goes on to the save-attempt branch.
                when (val usernameValidity = state.usernameState.validity) {
                    is EditProfileEditUsernamePresenter.State.UsernameState.Validity.LocallyInvalid -> {
                        Rendering(
                            username = state.username,
                            newUsername = state.usernameState.newUsername,
                            imageVisiblity = ImageVisibility.ERROR,
                            usernameEditTextContainerBackgroundDrawableRes =
                            ResourcesR.drawable.rounded_input_border_error,
                            usernameEditTextEnabled = true,
                            footerVisibility = FooterVisibility.Error(
                                errorText = context.getString(
                                    usernameValidity
                                        .localInvalidity.errorStringRes
                                )
                            ),
                            postRender = {}
                        )
                    }
                    is EditProfileEditUsernamePresenter.State.UsernameState.Validity.LocallyValid -> {
                        // These branches choose the icon, border, enabled flag and footer for each
                        // stage of the save flow.
                        when (val saveAttempt = usernameValidity.saveAttempt) {
                            is EditProfileEditUsernamePresenter.State.UsernameState.Validity.SaveAttempt.Unattempted -> {
                                when (saveAttempt.availability) {
                                    // While availability is still unknown or being checked, the
                                    // field stays neutral: no icon, the plain border and the
                                    // normal footer.
                                    EditProfileEditUsernamePresenter.State.UsernameState.Validity.SaveAttempt.Availability.Unchecked,
                                    is EditProfileEditUsernamePresenter.State.UsernameState.Validity.SaveAttempt.Availability.Checking -> {
                                        Rendering(
                                            username = state.username,
                                            newUsername = state.usernameState.newUsername,
                                            imageVisiblity = ImageVisibility.NONE,
                                            usernameEditTextContainerBackgroundDrawableRes =
                                            ResourcesR.drawable.rounded_input_border,
                                            usernameEditTextEnabled = true,
                                            footerVisibility = FooterVisibility.Footer,
                                            postRender = {}
                                        )
                                    }
                                    // The name is taken, so it gets the error icon, the error
                                    // border and the unavailable message. LoginUnavailable reuses
                                    // this message.
                                    EditProfileEditUsernamePresenter.State.UsernameState.Validity.SaveAttempt.Availability.Unavailable -> {
                                        Rendering(
                                            username = state.username,
                                            newUsername = state.usernameState.newUsername,
                                            imageVisiblity = ImageVisibility.ERROR,
                                            usernameEditTextContainerBackgroundDrawableRes =
                                            ResourcesR.drawable.rounded_input_border_error,
                                            usernameEditTextEnabled = true,
                                            footerVisibility = FooterVisibility.Error(
                                                errorText = context.getString(
                                                    StringsR.string.edit_profile_edit_username_error_unavailable
                                                )
                                            ),
                                            postRender = {}
                                        )
                                    }
                                    // An available name shows the success icon and border but
                                    // keeps the normal footer, so no message is added.
                                    EditProfileEditUsernamePresenter.State.UsernameState.Validity.SaveAttempt.Availability.Available -> {
                                        Rendering(
                                            username = state.username,
                                            newUsername = state.usernameState.newUsername,
                                            imageVisiblity = ImageVisibility.SUCCESS,
                                            usernameEditTextContainerBackgroundDrawableRes =
                                            ResourcesR.drawable.rounded_input_border_success,
                                            usernameEditTextEnabled = true,
                                            footerVisibility = FooterVisibility.Footer,
                                            postRender = {}
                                        )
                                    }
                                }
                            }
                            is EditProfileEditUsernamePresenter.State.UsernameState.Validity.SaveAttempt.Saving -> {
                                // During the save, the field is disabled and the keyboard is
                                // closed, so the name can't change mid-request.
                                Rendering(
                                    username = state.username,
                                    newUsername = state.usernameState.newUsername,
                                    imageVisiblity = ImageVisibility.SUCCESS,
                                    usernameEditTextContainerBackgroundDrawableRes =
                                    ResourcesR.drawable.rounded_input_border_success,
                                    usernameEditTextEnabled = false,
                                    footerVisibility = FooterVisibility.Footer,
                                    postRender = {
                                        hideKeyboard()
                                    }
                                )
                            }
                            is EditProfileEditUsernamePresenter.State.UsernameState.Validity.SaveAttempt.Saved -> {
                                // Looks the same as Saving. The field stays disabled after a
                                // successful save.
                                Rendering(
                                    username = state.username,
                                    newUsername = state.usernameState.newUsername,
                                    imageVisiblity = ImageVisibility.SUCCESS,
                                    usernameEditTextContainerBackgroundDrawableRes =
                                    ResourcesR.drawable.rounded_input_border_success,
                                    usernameEditTextEnabled = false,
                                    footerVisibility = FooterVisibility.Footer,
                                    postRender = {
                                        hideKeyboard()
                                    }
                                )
                            }
                            is EditProfileEditUsernamePresenter.State.UsernameState.Validity.SaveAttempt.Invalid -> {
                                // A failed save shows the error styling and re-enables the field,
                                // so the user can edit the name and try again.
                                Rendering(
                                    username = state.username,
                                    newUsername = state.usernameState.newUsername,
                                    imageVisiblity = ImageVisibility.ERROR,
                                    usernameEditTextContainerBackgroundDrawableRes =
                                    ResourcesR.drawable.rounded_input_border_error,
                                    usernameEditTextEnabled = true,
                                    footerVisibility = FooterVisibility.Error(
                                        errorText = when (saveAttempt.changeUsernameErrorCode) {
                                            // Maps each server error code to a message. Unknown
                                            // passes its own errorString as the format argument of
                                            // the generic message.
                                            ChangeUsernameResponse.ChangeUsernameErrorCode.ReauthNeeded ->
                                                context.getString(StringsR.string.edit_profile_edit_username_error_reauth_needed)
                                            ChangeUsernameResponse.ChangeUsernameErrorCode.LoginChangeCooldown ->
                                                context.getString(StringsR.string.edit_profile_edit_username_error_login_change_cooldown)
                                            ChangeUsernameResponse.ChangeUsernameErrorCode.LoginUnavailable ->
                                                context.getString(StringsR.string.edit_profile_edit_username_error_unavailable)
                                            // LoginTooShort and LoginTooLong share the single
                                            // length message.
                                            ChangeUsernameResponse.ChangeUsernameErrorCode.LoginTooShort,
                                            ChangeUsernameResponse.ChangeUsernameErrorCode.LoginTooLong ->
                                                context.getString(StringsR.string.username_error_length)
                                            ChangeUsernameResponse.ChangeUsernameErrorCode.LoginContainsInvalidCharacters ->
                                                context.getString(StringsR.string.username_error_alphanumeric)
                                            // LoginChangeEmailVerified has its own dedicated
                                            // message.
                                            ChangeUsernameResponse.ChangeUsernameErrorCode.LoginChangeEmailVerified ->
                                                context.getString(StringsR.string.edit_profile_edit_username_error_login_change_email_verified)
                                            is ChangeUsernameResponse.ChangeUsernameErrorCode.Unknown -> context.getString(
                                                StringsR.string.edit_user_error_unknown,
                                                saveAttempt.changeUsernameErrorCode.errorString
                                            )
                                        }
                                    ),
                                    postRender = {}
                                )
                            }
                            is EditProfileEditUsernamePresenter.State.UsernameState.Validity.SaveAttempt.NeedsReauth -> {
                                // Shows the same message as the ReauthNeeded error code, but it
                                // comes from a separate state rather than from a save-error code.
                                Rendering(
                                    username = state.username,
                                    newUsername = state.usernameState.newUsername,
                                    imageVisiblity = ImageVisibility.ERROR,
                                    usernameEditTextContainerBackgroundDrawableRes =
                                    ResourcesR.drawable.rounded_input_border_error,
                                    usernameEditTextEnabled = true,
                                    footerVisibility = FooterVisibility.Error(
                                        errorText = context.getString(
                                            StringsR.string.edit_profile_edit_username_error_reauth_needed
                                        )
                                    ),
                                    postRender = {}
                                )
                            }
                        }
                    }
                }
            }
        }
        // Every branch above yields a Rendering, so the views are always updated in one place.
        rendering.apply()
    }

    companion object {
        /**
         * The key under which createAnnotatedSpannable is given the bold style for the username in
         * the heading.
         */
        private const val KEY_USERNAME = "username"
    }

    sealed class Event : ViewDelegateEvent {
        /**
         * The only event this view sends. It carries the field's full current text after each edit
         * made by the user.
         */
        data class UsernameTextChanged(val text: String) : Event()
    }

    /**
     * Inflates with attachToRoot false, so the caller is responsible for adding the view to the
     * container.
     */
    constructor(
        layoutInflater: LayoutInflater,
        container: ViewGroup?
    ) : this(
        view = layoutInflater.inflate(R.layout.edit_profile_edit_username, container, false),
        annotationSpanHelper = AnnotationSpanHelper(layoutInflater.context)
    )
}
