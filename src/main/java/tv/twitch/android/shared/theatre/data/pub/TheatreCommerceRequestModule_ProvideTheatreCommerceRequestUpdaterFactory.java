/*
 * Supplies a DataUpdater for TheatreCommerceRequest by fetching a SharedEventDispatcher from its
 * provider and passing it to TheatreCommerceRequestModule.INSTANCE. The updater is built around
 * the dispatcher the provider returns at that moment. Which readers see its updates therefore
 * depends on which dispatcher that provider gives to this factory and to the DataProvider factory.
 */
package tv.twitch.android.shared.theatre.data.pub;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import tv.twitch.android.core.data.source.DataUpdater;
import tv.twitch.android.core.data.source.SharedEventDispatcher;
import tv.twitch.android.shared.theatre.data.pub.model.TheatreCommerceRequest;

public final class TheatreCommerceRequestModule_ProvideTheatreCommerceRequestUpdaterFactory implements Factory<DataUpdater<TheatreCommerceRequest>> {
  private final Provider<SharedEventDispatcher<TheatreCommerceRequest>> sharedEventDispatcherProvider;

  public TheatreCommerceRequestModule_ProvideTheatreCommerceRequestUpdaterFactory(Provider<SharedEventDispatcher<TheatreCommerceRequest>> sharedEventDispatcherProvider) {
    this.sharedEventDispatcherProvider = sharedEventDispatcherProvider;
  }

  @Override
  public DataUpdater<TheatreCommerceRequest> get() {
    // Every get repeats both steps, so no updater is cached here. A null from the module ends in a
    // NullPointerException from checkNotNullFromProvides.
    return provideTheatreCommerceRequestUpdater(sharedEventDispatcherProvider.get());
  }

  public static TheatreCommerceRequestModule_ProvideTheatreCommerceRequestUpdaterFactory create(Provider<SharedEventDispatcher<TheatreCommerceRequest>> sharedEventDispatcherProvider) {
    return new TheatreCommerceRequestModule_ProvideTheatreCommerceRequestUpdaterFactory(sharedEventDispatcherProvider);
  }

    public static DataUpdater<TheatreCommerceRequest> provideTheatreCommerceRequestUpdater(SharedEventDispatcher<TheatreCommerceRequest> sharedEventDispatcher) {
        return Preconditions.checkNotNullFromProvides(TheatreCommerceRequestModule.INSTANCE.provideTheatreCommerceRequestUpdater(sharedEventDispatcher));
    }
}
