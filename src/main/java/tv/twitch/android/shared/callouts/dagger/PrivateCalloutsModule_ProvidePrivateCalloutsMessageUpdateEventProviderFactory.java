package tv.twitch.android.shared.callouts.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.core.data.source.DataProvider;
import tv.twitch.android.core.data.source.SharedEventDispatcher;
import tv.twitch.android.shared.callouts.PrivateCalloutsMessageUpdateEvent;

/**
 * Dagger factory that exposes the update-event dispatcher as a read-side data provider.
 */
public final class PrivateCalloutsModule_ProvidePrivateCalloutsMessageUpdateEventProviderFactory implements Factory<DataProvider<PrivateCalloutsMessageUpdateEvent>> {
  public static DataProvider<PrivateCalloutsMessageUpdateEvent> providePrivateCalloutsMessageUpdateEventProvider(
      PrivateCalloutsModule instance,
      SharedEventDispatcher<PrivateCalloutsMessageUpdateEvent> dispatcher) {
    // Sharing the dispatcher with the updater factory links this provider to the events the
    // updater pushes.
    return Preconditions.checkNotNullFromProvides(instance.providePrivateCalloutsMessageUpdateEventProvider(dispatcher));
  }
}
