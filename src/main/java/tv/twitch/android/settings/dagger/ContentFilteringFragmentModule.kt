/*
 * Gives the content filtering screen's injection graph a sectioned menu adapter binder built from
 * the hosting activity, and its "content_preferences" page name.
 */
package tv.twitch.android.settings.dagger

import androidx.fragment.app.FragmentActivity
import dagger.Module
import dagger.Provides
import javax.inject.Named
import tv.twitch.android.shared.ui.menus.core.SectionedMenuAdapterBinder

@Module
class ContentFilteringFragmentModule {
    /**
     * The method has no scope annotation, so Dagger creates a new binder for each injection.
     */
    @Provides
    fun provideSectionedMenuAdapterBinder(activity: FragmentActivity) =
        SectionedMenuAdapterBinder.create(activity)

    @Provides
    @Named(value = "PageName")
    fun providePageName() = "content_preferences"
}
