package tv.twitch.android.shared.commerce.notices.subscriptions.dagger;

import dagger.android.AndroidInjector;

import tv.twitch.android.shared.commerce.notices.network.priceincrease.PriceIncreaseNoticeSubscriptionsFetcher;

/**
 * Dagger-Android subcomponent that injects the subscriptions fetcher; being an AndroidInjector, it
 * only fills members and does not construct the fetcher.
 */
public interface PriceIncreaseNoticeBottomSheetFragmentBindingModule_ContributePriceIncreaseNoticeSubscriptionsFetcher$PriceIncreaseNoticeSubscriptionsFetcherSubcomponent extends AndroidInjector<PriceIncreaseNoticeSubscriptionsFetcher> {
}
