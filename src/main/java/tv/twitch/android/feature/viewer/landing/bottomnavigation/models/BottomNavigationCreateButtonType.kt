/*
 * Lists the create-button styles, and each style fixes a background color resource, an icon
 * drawable and an icon color resource.
 */
package tv.twitch.android.feature.viewer.landing.bottomnavigation.models

import androidx.annotation.ColorRes
import tv.twitch.android.core.ui.kit.R
import tv.twitch.android.core.ui.kit.resources.R as ResourcesR
import tv.twitch.android.feature.viewer.landing.R as LandingR

enum class BottomNavigationCreateButtonType(val buttonBackgroundColor: Int, val buttonIcon: Int, @ColorRes val iconColor: Int) {
    CREATE_PRIMARY(
        R.color.button_primary_background_color_themed,
        ResourcesR.drawable.plus,
        R.color.button_primary_text_color_themed
    ),
    CREATE_SECONDARY(
        R.color.button_secondary_background_color_themed,
        ResourcesR.drawable.plus,
        R.color.button_secondary_text_color_themed
    ),
    /**
     * CREATE_LIVE takes its background from the landing module's resources and pairs the streaming
     * icon with white, while the two entries above share the plus icon and themed button colors.
     */
    CREATE_LIVE(
        LandingR.color.bottom_nav_create_button_live_selector,
        ResourcesR.drawable.streaming,
        ResourcesR.color.white
    )
}
