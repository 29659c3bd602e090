/*
 * Stores each dependency of a TheatreModeFragment.Live directly into that fragment's matching
 * field, with one static method per field. No argument is checked, so a null is kept as given and
 * a second call replaces the first. No call order is enforced between the methods; they only need
 * to run before the fragment reads the fields.
 */
package tv.twitch.android.feature.theatre;

import android.os.Bundle;

import tv.twitch.android.feature.theatre.refactor.RxLiveChannelPresenter;
import tv.twitch.android.provider.experiments.ExperimentHelper;
import tv.twitch.android.shared.pip.PipAutoEnterActiveProvider;
import tv.twitch.android.shared.player.LandscapeChatHelper;
import tv.twitch.android.shared.preferences.TheatreLayoutPreferences;
import tv.twitch.android.shared.ui.elements.inset.ActivityWindowInsetsListenerHelper;
import tv.twitch.android.shared.ui.elements.util.TransitionHelper;

/**
 * Holds no state; every method writes only to the instance passed in.
 */
public final class TheatreModeFragment_Live_MembersInjector {
  public static void injectPresenterFactory(TheatreModeFragment.Live instance,
      TheatreModePresenter.Factory presenterFactory) {
    instance.presenterFactory = presenterFactory;
  }

  public static void injectLandscapeChatHelper(TheatreModeFragment.Live instance,
      LandscapeChatHelper landscapeChatHelper) {
    instance.landscapeChatHelper = landscapeChatHelper;
  }

  public static void injectTheatreLayoutPreferences(TheatreModeFragment.Live instance,
      TheatreLayoutPreferences theatreLayoutPreferences) {
    instance.theatreLayoutPreferences = theatreLayoutPreferences;
  }

  public static void injectExperimentHelper(TheatreModeFragment.Live instance,
      ExperimentHelper experimentHelper) {
    instance.experimentHelper = experimentHelper;
  }

  public static void injectPipAutoEnterActiveProvider(TheatreModeFragment.Live instance,
      PipAutoEnterActiveProvider pipAutoEnterActiveProvider) {
    instance.pipAutoEnterActiveProvider = pipAutoEnterActiveProvider;
  }

  public static void injectTransitionHelper(TheatreModeFragment.Live instance,
      TransitionHelper transitionHelper) {
    instance.transitionHelper = transitionHelper;
  }

  public static void injectActivityWindowInsetsListenerHelper(TheatreModeFragment.Live instance,
      ActivityWindowInsetsListenerHelper activityWindowInsetsListenerHelper) {
    instance.activityWindowInsetsListenerHelper = activityWindowInsetsListenerHelper;
  }

  /**
   * Keeps the given Bundle reference; passing null leaves the fragment's bundle field null.
   */
  public static void injectBundle(TheatreModeFragment.Live instance, Bundle bundle) {
    instance.bundle = bundle;
  }

  /**
   * The presenter is supplied as an instance, not a Provider, so it is created before this call
   * rather than when the fragment first needs it.
   */
  public static void injectLiveChannelPresenter(TheatreModeFragment.Live instance,
      RxLiveChannelPresenter liveChannelPresenter) {
    instance.liveChannelPresenter = liveChannelPresenter;
  }
}
