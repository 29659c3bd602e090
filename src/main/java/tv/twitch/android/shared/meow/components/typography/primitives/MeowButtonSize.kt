/*
 * Pairs each button size with a typography entry and dimension resources for horizontal padding,
 * vertical padding and icon size. MeowButton reads these to build its padding, minimum height and
 * label style.
 */
package tv.twitch.android.shared.meow.components.typography.primitives

import androidx.annotation.DimenRes
import tv.twitch.android.core.ui.kit.R
import tv.twitch.android.shared.meow.components.typography.util.MeowTypography

enum class MeowButtonSize(
    internal val typography: MeowTypography,
    @DimenRes val paddingHorizontalResId: Int,
    @DimenRes val paddingVerticalResId: Int,
    @DimenRes val iconSizeResId: Int,
) {
    DEFAULT(
        typography = MeowTypography.TITLE_SMALL,
        paddingHorizontalResId = R.dimen.component_button_default_size_horizontal_padding,
        paddingVerticalResId = R.dimen.component_button_default_size_vertical_padding,
        iconSizeResId = R.dimen.margin_24
    ),
    /**
     * SMALL reuses the DEFAULT vertical padding resource. Its lower minimum height therefore comes
     * only from the 16 icon dimension instead of 24.
     */
    SMALL(
        typography = MeowTypography.FOOTNOTE_SEMIBOLD,
        paddingHorizontalResId = R.dimen.component_button_small_size_horizontal_padding,
        paddingVerticalResId = R.dimen.component_button_default_size_vertical_padding,
        iconSizeResId = R.dimen.margin_16
    )
}
