/*
 * Defines each settings menu entry by its title string, its icon drawable and whether the icon is
 * tinted. It also turns an entry into a rendered InfoMenuViewDelegate. toInfoMenuViewDelegate
 * inflates a row, and toInfoMenuState resolves the resources against the given Context into the
 * state that the row renders.
 */
package tv.twitch.android.feature.settings.menu

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import tv.twitch.android.core.resources.R as ResourcesR
import tv.twitch.android.core.strings.R as StringR
import tv.twitch.android.shared.ui.menus.infomenu.InfoMenuViewDelegate

enum class SettingsMenuItem(
    @StringRes val titleRes: Int,
    @DrawableRes val iconRes: Int,
    private val shouldTint: Boolean = true
) {
    Subscriptions(
        StringR.string.subscriptions, ResourcesR.drawable.ic_subscribe_button_star_empty
    ),
    Drops(
        StringR.string.drops_page_title, ResourcesR.drawable.ic_drops
    ),
    Account(
        StringR.string.account_settings, ResourcesR.drawable.ic_settings
    ),
    Recaps(
        StringR.string.annual_recap_notice_title, ResourcesR.drawable.recap_goat, false
    ),
    Channel(
        StringR.string.my_channel, ResourcesR.drawable.ic_user_channel
    ),
    ScheduleManagement(
        StringR.string.schedule_management_menu_title, ResourcesR.drawable.ic_events
    ),
    StreamManager(
        StringR.string.stream_manager, ResourcesR.drawable.ic_dashboard
    ),
    ChannelPreferences(
        StringR.string.channel_preferences_title, ResourcesR.drawable.ic_settings
    );

    fun toInfoMenuViewDelegate(context: Context, container: ViewGroup): InfoMenuViewDelegate {
        // attachToRoot is false, so container only supplies layout params. The caller must add
        // contentView itself, as SettingsMenuViewDelegate does for each group.
        val contentView = LayoutInflater.from(context).inflate(R.layout.settings_menu_item, container, false)
        return InfoMenuViewDelegate(contentView).also {
            it.render(toInfoMenuState(context))
        }
    }


    /**
     * The title and drawable are looked up each time this is called. The third State argument is
     * always null here.
     */
    private fun toInfoMenuState(context: Context) = InfoMenuViewDelegate.State(
        context.getString(titleRes), ContextCompat.getDrawable(context, iconRes), null, shouldTint
    )
}
