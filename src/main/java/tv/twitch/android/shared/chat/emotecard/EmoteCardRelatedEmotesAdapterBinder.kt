/*
 * Fills the emote card's related-emotes adapter. Each bind works out the modifier background theme
 * from night mode, then replaces all adapter items with emote items followed by modifier items.
 */
package tv.twitch.android.shared.chat.emotecard

import androidx.fragment.app.FragmentActivity
import javax.inject.Inject
import tv.twitch.android.app.core.ThemeManager
import tv.twitch.android.core.adapters.TwitchAdapter
import tv.twitch.android.models.emotes.EmoteModifierBackgroundTheme
import tv.twitch.android.models.emotes.EmoteModifierModel
import tv.twitch.android.shared.emotes.lockedemoteupsellcard.models.ChannelEmoteUiModel

class EmoteCardRelatedEmotesAdapterBinder @Inject constructor(
    private val activity: FragmentActivity,
    internal val adapter: TwitchAdapter
) {

    fun bind(relatedEmotes: List<ChannelEmoteUiModel>, relatedEmoteModifiers: List<EmoteModifierModel>) {
        // Night mode is read on every call, so a later bind after a theme change picks up the new
        // background.
        val themeBackground = if (ThemeManager.isNightModeEnabled(activity)) {
            EmoteModifierBackgroundTheme.DarkMode
        } else {
            EmoteModifierBackgroundTheme.LightMode
        }.themeString

        // The whole list is replaced, emotes first. For example, 3 emotes and 2 modifiers give
        // five items with the modifiers at positions 3 and 4, and two empty lists clear the
        // adapter.
        adapter.setAdapterItems(
            relatedEmotes.map { EmoteCardRelatedEmoteItem(activity, it) }
                + relatedEmoteModifiers.map { EmoteCardRelatedEmoteModifierItem(activity, it.modifier.imageUrl, themeBackground) }
        )
    }
}
