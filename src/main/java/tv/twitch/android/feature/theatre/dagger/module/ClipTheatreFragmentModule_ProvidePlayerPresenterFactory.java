/*
 * Exposes a PlayerPresenter for clip theatre by asking the module to obtain it from a
 * FragmentScopedClipPlayerHolder. get resolves the holder, passes it to providePlayerPresenter and
 * rejects a null result. create only stores the module and the holder provider, so the holder is
 * not touched until get runs.
 */
package tv.twitch.android.feature.theatre.dagger.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import tv.twitch.android.feature.theatre.clip.FragmentScopedClipPlayerHolder;
import tv.twitch.android.shared.player.presenters.PlayerPresenter;

public final class ClipTheatreFragmentModule_ProvidePlayerPresenterFactory implements Factory<PlayerPresenter> {
    private final ClipTheatreFragmentModule module;
    /**
     * This is a provider of the holder, not of the presenter, and the holder is requested on each
     * get call.
     */
    private final Provider<FragmentScopedClipPlayerHolder> playerPresenterHolderProvider;

    public ClipTheatreFragmentModule_ProvidePlayerPresenterFactory(ClipTheatreFragmentModule module, Provider<FragmentScopedClipPlayerHolder> playerPresenterHolderProvider) {
        this.module = module;
        this.playerPresenterHolderProvider = playerPresenterHolderProvider;
    }

    @Override
    public PlayerPresenter get() {
        // The presenter returned depends entirely on what the module reads from the holder that is
        // resolved at this moment.
        return providePlayerPresenter(module, playerPresenterHolderProvider.get());
    }

    public static ClipTheatreFragmentModule_ProvidePlayerPresenterFactory create(ClipTheatreFragmentModule module, Provider<FragmentScopedClipPlayerHolder> playerPresenterHolderProvider) {
        return new ClipTheatreFragmentModule_ProvidePlayerPresenterFactory(module, playerPresenterHolderProvider);
    }

    public static PlayerPresenter providePlayerPresenter(ClipTheatreFragmentModule instance, FragmentScopedClipPlayerHolder playerPresenterHolder) {
        // checkNotNullFromProvides throws a NullPointerException if the holder yields no
        // presenter.
        return Preconditions.checkNotNullFromProvides(instance.providePlayerPresenter(playerPresenterHolder));
    }
}
