/*
 * Wraps one activity-result contract so that it must be registered once before it can be launched,
 * and delivers its results as a stream through a dispatcher. The launcher stays null until
 * registerForActivityResult runs. Calling launch before that throws IllegalStateException, and so
 * does registering a second time.
 */
package tv.twitch.android.shared.activity.results

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract
import androidx.fragment.app.FragmentActivity
import io.reactivex.Flowable
import tv.twitch.android.core.mvp.viewdelegate.EventDispatcher

/**
 * Registers an [ActivityResultContract] on an activity, launches it on request and
 * publishes the non-null results through [observeActivityResult].
 */
abstract class ActivityResultLauncherHandler<I, O : Any> (
    private val activity: FragmentActivity,
    private val contract: ActivityResultContract<I, out O?>
) {
    private val eventDispatcher = EventDispatcher<O>()
    open var launcher: ActivityResultLauncher<I>? = null

    open fun launch(input: I) {
        val launcherKnown = launcher
        check(launcherKnown != null) {
            "ActivityResultLauncher has not been registered for activity."
        }
        launcherKnown.launch(input)
    }

    fun observeActivityResult(): Flowable<O> = eventDispatcher.eventObserver()

    open fun registerForActivityResult() {
        check(launcher == null) {
            "ActivityResultLauncher has already been registered for activity."
        }
        // Null outputs are dropped here, which is why the stream is typed with a non-null O.
        launcher = activity.registerForActivityResult(contract) { output: O? ->
            if (output != null) {
                eventDispatcher.pushEvent(output)
            }
        }
    }
}
