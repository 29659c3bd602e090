/*
 * Maps each button style to three color resources: a resting background, a background used while
 * pressed, and a text color. MeowButton chooses between the two backgrounds from its pressed state
 * and applies the text color to the label.
 */
package tv.twitch.android.shared.meow.components.typography.primitives

import androidx.annotation.ColorRes
import tv.twitch.android.core.ui.kit.resources.R

enum class MeowButtonVariant(
    @ColorRes val backgroundColorResId: Int,
    @ColorRes val backgroundActiveColorResId: Int,
    @ColorRes val textColorResId: Int
) {
    PRIMARY(
        backgroundColorResId = R.color.background_button_brand,
        backgroundActiveColorResId = R.color.background_button_brand_active,
        textColorResId = R.color.text_button_brand,
    ),
    SECONDARY(
        backgroundColorResId = R.color.background_button_secondary_default,
        backgroundActiveColorResId = R.color.background_button_secondary_active,
        textColorResId = R.color.text_button_secondary,
    )
}
