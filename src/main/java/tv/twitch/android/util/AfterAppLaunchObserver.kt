package tv.twitch.android.util

import androidx.annotation.VisibleForTesting
import io.reactivex.Completable
import io.reactivex.subjects.CompletableSubject
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Generalized rxJava [Completable] subject which is used to observe app launch and completion of the work
 * that the app does after launching. Callers should call [onAppLaunched] once the app has launched.
 *
 * After application of the [onAppLaunched] method, the subjects are marked as completed until
 * [reset] is called
 */
@Singleton
class AfterAppLaunchObserver @Inject constructor() {

    private var appLaunchSubject = CompletableSubject.create()
    private var afterAppLaunchWorkSubject = CompletableSubject.create()

    fun observeAfterAppLaunchWorkComplete(): Completable = afterAppLaunchWorkSubject
    fun observeAppLaunched(): Completable = appLaunchSubject

    /**
     * Both subjects complete on the main thread, launch first, so launch observers run before
     * after-launch-work observers.
     */
    fun onAppLaunched() {
        ThreadUtil.runOnMainThread {
            appLaunchSubject.onComplete()
            onAfterAppLaunchWorkComplete()
        }
    }

    /**
     * Completing again is a no-op, so calling onAppLaunched more than once is harmless.
     */
    private fun onAfterAppLaunchWorkComplete() {
        afterAppLaunchWorkSubject.onComplete()
    }

    /**
     * Replaces the [appLaunchSubject] and [afterAppLaunchWorkSubject] with new [CompletableSubject]s and
     * effectively "uncompletes" both.
     */
    @VisibleForTesting
    fun reset() {
        // Observers already subscribed keep the old completed subjects; only later calls to the
        // observe methods see the new ones.
        appLaunchSubject = CompletableSubject.create()
        afterAppLaunchWorkSubject = CompletableSubject.create()
    }
}
