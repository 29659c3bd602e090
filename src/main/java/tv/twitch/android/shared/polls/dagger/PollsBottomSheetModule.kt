/*
 * Dagger module that provides the screen name "poll" under the name bottomSheetScreenName.
 */
package tv.twitch.android.shared.polls.dagger

import dagger.Module
import dagger.Provides
import javax.inject.Named

@Module
class PollsBottomSheetModule {

    @Provides
    @Named("bottomSheetScreenName")
    fun provideScreenName(): String = "poll"
}
