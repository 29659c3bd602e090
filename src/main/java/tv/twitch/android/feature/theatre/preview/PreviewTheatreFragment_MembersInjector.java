/*
 * Assigns an already-built presenter and transition helper straight onto a
 * PreviewTheatreFragment's fields; each static method sets exactly one field.
 */
package tv.twitch.android.feature.theatre.preview;

import tv.twitch.android.shared.ui.elements.util.TransitionHelper;

public final class PreviewTheatreFragment_MembersInjector {
  public static void injectPresenter(PreviewTheatreFragment instance,
      PreviewTheatrePresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectTransitionHelper(PreviewTheatreFragment instance,
      TransitionHelper transitionHelper) {
    instance.transitionHelper = transitionHelper;
  }
}
