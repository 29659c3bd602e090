/*
 * Copies each dependency of a TheatreModeFragment.Vod into that fragment's matching field through
 * one static method per field. Arguments are stored without any check, so null is kept and a
 * repeated call overwrites the earlier value, and nothing here fixes the order in which the
 * methods run. The field set matches the Live and Clip fragments except for the last, which holds
 * a VodPresenter.
 */
package tv.twitch.android.feature.theatre;

import android.os.Bundle;

import tv.twitch.android.feature.theatre.vod.VodPresenter;
import tv.twitch.android.provider.experiments.ExperimentHelper;
import tv.twitch.android.shared.pip.PipAutoEnterActiveProvider;
import tv.twitch.android.shared.player.LandscapeChatHelper;
import tv.twitch.android.shared.preferences.TheatreLayoutPreferences;
import tv.twitch.android.shared.ui.elements.inset.ActivityWindowInsetsListenerHelper;
import tv.twitch.android.shared.ui.elements.util.TransitionHelper;

/**
 * Stateless; the fields written must be visible from this package, since each method assigns them
 * directly.
 */
public final class TheatreModeFragment_Vod_MembersInjector {
  public static void injectPresenterFactory(TheatreModeFragment.Vod instance,
      TheatreModePresenter.Factory presenterFactory) {
    instance.presenterFactory = presenterFactory;
  }

  public static void injectLandscapeChatHelper(TheatreModeFragment.Vod instance,
      LandscapeChatHelper landscapeChatHelper) {
    instance.landscapeChatHelper = landscapeChatHelper;
  }

  public static void injectTheatreLayoutPreferences(TheatreModeFragment.Vod instance,
      TheatreLayoutPreferences theatreLayoutPreferences) {
    instance.theatreLayoutPreferences = theatreLayoutPreferences;
  }

  public static void injectExperimentHelper(TheatreModeFragment.Vod instance,
      ExperimentHelper experimentHelper) {
    instance.experimentHelper = experimentHelper;
  }

  public static void injectPipAutoEnterActiveProvider(TheatreModeFragment.Vod instance,
      PipAutoEnterActiveProvider pipAutoEnterActiveProvider) {
    instance.pipAutoEnterActiveProvider = pipAutoEnterActiveProvider;
  }

  public static void injectTransitionHelper(TheatreModeFragment.Vod instance,
      TransitionHelper transitionHelper) {
    instance.transitionHelper = transitionHelper;
  }

  public static void injectActivityWindowInsetsListenerHelper(TheatreModeFragment.Vod instance,
      ActivityWindowInsetsListenerHelper activityWindowInsetsListenerHelper) {
    instance.activityWindowInsetsListenerHelper = activityWindowInsetsListenerHelper;
  }

  public static void injectBundle(TheatreModeFragment.Vod instance, Bundle bundle) {
    instance.bundle = bundle;
  }

  /**
   * Takes a finished VodPresenter rather than a Provider, so the presenter is already built when
   * it reaches the fragment.
   */
  public static void injectVodPresenter(TheatreModeFragment.Vod instance, VodPresenter vodPresenter) {
    instance.vodPresenter = vodPresenter;
  }
}
