/*
 * Delivers details of finished network calls through one background Handler thread, so posting
 * from any thread is safe and all handling happens in one place. Producers call
 * onNetworkCallDetails, which posts a message, and handleMessage runs on the dedicated looper.
 * There each detail is emitted to observers of observeNetworkCallDetailsEvent. When the debug
 * config is enabled, the detail is also kept in a queue ordered by callId, and a sorted snapshot
 * is published. The queue is only changed from handleMessage, so it is touched from the looper
 * thread alone.
 */
package tv.twitch.android.network.eventlistener

import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.os.Message
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import java.util.PriorityQueue
import tv.twitch.android.core.buildconfig.BuildConfigUtil
import tv.twitch.android.util.NullableUtils

/**
 * The constructor is private, so the single instance comes from the lazy instance property bound
 * to handlerThread's looper.
 */
class NetworkCallDetailsEventBus private constructor(looper: Looper) : Handler(looper) {

    companion object {

        private const val CLEAR = 2
        private const val NEW_NETWORK_CALL_DETAILS = 1

        private val handlerThread = HandlerThread(
            "NetworkCallDetailsEventBus"
        )

        /**
         * The thread is started before its looper is read, because a HandlerThread has no looper
         * until it runs.
         */
        val instance: NetworkCallDetailsEventBus by lazy {
            handlerThread.start()
            NetworkCallDetailsEventBus(
                handlerThread.looper
            )
        }

        /**
         * Messages are queued in send order, so details reach handleMessage in the order they were
         * posted.
         */
        fun onNetworkCallDetails(networkCallDetails: NetworkCallDetails) {
            instance.sendMessage(
                instance.obtainMessage(
                    NEW_NETWORK_CALL_DETAILS,
                    networkCallDetails
                )
            )
        }

    }

    private val networkCallDetailsEventSubject = PublishSubject.create<NetworkCallDetails>()
    private val networkCallDetailsSubject by lazy { BehaviorSubject.create<List<NetworkCallDetails>>() }
    private val networkCallDetailsQueue by lazy {
        // Orders entries by ascending callId, for example 7 minus 3 gives 4, so id 3 sorts first,
        // and 11 is only the initial capacity.
        PriorityQueue<NetworkCallDetails>(
            11,
            Comparator { o1, o2 ->
                NullableUtils.ifNotNull(
                    o1,
                    o2
                ) { obj1, obj2 -> obj1.callId - obj2.callId } ?: 0
            }
        )
    }

    override fun handleMessage(msg: Message) {
        when (msg.what) {
            // A message whose obj is null is dropped.
            NEW_NETWORK_CALL_DETAILS -> msg.obj?.let { obj ->
                onNewNetworkCallDetails(
                    obj as NetworkCallDetails
                )
            }
            CLEAR -> onClear()
        }
    }

    private fun onClear() {
        if (BuildConfigUtil.isDebugConfigEnabled()) {
            networkCallDetailsQueue.clear()
            // Publishes an empty list so holders of the last snapshot see the cleared state.
            networkCallDetailsSubject.onNext(
                networkCallDetailsQueue.toList()
            )
        }
    }

    private fun onNewNetworkCallDetails(networkCallDetails: NetworkCallDetails) {
        // Every detail reaches event observers, whether or not the debug config is enabled.
        networkCallDetailsEventSubject.onNext(networkCallDetails)

        // Entries are only kept in the queue when the debug config is enabled.
        if (BuildConfigUtil.isDebugConfigEnabled()) {
            networkCallDetailsQueue.offer(networkCallDetails)
            // A PriorityQueue guarantees order only at its head, so the snapshot is sorted with
            // the same comparator rather than copied in iteration order.
            networkCallDetailsSubject.onNext(
                networkCallDetailsQueue.sortedWith(networkCallDetailsQueue.comparator())
            )
        }
    }

    /**
     * Backed by a PublishSubject, so subscribers receive only details posted after they subscribe.
     */
    fun observeNetworkCallDetailsEvent(): Observable<NetworkCallDetails> {
        return networkCallDetailsEventSubject
    }
}
