/*
 * Builds the email-verification screen and routes its taps to a ClickListener. The companion's
 * create inflates the layout, and the constructor hands the layout's toolbar to a ToolbarHelper
 * that the toolbar calls are delegated to. The init block wires every control once. bind then sets
 * the listener and the destination-specific state. Until bind runs, taps on submit, resend,
 * change-email and hide-banner do nothing, because each one calls the nullable listener with a
 * safe call.
 */
package tv.twitch.android.shared.email.verifyemail

import android.content.Context
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import tv.twitch.android.core.mvp.viewdelegate.BaseViewDelegate
import tv.twitch.android.core.resources.R as CoreResourcesR
import tv.twitch.android.core.strings.R as CoreStringsR
import tv.twitch.android.routing.routers.EmailRouter.PostVerifyAccountDestination
import tv.twitch.android.shared.email.R
import tv.twitch.android.shared.ui.elements.input.InputViewDelegate
import tv.twitch.android.shared.ui.elements.span.annotation.AnnotationSpanArgType
import tv.twitch.android.shared.ui.elements.span.annotation.AnnotationSpanHelper
import tv.twitch.android.shared.ui.elements.toolbar.IToolbarHelper
import tv.twitch.android.shared.ui.elements.toolbar.ToolbarHelper

/**
 * The default toolbarHelper looks up R.id.toolbar in root, so a root without that view fails at
 * construction.
 */
class VerifyAccountViewDelegate(
    context: Context,
    root: View,
    toolbarHelper: ToolbarHelper = ToolbarHelper(root.findViewById<Toolbar>(R.id.toolbar))
) :
    BaseViewDelegate(context, root), IToolbarHelper by toolbarHelper {
    companion object {
        fun create(
            inflater: LayoutInflater,
            container: ViewGroup?
        ): VerifyAccountViewDelegate {
            val view = inflater.inflate(R.layout.verify_account_view, container, false)

            return VerifyAccountViewDelegate(inflater.context, view)
        }
    }

    /**
     * These are callbacks for the screen's controls. onSubmitClicked receives the input text
     * exactly as typed.
     */
    interface ClickListener {
        fun onSkipClicked()
        fun onChangeEmailClicked()
        fun onStopShowingClicked()
        fun onSubmitClicked(code: String)
        fun onResendClicked()
    }

    /**
     * Set only by bind. It stays null until then, so clicks before bind are dropped.
     */
    private var listener: ClickListener? = null
    private val annotationSpanHelper = AnnotationSpanHelper(context)

    private val emailDescriptor: TextView = root.findViewById(R.id.verify_account_email)
    private val inputView = InputViewDelegate(context, root.findViewById(R.id.verify_account_input_view))
    private val submit: TextView = root.findViewById(R.id.submit_authentication)
    private val resend: TextView = root.findViewById(R.id.resend_code)
    private val changeEmail: TextView = root.findViewById(R.id.change_email)
    private val hideBanner: TextView = root.findViewById(R.id.hide_banner)

    init {

        // Submit is enabled only while the input is non-empty. Emptying the field also clears an
        // error that showError set earlier.
        inputView.addTextChangedListener { input ->
            submit.isEnabled = input.toString().isNotEmpty()
            if (inputView.hasError && input.isEmpty()) {
                inputView.resetError()
            }
        }

        submit.setOnClickListener {
            listener?.onSubmitClicked(inputView.getText().toString())
        }

        hideBanner.setOnClickListener {
            listener?.onStopShowingClicked()
        }

        changeEmail.setOnClickListener {
            listener?.onChangeEmailClicked()
        }

        // LinkMovementMethod is needed so that taps on the clickable span set below are dispatched
        // at all.
        resend.movementMethod = LinkMovementMethod.getInstance()
        // The span annotated "resend-email" in the string resource becomes bold and link-coloured,
        // and tapping it calls onResendClicked.
        resend.text = annotationSpanHelper.createAnnotatedSpannable(
            CoreStringsR.string.resend_email_conversation,
            mapOf(
                "resend-email" to AnnotationSpanArgType.BoldClickable(
                    ContextCompat.getColor(context, CoreResourcesR.color.text_link)
                ) {
                    listener?.onResendClicked()
                }
            )
        )
    }

    /**
     * Restores defaults before each bind: the verification title, no action button, the banner
     * hidden and the code label. Branches in bind then override these.
     */
    private fun resetUi() {
        setToolbarTitle(context.getString(CoreStringsR.string.email_verification))
        setActionButtonVisibility(false)
        hideBanner.visibility = View.GONE
        inputView.setLabel(CoreStringsR.string.input_title_verification_code)
    }

    private fun showSkip(listener: ClickListener) {
        // Captures the listener that was passed in, not the field.
        setActionButtonListener {
            listener.onSkipClicked()
        }
        setActionButtonText(context.getString(CoreStringsR.string.skip))
        setActionButtonVisibility(true)
    }

    fun bind(
        destination: PostVerifyAccountDestination,
        listener: ClickListener,
        email: String
    ) {
        // Must run first. For example, for Onboarding the title is reset to email_verification and
        // then replaced by signup_label.
        resetUi()
        this.listener = listener
        // Inserts email into the string's "email" annotation and renders it bold.
        emailDescriptor.text = annotationSpanHelper.createAnnotatedSpannable(
            CoreStringsR.string.verify_email_description,
            mapOf("email" to AnnotationSpanArgType.Bold),
            email
        )

        // HomePage only adds Skip, Discover reveals the hide-banner control, Settings hides
        // change-email, and any other destination keeps the defaults.
        when (destination) {
            PostVerifyAccountDestination.Onboarding -> {
                setToolbarTitle(context.getString(CoreStringsR.string.signup_label))
                showSkip(listener)
            }
            PostVerifyAccountDestination.HomePage -> {
                showSkip(listener)
            }
            PostVerifyAccountDestination.Discover -> {
                hideBanner.visibility = View.VISIBLE
            }
            PostVerifyAccountDestination.Settings -> {
                changeEmail.visibility = View.GONE
            }
            else -> Unit
        }
    }

    /**
     * Marks the input with errorText. The text listener above clears it when the field becomes
     * empty.
     */
    fun showError(errorText: String) {
        inputView.setError(true, errorText)
    }
}
