package tv.twitch.android.models.debug

import io.reactivex.Flowable

/**
 * Supplies the debug events raised while the app runs.
 */
interface DebugEventProvider {
    fun observeDebugEvents(): Flowable<IDebugEvent>
}
