package tv.twitch.android.app.core

import androidx.fragment.app.Fragment
import dagger.Module
import dagger.Provides
import javax.inject.Named

/**
 * The screen name of the Hilt fragment that is injected, for the presenters and trackers of its graph: the name the
 * fragment resolves itself where it is a ScreenNameResolver (from its arguments), else the fixed name its
 * screen-name module gives.
 */
@Module
object FragmentScreenNameModule {
    @Provides
    @Named("screenName")
    fun provideScreenName(fragment: Fragment, staticScreenNameResolver: StaticScreenNameResolver): String =
        ((fragment as? ScreenNameResolver) ?: staticScreenNameResolver).resolveFragmentScreenName(fragment)

    /**
     * The feed's and the viewer landing's trackers read the same name under this one.
     */
    @Provides
    @Named("ScreenName")
    fun provideScreenNameForTrackers(@Named("screenName") screenName: String): String = screenName
}
