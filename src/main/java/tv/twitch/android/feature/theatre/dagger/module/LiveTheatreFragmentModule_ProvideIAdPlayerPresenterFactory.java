/*
 * Exposes an IAdPlayerPresenter for live theatre by passing a StreamPlayerPresenter to the
 * module's provideIAdPlayerPresenter. get resolves the stream presenter and checks that the result
 * is not null. The StreamPlayerPresenter it consumes is the same type that
 * LiveTheatreFragmentModule_ProvideSingleStreamPlayerPresenterFactory produces.
 */
package tv.twitch.android.feature.theatre.dagger.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import tv.twitch.android.shared.player.presenters.IAdPlayerPresenter;
import tv.twitch.android.shared.player.presenters.StreamPlayerPresenter;

public final class LiveTheatreFragmentModule_ProvideIAdPlayerPresenterFactory implements Factory<IAdPlayerPresenter> {
    private final LiveTheatreFragmentModule module;
    /**
     * The stream presenter is resolved through this Provider on each get call. Whether calls share
     * one presenter depends on that binding's scope.
     */
    private final Provider<StreamPlayerPresenter> playerPresenterProvider;

    public LiveTheatreFragmentModule_ProvideIAdPlayerPresenterFactory(LiveTheatreFragmentModule module, Provider<StreamPlayerPresenter> playerPresenterProvider) {
        this.module = module;
        this.playerPresenterProvider = playerPresenterProvider;
    }

    @Override
    public IAdPlayerPresenter get() {
        // The ad-facing presenter is whatever the module derives from the stream presenter
        // resolved here.
        return provideIAdPlayerPresenter(module, playerPresenterProvider.get());
    }

    public static LiveTheatreFragmentModule_ProvideIAdPlayerPresenterFactory create(LiveTheatreFragmentModule module, Provider<StreamPlayerPresenter> playerPresenterProvider) {
        return new LiveTheatreFragmentModule_ProvideIAdPlayerPresenterFactory(module, playerPresenterProvider);
    }

    public static IAdPlayerPresenter provideIAdPlayerPresenter(LiveTheatreFragmentModule instance, StreamPlayerPresenter playerPresenterProvider) {
        // checkNotNullFromProvides throws a NullPointerException if the module returns null.
        return Preconditions.checkNotNullFromProvides(instance.provideIAdPlayerPresenter(playerPresenterProvider));
    }
}
