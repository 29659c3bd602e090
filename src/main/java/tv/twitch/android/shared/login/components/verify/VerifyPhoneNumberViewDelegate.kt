/*
 * Shows the verification code entry screen and turns user actions into VerifyPhoneNumberEvent
 * values pushed through RxViewDelegate. Initialized puts the phone number into the description,
 * focuses the input and hides the error banner. Error shows the banner, and Uninitialized changes
 * nothing. A text watcher enables the submit button only while the input is not blank.
 */
package tv.twitch.android.shared.login.components.verify

import android.content.Context
import android.text.Editable
import android.text.Html
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate
import tv.twitch.android.core.strings.R.string
import tv.twitch.android.shared.login.components.ErrorBannerViewDelegate
import tv.twitch.android.shared.login.components.R
import tv.twitch.android.shared.ui.elements.span.ISpanHelper

class VerifyPhoneNumberViewDelegate constructor(
    context: Context,
    twitchUrlSpanHelper: ISpanHelper,
    container: ViewGroup? = null
) : RxViewDelegate<VerifyPhoneNumberState, VerifyPhoneNumberEvent>(
    context,
    LayoutInflater.from(context).inflate(R.layout.verify_phone_number_view, container, false)
) {

    private val phoneNumberDescription = findView<TextView>(R.id.verify_phone_description)
    private val phoneNumberInput = findView<EditText>(R.id.input)
    private val submitButton = findView<TextView>(R.id.submit_authentication)
    private val resendCode = findView<TextView>(R.id.resend_code)
    private val errorBannerContainer = findView<FrameLayout>(R.id.error_banner_container)

    /**
     * Lazy, so the banner view is created and added to the container only on the first Error
     * state. Later errors reuse the same banner.
     */
    private val errorBannerViewDelegate: ErrorBannerViewDelegate by lazy {
        ErrorBannerViewDelegate(context, twitchUrlSpanHelper).apply {
            errorBannerContainer.addView(contentView)
        }
    }

    private val textInputListener = object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        // Runs on every edit, and text made only of whitespace counts as empty.
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            val hasContent = !s.isNullOrBlank()
            submitButton.isEnabled = hasContent
        }
    }

    /**
     * Sets the container visible before binding; a later Initialized state hides it again through
     * setup.
     */
    private fun displayErrorBanner(error: VerifyPhoneNumberState.Error) {
        errorBannerContainer.visibility = View.VISIBLE
        errorBannerViewDelegate.bindErrorBanner(error.titleRes, error.subtitleRes)
    }

    private fun setup(phoneNumber: String) {
        // The formatted string is parsed as HTML, so markup in the resource is shown styled, with
        // the phone number inserted as the format argument.
        phoneNumberDescription.text = Html.fromHtml(
            context.getString(
                string.verify_phone_description,
                phoneNumber
            )
        )
        // The focus listener is registered in init, so gaining focus here also pushes
        // FieldFocused.
        phoneNumberInput.requestFocus()
        errorBannerContainer.visibility = View.GONE
    }

    override fun render(state: VerifyPhoneNumberState) {
        when (state) {
            is VerifyPhoneNumberState.Uninitialized -> Unit
            is VerifyPhoneNumberState.Initialized -> setup(state.phoneNumber)
            is VerifyPhoneNumberState.Error -> displayErrorBanner(state)
        }
    }

    init {
        phoneNumberInput.addTextChangedListener(textInputListener)

        phoneNumberInput.setOnClickListener {
            pushEvent(VerifyPhoneNumberEvent.InputClicked)
        }

        // Pushes an event only when focus is gained, not when it is lost.
        phoneNumberInput.setOnFocusChangeListener { _, hasFocus: Boolean ->
            if (hasFocus) {
                pushEvent(VerifyPhoneNumberEvent.FieldFocused)
            }
        }
        submitButton.setOnClickListener {
            // Sends the current text as typed, without trimming.
            pushEvent(
                VerifyPhoneNumberEvent.SubmitClicked(
                    verificationCode = phoneNumberInput.text.toString()
                )
            )
        }
        resendCode.setOnClickListener {
            pushEvent(VerifyPhoneNumberEvent.ResendCodeClicked)
        }
    }
}
