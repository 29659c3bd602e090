package tv.twitch.android.feature.theatre.refactor.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.core.data.source.DataProvider;
import tv.twitch.android.feature.theatre.refactor.datasource.LiveSubscriptionsChannelProvider;
import tv.twitch.android.models.subscriptions.SubscriptionChannelModel;

/**
 * Factory binding LiveSubscriptionsChannelProvider as the DataProvider of
 * SubscriptionChannelModel, delegating to the commerce module.
 */
public final class LiveCommerceDataModule_ProvideSubscriptionsChannelProviderFactory implements Factory<DataProvider<SubscriptionChannelModel>> {
  public static DataProvider<SubscriptionChannelModel> provideSubscriptionsChannelProvider(
      LiveCommerceDataModule instance,
      LiveSubscriptionsChannelProvider liveSubscriptionsChannelProvider) {
    // A null from the module throws here instead of being injected.
    return Preconditions.checkNotNullFromProvides(instance.provideSubscriptionsChannelProvider(liveSubscriptionsChannelProvider));
  }
}
