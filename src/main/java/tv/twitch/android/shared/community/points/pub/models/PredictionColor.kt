/*
 * Prediction colors, each tied to a color resource. UNKNOWN reuses BLUE's resource, and GREY and
 * PURPLE come from the UI kit resources.
 */
package tv.twitch.android.shared.community.points.pub.models

import androidx.annotation.ColorRes
import androidx.annotation.Keep
import tv.twitch.android.core.resources.R
import tv.twitch.android.core.ui.kit.resources.R as UiKitR

@Keep
enum class PredictionColor(@ColorRes val colorResId: Int) {
    BLUE(R.color.prediction_blue),
    PINK(R.color.prediction_pink),
    GREEN(R.color.green),
    ORANGE(R.color.orange),
    GREY(UiKitR.color.hinted_grey_7),
    PURPLE(UiKitR.color.twitch_purple),
    UNKNOWN(R.color.prediction_blue)
}
