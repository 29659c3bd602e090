/*
 * Supplies a TwitterReferrerModelTheatreModeTracker from
 * VodTheatreFragmentModule.provideTwitterReferrerModelTheatreModeTracker, given a Bundle, a
 * Playable and a PageViewTracker. get() resolves all three providers and passes them to the static
 * method. That method null-checks the module's return with Preconditions.checkNotNullFromProvides.
 */
package tv.twitch.android.feature.theatre.dagger.module;

import android.os.Bundle;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import tv.twitch.android.feature.theatre.clip.TwitterReferrerModelTheatreModeTracker;
import tv.twitch.android.models.Playable;
import tv.twitch.android.shared.analytics.PageViewTracker;

public final class VodTheatreFragmentModule_ProvideTwitterReferrerModelTheatreModeTrackerFactory implements Factory<TwitterReferrerModelTheatreModeTracker> {
  private final VodTheatreFragmentModule module;
  /**
   * The three providers are each queried once per get(); none of their values is kept between
   * calls.
   */
  private final Provider<Bundle> bundleProvider;
  private final Provider<Playable> playableProvider;
  private final Provider<PageViewTracker> pageViewTrackerProvider;

  public VodTheatreFragmentModule_ProvideTwitterReferrerModelTheatreModeTrackerFactory(VodTheatreFragmentModule module, Provider<Bundle> bundleProvider, Provider<Playable> playableProvider, Provider<PageViewTracker> pageViewTrackerProvider) {
    this.module = module;
    this.bundleProvider = bundleProvider;
    this.playableProvider = playableProvider;
    this.pageViewTrackerProvider = pageViewTrackerProvider;
  }

  @Override
  public TwitterReferrerModelTheatreModeTracker get() {
    // Java evaluates these arguments left to right, so the Bundle is fetched before the Playable
    // and the PageViewTracker. An exception from an earlier provider skips the later ones.
    return provideTwitterReferrerModelTheatreModeTracker(module, bundleProvider.get(), playableProvider.get(), pageViewTrackerProvider.get());
  }

  public static VodTheatreFragmentModule_ProvideTwitterReferrerModelTheatreModeTrackerFactory create(VodTheatreFragmentModule module, Provider<Bundle> bundleProvider, Provider<Playable> playableProvider, Provider<PageViewTracker> pageViewTrackerProvider) {
    return new VodTheatreFragmentModule_ProvideTwitterReferrerModelTheatreModeTrackerFactory(module, bundleProvider, playableProvider, pageViewTrackerProvider);
  }

    /**
     * Usable without a factory instance when all three inputs are already at hand; it applies the
     * same null check.
     */
    public static TwitterReferrerModelTheatreModeTracker provideTwitterReferrerModelTheatreModeTracker(VodTheatreFragmentModule vodTheatreFragmentModule, Bundle bundle, Playable playable, PageViewTracker pageViewTracker) {
        return Preconditions.checkNotNullFromProvides(vodTheatreFragmentModule.provideTwitterReferrerModelTheatreModeTracker(bundle, playable, pageViewTracker));
    }
}
