/*
 * Android view for adding or changing an account email. It wires an input field, submit button,
 * loading spinner and error banner, and turns typing, submitting and input taps into view events.
 * Rendered states drive the UI back: the setup states show or hide the title and subtitle, and
 * validation states toggle the input error and the submit button. Each render first hides the
 * spinner, so only Loading leaves it visible.
 */
package tv.twitch.android.shared.email.emailmodification

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.FrameLayout
import android.widget.TextView

import androidx.appcompat.widget.Toolbar

import tv.twitch.android.app.core.visibilityForBoolean
import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate
import tv.twitch.android.core.strings.R.string
import tv.twitch.android.shared.email.R
import tv.twitch.android.shared.login.components.ErrorBannerViewDelegate
import tv.twitch.android.shared.ui.elements.input.InputViewDelegate
import tv.twitch.android.shared.ui.elements.span.ISpanHelper
import tv.twitch.android.shared.ui.elements.toolbar.IToolbarHelper
import tv.twitch.android.shared.ui.elements.toolbar.ToolbarHelper

class EmailModificationViewDelegate(
    context: Context,
    root: View,
    twitchUrlSpanHelper: ISpanHelper,
    private val toolbarHelper: ToolbarHelper = ToolbarHelper(root.findViewById<Toolbar>(R.id.toolbar))
) : RxViewDelegate<EmailModificationState, EmailModificationViewEvent>(
    context,
    root
), IToolbarHelper by toolbarHelper {

    private val loadingSpinner = root.findViewById<ViewGroup>(R.id.loading_spinner)
    private val titleView = root.findViewById<TextView>(R.id.title)
    private val subtitleView = root.findViewById<TextView>(R.id.subtitle)
    private val inputView = InputViewDelegate(context, root.findViewById(R.id.input_view))
    private val errorBannerContainer = root.findViewById<FrameLayout>(R.id.error_banner_container)
    private val submitButton = root.findViewById<TextView>(R.id.submit_button)
    private val emailChangeDisabled = root.findViewById<TextView>(R.id.email_cannot_be_updated)
    private val errorBannerViewDelegate = ErrorBannerViewDelegate(context, twitchUrlSpanHelper)

    init {
        // The banner's view is attached once here, and later renders only rebind its text and show
        // the container.
        errorBannerContainer.addView(errorBannerViewDelegate.contentView)
        submitButton.setOnClickListener {
            onSubmit()
        }
        // Every edit is sent raw to the presenter for validation; the view does no checking
        // itself.
        inputView.addTextChangedListener {
            pushEvent(EmailModificationViewEvent.TextChanged(it.toString()))
        }
        // The keyboard's done action submits exactly like a button tap, with the field's current
        // text.
        inputView.setKeyboardDoneAction {
            onSubmit()
        }
        inputView.setLabel(string.email)
        inputView.setInputType(EditorInfo.TYPE_CLASS_TEXT or EditorInfo.TYPE_TEXT_VARIATION_EMAIL_ADDRESS)
        inputView.setExplanationText(context.getString(string.verify_email_address))
        inputView.requestFocus()

        // Replaces the field's own click handling, so a tap is reported only as InputClicked.
        inputView.overrideTextInputClickListener {
            pushEvent(EmailModificationViewEvent.InputClicked)
        }
    }

    /**
     * Inflates email_settings_view without attaching it to the container, which stays the caller's
     * job.
     */
    constructor(
        context: Context, twitchUrlSpanHelper: ISpanHelper, container: ViewGroup?
    ) : this(
        context,
        LayoutInflater.from(context).inflate(R.layout.email_settings_view, container, false),
        twitchUrlSpanHelper
    )

    /**
     * Forwarded explicitly rather than left to the delegated interface, so the call always reaches
     * this instance's toolbarHelper.
     */
    override fun setNavigationIcon(drawable: Drawable?) {
        toolbarHelper.setNavigationIcon(drawable)
    }

    private fun bindForAddingEmail() {
        titleView.visibility = View.GONE
        subtitleView.visibility = View.GONE
        // Re-sends text already in the field, so the submit button reflects it without the user
        // typing again.
        checkExistingInput()
    }

    private fun bindForChangingEmail(state: EmailModificationState.ChangeEmailInitialized) {
        titleView.text = state.title
        subtitleView.text = state.subtitle
        // A locked email disables input and submit and skips re-validating any existing text.
        if (!state.canUpdateEmail) {
            inputView.isEnabled = false
            emailChangeDisabled.visibility = View.VISIBLE
            submitButton.isEnabled = false
        } else {
            checkExistingInput()
        }
    }

    private fun checkExistingInput() {
        // Blank text (empty or only whitespace) sends nothing, so the submit button stays in
        // whatever state it had.
        if (!inputView.text.isBlank()) {
            pushEvent(EmailModificationViewEvent.TextChanged(inputView.text.toString()))
        }
    }

    private fun setLoadingVisible(isVisible: Boolean) {
        loadingSpinner.visibilityForBoolean(isVisible)
    }

    private fun displayErrorBanner(state: EmailModificationState.RequestError) {
        errorBannerContainer.visibility = View.VISIBLE
        // A title resource wins: errorText is used only when titleResId is null, and then without
        // a subtitle.
        state.titleResId?.let {
            errorBannerViewDelegate.bindErrorBanner(it, state.subtitleResId)
        } ?: state.errorText?.let {
            errorBannerViewDelegate.bindErrorBanner(it, null)
        }
    }

    private fun onInputError(state: EmailModificationState.InvalidInput) {
        // A null errorResId still marks the field as in error, but with no message.
        inputView.setError(true, state.errorResId?.let { context.getString(it) })
        submitButton.isEnabled = false
    }

    private fun onInputSuccess() {
        inputView.setError(false)
        submitButton.isEnabled = true
    }

    private fun onSubmit() {
        pushEvent(EmailModificationViewEvent.SubmitButtonClicked(inputView.text.toString()))
    }

    override fun render(state: EmailModificationState) {
        // Hiding first means only the Loading branch leaves the spinner on, even when it arrives
        // right after Loading.
        setLoadingVisible(false)
        when (state) {
            is EmailModificationState.AddEmailInitialized -> bindForAddingEmail()
            is EmailModificationState.ChangeEmailInitialized -> bindForChangingEmail(state)
            is EmailModificationState.Loading -> setLoadingVisible(true)
            is EmailModificationState.ValidInput -> onInputSuccess()
            is EmailModificationState.InvalidInput -> onInputError(state)
            is EmailModificationState.RequestError -> displayErrorBanner(state)
        }
    }
}
