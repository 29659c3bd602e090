/*
 * Writes the given transition presenter straight into the fragment's presenter field, which must
 * be visible within this package.
 */
package tv.twitch.android.shared.viewer.mode.transitions;

import tv.twitch.android.shared.ui.elements.transitions.TransitionPresenter;

public final class ViewerModeTransitionFragment_MembersInjector {
    public static void injectPresenter(ViewerModeTransitionFragment viewerModeTransitionFragment, TransitionPresenter transitionPresenter) {
        viewerModeTransitionFragment.presenter = transitionPresenter;
    }
}
