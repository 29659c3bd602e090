package tv.twitch.android.feature.theatre.common

import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit
import org.reactivestreams.Publisher

// Emits the view once, 300 ms after it is attached, on the main thread.
internal object ViewAttachedObserverDelayed : Function1<PlayerCoordinatorViewDelegate, Publisher<out PlayerCoordinatorViewDelegate>> {
    /**
     * Each attached view gets its own single-shot 300 ms timer, delivered on the Android main
     * thread.
     */
    override fun invoke(view: PlayerCoordinatorViewDelegate): Publisher<out PlayerCoordinatorViewDelegate> {
        val mapper = ViewAttachedObserverDelayedTick(view)
        return Flowable.timer(300L, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
            .map { mapper(it) }
    }
}
