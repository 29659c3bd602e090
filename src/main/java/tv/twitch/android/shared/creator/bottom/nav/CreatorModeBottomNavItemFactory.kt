/*
 * Builds the list of creator mode bottom navigation items. createBottomNavItems chooses between
 * two fixed orders depending on whether this is the Meta VR build. Each item comes from a private
 * factory that pairs a destination with a title string and an icon. The analytics item carries a
 * New badge until the preferences record that the new insights screen has been seen.
 */
package tv.twitch.android.shared.creator.bottom.nav

import javax.inject.Inject
import tv.twitch.android.core.buildconfig.BuildConfigUtil
import tv.twitch.android.core.strings.R
import tv.twitch.android.shared.preferences.BottomNavigationPreferences
import tv.twitch.android.shared.ui.elements.navigation.BottomNavigationDestination
import tv.twitch.android.shared.ui.elements.navigation.BottomNavigationItem
import tv.twitch.android.shared.ui.elements.navigation.BottomNavigationItemBadge

class CreatorModeBottomNavItemFactory @Inject constructor(
    private val bottomNavigationPreferences: BottomNavigationPreferences,
) {
    private fun createCreatorHomeBottomNavItem() =
        BottomNavigationItem(
            destination = BottomNavigationDestination.CREATOR_MODE,
            titleRes = R.string.nav_title_creator_mode,
            drawableRes = tv.twitch.android.core.ui.kit.resources.R.drawable.home,
        )

    /**
     * The badge is read from preferences every time this runs. A list built before
     * hasSeenNewInsightsScreen becomes true keeps the New badge until the list is built again.
     */
    private fun createCreatorAnalyticsBottomNavItem() =
        BottomNavigationItem(
            destination = BottomNavigationDestination.CREATOR_ANALYTICS,
            titleRes = R.string.nav_title_creator_analytics,
            drawableRes = tv.twitch.android.core.ui.kit.resources.R.drawable.dashboard,
            badge = if (!bottomNavigationPreferences.hasSeenNewInsightsScreen) BottomNavigationItemBadge.New else null,
        )

    private fun createCreatorContentBottomNavItem() =
        BottomNavigationItem(
            destination = BottomNavigationDestination.CREATOR_CONTENT,
            titleRes = R.string.nav_title_creator_content,
            drawableRes = tv.twitch.android.core.ui.kit.resources.R.drawable.videos,
        )

    private fun createCreatorChannelBottomNavItem() =
        BottomNavigationItem(
            destination = BottomNavigationDestination.CREATOR_CHANNEL,
            titleRes = R.string.nav_title_creator_channel,
            drawableRes = tv.twitch.android.core.ui.kit.resources.R.drawable.user,
        )

    fun createBottomNavItems(): List<BottomNavigationItem> {
        // The VR build gets four items and leaves out the create destination. Every other build
        // gets five items, with create placed between content and analytics.
        return if (BuildConfigUtil.isMetaVrBuild()) {
            listOfNotNull(
                createCreatorHomeBottomNavItem(),
                createCreatorContentBottomNavItem(),
                createCreatorAnalyticsBottomNavItem(),
                createCreatorChannelBottomNavItem(),
            )
        } else {
            listOfNotNull(
                createCreatorHomeBottomNavItem(),
                createCreatorContentBottomNavItem(),
                createCreatorCreateBottomNavItem(),
                createCreatorAnalyticsBottomNavItem(),
                createCreatorChannelBottomNavItem(),
            )
        }
    }

    /**
     * Only the non-VR branch of createBottomNavItems uses this item.
     */
    private fun createCreatorCreateBottomNavItem() =
        BottomNavigationItem(
            destination = BottomNavigationDestination.CREATOR_CREATE,
            titleRes = R.string.nav_title_creator_create,
            drawableRes = tv.twitch.android.core.ui.kit.resources.R.drawable.add_reaction,
        )
}
