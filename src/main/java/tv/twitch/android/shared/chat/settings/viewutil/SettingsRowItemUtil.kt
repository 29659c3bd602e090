package tv.twitch.android.shared.chat.settings.viewutil

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import tv.twitch.android.shared.chat.settings.R
import tv.twitch.android.shared.chat.settings.entry.IconSettings
import tv.twitch.android.shared.chat.settings.entry.ToggleSettings
import tv.twitch.android.shared.chat.settings.entry.ValueSettings
import tv.twitch.android.shared.chat.settings.rowitems.IconRowItemViewDelegate
import tv.twitch.android.shared.ui.menus.infomenu.InfoMenuViewDelegate
import tv.twitch.android.shared.ui.menus.togglemenu.SimpleToggleRowViewDelegate

/*
 * Builders for the rows of the chat settings sheet. Each row is inflated against its section
 * container without being attached; the caller adds the content view.
 */

fun getToggleRowItem(context: Context, container: ViewGroup, setting: ToggleSettings): SimpleToggleRowViewDelegate =
    SimpleToggleRowViewDelegate(
        LayoutInflater.from(context).inflate(R.layout.toggle_row_item, container, false),
        setting.titleRes
    )

fun getValueRowItem(context: Context, container: ViewGroup): InfoMenuViewDelegate =
    InfoMenuViewDelegate(LayoutInflater.from(context).inflate(R.layout.value_row_item, container, false))

fun getIconRowItem(context: Context, container: ViewGroup): IconRowItemViewDelegate =
    IconRowItemViewDelegate(LayoutInflater.from(context).inflate(R.layout.icon_row_item, container, false))

/**
 * A value row shows the setting's title with its current value, e.g. "Slow Mode" / "30 seconds".
 */
fun getInfoMenuState(context: Context, setting: ValueSettings, value: String): InfoMenuViewDelegate.State =
    InfoMenuViewDelegate.State(
        title = context.getString(setting.titleRes),
        icon = null,
        description = value
    )

/**
 * An icon row shows the given title next to the setting's icon.
 */
fun getIconRowItemState(context: Context, setting: IconSettings, title: CharSequence): IconRowItemViewDelegate.State =
    IconRowItemViewDelegate.State(
        title = title,
        icon = ContextCompat.getDrawable(context, setting.iconId),
        iconDescription = setting.iconImageDescription?.let { context.getString(it) }
    )
