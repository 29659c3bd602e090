/*
 * Shows the phone-number form that starts enabling two-factor authentication, and turns user
 * actions into events for a presenter. The init block wires text changes, focus changes, the
 * keyboard done action and the primary button to pushEvent, so the presenter sees every input. The
 * presenter answers through render, which enables the button only for a completed form and can
 * prefill the field. Failures reach the screen through showError, which shows a banner that was
 * added to its container once at construction.
 */
package tv.twitch.android.shared.login.components.twofactorauth.enable.main

import android.content.Context
import android.telephony.PhoneNumberFormattingTextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate
import tv.twitch.android.core.resources.R as ResourcesR
import tv.twitch.android.core.strings.R as StringsR
import tv.twitch.android.shared.login.components.ErrorBannerViewDelegate
import tv.twitch.android.shared.login.components.R
import tv.twitch.android.shared.login.components.twofactorauth.TwoFactorAuthFailureHandler
import tv.twitch.android.shared.ui.elements.input.PhoneEmailInputViewDelegate
import tv.twitch.android.shared.ui.elements.span.ISpanHelper

class EnableTwoFactorAuthViewDelegate(
    context: Context,
    root: View,
    twitchUrlSpanHelper: ISpanHelper
) : RxViewDelegate<EnableTwoFactorAuthViewDelegateState, EnableTwoFactorAuthViewDelegateEvent>(
    context,
    root
), TwoFactorAuthFailureHandler.ErrorDisplay {

    /**
     * Inflates the layout with attachToRoot false, so the caller still has to add contentView to a
     * parent.
     */
    constructor(
        context: Context,
        twitchUrlSpanHelper: ISpanHelper,
        container: ViewGroup?
    ) : this(
        context = context,
        root = LayoutInflater.from(context).inflate(R.layout.enable_two_factor_auth_view, container, false),
        twitchUrlSpanHelper = twitchUrlSpanHelper
    )

    private val inputView = PhoneEmailInputViewDelegate(
        root.findViewById(R.id.enable_two_factor_auth_phone_number_input),
        PhoneEmailInputViewDelegate.InputMode.Phone
    )
    private val nextButton: View = root.findViewById(R.id.enable_two_factor_auth_primary_button)
    private val errorBannerContainer: ViewGroup = root.findViewById(R.id.enable_two_factor_auth_error_banner_container)
    private val errorBannerViewDelegate: ErrorBannerViewDelegate = ErrorBannerViewDelegate(
        context, twitchUrlSpanHelper
    )

    init {
        inputView.setLabel(StringsR.string.phone_number)
        inputView.setLabelStyle(ResourcesR.style.TitleLarge)

        // Every edit is forwarded as OnInputChanged, so the presenter decides whether the form is
        // complete and pushes a new state back.
        inputView.addTextChangedListener {
            pushEvent(EnableTwoFactorAuthViewDelegateEvent.OnInputChanged(it))
        }

        // The keyboard done action sends the same event as the button, so both paths share one
        // handler in the presenter.
        inputView.setKeyboardDoneAction {
            pushEvent(EnableTwoFactorAuthViewDelegateEvent.OnNextButtonClicked)
        }

        // With no arguments, the watcher formats the number by the device locale's country as the
        // user types.
        inputView.addTextChangedListener(PhoneNumberFormattingTextWatcher())

        // A focus change is forwarded only when a view is reported.
        inputView.setOnFocusChangeListener { view, hasFocus ->
            if(view != null) {
                pushEvent(EnableTwoFactorAuthViewDelegateEvent.OnInputFocusChanged(hasFocus))
            }
        }

        nextButton.setOnClickListener {
            pushEvent(EnableTwoFactorAuthViewDelegateEvent.OnNextButtonClicked)
        }

        // The banner view is added only once, here; showError then rebinds its text and makes the
        // container visible, and nothing in this class hides it again.
        errorBannerContainer.addView(errorBannerViewDelegate.contentView)
    }

    override fun showError(message: String) {
        errorBannerContainer.visibility = View.VISIBLE
        errorBannerViewDelegate.bindErrorBanner(message, null, false)
    }

    override fun render(state: EnableTwoFactorAuthViewDelegateState) {
        // Because the when covers the sealed state, adding a new state will not compile until this
        // mapping handles it.
        nextButton.isEnabled = when (state) {
            is EnableTwoFactorAuthViewDelegateState.FormIncomplete -> false
            is EnableTwoFactorAuthViewDelegateState.FormCompleted -> true
        }
        if (state is EnableTwoFactorAuthViewDelegateState.FormCompleted) {
            // The field is overwritten only when FormCompleted carries a non-null initialInput;
            // the default null leaves what the user typed untouched.
            state.initialInput?.let { inputView.setText(it) }
        }
    }
}
