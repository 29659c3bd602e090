/*
 * Supplies IClientVideoAdPresenter for dependency injection. It hands the RxClientVideoAdPresenter
 * provider to SharedAdsModule.Companion.provideClientVideoAdPresenter and rejects a null result.
 * Both get() and the static provideClientVideoAdPresenter take this path, and create is the static
 * way to build the factory.
 */
package tv.twitch.android.shared.ads.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import tv.twitch.android.shared.ads.vaes.IClientVideoAdPresenter;
import tv.twitch.android.shared.ads.vaes.RxClientVideoAdPresenter;

public final class SharedAdsModule_Companion_ProvideClientVideoAdPresenterFactory implements Factory<IClientVideoAdPresenter> {
    private final Provider<RxClientVideoAdPresenter> providerProvider;

    public SharedAdsModule_Companion_ProvideClientVideoAdPresenterFactory(Provider<RxClientVideoAdPresenter> providerProvider) {
        this.providerProvider = providerProvider;
    }

    @Override
    public IClientVideoAdPresenter get() {
        return SharedAdsModule_Companion_ProvideClientVideoAdPresenterFactory.provideClientVideoAdPresenter(this.providerProvider);
    }

    /**
     * Passes the Provider itself rather than an instance, so the module method decides whether to
     * call get on it; checkNotNullFromProvides throws NullPointerException if that method returns
     * null.
     */
    public static IClientVideoAdPresenter provideClientVideoAdPresenter(Provider<RxClientVideoAdPresenter> provider) {
        return Preconditions.checkNotNullFromProvides(SharedAdsModule.Companion.provideClientVideoAdPresenter(provider));
    }

    public static SharedAdsModule_Companion_ProvideClientVideoAdPresenterFactory create(Provider<RxClientVideoAdPresenter> providerProvider) {
        return new SharedAdsModule_Companion_ProvideClientVideoAdPresenterFactory(providerProvider);
    }
}
