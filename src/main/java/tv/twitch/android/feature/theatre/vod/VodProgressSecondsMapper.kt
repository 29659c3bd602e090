package tv.twitch.android.feature.theatre.vod

import java.util.concurrent.TimeUnit

// Converts a progress in milliseconds to whole seconds.
internal object VodProgressSecondsMapper : Function1<Int, Int> {
    /**
     * Truncates toward zero: 1999 ms gives 1 s and -500 ms gives 0 s.
     */
    override fun invoke(progressMs: Int): Int = TimeUnit.MILLISECONDS.toSeconds(progressMs.toLong()).toInt()
}
