/*
 * Provides the emote card's screen name from the fragment's arguments and supplies the fragment
 * itself as the result publisher.
 */
package tv.twitch.android.shared.chat.emotecard

import dagger.Module
import dagger.Provides
import javax.inject.Named
import tv.twitch.android.core.fragments.result.FragmentResultPublisher

@Module
class EmoteCardDialogFragmentModule {

    @Provides
    @Named("ScreenName")
    fun provideScreenName(fragment: EmoteCardDialogFragment): String {
        // A missing "screenName" argument throws, so providing the screen name fails instead of
        // supplying a null.
        return fragment.arguments?.getString("screenName") ?: throw Exception("No screen name provided")
    }

    @Provides
    fun provideResultPublisher(fragment: EmoteCardDialogFragment): FragmentResultPublisher<EmoteCardDialogFragment.FragmentResult> {
        return fragment
    }

}
