/*
 * Drives the password-reset completion screen. It shows the user's thumbnail and name, two
 * password fields, an error banner and a loading spinner, and turns user actions into
 * PasswordResetCompletionEvents pushed through RxViewDelegate. Typing in either field emits a
 * TextChangedEvent tagged with that field's InputField. Focusing a field or tapping the not-you
 * link emits its own event. States come back through render, which hides the spinner and then
 * handles the state: Initialized fills the user header, FormResolved applies banner and field
 * errors, and Loading shows the spinner again.
 */
package tv.twitch.android.shared.login.components.passwordreset

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.annotation.VisibleForTesting
import tv.twitch.android.app.core.visibilityForBoolean
import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate
import tv.twitch.android.shared.login.components.ErrorBannerViewDelegate
import tv.twitch.android.shared.login.components.PasswordInputViewDelegate
import tv.twitch.android.shared.login.components.R
import tv.twitch.android.shared.login.components.pub.InputValidator
import tv.twitch.android.shared.ui.elements.image.NetworkImageWidget
import tv.twitch.android.shared.ui.elements.span.ISpanHelper
import tv.twitch.android.core.strings.R as CoreR

class PasswordResetCompletionViewDelegate(
    context: Context,
    root: View,
    twitchUrlSpanHelper: ISpanHelper
) :
    RxViewDelegate<PasswordResetCompletionState, PasswordResetCompletionEvent>(context, root) {
    /**
     * Tags each text-change event, because both fields push the same TextChangedEvent type.
     */
    enum class InputField {
        NEW_PASSWORD,
        CONFIRM_NEW_PASSWORD
    }
    private val userThumbnail = root.findViewById<NetworkImageWidget>(R.id.user_thumbnail)
    private val username = root.findViewById<TextView>(R.id.username)
    private val notYouButton = root.findViewById<TextView>(R.id.not_you)
    @VisibleForTesting
    val errorBannerContainer = root.findViewById<FrameLayout>(R.id.error_banner_container)
    /**
     * Only the new-password field gets the extra true argument. It is also the only field that
     * setNewPasswordInputError gives a strength bar.
     */
    private val newPasswordInput = PasswordInputViewDelegate(context, root.findViewById(R.id.new_password_input), true)
    private val confirmNewPasswordInput = PasswordInputViewDelegate(context, root.findViewById(R.id.confirm_new_password_input))
    private val loadingSpinner = root.findViewById<FrameLayout>(R.id.loading_spinner)

    /**
     * The only access is in displayErrorBanner. So the banner view is created and added to its
     * container on the first error, and only once, however many errors follow.
     */
    private val errorBannerViewDelegate by lazy {
        ErrorBannerViewDelegate(context, twitchUrlSpanHelper).also {
            errorBannerContainer.addView(it.contentView)
        }
    }

    /**
     * Inflates the layout without attaching it, so container only supplies layout params and may
     * be null.
     */
    constructor(context: Context, twitchUrlSpanHelper: ISpanHelper, container: ViewGroup? = null) : this(
        context, LayoutInflater.from(context).inflate(
            R.layout.password_reset_completion_view, container, false
        ), twitchUrlSpanHelper
    )

    init {
        // setup delegates on init
        notYouButton.setOnClickListener { pushEvent(PasswordResetCompletionEvent.NotYouClicked) }
        with(newPasswordInput) {
            setLabel(context.getString(CoreR.string.new_password))
            addTextChangedListener { text ->
                showLoading()
                pushTextChanged(text, InputField.NEW_PASSWORD)
            }
            setExplanationText(context.getString(CoreR.string.password_description))
            // Only gaining focus emits an event; losing focus is ignored.
            setOnFocusChangeListener { _, hasFocus ->
                if (hasFocus) {
                    pushEvent(PasswordResetCompletionEvent.NewPasswordInputFocused)
                }
            }
        }
        with(confirmNewPasswordInput) {
            setLabel(context.getString(CoreR.string.confirm_new_password))
            addTextChangedListener { text -> pushTextChanged(text, InputField.CONFIRM_NEW_PASSWORD) }
            setOnFocusChangeListener { _, hasFocus ->
                if (hasFocus) {
                    pushEvent(PasswordResetCompletionEvent.ConfirmPasswordInputFocused)
                }
            }
        }
    }

    private fun changeLoadingSpinnerVisibility(show: Boolean) = loadingSpinner.visibilityForBoolean(show)

    /**
     * titleRes wins over errorText. If both are null, the container is made visible but nothing is
     * bound, and the banner delegate is not created by this call.
     */
    private fun displayErrorBanner(errorBannerState: ErrorBannerState) {
        errorBannerContainer.visibility = View.VISIBLE
        when {
            errorBannerState.titleRes != null -> errorBannerViewDelegate.bindErrorBanner(
                errorBannerState.titleRes!!,
                errorBannerState.subtitleRes
            )
            errorBannerState.errorText != null -> errorBannerViewDelegate.bindErrorBanner(errorBannerState.errorText!!, null)
        }
    }

    /**
     * Public for tests, so they can push a text change for a chosen field without typing into a
     * view.
     */
    @VisibleForTesting
    fun pushTextChanged(text: CharSequence, inputField: InputField) {
        pushEvent(PasswordResetCompletionEvent.TextChangedEvent(text, inputField))
    }

    /**
     * Each part of the form state is optional. A null part leaves that element as it was, so one
     * FormResolved can update just the banner, just one field, or any mix.
     */
    private fun resolveFormState(formState: PasswordResetCompletionState.FormResolved) {
        formState.formState.errorBannerState?.let { displayErrorBanner(it) }
        formState.formState.passwordValidityResponse?.let { setNewPasswordInputError(it) }
        formState.formState.passwordsMatching?.let { setConfirmNewPasswordInputError(it) }
    }

    /**
     * true means the two passwords match and clears the error; false shows the not-matching
     * message.
     */
    private fun setConfirmNewPasswordInputError(isValid: Boolean) {
        if (isValid) confirmNewPasswordInput.setError(false)
        else confirmNewPasswordInput.setError(true, context.getString(CoreR.string.password_not_matching))
    }

    /**
     * Error shows its message on the field and Valid updates the strength bar. Any other response
     * leaves the field unchanged.
     */
    private fun setNewPasswordInputError(validityResponse: InputValidator.PasswordValidityResponse) {
        if(validityResponse is InputValidator.PasswordValidityResponse.Error) {
            newPasswordInput.setError(true, validityResponse.result.errorMsg.getString(context))
        } else if(validityResponse is InputValidator.PasswordValidityResponse.Valid) {
            newPasswordInput.setPasswordStrengthBar(validityResponse.strength)
        }
    }


    /**
     * Runs only for the Initialized state and fills the user header: thumbnail from its URL and
     * the username text.
     */
    private fun setup(state: PasswordResetCompletionState.Initialized) {
        userThumbnail.setImageURL(state.userProfileUrl)
        username.text = state.username
    }

    /**
     * The spinner is hidden first, so every state except Loading dismisses it. After each render,
     * the spinner is visible only if that state was Loading.
     */
    override fun render(state: PasswordResetCompletionState) {
        changeLoadingSpinnerVisibility(false)
        when(state) {
            is PasswordResetCompletionState.Initialized -> setup(state)
            is PasswordResetCompletionState.FormResolved -> resolveFormState(state)
            is PasswordResetCompletionState.Loading -> changeLoadingSpinnerVisibility(true)
        }
    }
}
