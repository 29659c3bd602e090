/*
 * Describes whether the subscribe button appears and how. Hide leaves text, icon and margin unset.
 * The Show variants fix the icon flag and top margin, so callers supply only the text.
 */
package tv.twitch.android.shared.subscriptions.models.config

import androidx.annotation.DimenRes
import tv.twitch.android.core.resources.R
import tv.twitch.android.core.strings.StringResource

sealed class SubscribeButtonConfig(
    open val subscribeButtonText: StringResource? = null,
    open val showIcon: Boolean = false,
    @DimenRes open val topMarginResId: Int? = null
) {
    object Hide : SubscribeButtonConfig()

    sealed class Show(
        override val subscribeButtonText: StringResource?,
        override val showIcon: Boolean,
        @DimenRes override val topMarginResId: Int?
    ) : SubscribeButtonConfig(subscribeButtonText = subscribeButtonText, showIcon = showIcon, topMarginResId = topMarginResId) {
        data class WithIcon(
            override val subscribeButtonText: StringResource?
        ) : Show(subscribeButtonText = subscribeButtonText, showIcon = true, topMarginResId = R.dimen.default_margin_double)

        /**
         * The margin depends on primeNotVisible. True gives default_margin_half, and false gives
         * default_margin_double, the margin WithIcon always uses.
         */
        data class NoIcon(
            override val subscribeButtonText: StringResource?,
            val primeNotVisible: Boolean
        ) : Show(
            subscribeButtonText = subscribeButtonText,
            showIcon = false,
            topMarginResId = if (primeNotVisible) R.dimen.default_margin_half else R.dimen.default_margin_double
        )
    }
}
