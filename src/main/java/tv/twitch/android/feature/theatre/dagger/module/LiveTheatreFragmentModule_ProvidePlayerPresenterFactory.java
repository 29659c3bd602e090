/*
 * Exposes a general PlayerPresenter for live theatre by passing a StreamPlayerPresenter to the
 * module's providePlayerPresenter. get resolves the stream presenter, calls the module and rejects
 * a null result. The StreamPlayerPresenter it consumes has the same type that IAdPlayerPresenter
 * is built from in the sibling factory.
 */
package tv.twitch.android.feature.theatre.dagger.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import tv.twitch.android.shared.player.presenters.PlayerPresenter;
import tv.twitch.android.shared.player.presenters.StreamPlayerPresenter;

public final class LiveTheatreFragmentModule_ProvidePlayerPresenterFactory implements Factory<PlayerPresenter> {
    private final LiveTheatreFragmentModule module;
    /**
     * The stream presenter is requested lazily through this Provider, once per get call.
     */
    private final Provider<StreamPlayerPresenter> playerPresenterProvider;

    public LiveTheatreFragmentModule_ProvidePlayerPresenterFactory(LiveTheatreFragmentModule module, Provider<StreamPlayerPresenter> playerPresenterProvider) {
        this.module = module;
        this.playerPresenterProvider = playerPresenterProvider;
    }

    @Override
    public PlayerPresenter get() {
        // The PlayerPresenter returned is what the module makes of the stream presenter resolved
        // at this moment.
        return providePlayerPresenter(module, playerPresenterProvider.get());
    }

    public static LiveTheatreFragmentModule_ProvidePlayerPresenterFactory create(LiveTheatreFragmentModule module, Provider<StreamPlayerPresenter> playerPresenterProvider) {
        return new LiveTheatreFragmentModule_ProvidePlayerPresenterFactory(module, playerPresenterProvider);
    }

    public static PlayerPresenter providePlayerPresenter(LiveTheatreFragmentModule instance, StreamPlayerPresenter playerPresenterProvider) {
        // A null presenter from the module throws a NullPointerException here.
        return Preconditions.checkNotNullFromProvides(instance.providePlayerPresenter(playerPresenterProvider));
    }
}
