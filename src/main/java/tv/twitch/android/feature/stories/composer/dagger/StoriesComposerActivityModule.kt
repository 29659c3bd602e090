/*
 * Supplies activity-level bindings for the stories composer: one shared key event dispatcher, a
 * dark-themed context wrapper, and the optional initial base read from the launching intent.
 */
package tv.twitch.android.feature.stories.composer.dagger

import android.content.ContextWrapper
import android.os.Build
import androidx.fragment.app.FragmentActivity
import dagger.Module
import dagger.Provides
import dagger.hilt.android.scopes.ActivityScoped
import tv.twitch.android.app.core.AppTheme
import tv.twitch.android.app.core.ThemeManager
import tv.twitch.android.core.data.source.SharedEventDispatcher
import tv.twitch.android.shared.creator.briefs.data.models.StoriesComposerInitialBase
import tv.twitch.android.shared.creator.briefs.data.models.StoriesInputKeyEvent

@Module
class StoriesComposerActivityModule {
    /** One per composer activity: the activity pushes the volume key events that its screens observe. */
    @Provides
    @ActivityScoped
    fun provideInputKeyEventDispatcher(): SharedEventDispatcher<StoriesInputKeyEvent> =
        SharedEventDispatcher()

    /** The composer's screens inflate in the dark theme, as the stories theatre's do. */
    @Provides
    fun provideContextWrapper(activity: FragmentActivity): ContextWrapper =
        ThemeManager.getContextWrapperForTheme(activity, AppTheme.DARK)

    /**
     * Returns null when the intent has no extras or no "storiesComposerInitialBase" entry, so
     * consumers must handle a composer opened without a base.
     */
    @Provides
    fun provideSharedStoriesComposerBase(activity: FragmentActivity): StoriesComposerInitialBase? =
        if(Build.VERSION.SDK_INT >= 33) {
            activity.intent.extras?.getParcelable("storiesComposerInitialBase", StoriesComposerInitialBase::class.java)
        } else {
            @Suppress("DEPRECATION")
            activity.intent.extras?.getParcelable("storiesComposerInitialBase")
        }
}
