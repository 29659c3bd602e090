/*
 * Records lifecycle events in arrival order, each with the tag of the fragment that saw it, and
 * hands out increasing tag numbers. The test fragments share a single instance.
 */
package tv.twitch.android.feature.viewer.main.debug.lifecycletest

import tv.twitch.android.core.mvp.lifecycle.LifecycleAware

class LifecycleEventTracker {
    data class TrackedLifecycleEvent(val lifecycleEvent: LifecycleAware.LifecycleEvent, val tag: String?)

    private val mutableTrackedLifecycleEvents: MutableList<TrackedLifecycleEvent> = mutableListOf()

    private var tagNumber: Int = 0

    fun getTrackedLifecycleEventsSnapshot(): List<TrackedLifecycleEvent> {
        // Returns a copy, so the caller's list does not change as later events arrive.
        return mutableTrackedLifecycleEvents.toList()
    }

    fun incrementAndGetTagNumber(): Int {
        // The first call returns 1, because 0 is reserved for the initial tag.
        return ++tagNumber
    }

    fun trackLifecycleEvent(lifecycleEvent: LifecycleAware.LifecycleEvent, tag: String?) {
        mutableTrackedLifecycleEvents += TrackedLifecycleEvent(lifecycleEvent, tag)
    }
}
