/*
 * Holds one source's emote set for one room, loaded and cached by SimpleFetcher, and answers
 * lookups from whatever set it currently holds.
 */
package ptv.mod.emotes

import ptv.mod.emotes.model.EmotePackage
import ptv.mod.emotes.model.emote.Emote
import ptv.mod.emotes.model.emote.EmoteSet
import ptv.mod.net.fetcher.Fetcher
import ptv.mod.net.fetcher.RefreshPolice
import ptv.mod.net.fetcher.SimpleFetcher
import ptv.mod.util.LoggerWithTag

internal class EmotePackageImpl(
    source: Fetcher.ISourceFactory<EmoteSet>,
    packageSet: EmotesPackageSet
) : SimpleFetcher<EmoteSet>(
    source = source,
    logger = LoggerWithTag("emotes-${packageSet.value}")
), EmotePackage {

    /**
     * Until a set has loaded, data is null, so lookups return null, emotes is empty and isEmpty is
     * true.
     */
    override fun getEmote(code: String): Emote? = data?.getEmote(code)

    override val emotes: List<Emote>
        get() = data?.emotes ?: emptyList()

    override fun refresh() {
        refresh(RefreshPolice.DEFAULT)
    }

    override val isEmpty: Boolean
        get() = data?.isEmpty ?: true
}
