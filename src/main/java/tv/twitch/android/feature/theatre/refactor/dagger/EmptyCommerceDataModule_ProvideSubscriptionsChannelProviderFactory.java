/*
 * Supplies a DataProvider<SubscriptionChannelModel> taken from
 * EmptyCommerceDataModule.provideSubscriptionsChannelProvider, which needs no inputs; the factory
 * only delegates and null-checks.
 */
package tv.twitch.android.feature.theatre.refactor.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.core.data.source.DataProvider;
import tv.twitch.android.models.subscriptions.SubscriptionChannelModel;

public final class EmptyCommerceDataModule_ProvideSubscriptionsChannelProviderFactory implements Factory<DataProvider<SubscriptionChannelModel>> {
  /**
   * The only state; the module instance supplies every value this factory returns.
   */
  private final EmptyCommerceDataModule module;

  public EmptyCommerceDataModule_ProvideSubscriptionsChannelProviderFactory(EmptyCommerceDataModule module) {
    this.module = module;
  }

  /**
   * Calls the module on every get() and caches nothing, so what each call returns depends only on
   * that module method.
   */
  @Override
  public DataProvider<SubscriptionChannelModel> get() {
    return provideSubscriptionsChannelProvider(module);
  }

  public static EmptyCommerceDataModule_ProvideSubscriptionsChannelProviderFactory create(EmptyCommerceDataModule module) {
    return new EmptyCommerceDataModule_ProvideSubscriptionsChannelProviderFactory(module);
  }

    /**
     * Throws NullPointerException if the module returns null.
     */
    public static DataProvider<SubscriptionChannelModel> provideSubscriptionsChannelProvider(EmptyCommerceDataModule emptyCommerceDataModule) {
        return Preconditions.checkNotNullFromProvides(emptyCommerceDataModule.provideSubscriptionsChannelProvider());
    }
}
