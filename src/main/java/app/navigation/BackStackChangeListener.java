package app.navigation;

import androidx.fragment.app.FragmentManager;

import tv.twitch.android.feature.viewer.main.navigation.NavigationController;

/**
 * Passes back stack changes on to the static handler, along with the stored controller.
 */
public final class BackStackChangeListener implements FragmentManager.OnBackStackChangedListener {
    public final NavigationController navigationController;

    public BackStackChangeListener(final NavigationController navigationController) { this.navigationController = navigationController; }

    /**
     * The stored controller is passed as is, so it may be null if it was built that way.
     */
    @Override public final void onBackStackChanged() { NavigationController.handleBackStackChanged(navigationController); }
}
