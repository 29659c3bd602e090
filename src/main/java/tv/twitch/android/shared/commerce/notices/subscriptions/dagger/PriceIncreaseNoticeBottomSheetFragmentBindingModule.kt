package tv.twitch.android.shared.commerce.notices.subscriptions.dagger

import dagger.Module
import dagger.android.ContributesAndroidInjector
import tv.twitch.android.shared.commerce.notices.network.priceincrease.PriceIncreaseNoticeSubscriptionsFetcher
import tv.twitch.android.shared.commerce.notices.subscriptions.priceincrease.PriceIncreaseNoticeBottomSheetFragment

/**
 * The subscription price increase notice sheet and its subscriptions fetcher, each injected by its own
 * subcomponent (see the PriceIncreaseNoticeBottomSheetFragmentBindingModule_Contribute* modules).
 */
@Module
abstract class PriceIncreaseNoticeBottomSheetFragmentBindingModule {
    @ContributesAndroidInjector
    abstract fun contributePriceIncreaseNoticeBottomSheetFragment(): PriceIncreaseNoticeBottomSheetFragment

    @ContributesAndroidInjector
    abstract fun contributePriceIncreaseNoticeSubscriptionsFetcher(): PriceIncreaseNoticeSubscriptionsFetcher
}
