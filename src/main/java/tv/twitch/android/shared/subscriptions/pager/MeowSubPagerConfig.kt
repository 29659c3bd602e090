/*
 * Layout presets for the subscription pager. Each entry sets the page bounds as fractions of its
 * container, through top, bottom, start and end guides, along with a background drawable and an
 * optional entry animation. For example, LANDSCAPE_LEFT_HALF spans start 0 to end 0.5, covering
 * the left half. LANDSCAPE_TABLET insets the page to 0.15–0.85 horizontally and 0.27–0.73
 * vertically.
 */
package tv.twitch.android.shared.subscriptions.pager

import androidx.annotation.AnimRes
import androidx.annotation.DrawableRes
import tv.twitch.android.core.resources.R as CoreResourcesR
import tv.twitch.android.shared.meow.R

enum class MeowSubPagerConfig(
    val usePlayerAspectRatioAsPageTopGuidePercent: Boolean = false,
    val pageTopGuidePercent: Float,
    val pageBottomGuidePercent: Float,
    val pageStartGuidePercent: Float,
    val pageEndGuidePercent: Float,
    @DrawableRes val pageBackground: Int,
    @AnimRes val pageAnimation: Int?,
) {
    // For portrait mode, the page top guide percent matches the player aspect ratio.
    PORTRAIT(true, 0.27f, 1f, 0f, 1f, R.drawable.bg_rounded_top, CoreResourcesR.anim.slide_up_400ms_ease_in_out),
    /**
     * The page starts 9% down the container and fills the full width.
     */
    LANDSCAPE_FULL(false, 0.09f, 1f, 0f, 1f, R.drawable.bg_rounded_top, CoreResourcesR.anim.slide_up_300ms_ease_in_out),
    LANDSCAPE_LEFT_HALF(false, 0f, 1f, 0f, 0.5f, R.drawable.bg_rounded_right, CoreResourcesR.anim.slide_in_from_left_400ms_ease_in_out),
    LANDSCAPE_RIGHT_HALF(false, 0f, 1f, 0.5f, 1f, R.drawable.bg_rounded_left, CoreResourcesR.anim.slide_in_from_right_400ms_ease_in_out),
    LANDSCAPE_TABLET(false, 0.27f, 0.73f, 0.15f, 0.85f, R.drawable.bg_rounded, CoreResourcesR.anim.slide_up_300ms_ease_in_out),
    PORTRAIT_TABLET(false, 0.72f, 1f, 0f, 1f, R.drawable.bg_rounded_top, CoreResourcesR.anim.slide_up_400ms_ease_in_out),
    /**
     * This is the only preset with no page animation.
     */
    BOTTOM_SHEET_DIALOG(false, 0f, 1f, 0f, 1f, R.drawable.bg_rounded_top, null)
}
