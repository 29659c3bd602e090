/*
 * Concurrent queue that keeps only the newest elements up to a set limit.
 */
package tv.twitch.android.util

import java.util.concurrent.ConcurrentLinkedQueue

class LimitedQueue<E>(private val limit: Int) : ConcurrentLinkedQueue<E>() {

    override fun offer(element: E): Boolean {
        val spaceAvailable = super.offer(element)
        // Removes from the head, so with limit 3, a fourth offer evicts the first element.
        while (spaceAvailable && size > limit) {
            super.poll()
        }
        return spaceAvailable
    }
}
