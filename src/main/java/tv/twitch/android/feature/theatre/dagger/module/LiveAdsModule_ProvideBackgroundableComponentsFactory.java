/*
 * Builds the BackgroundableComponents binding for live ads. get resolves an AudioAdsPresenter and
 * passes it to the module's provideBackgroundableComponents. create stores the module and the
 * presenter provider, and the presenter is only requested when get runs.
 */
package tv.twitch.android.feature.theatre.dagger.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import tv.twitch.android.provider.background.audio.BackgroundableComponents;
import tv.twitch.android.shared.audio.ads.AudioAdsPresenter;

public final class LiveAdsModule_ProvideBackgroundableComponentsFactory implements Factory<BackgroundableComponents> {
    private final LiveAdsModule module;
    /**
     * The AudioAdsPresenter is resolved lazily through this Provider, once per get call.
     */
    private final Provider<AudioAdsPresenter> adsPresenterProvider;

    public LiveAdsModule_ProvideBackgroundableComponentsFactory(LiveAdsModule module, Provider<AudioAdsPresenter> adsPresenterProvider) {
        this.module = module;
        this.adsPresenterProvider = adsPresenterProvider;
    }

    @Override
    public BackgroundableComponents get() {
        // The returned components are whatever the module builds around the resolved audio ads
        // presenter.
        return provideBackgroundableComponents(module, adsPresenterProvider.get());
    }

    public static LiveAdsModule_ProvideBackgroundableComponentsFactory create(LiveAdsModule module, Provider<AudioAdsPresenter> adsPresenterProvider) {
        return new LiveAdsModule_ProvideBackgroundableComponentsFactory(module, adsPresenterProvider);
    }

    public static BackgroundableComponents provideBackgroundableComponents(LiveAdsModule instance, AudioAdsPresenter adsPresenterProvider) {
        // A null result from the module becomes a NullPointerException here.
        return Preconditions.checkNotNullFromProvides(instance.provideBackgroundableComponents(adsPresenterProvider));
    }
}
