/*
 * Supplies EmotesDao instances to Dagger by delegating to EmotesDatabaseModule. Both get() and the
 * static providesEmotesDao call the module's providesEmotesDao, and nothing is cached here, so
 * each get() asks the module again.
 */
package tv.twitch.android.shared.emotes.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.shared.emotes.db.EmotesDao;

public final class EmotesDatabaseModule_ProvidesEmotesDaoFactory implements Factory<EmotesDao> {
    private final EmotesDatabaseModule module;

    public EmotesDatabaseModule_ProvidesEmotesDaoFactory(EmotesDatabaseModule module) {
        this.module = module;
    }

    @Override
    public EmotesDao get() {
        return providesEmotesDao(this.module);
    }

    public static EmotesDatabaseModule_ProvidesEmotesDaoFactory create(EmotesDatabaseModule module) {
        return new EmotesDatabaseModule_ProvidesEmotesDaoFactory(module);
    }

    public static EmotesDao providesEmotesDao(EmotesDatabaseModule emotesDatabaseModule) {
        // checkNotNullFromProvides throws if the module returns null, so callers never receive a
        // null DAO.
        return Preconditions.checkNotNullFromProvides(emotesDatabaseModule.providesEmotesDao());
    }
}
