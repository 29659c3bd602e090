/*
 * Registers the factory of a subcomponent that injects PriceIncreaseNoticeSubscriptionsFetcher
 * into the class-keyed map of AndroidInjector factories. Listing the subcomponent on the module is
 * what lets Dagger build the factory that the @Binds method takes. The private constructor leaves
 * the module as bindings only.
 */
package tv.twitch.android.shared.commerce.notices.subscriptions.dagger;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;
import tv.twitch.android.shared.commerce.notices.network.priceincrease.PriceIncreaseNoticeSubscriptionsFetcher;

@Module(subcomponents = PriceIncreaseNoticeBottomSheetFragmentBindingModule_ContributePriceIncreaseNoticeSubscriptionsFetcher.PriceIncreaseNoticeSubscriptionsFetcherSubcomponent.class)
public abstract class PriceIncreaseNoticeBottomSheetFragmentBindingModule_ContributePriceIncreaseNoticeSubscriptionsFetcher {
  private PriceIncreaseNoticeBottomSheetFragmentBindingModule_ContributePriceIncreaseNoticeSubscriptionsFetcher() {
  }

  /**
   * Keyed by the fetcher's class, so an injector that dispatches on an object's runtime class
   * picks this factory only for that exact type.
   */
  @Binds
  @IntoMap
  @ClassKey(PriceIncreaseNoticeSubscriptionsFetcher.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      PriceIncreaseNoticeSubscriptionsFetcherSubcomponent.Factory factory);

  /**
   * Dagger-Android subcomponent that injects the subscriptions fetcher; being an AndroidInjector, it
   * only fills members and does not construct the fetcher.
   */
  @Subcomponent
  public interface PriceIncreaseNoticeSubscriptionsFetcherSubcomponent extends AndroidInjector<PriceIncreaseNoticeSubscriptionsFetcher> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<PriceIncreaseNoticeSubscriptionsFetcher> {
    }
  }
}
