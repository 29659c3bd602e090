/*
 * Switches the host activity's chrome into the discovery feed's dark look and back again.
 * setupTheming hides the toolbar and app bar, paints the status bar black with light icons, colors
 * the navigation bar from a named context wrapper and forces a dark bottom navigation.
 * teardownTheming shows the toolbar and app bar again and restores the default bar colors and
 * bottom navigation theme. The three host interfaces are nullable, so any steps for an interface
 * the host does not provide are skipped.
 */
package tv.twitch.android.feature.discovery.feed

import android.app.Activity
import android.content.ContextWrapper
import android.graphics.Color
import androidx.core.content.ContextCompat
import androidx.core.view.WindowInsetsControllerCompat
import javax.inject.Inject
import javax.inject.Named
import tv.twitch.android.app.core.AppTheme
import tv.twitch.android.app.core.ThemeManager
import tv.twitch.android.core.activities.HasBottomNavigation
import tv.twitch.android.core.fragments.HasCollapsibleActionBar
import tv.twitch.android.core.fragments.ToolbarProvider
import tv.twitch.android.core.resources.R as TwitchR

class FeedThemeHelper @Inject constructor(
    private val toolbarProvider: ToolbarProvider?,
    private val hasBottomNavigation: HasBottomNavigation?,
    private val hasCollapsibleActionBar: HasCollapsibleActionBar?,
    @Named("DiscoveryFeedContextWrapper") private val contextWrapper: ContextWrapper
) {

    private fun setDefaultSystemBars(activity: Activity) {
        ThemeManager.setDefaultStatusBarColor(activity)
        ThemeManager.setDefaultNavigationBarColor(activity)
    }

    private fun setNavBarColorFromContextWrapper(
        activity: Activity,
        contextWrapper: ContextWrapper
    ) {
        // The color is resolved against the injected context wrapper rather than the activity, so
        // it comes from the wrapper's theme.
        val color = ContextCompat.getColor(contextWrapper, TwitchR.color.background_body)
        activity.window.navigationBarColor = color
    }

    private fun setTransparentStatusBar(activity: Activity) {
        activity.window.statusBarColor = Color.BLACK
        val controller = WindowInsetsControllerCompat(activity.window, activity.window.decorView)
        // False makes the status bar icons draw light, which keeps them readable on the black bar.
        controller.isAppearanceLightStatusBars = false
    }

    fun setupTheming(activity: Activity) {
        toolbarProvider?.setToolbarVisibility(false)
        setTransparentStatusBar(activity)
        setNavBarColorFromContextWrapper(activity, contextWrapper)
        hasBottomNavigation?.forceBottomNavigationTheme(AppTheme.DARK)
        hasCollapsibleActionBar?.setAppBarLayoutVisibility(false)
        hasCollapsibleActionBar?.collapseActionBar(false)
    }

    fun teardownTheming(activity: Activity) {
        toolbarProvider?.setToolbarVisibility(true)
        setDefaultSystemBars(activity)
        hasBottomNavigation?.resetBottomNavigationTheme()
        hasCollapsibleActionBar?.setAppBarLayoutVisibility(true)
    }
}
