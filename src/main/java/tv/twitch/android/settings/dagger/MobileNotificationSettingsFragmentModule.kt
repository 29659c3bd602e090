/*
 * Provides a SectionedMenuAdapterBinder created from the host FragmentActivity, which the graph
 * must already bind; the provider is unscoped, so each injection request gets a new binder.
 */
package tv.twitch.android.settings.dagger

import androidx.fragment.app.FragmentActivity
import dagger.Module
import dagger.Provides
import tv.twitch.android.shared.ui.menus.core.SectionedMenuAdapterBinder

@Module
class MobileNotificationSettingsFragmentModule {
    @Provides
    fun provideSectionedMenuAdapterBinder(activity: FragmentActivity) =
        SectionedMenuAdapterBinder.create(activity)
}
