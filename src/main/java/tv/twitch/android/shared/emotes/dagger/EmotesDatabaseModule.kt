/*
 * Hands Dagger the shared emotes DAO as a singleton, reusing the instance that EmotesDatabase's
 * companion builds lazily.
 */
package tv.twitch.android.shared.emotes.dagger

import dagger.Module
import dagger.Provides
import javax.inject.Singleton

import tv.twitch.android.shared.emotes.db.EmotesDao
import tv.twitch.android.shared.emotes.db.EmotesDatabase

@Module
class EmotesDatabaseModule {
    @Provides
    @Singleton
    fun providesEmotesDao() : EmotesDao {
        return EmotesDatabase.daoInstance
    }
}
