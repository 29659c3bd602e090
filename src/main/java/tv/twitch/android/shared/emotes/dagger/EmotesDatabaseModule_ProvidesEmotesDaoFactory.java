package tv.twitch.android.shared.emotes.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.shared.emotes.db.EmotesDao;

/**
 * Exposes the module's DAO for injection.
 */
public final class EmotesDatabaseModule_ProvidesEmotesDaoFactory implements Factory<EmotesDao> {
    public static EmotesDao providesEmotesDao(EmotesDatabaseModule emotesDatabaseModule) {
        // Fails immediately with a NullPointerException if the module returns null, rather than
        // handing null to consumers.
        return Preconditions.checkNotNullFromProvides(emotesDatabaseModule.providesEmotesDao());
    }
}
