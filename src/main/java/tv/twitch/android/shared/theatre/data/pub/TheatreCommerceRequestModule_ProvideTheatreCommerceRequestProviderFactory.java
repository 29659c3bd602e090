/*
 * Supplies a DataProvider for TheatreCommerceRequest, built by
 * TheatreCommerceRequestModule.INSTANCE from a SharedEventDispatcher. Each get first asks its
 * dispatcher provider for a dispatcher and then passes it to the module, so the DataProvider reads
 * from whatever dispatcher that provider returns. Whether it shares a dispatcher with the updater
 * factory depends on the provider each of them is given.
 */
package tv.twitch.android.shared.theatre.data.pub;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import tv.twitch.android.core.data.source.DataProvider;
import tv.twitch.android.core.data.source.SharedEventDispatcher;
import tv.twitch.android.shared.theatre.data.pub.model.TheatreCommerceRequest;

public final class TheatreCommerceRequestModule_ProvideTheatreCommerceRequestProviderFactory implements Factory<DataProvider<TheatreCommerceRequest>> {
  private final Provider<SharedEventDispatcher<TheatreCommerceRequest>> sharedEventDispatcherProvider;

  public TheatreCommerceRequestModule_ProvideTheatreCommerceRequestProviderFactory(Provider<SharedEventDispatcher<TheatreCommerceRequest>> sharedEventDispatcherProvider) {
    this.sharedEventDispatcherProvider = sharedEventDispatcherProvider;
  }

  @Override
  public DataProvider<TheatreCommerceRequest> get() {
    return provideTheatreCommerceRequestProvider(sharedEventDispatcherProvider.get());
  }

  public static TheatreCommerceRequestModule_ProvideTheatreCommerceRequestProviderFactory create(Provider<SharedEventDispatcher<TheatreCommerceRequest>> sharedEventDispatcherProvider) {
    return new TheatreCommerceRequestModule_ProvideTheatreCommerceRequestProviderFactory(sharedEventDispatcherProvider);
  }

    /**
     * A null DataProvider from the module throws a NullPointerException here rather than being
     * injected, and the static form lets a caller that already holds a dispatcher skip the
     * factory.
     */
    public static DataProvider<TheatreCommerceRequest> provideTheatreCommerceRequestProvider(SharedEventDispatcher<TheatreCommerceRequest> sharedEventDispatcher) {
        return Preconditions.checkNotNullFromProvides(TheatreCommerceRequestModule.INSTANCE.provideTheatreCommerceRequestProvider(sharedEventDispatcher));
    }
}
