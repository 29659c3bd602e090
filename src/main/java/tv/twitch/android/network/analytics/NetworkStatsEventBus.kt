/*
 * Delivers HttpTrafficStats to RxJava subscribers from a single background Handler thread.
 * Producers on any thread call the companion functions, which post messages to that thread.
 * handleMessage then updates the subjects and the queue there, so they are only changed on one
 * thread. A stream of single events is always published. The accumulated, requestId-ordered list
 * is kept and emitted only when the debug config is enabled.
 */
package tv.twitch.android.network.analytics

import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.os.Message
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import java.util.PriorityQueue
import tv.twitch.android.core.buildconfig.BuildConfigUtil
import tv.twitch.android.util.ifNotNull

class NetworkStatsEventBus private constructor(looper: Looper) : Handler(looper) {
    companion object {
        private val handlerThread = HandlerThread("NetworkStatsEventBus")
        /**
         * The first access starts the HandlerThread and builds the handler on its looper, so the
         * thread exists only once something posts or observes.
         */
        val instance: NetworkStatsEventBus by lazy {
            //Create a background thread to push updates through.
            handlerThread.start()
            NetworkStatsEventBus(handlerThread.looper)
        }

        fun onNetworkStats(httpTrafficStats: HttpTrafficStats) {
            val message = instance.obtainMessage(Messages.NEW_NETWORK_STATS, httpTrafficStats)
            instance.sendMessage(message)
        }

        fun clear() {
            val message = instance.obtainMessage(Messages.CLEAR_NETWORK_STATS)
            instance.sendMessage(message)
        }
    }

    /**
     * These are the message what codes that handleMessage switches on.
     */
    private object Messages {
        const val NEW_NETWORK_STATS = 1
        const val CLEAR_NETWORK_STATS = 2
    }

    private val networkStatsEventSubject: PublishSubject<HttpTrafficStats> = PublishSubject.create()
    /**
     * A BehaviorSubject replays the latest list to new subscribers. The PublishSubject above only
     * reaches current subscribers.
     */
    private val networkStatsSubject: BehaviorSubject<List<HttpTrafficStats>> by lazy {
        BehaviorSubject.create()
    }

    private val networkStatsQueue: PriorityQueue<HttpTrafficStats> by lazy {
        //We only need this for debug, so only allocate the memory if debug is enabled.
        PriorityQueue(11) { o1, o2 -> ifNotNull(o1, o2) { a, b -> a.requestId - b.requestId } ?: 0 }
    }

    private fun onClear() {
        if (BuildConfigUtil.isDebugConfigEnabled()) {
            networkStatsQueue.clear()
            networkStatsSubject.onNext(networkStatsQueue.toList())
        }
    }

    /**
     * Entries accumulate in the queue until a clear message arrives.
     */
    private fun onNewNetworkStats(stats: HttpTrafficStats) {
        networkStatsEventSubject.onNext(stats)
        if (BuildConfigUtil.isDebugConfigEnabled()) {
            networkStatsQueue.offer(stats)
            networkStatsSubject.onNext(networkStatsQueue.toList())
        }
    }

    override fun handleMessage(msg: Message) {
        when (msg.what) {
            // A message with a null obj is ignored, and unknown codes fall through.
            Messages.NEW_NETWORK_STATS -> msg.obj?.also { httpTrafficStats ->
                onNewNetworkStats(httpTrafficStats as HttpTrafficStats)
            }
            Messages.CLEAR_NETWORK_STATS -> onClear()
        }
    }

    /**
     * Emissions arrive on the NetworkStatsEventBus thread.
     */
    fun observeNetworkStats(): Observable<List<HttpTrafficStats>> {
        // Returns an Observable that emits a list of HttpTrafficStats.  The Observable
        // emits the entire list every time a new HttpTrafficStats occurs.
        return networkStatsSubject
    }

    fun observeNetworkStatsEvent(): Observable<HttpTrafficStats> {
        // Returns an Observable that emits each HttpTrafficStats as it occurs.
        return networkStatsEventSubject
    }
}
