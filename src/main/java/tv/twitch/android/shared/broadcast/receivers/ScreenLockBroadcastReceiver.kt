/*
 * Turns system screen on and screen off broadcasts into a stream of lock status events. onReceive
 * pushes each status into an EventDispatcher, and observeScreenLockEvents exposes that dispatcher
 * to subscribers as a Flowable. The receiver only gets these actions once it has been registered
 * with a Context.
 */
package tv.twitch.android.shared.broadcast.receivers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import io.reactivex.Flowable

import javax.inject.Inject

import tv.twitch.android.core.mvp.viewdelegate.EventDispatcher

class ScreenLockBroadcastReceiver @Inject constructor() : BroadcastReceiver() {

    private val screenLockStatusSubject = EventDispatcher<ScreenLockStatus>()

    override fun onReceive(context: Context?, intent: Intent?) {
        // ACTION_SCREEN_ON becomes unlocked and ACTION_SCREEN_OFF becomes locked. Any other
        // action, or a null intent, pushes nothing.
        when (intent?.action) {
            Intent.ACTION_SCREEN_ON -> screenLockStatusSubject.pushEvent(ScreenLockStatus.ScreenUnlocked)
            Intent.ACTION_SCREEN_OFF -> screenLockStatusSubject.pushEvent(ScreenLockStatus.ScreenLocked)
        }
    }

    fun observeScreenLockEvents(): Flowable<ScreenLockStatus> {
        return screenLockStatusSubject.eventObserver()
    }

    sealed class ScreenLockStatus {
        object ScreenLocked : ScreenLockStatus()
        object ScreenUnlocked : ScreenLockStatus()
    }
}
