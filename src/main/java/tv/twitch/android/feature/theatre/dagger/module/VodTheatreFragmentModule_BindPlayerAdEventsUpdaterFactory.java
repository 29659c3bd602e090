/*
 * Supplies a DataUpdater<PlayerEvent.Metadata.Ads> by passing a SharedEventDispatcher of the same
 * event type to VodTheatreFragmentModule.bindPlayerAdEventsUpdater. The input has the type that
 * VodTheatreFragmentModule_ProvidePlayerAdEventsDispatcherFactory yields, so the updater can be
 * based on that dispatcher. get() pulls the dispatcher and calls the static method, which
 * null-checks the result.
 */
package tv.twitch.android.feature.theatre.dagger.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import tv.twitch.android.core.data.source.DataUpdater;
import tv.twitch.android.core.data.source.SharedEventDispatcher;
import tv.twitch.android.models.player.PlayerEvent;

public final class VodTheatreFragmentModule_BindPlayerAdEventsUpdaterFactory implements Factory<DataUpdater<PlayerEvent.Metadata.Ads>> {
  private final VodTheatreFragmentModule module;
  /**
   * Read on each get(); whether every updater shares one dispatcher depends on how the provider is
   * bound.
   */
  private final Provider<SharedEventDispatcher<PlayerEvent.Metadata.Ads>> sharedEventDispatcherProvider;

  public VodTheatreFragmentModule_BindPlayerAdEventsUpdaterFactory(VodTheatreFragmentModule module, Provider<SharedEventDispatcher<PlayerEvent.Metadata.Ads>> sharedEventDispatcherProvider) {
    this.module = module;
    this.sharedEventDispatcherProvider = sharedEventDispatcherProvider;
  }

  @Override
  public DataUpdater<PlayerEvent.Metadata.Ads> get() {
    return bindPlayerAdEventsUpdater(module, sharedEventDispatcherProvider.get());
  }

  public static VodTheatreFragmentModule_BindPlayerAdEventsUpdaterFactory create(VodTheatreFragmentModule module, Provider<SharedEventDispatcher<PlayerEvent.Metadata.Ads>> sharedEventDispatcherProvider) {
    return new VodTheatreFragmentModule_BindPlayerAdEventsUpdaterFactory(module, sharedEventDispatcherProvider);
  }

    /**
     * A null return becomes a NullPointerException via Preconditions.checkNotNullFromProvides.
     */
    public static DataUpdater<PlayerEvent.Metadata.Ads> bindPlayerAdEventsUpdater(VodTheatreFragmentModule vodTheatreFragmentModule, SharedEventDispatcher<PlayerEvent.Metadata.Ads> sharedEventDispatcher) {
        return Preconditions.checkNotNullFromProvides(vodTheatreFragmentModule.bindPlayerAdEventsUpdater(sharedEventDispatcher));
    }
}
