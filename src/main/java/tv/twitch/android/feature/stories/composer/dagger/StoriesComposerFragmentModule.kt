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
    @Provides
    fun provideIntentExtras(activity: FragmentActivity) = activity.intent.extras ?: Bundle()

    @Provides
    @Named
    fun provideMedium(args: Bundle): String? = args.getString("medium")

    @Provides
    @Named
    fun provideScreenName() = "stories_composer"

    @Provides
    @Named
    fun provideStoryComposerFragmentCoroutineScope(): CoroutineScope = CoroutineScope(Dispatchers.IO)
}
