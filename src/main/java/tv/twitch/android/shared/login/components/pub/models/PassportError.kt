/*
 * Maps numeric error codes to named entries and turns a code back into its entry through fromCode.
 * The listed codes fall into thousand-wide bands, such as 2000s, 3000s and 7000s, with -1 kept for
 * UnknownError.
 */
package tv.twitch.android.shared.login.components.pub.models

/**
 * Every code in the list is distinct, so a lookup matches at most one entry; a duplicated code
 * would make fromCode return whichever entry is declared first.
 */
enum class PassportError(val code: Int) {
    /**
     * UnknownError is both the entry for code -1 and the fallback for any unmatched code, so a
     * caller of fromCode cannot tell the two cases apart.
     */
    UnknownError(-1),
    IncorrectCaptcha(1000),
    InvalidJson(1002),
    MissingSudo(1008),
    InvalidSudo(1009),
    UnexpectedError(1013),
    UserDoesNotExist(1014),
    BlacklistedIP(2001),
    BlacklistedEmailDomain(2002),
    InvalidBirthday(2003),
    InvalidUsername(2004),
    InvalidPassword(2005),
    MissingFields(2006),
    TooManyUsersWithEmail(2007),
    UsernameExists(2008),
    UserUnder13(2011),
    EmailThrottled(2013),
    IPThrottled(2014),
    EmailBlocked(2015),
    OffensiveUsername(2019),
    TooManyVerificationAttempts(2020),
    PhoneNumberDisabledForReuse(2022),
    UserCredentialsIncorrect(3001),
    UsernameMissing(3002),
    PasswordMissing(3003),
    MultipleAccountsLinkedToEmail(3004),
    NoAccountLinkedToEmailOrPhone(3005),
    UserNeedsPasswordReset(3006),
    UserHasBeenDeleted(3007),
    SuspendedUser(3008),
    DeviceCookieThrottleReached(3009),
    MissingAuthyToken(3011),
    FailedToVerifyAuthyToken(3012),
    InvalidAuthyToken(3013),
    CannotUseEmail(3017),
    MissingTwitchGuard(3022),
    InvalidTwitchGuard(3023),
    UsernameFlagged(3026),
    InvalidCurrentPassword(4005),
    PasswordReuseDisallowed(4010),
    UsernameRequestRateLimited(4013),
    PasswordResetRateLimited(4015),
    IncorrectEmailAddressForUsername(4019),
    PrivilegedUserForPhoneNumberRecovery(4026),
    PrivilegedUserForPhoneNumberRecoveryNoEmail(4027),
    DeviceIDThrottled(4031),
    IntegrityInvalid(5021),
    IntegrityMissing(5022),
    AppOutdated(5023),
    AppUnsupported(5024),
    IntegrityFailed(5025),
    IntegrityUnexpected(5026),
    PhoneNumberInUse(7016),
    PhoneNumberNotValid(7017),
    InvalidPhoneFormat(7018),
    InvalidVerification(7019),
    MissingPhoneNumberVerification(7020),
    SmsThrottled(7024),
    TwoFactorAuthRegisterTooManyRequests(7025),
    TwoFactorAuthTooManyAccountsToAuthyId(7026),
    TwoFactorUnexpectedErrorRegister(7027),
    TwoFactorAuthMissingPhoneNumber(7028),
    TwoFactorAuthInvalidPhoneNumber(7029),
    TwoFactorAuthUnexpectedErrorEnabling(7030),
    TwoFactorAuthUnexpectedErrorDisable(7032),
    UnableToVerifyPhoneNumber(7037),
    InvalidOAuth(9900);

    companion object {
        /**
         * Returns the entry with the given code, or UnknownError if none matches.
         */
        fun fromCode(code: Int) = values().find {
            // values() builds a new array on each call and find scans it in declaration order:
            // fromCode(2008) returns UsernameExists, while fromCode(1001) matches nothing and
            // falls back to UnknownError.
            it.code == code
        } ?: UnknownError
    }
}
