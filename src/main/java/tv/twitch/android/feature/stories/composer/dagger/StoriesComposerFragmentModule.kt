/*
 * Supplies fragment-level values for the stories composer, reading them from the activity's
 * launching intent.
 */
package tv.twitch.android.feature.stories.composer.dagger

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import dagger.Module
import dagger.Provides
import javax.inject.Named
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

@Module
class StoriesComposerFragmentModule {
    /**
     * Falls back to an empty Bundle, so the medium lookup below yields an empty string instead of
     * failing.
     */
    @Provides
    fun provideIntentExtras(activity: FragmentActivity) = activity.intent.extras ?: Bundle()

    @Provides
    @Named("medium")
    fun provideMedium(args: Bundle): String = args.getString("medium") ?: ""

    @Provides
    @Named("screenName")
    fun provideScreenName() = "stories_composer"

    @Provides
    @Named("creatorBriefsComposerScope")
    fun provideStoryComposerFragmentCoroutineScope(): CoroutineScope = CoroutineScope(Dispatchers.IO)
}
