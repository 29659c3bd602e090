/*
 * Maps each snackbar intent to the three values UtilitySnackbar reads in its init block: the
 * title's start icon, the background tint color and the action button variant.
 */
package tv.twitch.android.core.ui.kit.patterns.snackbar

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import tv.twitch.android.core.ui.kit.primitives.Button
import tv.twitch.android.core.ui.kit.resources.R

enum class UtilitySnackbarType(
    @DrawableRes val icon: Int,
    @ColorRes val backgroundColor: Int,
    val buttonVariant: Button.Variant
) {
    /**
     * ALERT pairs the error drawable and the background_error color with the ALERT button variant.
     */
    ALERT(
        R.drawable.error_filled, R.color.background_error, Button.Variant.ALERT
    ),
    WARN(
        R.drawable.warning_filled, R.color.background_warn, Button.Variant.WARN
    ),
    INFO(
        R.drawable.info_filled, R.color.background_info, Button.Variant.INFO
    ),
    SUCCESS(
        R.drawable.success_filled, R.color.background_success, Button.Variant.SUCCESS
    )
}
