/*
 * Exposes a LiveSubscriptionsChannelProvider as a DataProvider of SubscriptionChannelModel. It
 * resolves the implementation and passes it to the module's provideSubscriptionsChannelProvider
 * method. The static helper can be called without a factory instance. get() is just that helper
 * applied to the stored module and a freshly resolved dependency.
 */
package tv.twitch.android.feature.theatre.refactor.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import tv.twitch.android.core.data.source.DataProvider;
import tv.twitch.android.feature.theatre.refactor.datasource.LiveSubscriptionsChannelProvider;
import tv.twitch.android.models.subscriptions.SubscriptionChannelModel;

public final class LiveCommerceDataModule_ProvideSubscriptionsChannelProviderFactory implements Factory<DataProvider<SubscriptionChannelModel>> {
  private final LiveCommerceDataModule module;
  private final Provider<LiveSubscriptionsChannelProvider> liveSubscriptionsChannelProviderProvider;

  public LiveCommerceDataModule_ProvideSubscriptionsChannelProviderFactory(LiveCommerceDataModule module, Provider<LiveSubscriptionsChannelProvider> liveSubscriptionsChannelProviderProvider) {
    this.module = module;
    this.liveSubscriptionsChannelProviderProvider = liveSubscriptionsChannelProviderProvider;
  }

  @Override
  public DataProvider<SubscriptionChannelModel> get() {
    // A fresh resolution on each call, so the subscriptions provider's reuse is governed by its
    // own binding rather than by this factory.
    return provideSubscriptionsChannelProvider(module, liveSubscriptionsChannelProviderProvider.get());
  }

  public static LiveCommerceDataModule_ProvideSubscriptionsChannelProviderFactory create(LiveCommerceDataModule module, Provider<LiveSubscriptionsChannelProvider> liveSubscriptionsChannelProviderProvider) {
    return new LiveCommerceDataModule_ProvideSubscriptionsChannelProviderFactory(module, liveSubscriptionsChannelProviderProvider);
  }

  public static DataProvider<SubscriptionChannelModel> provideSubscriptionsChannelProvider(
      LiveCommerceDataModule instance,
      LiveSubscriptionsChannelProvider liveSubscriptionsChannelProvider) {
    // A null return from the module surfaces here as a NullPointerException rather than as a null
    // DataProvider later on.
    return Preconditions.checkNotNullFromProvides(instance.provideSubscriptionsChannelProvider(liveSubscriptionsChannelProvider));
  }
}
