/*
 * Assigns the toolbar provider and the presenter straight into the fragment's fields. Each setter
 * is independent, so they may run in any order, and a null argument is stored as is.
 */
package tv.twitch.android.feature.gueststar.error;

import tv.twitch.android.core.fragments.ToolbarProvider;

public final class GuestStarUserRemovedFragment_MembersInjector {

    public static void injectToolbarProvider(GuestStarUserRemovedFragment guestStarUserRemovedFragment, ToolbarProvider toolbarProvider) {
        guestStarUserRemovedFragment.toolbarProvider = toolbarProvider;
    }

    public static void injectPresenter(GuestStarUserRemovedFragment guestStarUserRemovedFragment, GuestStarUserRemovedPresenter presenter) {
        guestStarUserRemovedFragment.presenter = presenter;
    }
}
