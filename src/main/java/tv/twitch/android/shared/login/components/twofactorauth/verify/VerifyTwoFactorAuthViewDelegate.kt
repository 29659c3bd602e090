/*
 * Shows the screen where the user enters a two-factor verification code, and reports what the user
 * does as events through pushEvent. Clicks, text edits, focus changes and the keyboard's done
 * action are wired once in init. render enables the next button only when the state says the form
 * is complete. Errors come in through the ErrorDisplay interface and appear in a banner.
 */
package tv.twitch.android.shared.login.components.twofactorauth.verify

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate
import tv.twitch.android.shared.login.components.ErrorBannerViewDelegate
import tv.twitch.android.shared.login.components.R
import tv.twitch.android.shared.login.components.twofactorauth.TwoFactorAuthFailureHandler
import tv.twitch.android.shared.ui.elements.input.InputViewDelegate
import tv.twitch.android.shared.ui.elements.span.ISpanHelper
import tv.twitch.android.shared.ui.elements.span.annotation.AnnotationSpanArgType
import tv.twitch.android.shared.ui.elements.span.annotation.AnnotationSpanHelper

class VerifyTwoFactorAuthViewDelegate(
    context: Context,
    root: View,
    twitchUrlSpanHelper: ISpanHelper,
    phoneNumber: String,
) : RxViewDelegate<VerifyTwoFactorAuthState, VerifyTwoFactorAuthEvent>(context, root), TwoFactorAuthFailureHandler.ErrorDisplay {
    /**
     * Builds the body text at init so the phone number is styled inside the localized string.
     */
    private val annotationSpanHelper = AnnotationSpanHelper(context)

    private val nextButton: View = root.findViewById(R.id.verify_two_factor_auth_primary_button)
    /**
     * Wraps the code input so label, style, listeners and the keyboard action go through one
     * delegate.
     */
    private val inputViewDelegate = InputViewDelegate(context, root.findViewById(R.id.verify_two_factor_auth_input_view))
    private val errorBannerContainer: ViewGroup = root.findViewById(R.id.verify_two_factor_auth_error_banner_container)
    private val primaryBodyTextView: TextView = root.findViewById(R.id.verify_two_factor_auth_primary_body)
    private val resendCodeButton: View = root.findViewById(R.id.resend_code_button)
    /**
     * Created here but only attached to the layout in init, after the container has been looked
     * up.
     */
    private val errorBannerViewDelegate = ErrorBannerViewDelegate(context, twitchUrlSpanHelper)

    /**
     * Inflates the layout without attaching it to group, so the caller decides when to add
     * contentView.
     */
    constructor(
        context: Context,
        twitchUrlSpanHelper: ISpanHelper,
        group: ViewGroup?,
        phoneNumber: String,
    ) : this(
        context,
        LayoutInflater.from(context)
            .inflate(R.layout.verify_two_factor_auth_view, group, false),
        twitchUrlSpanHelper,
        phoneNumber
    )

    init {
        nextButton.setOnClickListener {
            pushEvent(VerifyTwoFactorAuthEvent.OnNextButtonClicked)
        }

        resendCodeButton.setOnClickListener {
            pushEvent(VerifyTwoFactorAuthEvent.OnResendCodeButtonClicked)
        }

        inputViewDelegate.setLabel(tv.twitch.android.core.strings.R.string.verify_two_factor_authentication_code_label_text)
        inputViewDelegate.setLabelStyle(tv.twitch.android.core.resources.R.style.TitleLarge)
        inputViewDelegate.addTextChangedListener {
            pushEvent(VerifyTwoFactorAuthEvent.OnInputChanged(it))
        }
        // Pressing done on the keyboard sends the same event as the next button, so both paths
        // submit alike.
        inputViewDelegate.setKeyboardDoneAction {
            pushEvent(VerifyTwoFactorAuthEvent.OnNextButtonClicked)
        }
        // Focus events are sent only when a view is passed, which drops callbacks that carry no
        // view.
        inputViewDelegate.setOnFocusChangeListener { view, hasFocus ->
            if (view != null) {
                pushEvent(VerifyTwoFactorAuthEvent.OnInputFocusChanged(hasFocus))
            }
        }

        // The string's "phone-number" annotation is set in bold and filled with phoneNumber.
        primaryBodyTextView.text =  annotationSpanHelper.createAnnotatedSpannable(
            tv.twitch.android.core.strings.R.string.verify_two_factor_authentication_primary_info_text,
            mapOf(
                Pair(
                    "phone-number",
                    AnnotationSpanArgType.Bold,
                ),
            ),
            phoneNumber,
        )

        // The banner view goes into its container once, so showError only has to set visibility
        // and bind the text.
        errorBannerContainer.addView(errorBannerViewDelegate.contentView)
    }

    /**
     * Shows the container before binding, so the message is visible even if the container started
     * hidden.
     */
    override fun showError(message: String) {
        errorBannerContainer.visibility = View.VISIBLE
        errorBannerViewDelegate.bindErrorBanner(message, null, false)
    }

    /**
     * Only toggles the next button; the input, body text and banner keep whatever they show now.
     */
    override fun render(state: VerifyTwoFactorAuthState) {
        when (state) {
            is VerifyTwoFactorAuthState.FormComplete -> {
                nextButton.isEnabled = true
            }

            is VerifyTwoFactorAuthState.FormIncomplete -> {
                nextButton.isEnabled = false
            }
        }
    }
}
