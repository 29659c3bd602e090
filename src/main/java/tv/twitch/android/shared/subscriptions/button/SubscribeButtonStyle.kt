/*
 * Fixed appearance presets for the subscribe button. Each object pairs a text colour selector and
 * a background drawable with optional text and icon styles. Among the presets shown here, only
 * LightForceNoIcon sets useStyleIconVisibility; every other one keeps the false default.
 */
package tv.twitch.android.shared.subscriptions.button

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import tv.twitch.android.core.resources.R

/**
 * How the subscribe button is drawn. With useStyleIconVisibility the icon shows only when the
 * style has one, even while the star would be shown.
 */
sealed class SubscribeButtonStyle(
    @ColorRes val textColorResId: Int,
    @DrawableRes val backgroundResId: Int,
    val textStyle: SubscribeButtonTextStyle?,
    val iconStyle: SubscribeButtonIconStyle?,
    val useStyleIconVisibility: Boolean = false
) {
    /**
     * Standard look: default colour and background selectors, small label and the default icon.
     */
    object Default : SubscribeButtonStyle(
        R.color.subscribe_button_default_color_selector,
        R.drawable.subscribe_button_default_background_selector,
        SubscribeButtonTextStyle(R.dimen.font_small),
        SubscribeButtonIconStyle.DEFAULT
    )

    /**
     * As Default but with the same-colour background selector.
     */
    object DefaultSameColor : SubscribeButtonStyle(
        R.color.subscribe_button_default_color_selector,
        R.drawable.subscribe_button_same_background_selector,
        SubscribeButtonTextStyle(R.dimen.font_small),
        SubscribeButtonIconStyle.DEFAULT
    )

    /**
     * As Default with no icon style. useStyleIconVisibility stays false, so the missing icon style
     * does not by itself hide the icon.
     */
    object DefaultNoIcon : SubscribeButtonStyle(
        R.color.subscribe_button_default_color_selector,
        R.drawable.subscribe_button_default_background_selector,
        SubscribeButtonTextStyle(R.dimen.font_small),
        null
    )

    /**
     * Secondary label colour and secondary background, with small label and the default icon.
     */
    object LightWithIcon : SubscribeButtonStyle(
        R.color.button_label_secondary,
        R.drawable.secondary_button_bg,
        SubscribeButtonTextStyle(R.dimen.font_small),
        SubscribeButtonIconStyle.DEFAULT
    )

    /**
     * Secondary look without an icon style. It differs from LightForceNoIcon only in leaving
     * useStyleIconVisibility false.
     */
    object LightNoIcon : SubscribeButtonStyle(
        R.color.button_label_secondary,
        R.drawable.secondary_button_bg,
        SubscribeButtonTextStyle(R.dimen.font_small),
        null
    )

    /**
     * No icon at all, not even the subscribed star.
     */
    object LightForceNoIcon : SubscribeButtonStyle(
        R.color.button_label_secondary,
        R.drawable.secondary_button_bg,
        SubscribeButtonTextStyle(R.dimen.font_small),
        null,
        useStyleIconVisibility = true
    )

    /**
     * An icon in a round overlay button, without a label.
     */
    object OverlayCircularNoText : SubscribeButtonStyle(
        R.color.button_primary_text_color_overlay,
        R.drawable.overlay_button_circular_bg,
        null,
        SubscribeButtonIconStyle.DEFAULT
    )
}
