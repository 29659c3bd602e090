/*
 * Wraps Flowable.timer so that its single emission arrives after the given delay on the Android
 * main-thread scheduler.
 */
package tv.twitch.android.util

import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit
import javax.inject.Inject

/**
 * Centralized location for our time calculations via RxJava.
 */
class TwitchTimer @Inject constructor() {
    fun delay(time: Long, timeUnit: TimeUnit): Flowable<Long> {
        return Flowable.timer(time, timeUnit, AndroidSchedulers.mainThread())
    }
}
