/*
 * Supplies the streams list's optional game name and category id to Dagger by reading the "game"
 * and "categoryId" entries from a SavedStateHandle and wrapping each possibly-null value with
 * toOptional.
 */
package tv.twitch.android.shared.streams.list.dagger

import androidx.lifecycle.SavedStateHandle
import dagger.Module
import dagger.Provides
import javax.inject.Named
import tv.twitch.android.util.Optional
import tv.twitch.android.util.toOptional

@Module
class StreamsListArgumentsModule {

    /**
     * StreamsListModule binds the same qualified Optional<String> keys, so a component that
     * installed both modules would have duplicate bindings.
     */
    @Provides
    @Named("game_name")
    fun provideGameName(
        savedStateHandle: SavedStateHandle
    ): Optional<String> = savedStateHandle.get<String?>("game").toOptional()

    @Provides
    @Named("game_id_optional")
    fun provideOptionalGameId(
        savedStateHandle: SavedStateHandle
    ): Optional<String> = savedStateHandle.get<String?>("categoryId").toOptional()
}
