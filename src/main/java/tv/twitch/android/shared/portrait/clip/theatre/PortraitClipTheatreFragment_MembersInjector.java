/*
 * Static setters that write a TransitionHelper and a presenter Factory straight into the
 * fragment's fields. They assign without null checks and do not depend on each other, so they can
 * run in any order.
 */
package tv.twitch.android.shared.portrait.clip.theatre;

import tv.twitch.android.shared.ui.elements.util.TransitionHelper;

public final class PortraitClipTheatreFragment_MembersInjector {
  public static void injectTransitionHelper(PortraitClipTheatreFragment instance,
      TransitionHelper transitionHelper) {
    // The field is written directly, so it must be visible from this package.
    instance.transitionHelper = transitionHelper;
  }

  public static void injectPresenterFactory(PortraitClipTheatreFragment instance,
      PortraitClipTheatrePresenter.Factory presenterFactory) {
    instance.presenterFactory = presenterFactory;
  }
}
