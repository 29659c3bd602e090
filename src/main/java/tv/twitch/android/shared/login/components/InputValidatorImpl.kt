/*
 * Validates sign-up input (email, password, phone number and username), returning a typed validity
 * result for each. Email and username checks run synchronously against length bounds and a
 * character pattern. Password and phone checks return RxJava Singles: cheap local checks answer
 * immediately, and only input that passes them is sent to AccountApi. Remote responses, both
 * success and failure, are mapped onto InputValidator result types, with Passport error codes
 * choosing the failure case.
 */
package tv.twitch.android.shared.login.components

import io.reactivex.Single
import java.util.regex.Pattern
import javax.inject.Inject
import tv.twitch.android.models.security.PasswordStrengthRequestInfoModel
import tv.twitch.android.network.retrofit.TwitchResponse
import tv.twitch.android.shared.login.components.api.AccountApi
import tv.twitch.android.shared.login.components.pub.InputValidator
import tv.twitch.android.shared.login.components.pub.models.PassportError
import tv.twitch.android.util.isValidEmail

class InputValidatorImpl @Inject constructor(
    private val accountApi: AccountApi
) : InputValidator {

    /**
     * Blankness is tested before format, so a whitespace-only email such as "   " reports EMPTY
     * rather than INVALID.
     */
    override fun checkEmailValidity(email: String): InputValidator.EmailValidity {
        return when {
            email.isBlank() -> InputValidator.EmailValidity.EMPTY
            !email.isValidEmail() -> InputValidator.EmailValidity.INVALID
            else -> InputValidator.EmailValidity.VALID
        }
    }

    override fun checkPasswordValidity(
        password: String,
        email: String?,
        username: String?
    ): Single<InputValidator.PasswordValidityResponse> {
        return when {
            // Checks run in order, so a whitespace-only password is Empty even if long; only
            // passwords of 8 to 71 characters reach the strength API.
            password.isBlank() -> Single.just(InputValidator.PasswordValidityResponse.Error(InputValidator.PasswordValidity.Empty))
            password.length < MIN_PASSWORD_LENGTH -> Single.just(InputValidator.PasswordValidityResponse.Error(InputValidator.PasswordValidity.TooShort))
            password.length > MAX_PASSWORD_LENGTH -> Single.just(InputValidator.PasswordValidityResponse.Error(InputValidator.PasswordValidity.TooLong))
            else -> {
                // Missing email or username is sent as an empty string rather than omitted.
                accountApi.getPasswordStrength(PasswordStrengthRequestInfoModel(password, email.orEmpty(), username.orEmpty())).flatMap {
                    when (it) {
                        is TwitchResponse.Success -> {
                            val passwordStrengthResponse = it.responseObject
                            // A success with no body falls through to the TooWeak result below.
                            if (passwordStrengthResponse != null) {
                                if (passwordStrengthResponse.isValid) {
                                    return@flatMap Single.just(InputValidator.PasswordValidityResponse.Valid(getPasswordStrengthFromScore(passwordStrengthResponse.score)))
                                } else {
                                    // Server feedback text, when present, is passed to the UI as a
                                    // Custom error; otherwise the generic TooWeak is used.
                                    return@flatMap passwordStrengthResponse.feedback?.let {
                                        Single.just(InputValidator.PasswordValidityResponse.Error(InputValidator.PasswordValidity.Custom(it)))
                                    } ?: Single.just(InputValidator.PasswordValidityResponse.Error(InputValidator.PasswordValidity.TooWeak))
                                }
                            }

                            return@flatMap Single.just(InputValidator.PasswordValidityResponse.Error(InputValidator.PasswordValidity.TooWeak))
                        }
                        is TwitchResponse.Failure -> {
                            val errorCode = it.errorResponse.responseCode

                            // Only InvalidPassword maps to a validity result; every other failure
                            // code emits an error that reaches the subscriber, since this Single
                            // has no error fallback.
                            return@flatMap when (PassportError.fromCode(errorCode)) {
                                PassportError.InvalidPassword -> Single.just(InputValidator.PasswordValidityResponse.Error(InputValidator.PasswordValidity.TooWeak))
                                else -> Single.error(Throwable("Unknown Error"))
                            }
                        }
                    }
                }
            }
        }
    }

    override fun checkPhoneNumberValidity(phoneNumber: String): Single<InputValidator.PhoneNumberValidity> {
        if (phoneNumber.isBlank()) {
            return Single.just(InputValidator.PhoneNumberValidity.Empty)
        }

        // onErrorReturn turns any upstream error into Failure, so this Single emits a value rather
        // than an error.
        return accountApi.isPhoneNumberValid(phoneNumber).map { twitchResponse ->
            when (twitchResponse) {
                is TwitchResponse.Success -> InputValidator.PhoneNumberValidity.Valid
                is TwitchResponse.Failure -> {
                    val response = twitchResponse.errorResponse.serviceErrorResponse
                    when (PassportError.fromCode(response.errorCode)) {
                        // The server's error message is carried along so it can be shown to the
                        // user.
                        PassportError.UnableToVerifyPhoneNumber -> InputValidator.PhoneNumberValidity.UnableToVerify(response.error)
                        else -> InputValidator.PhoneNumberValidity.Failure
                    }
                }
            }
        }.onErrorReturn { InputValidator.PhoneNumberValidity.Failure }
    }

    override fun checkUsernameValidity(username: String): InputValidator.UsernameValidity {
        return when {
            username.isBlank() -> InputValidator.UsernameValidity.EMPTY
            // Length is checked before characters, so "a!" reports INVALID_LEN, not INVALID; 3 and
            // 25 characters are both accepted.
            username.length !in MIN_USERNAME_LEN_INC..MAX_USERNAME_LEN_INC -> InputValidator.UsernameValidity.INVALID_LEN
            // Underscores are allowed elsewhere by the pattern, so "a_b" passes but "_ab" is
            // rejected here.
            username.startsWith("_") -> InputValidator.UsernameValidity.STARTS_WITH_UNDERSCORE
            !isValidUsername(username) -> InputValidator.UsernameValidity.INVALID
            else -> InputValidator.UsernameValidity.VALID
        }
    }

    /**
     * Scores 1 and 2 map to Weak, 3 and 4 to Strong; any other score, such as 0 or 5, maps to
     * Default.
     */
    private fun getPasswordStrengthFromScore(score: Int) =
        when (score) {
            1, 2 -> InputValidator.PasswordStrength.Weak
            3, 4 -> InputValidator.PasswordStrength.Strong
            else -> InputValidator.PasswordStrength.Default
        }

    private fun isValidUsername(username: CharSequence): Boolean = username.isNotEmpty() && usernameRegex.matcher(username).matches()

    companion object {
        // Matches only ASCII letters, digits and underscore across the whole string, so
        // "user.name" or "émile" fail.
        private val usernameRegex = Pattern.compile("^[a-zA-Z0-9_]*$")

        // Length bounds are inclusive
        private const val MIN_PASSWORD_LENGTH = 8
        private const val MAX_PASSWORD_LENGTH = 71
        private const val MIN_USERNAME_LEN_INC = 3
        private const val MAX_USERNAME_LEN_INC = 25
    }
}
