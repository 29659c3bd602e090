/*
 * Defines the fixed set of icon styles a hero panel card can show. Each style pairs a drawable
 * with a foreground colour resource and a background colour resource, all given as constructor
 * defaults.
 */
package tv.twitch.android.shared.creator.home.feed.hero.panel

import tv.twitch.android.core.resources.R
import tv.twitch.android.core.ui.kit.resources.R as UiKitR

sealed class CreatorHomeFeedHeroPanelCardIcon {
    abstract val iconDrawableResId: Int
    /**
     * These are nullable here, but every subtype overrides them with a non-null Int, so code that
     * holds only the base type must still handle null.
     */
    abstract val iconColorResId: Int?
    abstract val iconBackgroundColorResId: Int?

    data class Heart(
        override val iconDrawableResId: Int = R.drawable.ic_heart,
        override val iconColorResId: Int = UiKitR.color.magenta_10,
        override val iconBackgroundColorResId: Int = UiKitR.color.magenta_13
    ) : CreatorHomeFeedHeroPanelCardIcon()

    /**
     * These are data classes with all-default arguments, so Visible() equals any other Visible(),
     * and a caller may override a single resource.
     */
    data class Visible(
        override val iconDrawableResId: Int = R.drawable.ic_visibility_visible,
        override val iconColorResId: Int = UiKitR.color.orange_11,
        override val iconBackgroundColorResId: Int = UiKitR.color.orange_15
    ) : CreatorHomeFeedHeroPanelCardIcon()

    data class Chat(
        override val iconDrawableResId: Int = R.drawable.ic_chat_show,
        override val iconColorResId: Int = UiKitR.color.yellow_11,
        override val iconBackgroundColorResId: Int = UiKitR.color.yellow_15
    ) : CreatorHomeFeedHeroPanelCardIcon()

    data class Clock(
        override val iconDrawableResId: Int = R.drawable.ic_clock,
        override val iconColorResId: Int = UiKitR.color.cyan_9,
        override val iconBackgroundColorResId: Int = UiKitR.color.cyan_15
    ) : CreatorHomeFeedHeroPanelCardIcon()
}
