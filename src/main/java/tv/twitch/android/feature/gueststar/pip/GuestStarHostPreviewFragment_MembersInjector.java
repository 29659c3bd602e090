/*
 * Two static setters store the presenter and the transition helper into the fragment's fields.
 * Neither depends on the other, and each call simply overwrites the previous value.
 */
package tv.twitch.android.feature.gueststar.pip;

import tv.twitch.android.shared.ui.elements.util.TransitionHelper;

public final class GuestStarHostPreviewFragment_MembersInjector {

    public static void injectPresenter(GuestStarHostPreviewFragment guestStarHostPreviewFragment, GuestStarHostPreviewPresenter presenter) {
        guestStarHostPreviewFragment.presenter = presenter;
    }

    public static void injectTransitionHelper(GuestStarHostPreviewFragment guestStarHostPreviewFragment, TransitionHelper transitionHelper) {
        guestStarHostPreviewFragment.transitionHelper = transitionHelper;
    }
}
