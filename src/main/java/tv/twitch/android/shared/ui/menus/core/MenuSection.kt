/*
 * A content section that also holds the menu models meant for it. SectionedMenuAdapterBinder reads
 * those models and binds them into this same section. By default the header is configured never to
 * show.
 */
package tv.twitch.android.shared.ui.menus.core

import tv.twitch.android.core.adapters.ContentAdapterSection
import tv.twitch.android.core.adapters.HeaderConfig
import tv.twitch.android.core.adapters.RecyclerAdapterItem
import tv.twitch.android.core.adapters.SectionHeaderDisplayConfig

class MenuSection(
    val models: MutableList<MenuModel> = ArrayList(),
    items: MutableList<RecyclerAdapterItem> = ArrayList(),
    headerConfig: HeaderConfig = HeaderConfig(SectionHeaderDisplayConfig.NEVER_SHOW)
) : ContentAdapterSection(headerConfig, items)
