/*
 * Defines the closed set of events a bottom navigation view model accepts: a start signal, an
 * intent clear request, a received (possibly null) intent, and a theme change request.
 */
package tv.twitch.android.feature.viewer.landing.bottomnavigation

import android.content.Intent
import tv.twitch.android.app.core.AppTheme

sealed class BottomNavigationViewModelEvents {
    object OnStart : BottomNavigationViewModelEvents()
    object ClearIntent : BottomNavigationViewModelEvents()
    data class IntentReceived(val intent: Intent?) : BottomNavigationViewModelEvents()
    data class ThemeChangeRequested(val theme: AppTheme) : BottomNavigationViewModelEvents()
}
