/*
 * Fixed appearance presets for the follow button. Each object fixes a foreground colour selector,
 * a background drawable and optional text and icon styles. Because the class is sealed, code that
 * reads a style can switch over a closed set of presets. A null text style or icon style means
 * that part has no style to apply.
 */
package tv.twitch.android.shared.subscriptions.button

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import tv.twitch.android.core.resources.R

/**
 * How the follow button beside the subscribe button is drawn; a style with neither text nor icon
 * hides the button.
 */
sealed class FollowSubButtonStyle(
    @ColorRes val foregroundColorResId: Int,
    @DrawableRes val backgroundResId: Int,
    val textStyle: FollowSubButtonTextStyle?,
    val iconStyle: FollowSubButtonIconStyle?
) {
    /**
     * Standard look: default colour and background selectors, small label and the default icon.
     */
    object Default : FollowSubButtonStyle(
        R.color.subscribe_button_default_color_selector,
        R.drawable.subscribe_button_default_background_selector,
        FollowSubButtonTextStyle(R.dimen.font_small),
        FollowSubButtonIconStyle.DEFAULT
    )

    /**
     * Same as Default except for the same-colour background selector.
     */
    object DefaultSameColor : FollowSubButtonStyle(
        R.color.subscribe_button_default_color_selector,
        R.drawable.subscribe_button_same_background_selector,
        FollowSubButtonTextStyle(R.dimen.font_small),
        FollowSubButtonIconStyle.DEFAULT
    )

    /**
     * Default colours, background and small label, with no icon style.
     */
    object DefaultNoIcon : FollowSubButtonStyle(
        R.color.subscribe_button_default_color_selector,
        R.drawable.subscribe_button_default_background_selector,
        FollowSubButtonTextStyle(R.dimen.font_small),
        null
    )

    /**
     * Secondary label colour and secondary background, with small label and the default icon.
     */
    object LightWithIcon : FollowSubButtonStyle(
        R.color.button_label_secondary,
        R.drawable.secondary_button_bg,
        FollowSubButtonTextStyle(R.dimen.font_small),
        FollowSubButtonIconStyle.DEFAULT
    )

    /**
     * Secondary look with a small label and no icon style.
     */
    object LightNoIcon : FollowSubButtonStyle(
        R.color.button_label_secondary,
        R.drawable.secondary_button_bg,
        FollowSubButtonTextStyle(R.dimen.font_small),
        null
    )

    /**
     * Its arguments match LightNoIcon exactly; this class has no flag to force the icon off.
     */
    object LightForceNoIcon : FollowSubButtonStyle(
        R.color.button_label_secondary,
        R.drawable.secondary_button_bg,
        FollowSubButtonTextStyle(R.dimen.font_small),
        null
    )

    /**
     * An icon in a round overlay button, without a label.
     */
    object OverlayCircularNoText : FollowSubButtonStyle(
        R.color.button_primary_text_color_overlay,
        R.drawable.overlay_button_circular_bg,
        null,
        FollowSubButtonIconStyle.DEFAULT
    )
}
