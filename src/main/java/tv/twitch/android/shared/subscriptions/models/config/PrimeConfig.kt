package tv.twitch.android.shared.subscriptions.models.config

import androidx.annotation.ColorRes
import tv.twitch.android.core.resources.R
import tv.twitch.android.core.strings.StringResource
import tv.twitch.android.shared.subscriptions.pager.SubscriptionPagerPresenter

/**
 * Each state precomputes its prompt text, toggle mode and subscribed flag from the view style, so
 * consumers read the base properties without branching on the subclass.
 */
sealed class PrimeConfig(
    val primePromptTextConfig: PrimePromptTextConfig,
    val primePromptToggleIsOverlay: Boolean?,
    val showSubscribedWithPrime: Boolean
) {

    /**
     * hide the prime prompt
     */
    object Hide : PrimeConfig(
        primePromptTextConfig = PrimePromptTextConfig.Hide,
        primePromptToggleIsOverlay = null,
        showSubscribedWithPrime = false
    )

    /**
     * user has prime linked and the free month is still available
     *
     * @param pagerViewStyle the style provider describing what to look like, see [SubscriptionPagerPresenter.ViewStyle]
     */
    data class ConnectedAndAvailable(
        val pagerViewStyle: SubscriptionPagerPresenter.ViewStyle
    ) : PrimeConfig(
        primePromptTextConfig = PrimePromptTextConfig.ShowSemiBoldWithIcon(
            primePromptStringRes = StringResource.fromStringId(tv.twitch.android.core.strings.R.string.prime_subscribe_use),
            // Hide serves as the receiver for the member extensions below
            primePromptColorRes = with(Hide) { pagerViewStyle.getTextColorForViewStyle() }
        ),
        primePromptToggleIsOverlay = with(Hide) { pagerViewStyle.isOverlay() },
        showSubscribedWithPrime = false
    )

    /**
     * user has prime linked and the free month has been used already
     *
     * @param pagerViewStyle the style provider describing what to look like, see [SubscriptionPagerPresenter.ViewStyle]
     * @param primeNotYetAvailableStringRes the string resource to say how long to wait.
     */
    data class ConnectedAndUsed(
        val primeNotYetAvailableStringRes: StringResource,
        val pagerViewStyle: SubscriptionPagerPresenter.ViewStyle
    ) : PrimeConfig(
        primePromptTextConfig = PrimePromptTextConfig.ShowWithIcon(
            primePromptStringRes = primeNotYetAvailableStringRes,
            primePromptColorRes = with(Hide) { pagerViewStyle.getTextColorForViewStyle() },
            enableSignUpLink = false,
            topMarginRes = R.dimen.default_margin_large
        ),
        primePromptToggleIsOverlay = null,
        showSubscribedWithPrime = false
    )

    /**
     * user does not have a prime linked or we do not support prime linking
     *
     * @param primeLinkingEnabled whether we support prime linking in this context
     * @param pagerViewStyle the style provider describing what to look like, see [SubscriptionPagerPresenter.ViewStyle]
     */
    data class NotConnected(
        val primeLinkingEnabled: Boolean,
        val pagerViewStyle: SubscriptionPagerPresenter.ViewStyle
    ) : PrimeConfig(
            primePromptTextConfig = if (primeLinkingEnabled) PrimePromptTextConfig.ShowWithIcon(
                primePromptStringRes = StringResource.fromStringId(tv.twitch.android.core.strings.R.string.prime_subscribe_not_connected_prompt),
                primePromptColorRes = with(Hide) { pagerViewStyle.getTextColorForViewStyle() },
                enableSignUpLink = true,
                topMarginRes = R.dimen.default_margin_large
            ) else PrimePromptTextConfig.Hide,
            primePromptToggleIsOverlay = null,
            showSubscribedWithPrime = false
    )

    /**
     * user is subscribed with prime
     *
     * @param pagerViewStyle the style provider describing what to look like, see [SubscriptionPagerPresenter.ViewStyle]
     */
    data class SubscribedWithPrime(
        val pagerViewStyle: SubscriptionPagerPresenter.ViewStyle
    ) : PrimeConfig(
        primePromptTextConfig = if (pagerViewStyle == SubscriptionPagerPresenter.ViewStyle.OVERLAY) {
            // In overlay style the subscribed state is shown inline in the prompt, using the
            // overlay text colour and the no-radius dimension as the icon margin.
            PrimePromptTextConfig.ShowWithIcon(
                primePromptStringRes = StringResource.fromStringId(tv.twitch.android.core.strings.R.string.prime_subscribed),
                primePromptColorRes = tv.twitch.android.core.ui.kit.resources.R.color.hinted_grey_14,
                enableSignUpLink = false,
                topMarginRes = R.dimen.button_corner_radius_none
            )
        } else {
            // Outside overlay the prompt is hidden, and showSubscribedWithPrime below is true
            // instead, so exactly one of the two is shown.
            PrimePromptTextConfig.Hide
        },
        primePromptToggleIsOverlay = null,
        showSubscribedWithPrime = pagerViewStyle != SubscriptionPagerPresenter.ViewStyle.OVERLAY
    )


    /**
     * These are member extensions. Superclass constructor arguments cannot use the instance being
     * built, so the subclasses call them through with(Hide) to get a dispatch receiver. They read
     * no state, so any instance works.
     */
    @ColorRes
    internal fun SubscriptionPagerPresenter.ViewStyle.getTextColorForViewStyle(): Int {
        // The when is exhaustive with no else branch, so adding a ViewStyle value makes this fail
        // to compile until it is mapped.
        return when (this) {
            // Every non-overlay style shares the base text colour.
            SubscriptionPagerPresenter.ViewStyle.MEOW_PORTRAIT,
            SubscriptionPagerPresenter.ViewStyle.MEOW_LANDSCAPE_FULL,
            SubscriptionPagerPresenter.ViewStyle.MEOW_LANDSCAPE_TABLET,
            SubscriptionPagerPresenter.ViewStyle.MEOW_PORTRAIT_TABLET,
            SubscriptionPagerPresenter.ViewStyle.MEOW_LANDSCAPE_HALF,
            SubscriptionPagerPresenter.ViewStyle.DEFAULT -> R.color.text_base
            // This matches the overlay colour used by the Show variant of CancelButtonConfig and
            // by SubscribedWithPrime.
            SubscriptionPagerPresenter.ViewStyle.OVERLAY -> tv.twitch.android.core.ui.kit.resources.R.color.hinted_grey_14
        }
    }

    /**
     * Only ConnectedAndAvailable passes this into primePromptToggleIsOverlay. Every other state
     * leaves that field null, so null means no toggle style has been chosen, not false.
     */
    internal fun SubscriptionPagerPresenter.ViewStyle.isOverlay(): Boolean {
        // This is exhaustive like getTextColorForViewStyle, so the two mappings must stay in
        // agreement when styles are added.
        return when (this) {
            SubscriptionPagerPresenter.ViewStyle.MEOW_PORTRAIT,
            SubscriptionPagerPresenter.ViewStyle.MEOW_LANDSCAPE_FULL,
            SubscriptionPagerPresenter.ViewStyle.MEOW_LANDSCAPE_TABLET,
            SubscriptionPagerPresenter.ViewStyle.MEOW_PORTRAIT_TABLET,
            SubscriptionPagerPresenter.ViewStyle.MEOW_LANDSCAPE_HALF,
            SubscriptionPagerPresenter.ViewStyle.DEFAULT -> false
            // OVERLAY is the only style that returns true.
            SubscriptionPagerPresenter.ViewStyle.OVERLAY -> true
        }
    }

}
