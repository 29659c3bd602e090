/*
 * Creates the SettingsTracker through SettingsActivityModule, giving it the PageViewTracker from
 * the injected provider. The tracker is built on top of page-view tracking, so the PageViewTracker
 * must be resolvable whenever a SettingsTracker is requested.
 */
package tv.twitch.android.settings.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import tv.twitch.android.shared.analytics.PageViewTracker;
import tv.twitch.android.shared.settings.SettingsTracker;

public final class SettingsActivityModule_ProvideSettingsTrackerFactory implements Factory<SettingsTracker> {
  private final SettingsActivityModule module;
  private final Provider<PageViewTracker> pageViewTrackerProvider;

  public SettingsActivityModule_ProvideSettingsTrackerFactory(SettingsActivityModule module, Provider<PageViewTracker> pageViewTrackerProvider) {
    this.module = module;
    this.pageViewTrackerProvider = pageViewTrackerProvider;
  }

  @Override
  public SettingsTracker get() {
    // Each call asks the provider again; whether the same PageViewTracker is reused depends on
    // that provider's scope, not on this factory.
    return provideSettingsTracker(module, pageViewTrackerProvider.get());
  }

  public static SettingsActivityModule_ProvideSettingsTrackerFactory create(SettingsActivityModule module, Provider<PageViewTracker> pageViewTrackerProvider) {
    return new SettingsActivityModule_ProvideSettingsTrackerFactory(module, pageViewTrackerProvider);
  }

    /**
     * Rejects a null tracker from the module with checkNotNullFromProvides before it can reach any
     * settings code.
     */
    public static SettingsTracker provideSettingsTracker(SettingsActivityModule instance, PageViewTracker pageViewTracker) {
        return Preconditions.checkNotNullFromProvides(instance.provideSettingsTracker(pageViewTracker));
    }
}
