/*
 * Wraps a lambda as a Fetcher source, and every create() calls it again for a fresh Single.
 */
package ptv.mod.emotes

import io.reactivex.Single

import ptv.mod.emotes.model.emote.EmoteSet
import ptv.mod.net.fetcher.Fetcher

data class EmoteFetcherFactory(
    private val provider: () -> Single<EmoteSet>
) : Fetcher.ISourceFactory<EmoteSet> {
    override fun create(): Single<EmoteSet> {
        return provider()
    }
}
