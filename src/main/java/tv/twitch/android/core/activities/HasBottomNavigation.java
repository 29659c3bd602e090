/*
 * Interface for a host that can show or hide its bottom navigation and force or reset its theme.
 */
package tv.twitch.android.core.activities;

import tv.twitch.android.app.core.AppTheme;

public interface HasBottomNavigation {
    void forceBottomNavigationTheme(AppTheme appTheme);

    void hideBottomNavigation();

    void resetBottomNavigationTheme();

    void showBottomNavigation();
}
