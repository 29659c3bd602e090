package tv.twitch.android.shared.chomments.impl

import io.reactivex.Completable
import io.reactivex.Maybe
import javax.inject.Inject
import tv.twitch.android.models.channel.ChannelModel
import tv.twitch.android.models.chomments.ChommentModel
import tv.twitch.android.models.chomments.ChommentResponse
import tv.twitch.android.models.videos.VodModel
import tv.twitch.android.shared.chat.pub.api.ChannelCapabilitiesFetcher
import tv.twitch.android.shared.chomments.pub.ChommentsApi
import tv.twitch.android.shared.chomments.pub.ChommentsFetcher

/**
 * Keeps the fetched comments of one video in offset order and hands them out as playback passes
 * them. Pages are asked for by offset: from the playback time after a jump, and from the last
 * fetched comment while playback runs on.
 */
class ChommentsFetcherImpl @Inject constructor(
    private val chommentsApi: ChommentsApi,
    override val channelCapabilitiesFetcher: ChannelCapabilitiesFetcher
) : ChommentsFetcher {

    override var vodModel: VodModel? = null
        private set

    private var channel: ChannelModel? = null

    override val channelModel: ChannelModel
        get() = checkNotNull(channel) { "prepareForVod was not called" }

    private val lock = Any()
    private val fetched = ArrayList<ChommentModel>()

    /** Offset from which the fetched comments run without a gap, or null when none are fetched. */
    private var coveredFromSec: Int? = null

    /** Last offset whose comments are all fetched; Int.MAX_VALUE once the last page came. */
    private var coveredUntilSec = -1

    /** Playback time up to which comments were handed out. */
    private var handedOutUntilSec: Int? = null

    private var requestInFlight = false

    override fun prepareForVod(vod: VodModel, channel: ChannelModel) {
        synchronized(lock) {
            vodModel = vod
            this.channel = channel
            clear()
        }
    }

    override fun fetchChommentsForTimestamp(vodId: String, timestampSec: Int): Maybe<List<ChommentModel>> {
        synchronized(lock) {
            val from = coveredFromSec
            val handedOut = handedOutUntilSec
            // A seek backwards, or forwards past what is fetched, starts again at the new time.
            val jumped = from == null || timestampSec < from || (handedOut != null && timestampSec < handedOut) ||
                timestampSec - 1 > coveredUntilSec
            if (!jumped && timestampSec <= coveredUntilSec) {
                return Maybe.just(handOut(timestampSec))
            }
            if (requestInFlight) return Maybe.empty()
            requestInFlight = true
            val requestOffsetSec = if (jumped) timestampSec else maxOf(coveredUntilSec + 1, 0)
            return chommentsApi.getChomments(vodId, requestOffsetSec)
                .map { response ->
                    synchronized(lock) {
                        addPage(response, requestOffsetSec, jumped)
                        handOut(timestampSec)
                    }
                }
                .doFinally { synchronized(lock) { requestInFlight = false } }
                .toMaybe()
        }
    }

    override fun getCachedContent(timestampSec: Int): List<ChommentModel>? {
        synchronized(lock) {
            return fetched.filter { it.contentOffsetSeconds <= timestampSec }.takeIf { it.isNotEmpty() }
        }
    }

    override fun deleteChomment(chomment: ChommentModel): Completable {
        return chommentsApi.deleteChomment(chomment)
            .doOnComplete { synchronized(lock) { fetched.remove(chomment) } }
    }

    override fun onInactive() {
        synchronized(lock) { clear() }
    }

    private fun clear() {
        fetched.clear()
        coveredFromSec = null
        coveredUntilSec = -1
        handedOutUntilSec = null
    }

    private fun addPage(response: ChommentResponse, requestOffsetSec: Int, jumped: Boolean) {
        if (jumped) {
            clear()
            coveredFromSec = requestOffsetSec
            // Comments before the jump target are not shown after a jump.
            handedOutUntilSec = requestOffsetSec - 1
        }
        val added = response.comments.filter { it !in fetched }
        fetched.addAll(added)
        fetched.sortBy { it.contentOffsetSeconds }
        val lastOffsetSec = response.comments.maxOfOrNull { it.contentOffsetSeconds }
        coveredUntilSec = when {
            response.next == null -> Int.MAX_VALUE
            lastOffsetSec == null -> requestOffsetSec
            // More comments may share the last offset on the next page; ask from it again unless
            // this page brought nothing new.
            added.isEmpty() -> lastOffsetSec
            else -> maxOf(coveredUntilSec, lastOffsetSec - 1)
        }
    }

    private fun handOut(timestampSec: Int): List<ChommentModel> {
        val after = handedOutUntilSec ?: (timestampSec - 1)
        val upTo = minOf(timestampSec, coveredUntilSec)
        if (upTo <= after) return emptyList()
        handedOutUntilSec = upTo
        return fetched.filter { it.contentOffsetSeconds in (after + 1)..upTo }
    }
}
