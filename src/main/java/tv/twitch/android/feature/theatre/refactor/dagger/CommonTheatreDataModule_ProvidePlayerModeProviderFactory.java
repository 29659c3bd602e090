package tv.twitch.android.feature.theatre.refactor.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.feature.theatre.refactor.datasource.PlayerModeRepository;
import tv.twitch.android.shared.theatre.data.pub.PlayerModeProvider;

/**
 * Builds the PlayerModeProvider from a PlayerModeRepository; the player mode updater factory also
 * takes a PlayerModeRepository.
 */
public final class CommonTheatreDataModule_ProvidePlayerModeProviderFactory implements Factory<PlayerModeProvider> {
    public static PlayerModeProvider providePlayerModeProvider(CommonTheatreDataModule commonTheatreDataModule, PlayerModeRepository playerModeRepository) {
        // Rejects a null return from the module with a NullPointerException.
        return Preconditions.checkNotNullFromProvides(commonTheatreDataModule.providePlayerModeProvider(playerModeRepository));
    }
}
