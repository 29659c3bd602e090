/*
 * Lists the failure kinds the linking flow can end on, each paired with a fixed label used when
 * reporting the error.
 */
package tv.twitch.android.feature.prime.linking.error

/**
 * trackingString is per constant; for the shown text, the error presenter singles out only
 * NotPrimeMemberError and treats the other fourteen alike.
 */
enum class PrimeLinkingErrorType(val trackingString: String) {
    LoginError("login_error"),
    LinkingAccountUnknownError("connect_error"),
    NotPrimeMemberError("not_prime_member"),
    MobileVerificationRequired("mobile_verification_required"),
    NotSignedIn("not_signed_in"),
    InvalidMarketplace("invalid_marketplace"),
    PrimeSignupTimeoutError("prime_signup_timeout"),
    PrimeSignupFailedError("prime_signup_failed"),
    PrimeSignupUnknownError("prime_signup_error"),
    TwitchAccountAlreadyLinked("twitch_account_already_linked"),
    AccountUnavailable("account_unavailable"),
    InvalidToken("invalid_token"),
    NoTokenProvided("no_token_provided"),
    TooManyLinks("too_many_links"),
    InvalidParameter("invalid_parameter")
}
