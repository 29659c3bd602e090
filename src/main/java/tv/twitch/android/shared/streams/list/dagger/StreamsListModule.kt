/*
 * Provides the same game name and category id as StreamsListArgumentsModule, but read from an
 * argument Bundle, plus the previous tracking id.
 */
package tv.twitch.android.shared.streams.list.dagger

import android.os.Bundle
import dagger.Module
import dagger.Provides
import javax.inject.Named
import tv.twitch.android.util.Optional
import tv.twitch.android.util.toOptional

@Module
class StreamsListModule {

    @Provides
    @Named("game_name")
    fun provideGameName(args: Bundle): Optional<String> = args.getString("game", null).toOptional()

    @Provides
    @Named("game_id_optional")
    fun provideOptionalGameId(args: Bundle): Optional<String> = args.getString("categoryId", null).toOptional()

    /**
     * Unlike the two bindings above, this value is not wrapped in Optional, so consumers receive
     * null when "trackingId" is absent.
     */
    @Provides
    @Named("previous_tracking_id")
    fun providePreviousTrackingId(args: Bundle): String? = args.getString("trackingId")
}
