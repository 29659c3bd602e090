package tv.twitch.android.feature.stories.composer.dagger

import android.os.Build
import androidx.fragment.app.FragmentActivity
import dagger.Module
import dagger.Provides
import tv.twitch.android.core.data.source.SharedEventDispatcher
import tv.twitch.android.shared.creator.briefs.data.models.StoriesComposerInitialBase
import tv.twitch.android.shared.creator.briefs.data.models.StoriesInputKeyEvent

@Module
class StoriesComposerActivityModule {
    @Provides
    fun provideInputKeyEventDispatcher(): SharedEventDispatcher<StoriesInputKeyEvent> =
        SharedEventDispatcher()

    @Provides
    fun provideSharedStoriesComposerBase(activity: FragmentActivity): StoriesComposerInitialBase? =
        if(Build.VERSION.SDK_INT >= 33) {
            // Null when the activity was started with no extras or without this key.
            activity.intent.extras?.getParcelable("storiesComposerInitialBase", StoriesComposerInitialBase::class.java)
        } else {
            @Suppress("DEPRECATION")
            activity.intent.extras?.getParcelable("storiesComposerInitialBase")
        }
}
