/*
 * When a FragmentManager it is registered with reports a back stack change, onBackStackChanged
 * calls the same method on the NavigationController fixed at construction. It adds nothing of its
 * own and keeps no other state.
 */
package app.navigation;

import androidx.fragment.app.FragmentManager;

import tv.twitch.android.feature.viewer.main.navigation.NavigationController;

/**
 * Passes back stack changes on to the stored controller.
 */
public final class BackStackChangeListener implements FragmentManager.OnBackStackChangedListener {
    public final NavigationController navigationController;

    public BackStackChangeListener(final NavigationController navigationController) { this.navigationController = navigationController; }

    @Override public final void onBackStackChanged() { navigationController.onBackStackChanged(); }
}
