/*
 * Stores each dependency of a TheatreModeFragment.Clip directly into the matching field of that
 * fragment, with one static method per field. No method checks its argument, so a null is stored
 * as given and a repeated call replaces the earlier value. The code imposes no order among the
 * methods; they only need to run before the fragment reads those fields.
 */
package tv.twitch.android.feature.theatre;

import android.os.Bundle;

import javax.inject.Provider;

import tv.twitch.android.feature.theatre.clip.ClipPresenter;
import tv.twitch.android.feature.theatre.clip.RxClipPresenter;
import tv.twitch.android.provider.experiments.ExperimentHelper;
import tv.twitch.android.shared.pip.PipAutoEnterActiveProvider;
import tv.twitch.android.shared.player.LandscapeChatHelper;
import tv.twitch.android.shared.preferences.TheatreLayoutPreferences;
import tv.twitch.android.shared.ui.elements.inset.ActivityWindowInsetsListenerHelper;
import tv.twitch.android.shared.ui.elements.util.TransitionHelper;

/**
 * Writes to the fragment's fields directly, so those fields must be reachable from this package.
 */
public final class TheatreModeFragment_Clip_MembersInjector {
  public static void injectPresenterFactory(TheatreModeFragment.Clip instance,
      TheatreModePresenter.Factory presenterFactory) {
    instance.presenterFactory = presenterFactory;
  }

  public static void injectLandscapeChatHelper(TheatreModeFragment.Clip instance,
      LandscapeChatHelper landscapeChatHelper) {
    instance.landscapeChatHelper = landscapeChatHelper;
  }

  public static void injectTheatreLayoutPreferences(TheatreModeFragment.Clip instance,
      TheatreLayoutPreferences theatreLayoutPreferences) {
    instance.theatreLayoutPreferences = theatreLayoutPreferences;
  }

  public static void injectExperimentHelper(TheatreModeFragment.Clip instance,
      ExperimentHelper experimentHelper) {
    instance.experimentHelper = experimentHelper;
  }

  public static void injectPipAutoEnterActiveProvider(TheatreModeFragment.Clip instance,
      PipAutoEnterActiveProvider pipAutoEnterActiveProvider) {
    instance.pipAutoEnterActiveProvider = pipAutoEnterActiveProvider;
  }

  public static void injectTransitionHelper(TheatreModeFragment.Clip instance,
      TransitionHelper transitionHelper) {
    instance.transitionHelper = transitionHelper;
  }

  public static void injectActivityWindowInsetsListenerHelper(TheatreModeFragment.Clip instance,
      ActivityWindowInsetsListenerHelper activityWindowInsetsListenerHelper) {
    instance.activityWindowInsetsListenerHelper = activityWindowInsetsListenerHelper;
  }

  public static void injectBundle(TheatreModeFragment.Clip instance, Bundle bundle) {
    instance.bundle = bundle;
  }

  /**
   * Stores a Provider instead of a presenter, so the fragment decides when, and whether, to call
   * get() for a ClipPresenter.
   */
  public static void injectLegacyPresenter(TheatreModeFragment.Clip instance,
      Provider<ClipPresenter> legacyPresenter) {
    instance.legacyPresenter = legacyPresenter;
  }

  /**
   * Uses the same Provider form as the legacy presenter; the fragment receives an RxClipPresenter
   * only by calling get() on it.
   */
  public static void injectRefactoredPresenter(TheatreModeFragment.Clip instance,
      Provider<RxClipPresenter> refactoredPresenter) {
    instance.refactoredPresenter = refactoredPresenter;
  }
}
