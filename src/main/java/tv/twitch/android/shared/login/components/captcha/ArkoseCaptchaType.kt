/*
 * Selects which fixed public key ArkoseCaptchaVerifier.verify loads the challenge with.
 */
package tv.twitch.android.shared.login.components.captcha

enum class ArkoseCaptchaType {
    Login,
    Signup,
    Default
}
