/*
 * Builds the clips feed configuration from the injected arguments Bundle; the header is enabled
 * when the flag is missing.
 */
package tv.twitch.android.shared.clips.list

import android.os.Bundle
import dagger.Module
import dagger.Provides

@Module
class ClipsFeedArgumentsModule {

    @Provides fun provideClipsFeedConfiguration(args: Bundle): ClipsFeedConfiguration = ClipsFeedConfiguration(
        isClipsFeedHeaderEnabled = args.getBoolean("ClipsFeedHeaderEnabled", true)
    )

    companion object
}
