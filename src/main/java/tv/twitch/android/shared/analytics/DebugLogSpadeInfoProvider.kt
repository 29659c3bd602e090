/*
 * Records spade events in debug or alpha builds and exposes them as a debug-info attachment.
 * addEvent stores an event only when isEnabled is true. debugInfoBodyText writes the whole history
 * to a new temp file in the cache directory and keeps a reference to it. debugInfoFile returns
 * that file, so it yields null until debugInfoBodyText has run in this singleton.
 */
package tv.twitch.android.shared.analytics

import android.content.Context
import java.io.File
import javax.inject.Inject
import javax.inject.Singleton
import tv.twitch.android.core.analytics.SpadeInfoProvider
import tv.twitch.android.core.buildconfig.BuildConfigUtil
import tv.twitch.android.util.DebugInfoProvider
import tv.twitch.android.util.MaxCapacityList

/**
 * Spade events debug info provider. Keeps recent spade events and writes them
 * to a file that is attached to the debug info.
 */
@Singleton
class DebugLogSpadeInfoProvider @Inject constructor(
    private val buildConfigUtil: BuildConfigUtil
) : SpadeInfoProvider, DebugInfoProvider {

    companion object {
        const val MAX_EVENT_HISTORY = 200
    }

    private val recentlyRecordedEvents = MaxCapacityList<SpadeEvent>(MAX_EVENT_HISTORY)
    private var recentlyRecordedSpadeEventsFile: File? = null

    override fun addEvent(eventName: String, properties: Map<String, Any?>) {
        if (isEnabled()) {
            recentlyRecordedEvents.add(SpadeEvent(eventName, properties))
        }
    }

    override fun isEnabled(): Boolean = buildConfigUtil.isDebugConfigEnabled() || buildConfigUtil.isAlpha()

    override fun debugInfoTitleText(): String = "Recent Spade Events"

    override fun debugInfoBodyText(context: Context): String {
        // This is cleared first, so if creating or writing the file throws, debugInfoFile returns
        // null instead of an older file.
        recentlyRecordedSpadeEventsFile = null
        val recentSpadeEventsFile = File.createTempFile("spade-debug-", ".txt", context.cacheDir)
        recentlyRecordedEvents.forEach {
            // Properties are sorted by key, so each line has a stable order, e.g. a map {b=2, a=1}
            // prints as "name: {a=1, b=2}".
            recentSpadeEventsFile.appendText(it.eventName + ": " + it.properties.toSortedMap() + "\n")
        }
        recentlyRecordedSpadeEventsFile = recentSpadeEventsFile
        return "See attached file: ${recentlyRecordedSpadeEventsFile?.name}"
    }

    override fun debugInfoFile(context: Context): File? {
        return recentlyRecordedSpadeEventsFile
    }

    data class SpadeEvent(val eventName: String, val properties: Map<String, Any?>)
}
