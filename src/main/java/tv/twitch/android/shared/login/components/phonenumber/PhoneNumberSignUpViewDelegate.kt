/*
 * Renders presenter states for the phone sign-up screen and turns user input into events for the
 * presenter. Text edits, keyboard done, submit clicks, input clicks and the toolbar's skip button
 * each push an Event. render first resets the spinner, the verification panel and the submit
 * button, then applies the one state it is given. The verification panel is a nested delegate
 * built on first use, and toolbar calls go to the ToolbarHelper found in the inflated layout.
 */
package tv.twitch.android.shared.login.components.phonenumber

import android.content.Context
import android.telephony.PhoneNumberFormattingTextWatcher
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import tv.twitch.android.app.core.visibilityForBoolean
import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent
import tv.twitch.android.core.strings.R as StringsR
import tv.twitch.android.shared.login.components.ErrorBannerViewDelegate
import tv.twitch.android.shared.login.components.R
import tv.twitch.android.shared.login.components.phonenumber.PhoneNumberSignUpPresenter.State
import tv.twitch.android.shared.login.components.verify.VerifyPhoneNumberState
import tv.twitch.android.shared.login.components.verify.VerifyPhoneNumberViewDelegate
import tv.twitch.android.shared.ui.elements.input.InputViewDelegate
import tv.twitch.android.shared.ui.elements.span.ISpanHelper
import tv.twitch.android.shared.ui.elements.toolbar.IToolbarHelper
import tv.twitch.android.shared.ui.elements.toolbar.ToolbarHelper

class PhoneNumberSignUpViewDelegate(
    context: Context,
    root: View,
    twitchUrlSpanHelper: ISpanHelper,
    toolbarHelper: ToolbarHelper = ToolbarHelper(root.findViewById(R.id.toolbar))
) : RxViewDelegate<PhoneNumberSignUpPresenter.State, PhoneNumberSignUpViewDelegate.Event>(context, root), IToolbarHelper by toolbarHelper {
    private val submitButton: TextView = root.findViewById(R.id.submit_phone)
    private val inputView = InputViewDelegate(context, root.findViewById(R.id.input_view))
    private val loadingSpinner: ViewGroup = root.findViewById(R.id.loading_spinner)
    private val errorBannerContainer: FrameLayout = root.findViewById(R.id.error_banner_container)
    private val verifyPhoneNumberContainer: ViewGroup = root.findViewById(R.id.verify_phone_container)

    /**
     * The banner delegate is built eagerly and its view is added to the container once; later
     * errors only rebind it.
     */
    private val errorBannerViewDelegate: ErrorBannerViewDelegate = ErrorBannerViewDelegate(context, twitchUrlSpanHelper).apply {
        errorBannerContainer.addView(contentView)
    }

    /**
     * Lazy, so the verification view is created and added to its container only the first time the
     * property is read, such as when a verification state is first rendered.
     */
    val verifyPhoneNumberViewDelegate: VerifyPhoneNumberViewDelegate by lazy {
        VerifyPhoneNumberViewDelegate(context, twitchUrlSpanHelper, verifyPhoneNumberContainer).also {
            verifyPhoneNumberContainer.addView(it.contentView)
        }
    }

    /**
     * Inflates the sign-up layout without attaching it; container only supplies layout parameters.
     * The fragment returns the view from onCreateView so the framework can place it.
     */
    constructor(context: Context, twitchUrlSpanHelper: ISpanHelper, container: ViewGroup?): this(context, LayoutInflater.from(context).inflate(R.layout.phone_sign_up_view, container, false),  twitchUrlSpanHelper)

    init {
        inputView.addTextChangedListener {
            pushEvent(Event.TextChanged(it.toString()))
        }

        inputView.setKeyboardDoneAction {
            pushEvent(Event.SubmitPressed)
        }
        inputView.setInputType(InputType.TYPE_CLASS_PHONE)
        inputView.setExplanationText(context.getString(StringsR.string.verify_phone_disclaimer))
        // The formatting watcher rewrites the text as the user types, so the string pushed with
        // TextChanged can include the formatting characters it inserts.
        inputView.addTextChangedListener(PhoneNumberFormattingTextWatcher())
        inputView.requestFocus()

        inputView.overrideTextInputClickListener {
            pushEvent(Event.InputClicked)
        }

        submitButton.setOnClickListener {
            pushEvent(Event.SubmitPressed)
        }

        setupToolbar()
    }

    private fun displayErrorBanner(state: State.RequestError) {
        errorBannerContainer.visibility = View.VISIBLE
        val titleResId = state.titleResId
        // A title resource takes precedence over raw error text. With neither, the banner
        // container is made visible but nothing new is bound.
        when {
            titleResId == null -> state.errorText?.let {
                errorBannerViewDelegate.bindErrorBanner(it, null)
            }
            else -> errorBannerViewDelegate.bindErrorBanner(titleResId, state.subtitleResId)
        }
    }

    private fun onInputError(state: State.InvalidInput) {
        // The submit button stays disabled here because render disabled it before calling this.
        inputView.setError(true, state.errorText.getString(context))
    }

    private fun onInputSuccess() {
        inputView.setError(false)
        // ValidInput is the only state that enables submit.
        submitButton.isEnabled = true
    }

    private fun setLoadingVisible(visible: Boolean) {
        loadingSpinner.visibilityForBoolean(visible)
    }

    private fun setupToolbar() {
        setToolbarVisibility(true)
        setToolbarTitle(StringsR.string.phone_number)
        setActionButtonListener {
            pushEvent(Event.SkipPressed)
        }
        setActionButtonText(context.getString(StringsR.string.skip))
        setActionButtonVisibility(true)
    }

    private fun showVerificationError(state: State.PhoneVerificationError) {
        verifyPhoneNumberContainer.visibility = View.VISIBLE
        verifyPhoneNumberViewDelegate.render(VerifyPhoneNumberState.Error(
            state.titleResId,
            state.subtitleResId
        ))
    }

    private fun showVerificationScreen(phoneNumber: String) {
        verifyPhoneNumberContainer.visibility = View.VISIBLE
        // Later states keep this title unless another call sets it again.
        setToolbarTitle(StringsR.string.verify)
        verifyPhoneNumberViewDelegate.render(VerifyPhoneNumberState.Initialized(phoneNumber))
    }

    override fun render(state: State) {
        // Every render starts from the same baseline: spinner hidden, verification panel gone and
        // submit disabled. Each state then only turns on what it needs. For example, Loading after
        // ValidInput shows the spinner and leaves submit disabled. The error banner container is
        // not part of this reset.
        setLoadingVisible(false)
        verifyPhoneNumberContainer.visibility = View.GONE
        submitButton.isEnabled = false
        when(state) {
            is State.Loading -> {
                setLoadingVisible(true)
            }
            is State.ValidInput -> {
                onInputSuccess()
            }
            is State.InvalidInput -> {
                onInputError(state)
            }
            is State.RequestError -> {
                displayErrorBanner(state)
            }
            is State.RequiresPhoneNumberVerification -> {
                showVerificationScreen(state.phoneNumber)
            }
            is State.PhoneVerificationError -> {
                showVerificationError(state)
            }
        }
    }

    /**
     * Events consumed by the presenter. TextChanged carries the field text, and the other events
     * are singletons with no payload.
     */
    sealed class Event : ViewDelegateEvent {
        data class TextChanged(val phoneInput: String) : Event()
        object SubmitPressed : Event()
        object SkipPressed : Event()
        object InputClicked : Event()
    }
}
