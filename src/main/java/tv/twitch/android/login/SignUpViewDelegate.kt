/*
 * Drives a sign-up form with username, password, date of birth and an email-or-phone field, plus
 * the legal text and optional consent checkboxes. User actions reach a Listener, and every field
 * edit is pushed as an InputObject on textChangedSubject. The caller answers edits with error,
 * strength or date updates, and each of those ends in updateSubmitState, which decides from field
 * contents, error flags, the under-age lock and consent state whether the sign-up button is
 * enabled. Email or phone mode lives in usePhoneNumber and changes only through
 * setPhoneNumberEmailState, which clears the field first. Instances come from create(), which
 * inflates the layout and supplies a long date format.
 */
package tv.twitch.android.login

import android.content.Context
import android.os.Build
import android.text.Editable
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.TextView
import androidx.autofill.HintConstants
import androidx.core.content.ContextCompat
import io.reactivex.subjects.PublishSubject
import java.text.DateFormat
import java.util.Date
import tv.twitch.android.app.core.InputMethodManagerWrapper
import tv.twitch.android.app.core.visibilityForBoolean
import tv.twitch.android.core.mvp.viewdelegate.BaseViewDelegate
import tv.twitch.android.core.mvp.viewdelegate.toContainer
import tv.twitch.android.core.strings.R as StringsR
import tv.twitch.android.core.strings.StringResource
import tv.twitch.android.core.ui.kit.primitives.Button
import tv.twitch.android.core.ui.kit.resources.R as UiKitR
import tv.twitch.android.shared.login.components.ErrorBannerViewDelegate
import tv.twitch.android.shared.login.components.PasswordInputViewDelegate
import tv.twitch.android.shared.login.components.pub.InputValidator
import tv.twitch.android.shared.ui.elements.input.InputViewDelegate
import tv.twitch.android.shared.ui.elements.input.PhoneEmailInputViewDelegate
import tv.twitch.android.shared.ui.elements.span.ISpanHelper
import tv.twitch.android.shared.ui.elements.span.annotation.AnnotationSpanArgType
import tv.twitch.android.shared.ui.elements.span.annotation.AnnotationSpanHelper

/**
 * The constructor is private, so instances come only from create(). dateFormat renders the birth
 * date passed to setDate. spanHelper is shared with the error banner and the consent checkboxes.
 */
class SignUpViewDelegate private constructor(context: Context, view: View, private val dateFormat: DateFormat, private val spanHelper: ISpanHelper) : BaseViewDelegate(context, view) {
    /**
     * The watchers emit one InputObject per text change, except while ignoreTextWatcher is set.
     * The date field emits with TextField.Unknown. Being a PublishSubject, it gives subscribers
     * only edits made after they subscribe.
     */
    val textChangedSubject = PublishSubject.create<InputObject>()

    private val signUpScreen = view.findViewById<FrameLayout>(R.id.sign_up_screen)
    private val errorBanner = view.findViewById<FrameLayout>(R.id.error_banner_container)
    /**
     * Its content view is added into errorBanner in init. showErrorBanner later fills it and makes
     * the container visible.
     */
    private val errorBannerViewDelegate = ErrorBannerViewDelegate(context, spanHelper)
    private val usernameInput = InputViewDelegate(context, view.findViewById(R.id.username_input))
    private val passwordInput = PasswordInputViewDelegate(context, view.findViewById(R.id.password_input), true)
    private val dateInput = InputViewDelegate(context, view.findViewById(R.id.date_picker))
    private val emailOrPhoneNumberInput = PhoneEmailInputViewDelegate(view.findViewById(R.id.email_phone_number_input))
    private val legalText = view.findViewById<TextView>(R.id.legal_text)
    private val signUpButton = view.findViewById<Button>(R.id.signup_button)
    private val loadingSpinner = view.findViewById<FrameLayout>(R.id.loading_spinner)

    val disclaimerContainer = view.findViewById<ViewGroup>(R.id.disclaimer_container)
    val verifyPhoneNumberContainer = view.findViewById<ViewGroup>(R.id.verify_phone_container).toContainer()

    private val emailPhoneSwitcher = view.findViewById<Button>(R.id.phone_email_switcher)

    // KFTC views
    private val kftcPleaseAgree = view.findViewById<TextView>(R.id.kftc_please_agree)
    private val kftcTosCheckbox = view.findViewById<CheckBox>(R.id.tos_checkbox)
    private val kftcPrivacyCheckbox = view.findViewById<CheckBox>(R.id.privacy_checkbox)
    private val creatingAccountBenefit = view.findViewById<TextView>(R.id.creating_account_benefit)

    private val annotationSpanHelper = AnnotationSpanHelper(context)
    /**
     * Maps annotation keys inside the disclaimer string to click handlers. Each handler reads
     * listener at click time, so a tap before setListener does nothing.
     */
    private val hyperLinksMap = mapOf<String, AnnotationSpanArgType>(
        "terms_of_service_url" to AnnotationSpanArgType.URLSpan { listener?.onHyperLinkClicked(context.getString(StringsR.string.legal_url)) },
        "private_notice_url" to AnnotationSpanArgType.URLSpan { listener?.onHyperLinkClicked(context.getString(StringsR.string.privacy_policy_url)) }
    )

    private var listener: Listener? = null
    /**
     * True only while resetPhoneNumberEmailInput clears the field, so that clear is not reported
     * as an edit and shows no loading state.
     */
    private var ignoreTextWatcher = false
    /**
     * While true the sign-up button stays disabled whatever the inputs hold.
     */
    private var underAgeLockEnabled = false
    /**
     * Set by enableKftcCheckboxes; nothing here sets it back to false.
     */
    private var kftcRequired = false
    /**
     * The current mode. It chooses which value onSignUpClicked receives and is passed on to the
     * focus callback.
     */
    private var usePhoneNumber = false

    init {
        errorBanner.addView(errorBannerViewDelegate.contentView)

        usernameInput.addTextChangedListener(FieldTextWatcher(TextField.Username))
        usernameInput.label = context.getString(StringsR.string.username)
        usernameInput.setExplanationText(context.getString(StringsR.string.username_description))
        usernameInput.setOnFocusChangeListener { _, hasFocus -> listener?.onUsernameFocusChanged(hasFocus) }

        passwordInput.addTextChangedListener(FieldTextWatcher(TextField.Password))
        passwordInput.label = context.getString(StringsR.string.password)
        passwordInput.setExplanationText(context.getString(StringsR.string.password_description))
        passwordInput.setOnFocusChangeListener { _, hasFocus -> listener?.onPasswordFocusChanged(hasFocus) }

        // The date field watches with Unknown, so its edits are emitted but
        // showLoadingForTextChange shows no spinner for it.
        dateInput.addTextChangedListener(FieldTextWatcher(TextField.Unknown))
        dateInput.label = context.getString(StringsR.string.date_of_birth)
        // A tap hides the keyboard and asks the listener to open a picker. The chosen date comes
        // back through setDate.
        dateInput.overrideTextInputClickListener(View.OnClickListener {
            InputMethodManagerWrapper.hideKeyboard(dateInput.contentView)
            listener?.onDatePickerClicked()
        })

        emailOrPhoneNumberInput.addTextChangedListener(FieldTextWatcher(TextField.EmailOrPhoneNumber))
        emailOrPhoneNumberInput.setOnFocusChangeListener { _, hasFocus ->
            listener?.onEmailPhoneNumberFocusChanged(usePhoneNumber, hasFocus)
        }
        emailPhoneSwitcher.setOnClickListener {
            // The listener gets the target mode, the negation of the current flag, before
            // switchPhoneNumberEmail flips the flag and empties the field.
            listener?.onEmailPhoneNumberSwitched(!usePhoneNumber)
            switchPhoneNumberEmail()
        }

        // This is the default disclaimer, which enableOmnibusViews may replace. LinkMovementMethod
        // is what makes the clickable spans respond to taps.
        legalText.text = annotationSpanHelper.createAnnotatedSpannable(StringsR.string.sign_up_disclaimer, hyperLinksMap)
        legalText.movementMethod = LinkMovementMethod.getInstance()

        signUpButton.setOnClickListener {
            // In phone mode the E.164 form of the number is sent rather than the raw field text.
            val emailOrPhone = if (usePhoneNumber) emailOrPhoneNumberInput.phoneNumberE164 else emailOrPhoneNumberInput.text.toString()
            listener?.onSignUpClicked(usernameInput.text.toString(), passwordInput.text.toString(), emailOrPhone)
        }
    }

    fun setListener(listener: Listener) {
        this.listener = listener
    }

    /**
     * Hides the generic legal text and wires both checkboxes so each toggle re-runs
     * updateSubmitState. From then on both must be checked for the button to enable.
     */
    fun enableKftcCheckboxes() {
        kftcRequired = true
        legalText.visibility = View.GONE
        with(SignUpUtils) { kftcTosCheckbox.configureKftcCheckbox(StringsR.string.kftc_tos_checkbox, spanHelper, true) { updateSubmitState() } }
        with(SignUpUtils) { kftcPrivacyCheckbox.configureKftcCheckbox(StringsR.string.kftc_privacy_checkbox, spanHelper, true) { updateSubmitState() } }
        kftcPleaseAgree.visibility = View.VISIBLE
    }

    // Shows the account benefit text and the extended disclaimer with the withdrawal notice link.
    internal fun enableOmnibusViews() {
        creatingAccountBenefit.visibilityForBoolean(true)
        // Adding to hyperLinksMap builds a new map and leaves the original unchanged. Only the
        // text changes here, so legalText that enableKftcCheckboxes set to GONE stays hidden.
        legalText.text = annotationSpanHelper.createAnnotatedSpannable(
            StringsR.string.sign_up_disclaimer_omnibus,
            hyperLinksMap + mapOf(
                "eea_uk_right_of_withdrawal_notice_url" to AnnotationSpanArgType.UnderlinedClickable { listener?.onHyperLinkClicked(context.getString(StringsR.string.eea_notice_url)) }
            )
        )
    }

    /**
     * A null messageRes marks or clears the error with no message text. Either way the button
     * state is recomputed.
     */
    fun updateUsernameErrorState(hasError: Boolean, messageRes: Int? = null) {
        usernameInput.setError(hasError, messageRes?.let { context.getString(messageRes) })
        updateSubmitState()
    }

    /**
     * All four fields must be non-empty, no input may have an error, and the lock must be off. For
     * example, with every field filled and kftcRequired set but only the terms box checked, the
     * result is false.
     */
    private fun updateSubmitState() {
        signUpButton.isEnabled = usernameInput.text.isNotEmpty() &&
                passwordInput.text.toString().isNotEmpty() &&
                emailOrPhoneNumberInput.text.toString().isNotEmpty() &&
                dateInput.text.toString().isNotEmpty() &&
                !usernameInput.hasError &&
                !passwordInput.hasError &&
                !emailOrPhoneNumberInput.hasError &&
                !underAgeLockEnabled &&
                (!kftcRequired || (kftcPrivacyCheckbox.isChecked && kftcTosCheckbox.isChecked))
    }

    /**
     * Clearing before switching keeps text typed for one format out of the other and drops any
     * stale error.
     */
    private fun setPhoneNumberEmailState(phoneNumber: Boolean) {
        resetPhoneNumberEmailInput()
        if (phoneNumber) { setToPhoneNumberInput() } else { setToEmailInput() }
    }

    private fun setToEmailInput() {
        emailOrPhoneNumberInput.useEmail()
        emailPhoneSwitcher.text = context.getString(StringsR.string.use_phone_instead)
        emailPhoneSwitcher.icon = ContextCompat.getDrawable(context, UiKitR.drawable.phone)
        usePhoneNumber = false
    }

    private fun setToPhoneNumberInput() {
        emailOrPhoneNumberInput.usePhoneNumber()
        emailPhoneSwitcher.text = context.getString(StringsR.string.use_email_instead)
        emailPhoneSwitcher.icon = ContextCompat.getDrawable(context, UiKitR.drawable.email_unread)
        usePhoneNumber = true
    }

    private fun switchPhoneNumberEmail() {
        setPhoneNumberEmailState(!usePhoneNumber)
    }

    /**
     * The empty setText is bracketed by the flag so it emits nothing. The following
     * updateSubmitState sees an empty field, so the button ends up disabled.
     */
    private fun resetPhoneNumberEmailInput() {
        ignoreTextWatcher = true
        emailOrPhoneNumberInput.setText("")
        ignoreTextWatcher = false
        emailOrPhoneNumberInput.resetError()
        updateSubmitState()
    }

    fun setUnderAgeLock(underAgeLockEnabled: Boolean) {
        this.underAgeLockEnabled = underAgeLockEnabled
        updateSubmitState()
    }

    /**
     * Sets the starting mode, focuses the field and shows the switcher only when switching is
     * allowed. With the autofill flag, username and password get new-credential hints and the date
     * field is excluded. Otherwise, on API 26 and above, the whole screen is excluded, since
     * importantForAutofill exists only from that level.
     */
    internal fun setInitialStateForEmailOrPhone(signUpModel: SignUpPresenter.PhoneAndEmailInputState) {
        setPhoneNumberEmailState(signUpModel.startWithPhoneNumber)
        emailOrPhoneNumberInput.requestFocus()
        emailPhoneSwitcher.visibilityForBoolean(signUpModel.allowTypeSwitching)

        if (signUpModel.autofillExperimentFlag) {
            usernameInput.applyAutofill(HintConstants.AUTOFILL_HINT_NEW_USERNAME)
            passwordInput.applyAutofill(HintConstants.AUTOFILL_HINT_NEW_PASSWORD)
            dateInput.contentView.importantForAutofill = View.IMPORTANT_FOR_AUTOFILL_NO_EXCLUDE_DESCENDANTS
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Exclude the whole screen and its children from autofill
            signUpScreen.importantForAutofill = View.IMPORTANT_FOR_AUTOFILL_NO_EXCLUDE_DESCENDANTS
        }
    }

    /**
     * Always reads the E.164 form, whichever mode is active.
     */
    val phoneNumberValue: String get() = emailOrPhoneNumberInput.phoneNumberE164

    /**
     * Switches to email mode first if needed, which empties the field, then sets the text. That
     * setText runs outside ignoreTextWatcher, so it is emitted as an edit. Focus then moves to
     * username.
     */
    fun setEmail(email: String) {
        if (usePhoneNumber) switchPhoneNumberEmail()
        emailOrPhoneNumberInput.setText(email)
        usernameInput.requestFocus()
    }

    /**
     * Mirrors setEmail. The number is assigned through phoneNumberE164 after switching to phone
     * mode.
     */
    fun setPhoneNumber(phoneNumber: String) {
        if (!usePhoneNumber) switchPhoneNumberEmail()
        emailOrPhoneNumberInput.phoneNumberE164 = phoneNumber
        usernameInput.requestFocus()
    }

    /**
     * Clears only the error flag and then re-evaluates the button.
     */
    fun clearEmailOrPhoneNumberError() {
        emailOrPhoneNumberInput.setError(false)
        updateSubmitState()
    }

    /**
     * Only shows the banner; this class has no method to hide it again.
     */
    fun showErrorBanner(title: String, body: String?, dismissible: Boolean = false) {
        errorBanner.visibility = View.VISIBLE
        errorBannerViewDelegate.bindErrorBanner(title, body, dismissible)
    }

    /**
     * All three overloads end in the String version. A null message still marks the field as in
     * error, which disables the button.
     */
    fun setUpdateEmailOrPhoneNumberError(message: Int?) {
        setUpdateEmailOrPhoneNumberError(message?.let { context.getString(it) })
    }

    fun setUpdateEmailOrPhoneNumberError(res: StringResource?) {
        setUpdateEmailOrPhoneNumberError(res?.getString(context))
    }

    fun setUpdateEmailOrPhoneNumberError(error: String?) {
        emailOrPhoneNumberInput.setError(true, error)
        updateSubmitState()
    }

    /**
     * Updates the strength bar and re-checks the submit state, which depends on
     * passwordInput.hasError.
     */
    fun updatePasswordStrength(strength: InputValidator.PasswordStrength) {
        passwordInput.setPasswordStrengthBar(strength)
        updateSubmitState()
    }

    fun updatePasswordErrorState(hasError: Boolean, messageRes: StringResource) {
        passwordInput.setError(hasError, messageRes.getString(context))
        updateSubmitState()
    }

    /**
     * Unknown, used by the date field, falls through to the empty branch, so no spinner appears.
     */
    fun showLoadingForTextChange(field: TextField) {
        when (field) {
            TextField.Username -> usernameInput.showLoading()
            TextField.Password -> passwordInput.showLoading()
            TextField.EmailOrPhoneNumber -> emailOrPhoneNumberInput.showLoading()
            else -> {}
        }
    }

    fun setDate(year: Int, month: Int, day: Int) {
        // Date(year, month, day) takes the year as an offset from 1900 and a zero-based month. So
        // setDate(2000, 0, 15) gives 15 January 2000, formatted in the long style of the default
        // locale.
        val dateString = dateFormat.format(Date(year - 1900, month, day))
        dateInput.text = dateString
        updateSubmitState()
    }

    fun showLoadingSpinner() {
        loadingSpinner.visibility = View.VISIBLE
    }

    fun hideLoadingSpinner() {
        loadingSpinner.visibility = View.GONE
    }

    /**
     * Tags each emitted edit with its source field. Unknown stands for the date field.
     */
    enum class TextField {
        Username,
        Password,
        EmailOrPhoneNumber,
        Unknown
    }

    companion object {
        /**
         * The layout is inflated with attachToRoot set to false, so attaching it is left to the
         * caller. DateFormat.LONG uses the default locale.
         */
        fun create(inflater: LayoutInflater, container: ViewGroup?, spanHelper: ISpanHelper): SignUpViewDelegate {
            val view = inflater.inflate(R.layout.signup_view, container, false)
            return SignUpViewDelegate(inflater.context, view, DateFormat.getDateInstance(DateFormat.LONG), spanHelper)
        }
    }

    /**
     * An inner class, so it reads the outer ignoreTextWatcher and textChangedSubject. Only
     * onTextChanged does anything, and a null charSequence is ignored.
     */
    inner class FieldTextWatcher(private val field: TextField) : TextWatcher {
        override fun afterTextChanged(editable: Editable?) {}
        override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {
            charSequence?.let {
                if (!ignoreTextWatcher) {
                    showLoadingForTextChange(field)
                    textChangedSubject.onNext(InputObject(charSequence, field))
                }
            }
        }
    }

    /**
     * Each callback is invoked through a nullable reference, so events before setListener are
     * dropped.
     */
    interface Listener {
        fun onHyperLinkClicked(url: String)
        fun onSignUpClicked(username: String, password: String, emailOrPhoneNumber: String)
        fun onUsernameFocusChanged(hasFocus: Boolean)
        fun onPasswordFocusChanged(hasFocus: Boolean)
        fun onEmailPhoneNumberFocusChanged(usePhoneNumber: Boolean, hasFocus: Boolean)
        fun onEmailPhoneNumberSwitched(usePhoneNumber: Boolean)
        fun onDatePickerClicked()
    }

    /**
     * text is the CharSequence passed to onTextChanged, so it may be the live editable and not a
     * copy.
     */
    data class InputObject(val text: CharSequence, val field: TextField)
}
