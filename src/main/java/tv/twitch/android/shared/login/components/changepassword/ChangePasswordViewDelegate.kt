/*
 * Builds a change-password screen from three password inputs, a forgot-password link, an error
 * banner and a loading spinner. User input flows out: each text change and each forgot-password
 * click is pushed onto one PublishSubject and exposed as a Flowable. State flows in through
 * render, which first hides the spinner and then applies the single view change for the given
 * ChangePasswordState subclass. The secondary constructor inflates the layout and hands the root
 * to the primary one.
 */
package tv.twitch.android.shared.login.components.changepassword

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.subjects.PublishSubject
import tv.twitch.android.core.mvp.viewdelegate.BaseViewDelegate
import tv.twitch.android.core.strings.R as StringsR
import tv.twitch.android.shared.login.components.ErrorBannerViewDelegate
import tv.twitch.android.shared.login.components.PasswordInputViewDelegate
import tv.twitch.android.shared.login.components.R
import tv.twitch.android.shared.ui.elements.span.ISpanHelper

class ChangePasswordViewDelegate constructor(
        context: Context,
        root: View,
        spanHelper: ISpanHelper
) : BaseViewDelegate(context, root) {

    private val errorBannerContainer: FrameLayout = root.findViewById(R.id.error_banner_container)
    private val errorBannerViewDelegate = ErrorBannerViewDelegate(context, spanHelper)

    private val currentPasswordInput = PasswordInputViewDelegate(context, root.findViewById(R.id.current_password_input))
    private val newPasswordInput = PasswordInputViewDelegate(context, root.findViewById(R.id.new_password_input), true)
    private val confirmNewPasswordInput = PasswordInputViewDelegate(context, root.findViewById(R.id.confirm_new_password_input))

    private val forgotPassword: View = root.findViewById(R.id.forgot_password)
    private val loadingSpinner: FrameLayout = root.findViewById(R.id.loading_spinner)

    private val eventPublisher: PublishSubject<ChangePasswordEvent> = PublishSubject.create()

    /**
     * Each read wraps the same subject in a new Flowable. LATEST keeps only the newest pending
     * event for a slow subscriber. Being a PublishSubject, it gives subscribers only the events
     * emitted after they subscribe.
     */
    val eventSubject: Flowable<ChangePasswordEvent>
        get() = eventPublisher.toFlowable(BackpressureStrategy.LATEST)

    /**
     * Inflates with attachToRoot false, so the caller must add the returned root to a parent;
     * container may be null.
     */
    constructor(
            context: Context,
            container: ViewGroup?,
        spanHelper: ISpanHelper
    ) : this(context,
            LayoutInflater.from(context).inflate(R.layout.change_password_fragment, container, false),
            spanHelper
    )

    private fun changeLoadingSpinnerVisibility(isVisible: Boolean) {
        loadingSpinner.visibility = if(isVisible) View.VISIBLE else View.GONE
    }

    /**
     * Kotlin runs initializers and init blocks in declaration order, so this block must stay below
     * the findViewById fields it uses.
     */
    init {

        errorBannerContainer.addView(errorBannerViewDelegate.contentView)

        val currentPasswordLabel = context.getString(StringsR.string.current_password)
        currentPasswordInput.setLabel(currentPasswordLabel)
        currentPasswordInput.addTextChangedListener { sequence ->
            pushTextChanged(sequence, InputField.CURRENT_PASSWORD)
        }

        val newPasswordLabel = context.getString(StringsR.string.new_password)
        newPasswordInput.setLabel(newPasswordLabel)
        newPasswordInput.addTextChangedListener { sequence ->
            newPasswordInput.showLoading()
            pushTextChanged(sequence, InputField.NEW_PASSWORD)
        }

        val confirmNewPasswordLabel = context.getString(StringsR.string.confirm_new_password)
        confirmNewPasswordInput.setLabel(confirmNewPasswordLabel)
        confirmNewPasswordInput.addTextChangedListener { sequence ->
            pushTextChanged(sequence, InputField.CONFIRM_NEW_PASSWORD)
        }

        forgotPassword.setOnClickListener { eventPublisher.onNext(ChangePasswordEvent.ForgotPasswordClicked) }
    }

    private fun displayNewPasswordError(passwordValidationError: ChangePasswordState.PasswordValidationError) {
        // The StringResource is resolved against this view's context at render time.
        newPasswordInput.setError(true, passwordValidationError.errorMsg.getString(context))
    }

    /**
     * The container is made visible before binding, even when both titleRes and errorText are
     * null.
     */
    private fun displayErrorBanner(errorState: ChangePasswordState.ChangePasswordFailure) {
        errorBannerContainer.visibility = View.VISIBLE
        val titleRes = errorState.titleRes
        if (titleRes != null) {
            errorBannerViewDelegate.bindErrorBanner(titleRes, errorState.subtitleRes, errorState.hasClickableLink)
        } else {
            errorState.errorText?.let {
                errorBannerViewDelegate.bindErrorBanner(it, null)
            }
        }
    }

    /**
     * Runs on NewPasswordEntered, so a confirmation typed for the earlier new password is
     * discarded.
     */
    private fun clearConfirmPasswordInout() {
        confirmNewPasswordInput.setText("")
    }

    /**
     * Tags the text with the field it came from, so one stream can carry all three inputs and
     * subscribers route by InputField.
     */
    internal fun pushTextChanged(sequence: CharSequence, field: InputField) {
        eventPublisher.onNext(ChangePasswordEvent.TextChangedEvent(sequence, field))
    }

    private fun updatePasswordStrength(
            state: ChangePasswordState.PasswordValidationSuccess
    ) {
        val passwordStrength = state.passwordStrength
        newPasswordInput.setPasswordStrengthBar(passwordStrength)
    }

    private fun displayConfirmNewPasswordError() {
        confirmNewPasswordInput.setError(true, context.getString(StringsR.string.password_not_matching))
    }

    private fun displayConfirmNewPasswordValid() {
        confirmNewPasswordInput.setError(false)
    }

    fun render(state: ChangePasswordState) {
        // Hidden on every render, so any state other than Loading ends the loading display. For
        // example, Loading followed by PasswordsMatch leaves the spinner gone.
        changeLoadingSpinnerVisibility(false)
        // The when is exhaustive over the sealed class, so adding a state needs a new branch here.
        when (state) {
            is ChangePasswordState.PasswordValidationError -> displayNewPasswordError(state)
            is ChangePasswordState.PasswordValidationSuccess -> updatePasswordStrength(state)
            is ChangePasswordState.ChangePasswordFailure -> displayErrorBanner(state)
            is ChangePasswordState.NewPasswordEntered -> clearConfirmPasswordInout()
            is ChangePasswordState.Loading -> changeLoadingSpinnerVisibility(true)
            is ChangePasswordState.PasswordNotMatching -> displayConfirmNewPasswordError()
            is ChangePasswordState.PasswordsMatch -> displayConfirmNewPasswordValid()
        }
    }

}
