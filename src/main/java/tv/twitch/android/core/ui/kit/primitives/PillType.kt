/*
 * Each type names a background tint for Pill; none overrides textColorRes, so every type draws
 * black text. Pill maps its pillType attribute to these constants by declaration order.
 */
package tv.twitch.android.core.ui.kit.primitives

import androidx.annotation.ColorRes
import tv.twitch.android.core.ui.kit.resources.R

enum class PillType(@ColorRes val textColorRes: Int = R.color.black, @ColorRes val backgroundColorRes: Int) {
    ALERT(backgroundColorRes = R.color.red_11),
    INFO(backgroundColorRes = R.color.blue_12),
    SUCCESS(backgroundColorRes = R.color.green_13),
    BRAND(backgroundColorRes = R.color.twitch_purple_11),
    WARN(backgroundColorRes = R.color.orange_13),
    NEW(backgroundColorRes = R.color.magenta_11),
    SUBTLE(backgroundColorRes = R.color.hinted_grey_10)
}
