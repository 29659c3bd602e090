/*
 * Builds a context for the discovery feed that uses the app theme with night mode forced on,
 * whatever the activity's own configuration is.
 */
package tv.twitch.android.feature.discovery.feed.dagger

import android.content.ContextWrapper
import android.content.res.Configuration
import androidx.appcompat.view.ContextThemeWrapper
import androidx.fragment.app.FragmentActivity
import dagger.Module
import dagger.Provides
import javax.inject.Named
import tv.twitch.android.core.resources.R

@Module
abstract class DiscoveryFeedFragmentModule {
    @Module
    companion object {
        @Provides
        @Named("DiscoveryFeedContextWrapper")
        fun provideContextWrapper(activity: FragmentActivity): ContextWrapper {
            val wrapper = ContextThemeWrapper(activity, R.style.Theme_Twitch)
            // Only uiMode is set. The other fields keep Configuration's defaults, so the base
            // context supplies them.
            val configuration = Configuration().apply { uiMode = Configuration.UI_MODE_NIGHT_YES }
            // This must run before anything reads the wrapper's resources. ContextThemeWrapper
            // throws if the override is applied after that.
            wrapper.applyOverrideConfiguration(configuration)
            return wrapper
        }
    }
}
