/*
 * Fills the shared section adapter with one header section that carries the emote count and one
 * item per channel emote, replacing any sections already there.
 */
package tv.twitch.android.shared.emotes.lockedemoteupsellcard.adapter

import android.content.Context
import javax.inject.Inject
import tv.twitch.android.core.adapters.TwitchSectionAdapter
import tv.twitch.android.core.adapters.TwitchSectionAdapterWrapper
import tv.twitch.android.shared.emotes.lockedemoteupsellcard.models.ChannelEmoteUiModel

class LockedEmoteUpsellAdapterBinder @Inject constructor(
    private val context: Context,
    private val adapterWrapper: TwitchSectionAdapterWrapper
) {
    /**
     * Read from the wrapper once, when the binder is constructed.
     */
    val adapter: TwitchSectionAdapter = adapterWrapper.adapter

    fun bindItems(
        numEmotes: Int,
        emotes: List<ChannelEmoteUiModel>
    ) {
        // Clearing first makes repeated bindItems calls replace the list; without it each call
        // would add another header section.
        adapterWrapper.adapter.removeAllSections()

        // The header count comes from numEmotes rather than emotes.size, so the two can differ.
        val section = LockedEmoteUpsellAdapterSection(
            context = context,
            numEmotes = numEmotes
        ).apply {
            setAdapterItems(
                emotes.map { emote ->
                    LockedEmoteUpsellAdapterItem(context = context, emote = emote)
                }
            )
        }
        adapterWrapper.adapter.addSection(section)
    }
}
