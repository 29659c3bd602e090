package tv.twitch.android.feature.viewer.main.dagger

import androidx.fragment.app.FragmentActivity
import dagger.Module
import dagger.Provides
import tv.twitch.android.feature.viewer.main.MainActivity

/** The primary activity, the one that hosts the app's screens: the main activity. */
@Module
class PrimaryActivityModule {
    @Provides
    fun providePrimaryActivityClass(): Class<out FragmentActivity> = MainActivity::class.java
}
