/*
 * Wraps android.os.Trace so that sections and counters are recorded only in debug configurations,
 * each labelled with a TraceTag's enum name. Async sections and counters also need Android Q or
 * newer, while plain sections run on any API level.
 */
package tv.twitch.android.util

import android.os.Build
import android.os.Trace
import tv.twitch.android.core.buildconfig.BuildConfigUtil

object TraceUtil {

    /**
     * The cookie pairs beginAsyncSection with endAsyncSection, and the same tag and cookie must be
     * passed to both for the section to close.
     */
    const val DEFAULT_COOKIE = 1

    enum class TraceTag {
        APP_LANDING,
        APP_INIT,
        APP_LAUNCH,

        APPLICATION_ON_CREATE,
        MAIN_ACTIVITY_ON_CREATE,
        MAIN_ACTIVITY_ON_START,
        MAIN_ACTIVITY_ON_RESUME,
        FOLLOWING_PAGE_LOAD,
        FOLLOWING_PAGE_PREFETCH
    }

    @JvmStatic
    fun beginAsyncSection(tag: TraceTag, cookie: Int) {
        if (BuildConfigUtil.isDebugConfigEnabled()) {
            if (isAndroidQAndAbove()) {
                Trace.beginAsyncSection(tag.name, cookie)
            }
        }
    }

    @JvmStatic
    fun beginSection(tag: TraceTag) {
        if (BuildConfigUtil.isDebugConfigEnabled()) {
            Trace.beginSection(tag.name)
        }
    }

    @JvmStatic
    fun endAsyncSection(tag: TraceTag, cookie: Int) {
        if (BuildConfigUtil.isDebugConfigEnabled()) {
            if (isAndroidQAndAbove()) {
                Trace.endAsyncSection(tag.name, cookie)
            }
        }
    }

    @JvmStatic
    fun endSection() {
        if (BuildConfigUtil.isDebugConfigEnabled()) {
            Trace.endSection()
        }
    }

    private fun isAndroidQAndAbove(): Boolean {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
    }

    @JvmStatic
    fun setCounter(tag: TraceTag, counter: Long) {
        if (BuildConfigUtil.isDebugConfigEnabled()) {
            if (isAndroidQAndAbove()) {
                Trace.setCounter(tag.name, counter)
            }
        }
    }
}
