/*
 * Produces the StreamPlayerPresenter for live theatre from two presenter factories,
 * AdsPlayerPresenter.Factory and SingleStreamPlayerPresenter.Factory. get resolves both factories
 * and passes them to the module's provideSingleStreamPlayerPresenter, which combines them into the
 * presenter. The StreamPlayerPresenter it yields is the type that the IAdPlayerPresenter and
 * PlayerPresenter factories in this package consume. create stores the module and both providers
 * without resolving them.
 */
package tv.twitch.android.feature.theatre.dagger.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import tv.twitch.android.shared.ads.AdsPlayerPresenter;
import tv.twitch.android.shared.player.presenters.SingleStreamPlayerPresenter;
import tv.twitch.android.shared.player.presenters.StreamPlayerPresenter;

public final class LiveTheatreFragmentModule_ProvideSingleStreamPlayerPresenterFactory implements Factory<StreamPlayerPresenter> {
    private final LiveTheatreFragmentModule module;
    /**
     * This supplies the factory object for ads presenters, not a presenter instance, so building
     * the actual presenters is left to the module.
     */
    private final Provider<AdsPlayerPresenter.Factory> adsPresenterProvider;
    /**
     * Like the ads entry, this supplies a factory that the module uses to create the single-stream
     * presenter.
     */
    private final Provider<SingleStreamPlayerPresenter.Factory> singlePresenterProvider;

    public LiveTheatreFragmentModule_ProvideSingleStreamPlayerPresenterFactory(LiveTheatreFragmentModule module, Provider<AdsPlayerPresenter.Factory> adsPresenterProvider, Provider<SingleStreamPlayerPresenter.Factory> singlePresenterProvider) {
        this.module = module;
        this.adsPresenterProvider = adsPresenterProvider;
        this.singlePresenterProvider = singlePresenterProvider;
    }

    @Override
    public StreamPlayerPresenter get() {
        // Both factories are resolved in argument order, ads first, before the module runs. If the
        // ads provider fails, the single-stream provider is never resolved.
        return provideSingleStreamPlayerPresenter(module, adsPresenterProvider.get(), singlePresenterProvider.get());
    }

    public static LiveTheatreFragmentModule_ProvideSingleStreamPlayerPresenterFactory create(LiveTheatreFragmentModule module, Provider<AdsPlayerPresenter.Factory> adsPresenterProvider, Provider<SingleStreamPlayerPresenter.Factory> singlePresenterProvider) {
        return new LiveTheatreFragmentModule_ProvideSingleStreamPlayerPresenterFactory(module, adsPresenterProvider, singlePresenterProvider);
    }

    public static StreamPlayerPresenter provideSingleStreamPlayerPresenter(LiveTheatreFragmentModule instance, AdsPlayerPresenter.Factory adsPresenterProvider, SingleStreamPlayerPresenter.Factory singlePresenterProvider) {
        // checkNotNullFromProvides throws a NullPointerException if the module returns no
        // presenter.
        return Preconditions.checkNotNullFromProvides(instance.provideSingleStreamPlayerPresenter(adsPresenterProvider, singlePresenterProvider));
    }
}
