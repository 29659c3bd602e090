/*
 * Dagger bindings for shared ads. The eligibility-fetcher interface is bound to its client
 * implementation, and the client video ad presenter interface is supplied from
 * RxClientVideoAdPresenter. Because a Provider is injected, the Rx presenter is built only when
 * the interface is requested.
 */
package tv.twitch.android.shared.ads.dagger

import dagger.Binds
import dagger.Module
import dagger.Provides
import javax.inject.Provider
import tv.twitch.android.shared.ads.eligibility.AdEligibilityFetcher
import tv.twitch.android.shared.ads.eligibility.ClientAdEligibilityFetcher
import tv.twitch.android.shared.ads.vaes.IClientVideoAdPresenter
import tv.twitch.android.shared.ads.vaes.RxClientVideoAdPresenter

@Module
abstract class SharedAdsModule {

    @Binds
    internal abstract fun bindAdEligibilityFetcher(clientAdEligibilityFetcher: ClientAdEligibilityFetcher): AdEligibilityFetcher

    companion object {
        @Provides
        fun provideClientVideoAdPresenter(rxClientVideoAdPresenter: Provider<RxClientVideoAdPresenter>): IClientVideoAdPresenter {
            return rxClientVideoAdPresenter.get()
        }
    }
}
