/*
 * Turns the per-channel cheermote feed from the bits provider into the chat library's bits config,
 * exposed as a coroutine Flow. Each successful response becomes one config built from the
 * cheermote prefixes, and error responses add nothing to the stream.
 */
package tv.twitch.android.shared.chat.sdk

import io.reactivex.BackpressureStrategy
import io.reactivex.Observable

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.reactive.asFlow

import tv.twitch.android.models.bits.Cheermote
import tv.twitch.android.shared.bits.cheermote.CheermotesProvider
import tv.twitch.android.shared.bits.cheermote.CheermotesResponse
import tv.twitch.chat.library.repo.bits.BitsConfigRepository

class BitsConfigRepositoryImpl @Inject constructor(
    private val cheermotesProvider : CheermotesProvider
)
    : BitsConfigRepository {
    /**
     * An error response maps to never(), which emits nothing and never completes, so collectors
     * simply wait for the next success. BUFFER backpressure holds every config until the collector
     * takes it, so none is dropped.
     */
    override fun observeBitsConfigForChannel(channelId: String): Flow<tv.twitch.chat.library.repo.bits.BitsConfig> {
        // The channel id must parse as an Int; a non-numeric id throws NumberFormatException as
        // soon as this method is called, before any flow exists.
        return cheermotesProvider.subscribeForChannelId(channelId.toInt())
            .flatMap { cheermotesResponse ->
                when (cheermotesResponse) {
                    is CheermotesResponse.Success -> {
                        val cheermotes = cheermotesResponse.cheermotesHelper.cheermotes
                        // Each cheermote is reduced by toSdk, and the set form collapses entries
                        // the library type treats as equal.
                        val cheermotesSdk: Set<tv.twitch.chat.library.repo.bits.BitsConfig.Cheermote> =
                            cheermotes.map { cheermote ->
                                toSdk(cheermote = cheermote)
                            }.toSet()
                        val bitsConfigSdk = tv.twitch.chat.library.repo.bits.BitsConfig(cheermotesSdk)
                        Observable.just(bitsConfigSdk)
                    }
                    is CheermotesResponse.Error -> Observable.never()
                }
            }
            .toFlowable(BackpressureStrategy.BUFFER)
            .asFlow()
    }

    /**
     * Only the prefix is copied to the library type.
     */
    private fun toSdk(cheermote: Cheermote): tv.twitch.chat.library.repo.bits.BitsConfig.Cheermote {
        return tv.twitch.chat.library.repo.bits.BitsConfig.Cheermote(
            prefix = cheermote.prefix,
        )
    }
}
