/*
 * Assigns a supplied TransitionPresenter to the presenter field of a
 * CreatorModeTransitionFragment, overwriting any earlier value.
 */
package tv.twitch.android.feature.creator.main.transitions;

import tv.twitch.android.shared.ui.elements.transitions.TransitionPresenter;

public final class CreatorModeTransitionFragment_MembersInjector {
  public static void injectPresenter(CreatorModeTransitionFragment instance,
      TransitionPresenter presenter) {
    instance.presenter = presenter;
  }
}
