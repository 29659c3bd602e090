/*
 * Describes how a Prime prompt line is styled: hidden, or shown with the ic_prime_blue icon in a
 * Roobert font. The sealed base holds every styling field with null or false defaults. Each
 * visible subclass fixes its icon and font and takes the rest from its caller.
 */
package tv.twitch.android.shared.subscriptions.models.config

import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.annotation.FontRes
import tv.twitch.android.core.resources.R
import tv.twitch.android.core.strings.StringResource

/**
 * The open properties are overridden by subclass constructor values and also passed up to the
 * base, so both agree. primePromptIcon is not open and is set only through this constructor.
 */
sealed class PrimePromptTextConfig(
    @DrawableRes val primePromptIcon: Int? = null,
    open val primePromptStringRes: StringResource? = null,
    @FontRes open val primePromptFontRes: Int? = null,
    @ColorRes open val primePromptColorRes: Int? = null,
    open val enableSignUpLink: Boolean = false,
    @DimenRes open val topMarginRes: Int? = null
) {
    /**
     * Keeps every default: no icon, text, font, color or margin, and the sign-up link is off.
     */
    object Hide : PrimePromptTextConfig()

    data class ShowWithIcon(
        override val primePromptStringRes: StringResource?,
        @ColorRes override val primePromptColorRes: Int?,
        override val enableSignUpLink: Boolean,
        @DimenRes override val topMarginRes: Int?
    ) : PrimePromptTextConfig(
        primePromptIcon = R.drawable.ic_prime_blue,
        primePromptStringRes = primePromptStringRes,
        primePromptFontRes = R.font.roobert,
        primePromptColorRes = primePromptColorRes,
        enableSignUpLink = enableSignUpLink,
        topMarginRes = topMarginRes
    )

    /**
     * Unlike ShowWithIcon, the caller cannot set the margin or the link: the margin is always
     * default_margin_double, and the sign-up link keeps the base default of false.
     */
    data class ShowSemiBoldWithIcon(
        override val primePromptStringRes: StringResource?,
        @ColorRes override val primePromptColorRes: Int?
    ) : PrimePromptTextConfig(
        primePromptIcon = R.drawable.ic_prime_blue,
        primePromptStringRes = primePromptStringRes,
        primePromptFontRes = R.font.roobert_semibold,
        primePromptColorRes = primePromptColorRes,
        topMarginRes = R.dimen.default_margin_double
    )
}
