/*
 * Inflates the phone-number settings screen and turns user input into PhoneSettingsViewEvent
 * values: text changes, the remove-number click and the keyboard done action. render maps each
 * PhoneSettingsState to one UI change: the title and subtitle, the loading spinner, input errors,
 * the error banner or the verification sub-view. Toolbar calls are forwarded to a helper built
 * around the root's toolbar.
 */
package tv.twitch.android.settings.phonenumber

import android.content.Context
import android.telephony.PhoneNumberFormattingTextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import tv.twitch.android.app.core.visibilityForBoolean
import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate
import tv.twitch.android.core.strings.R as CoreR
import tv.twitch.android.core.ui.kit.principles.typography.BodySemiboldSmall
import tv.twitch.android.settings.R
import tv.twitch.android.shared.login.components.ErrorBannerViewDelegate
import tv.twitch.android.shared.login.components.verify.VerifyPhoneNumberState
import tv.twitch.android.shared.login.components.verify.VerifyPhoneNumberViewDelegate
import tv.twitch.android.shared.ui.elements.input.PhoneEmailInputViewDelegate
import tv.twitch.android.shared.ui.elements.span.ISpanHelper
import tv.twitch.android.shared.ui.elements.toolbar.IToolbarHelper
import tv.twitch.android.shared.ui.elements.toolbar.ToolbarHelper
import tv.twitch.android.util.getVisibility

/**
 * By default the toolbar helper looks up R.id.toolbar in root, so root must contain that view. All
 * IToolbarHelper members are delegated to it.
 */
class PhoneNumberViewDelegate constructor(
    context: Context,
    root: View,
    twitchUrlSpanHelper: ISpanHelper,
    toolbarHelper: ToolbarHelper = ToolbarHelper(root.findViewById<Toolbar>(R.id.toolbar)),
)
    : RxViewDelegate<PhoneSettingsState, PhoneSettingsViewEvent>(context, root),
        IToolbarHelper by toolbarHelper {

    /**
     * Inflates with attachToRoot false. The container only supplies layout params, and the caller
     * returns the view for the framework to attach.
     */
    constructor(
        context: Context,
        twitchUrlSpanHelper: ISpanHelper,
        container: ViewGroup?
    ) : this(
        context, LayoutInflater.from(context).inflate(
            R.layout.phone_number_settings_fragment,
            container,
            false
        ),
        twitchUrlSpanHelper
    )

    private val loadingSpinner: ViewGroup = root.findViewById(R.id.loading_spinner)
    private val titleView: TextView = root.findViewById(R.id.title)
    private val subtitleView: TextView = root.findViewById(R.id.subtitle)
    private val inputView: PhoneEmailInputViewDelegate =
        PhoneEmailInputViewDelegate(root.findViewById(R.id.input_view), PhoneEmailInputViewDelegate.InputMode.Phone)
    private val errorBannerContainer: FrameLayout = root.findViewById(R.id.error_banner_container)
    private val changePhoneNumberEducationText: BodySemiboldSmall =
        root.findViewById(R.id.change_phone_number_2fa_education)
    private val removePhoneNumberButton: LinearLayout = root.findViewById(R.id.remove_phone_number_button)
    private val verifyPhoneNumberContainer: ViewGroup = root.findViewById(R.id.verify_phone_container)
    private val errorBannerViewDelegate = ErrorBannerViewDelegate(context, twitchUrlSpanHelper)
    /**
     * Built and added to its container only on first access. Rendering
     * RequiresPhoneNumberVerification or PhoneVerificationError creates it the first time either
     * is seen.
     */
    val verifyPhoneNumberViewDelegate: VerifyPhoneNumberViewDelegate by lazy {
        VerifyPhoneNumberViewDelegate(context, twitchUrlSpanHelper, verifyPhoneNumberContainer).also {
            verifyPhoneNumberContainer.addView(it.contentView)
        }
    }

    /**
     * The error banner view is added once here. displayErrorBanner later only makes its container
     * visible and binds text.
     */
    init {
        errorBannerContainer.addView(errorBannerViewDelegate.contentView)
        inputView.addTextChangedListener {
            pushEvent(PhoneSettingsViewEvent.TextChanged(it.toString()))
        }
        removePhoneNumberButton.setOnClickListener {
            pushEvent(PhoneSettingsViewEvent.RemovePhoneNumberClicked)
        }
        inputView.setKeyboardDoneAction {
            pushEvent(PhoneSettingsViewEvent.KeyboardDonePressed)
        }
        inputView.requestFocus()
    }

    override fun render(state: PhoneSettingsState) {
        // The spinner is hidden before every state is handled. Only Loading turns it back on, so
        // any later state clears it.
        setLoadingVisible(false)
        when (state) {
            is PhoneSettingsState.Initialized -> bind(state)
            is PhoneSettingsState.Loading -> setLoadingVisible(true)
            is PhoneSettingsState.ValidInput -> onInputSuccess()
            is PhoneSettingsState.InvalidInput -> onInputError(state)
            is PhoneSettingsState.RequestError -> displayErrorBanner(state)
            is PhoneSettingsState.RequiresPhoneNumberVerification -> showVerificationScreen(state.phoneNumber)
            is PhoneSettingsState.PhoneVerificationError -> verifyPhoneNumberViewDelegate.render(VerifyPhoneNumberState.Error(state.titleResId, state.subtitleResId))
            is PhoneSettingsState.InputLoading -> inputView.showLoading()
            is PhoneSettingsState.WaitingForSudoToken -> Unit
        }
    }

    private fun bind(_state: PhoneSettingsState.Initialized) {
        val explanationText = inputView.context.getString(CoreR.string.verify_phone_disclaimer_input)
        inputView.setExplanationText(explanationText)
        // Formats the number as the user types. Edits it makes also reach the TextChanged listener
        // added in init.
        inputView.addTextChangedListener(PhoneNumberFormattingTextWatcher())
        titleView.visibility = _state.title.getVisibility()
        titleView.text = _state.title
        subtitleView.visibility = _state.subtitle.getVisibility()
        subtitleView.text = _state.subtitle
        // Shown only when both the sync experiment and 2FA are enabled. If either is false, it is
        // hidden.
        changePhoneNumberEducationText.visibilityForBoolean(_state.isSyncPhoneNumberExperimentEnabled && _state.is2faEnabled)
        removePhoneNumberButton.visibilityForBoolean(_state.shouldShowRemovePhoneNumber)
    }

    private fun displayErrorBanner(errorState: PhoneSettingsState.RequestError) {
        errorBannerContainer.visibility = View.VISIBLE
        // A title resource takes precedence and is shown with its subtitle resource. Otherwise
        // errorText is shown with no subtitle. If both are null, the container is made visible but
        // nothing is bound.
        errorState.titleResId?.toInt()?.let {
            errorBannerViewDelegate.bindErrorBanner(it, errorState.subtitleResId)
        } ?: run {
            errorState.errorText?.let {
                errorBannerViewDelegate.bindErrorBanner(it, null)
            }
        }
    }

    private fun onInputError(state: PhoneSettingsState.InvalidInput) {
        // Resolves the message either from a string resource or directly from the state.
        val errorMessage = when (state) {
            is PhoneSettingsState.InvalidInput.ErrorMessageByRes -> context.getString(state.messageResId)
            is PhoneSettingsState.InvalidInput.ErrorMessage -> state.message
        }
        // The resolved message must be non-null. A null message from either branch throws a
        // NullPointerException here.
        inputView.setError(true, errorMessage!!)
    }

    private fun onInputSuccess() {
        inputView.setError(false)
    }

    private fun setLoadingVisible(isVisible: Boolean) {
        loadingSpinner.visibilityForBoolean(isVisible)
    }

    /**
     * Passes the number to the verification sub-view as its initial state, creating that view on
     * first use.
     */
    private fun showVerificationScreen(phoneNumber: String) {
        val verificationState = VerifyPhoneNumberState.Initialized(phoneNumber)
        verifyPhoneNumberViewDelegate.render(verificationState)
    }
}
