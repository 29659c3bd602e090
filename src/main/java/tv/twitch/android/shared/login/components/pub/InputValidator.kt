package tv.twitch.android.shared.login.components.pub

import androidx.annotation.StringRes
import io.reactivex.Single
import tv.twitch.android.core.strings.R
import tv.twitch.android.core.strings.StringResource

interface InputValidator {

    /**
     * Only VALID has a null errorResId; every other state carries a string resource to show.
     */
    enum class EmailValidity(@StringRes val errorResId: Int?) {
        EMPTY(R.string.email_error_required),
        INVALID(R.string.email_error_invalid),
        VALID(null)
    }


    /**
     * Valid carries only a strength and Error only a reason, so a response never holds both.
     */
    sealed class PasswordValidityResponse {
        data class Valid(val strength: PasswordStrength) : PasswordValidityResponse()
        data class Error(val result: PasswordValidity) : PasswordValidityResponse()
    }

    /**
     * The fixed reasons are singletons, while Custom wraps raw text rather than a string id.
     */
    sealed class PasswordValidity(val errorMsg: StringResource) {
        object Empty : PasswordValidity(errorMsg = StringResource.fromStringId(R.string.password_error_required))
        object TooWeak : PasswordValidity(errorMsg = StringResource.fromStringId(R.string.password_error_too_weak))
        object TooShort : PasswordValidity(StringResource.fromStringId(R.string.password_error_length_too_short))
        object TooLong : PasswordValidity(StringResource.fromStringId(R.string.password_error_length_long))
        data class Custom(val customErrorMsg: String) :
            PasswordValidity(errorMsg = StringResource.fromString(customErrorMsg))
    }

    /**
     * Default is a third strength beside Weak and Strong, so a check on strength must not assume
     * only two values.
     */
    enum class PasswordStrength {
        Weak,
        Strong,
        Default
    }

    /**
     * Only VALID has a null errorResId; each failure state maps to its own message.
     */
    enum class UsernameValidity(@StringRes val errorResId: Int?) {
        EMPTY(R.string.username_error_required),
        INVALID_LEN(R.string.username_error_length),
        STARTS_WITH_UNDERSCORE(R.string.username_error_underscore),
        INVALID(R.string.username_error_alphanumeric),
        VALID(null)
    }

    /**
     * errorMessage is null only for Valid, so a non-null message means the number was rejected.
     */
    sealed class PhoneNumberValidity(val errorMessage: StringResource?) {
        object Valid : PhoneNumberValidity(null)
        object Empty : PhoneNumberValidity(StringResource.fromStringId(R.string.phone_or_email_error_required))
        object Failure : PhoneNumberValidity(StringResource.fromStringId(R.string.invalid_phone_number_error))
        /**
         * UnableToVerify shows the server's text as given instead of a fixed string.
         */
        data class UnableToVerify(val serverError: String) : PhoneNumberValidity(
            StringResource.fromString(serverError)
        )
    }

    /**
     * Check to see if the provided email is valid.
     * @param email The raw String email.
     * @return Enum The validity state of the raw email string as an EmailValidity.
     * */
    fun checkEmailValidity(email: String): EmailValidity

    /**
     * Check to see if the provided password is both valid and secure enough.
     * @param password The String password.
     * @param email The String email password must be different
     * @param username The String username password must be different
     * @return Single with a PasswordValidityResponse: Valid with the password strength, or Error with the reason
     * */
    fun checkPasswordValidity(
        password: String,
        email: String?,
        username: String?
    ): Single<PasswordValidityResponse>

    /**
     * Check to see if the provided a username is valid.
     * @param username The raw String username.
     * @return Enum The validity state of the raw username string as an UsernameValidity.
     * */
    fun checkUsernameValidity(username: String): UsernameValidity

    /**
     * Returns a Single, unlike the email and username checks, so the result is delivered
     * asynchronously.
     */
    fun checkPhoneNumberValidity(phoneNumber: String): Single<PhoneNumberValidity>
}
