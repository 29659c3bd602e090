/*
 * Keeps debug-only settings for inspecting analytics events, stored in the named
 * SharedPreferences. When caching is on, it copies each incoming event JSON, maps it through
 * SpadeEventMapper, appends it to an in-memory list, emits it to subscribers and may log it. Each
 * flag starts from its stored value, but only when the build's debug config is enabled. Setters
 * act only on a real change and then write all three flags back together. Turning caching off also
 * empties the list.
 */
package tv.twitch.android.core.analytics

import android.content.SharedPreferences
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.CopyOnWriteArrayList
import javax.inject.Inject
import javax.inject.Named
import javax.inject.Singleton
import org.json.JSONException
import org.json.JSONObject
import tv.twitch.android.core.buildconfig.BuildConfigUtil
import tv.twitch.android.util.Logger

@Singleton
class SpadeDebugManager @Inject constructor(
    buildConfigUtil: BuildConfigUtil,
    @Named("debugPrefs") private val sharedPreferences: SharedPreferences,
    private val spadeEventMapper: SpadeEventMapper
) {

    /**
     * CopyOnWriteArrayList lets readers of debugCache iterate while events are appended from other
     * threads, with no ConcurrentModificationException.
     */
    private var eventDebugCache: MutableList<SpadeDebugEvent> = CopyOnWriteArrayList()
    private val spadeDebugEventPublishSubject: PublishSubject<SpadeDebugEvent> = PublishSubject.create<SpadeDebugEvent>()
    /**
     * hide() gives callers a subscribe-only view, so only addNewEventToDebugCache can emit events.
     */
    val spadeDebugEventObservable: Observable<SpadeDebugEvent> = spadeDebugEventPublishSubject.hide()

    /**
     * A stored true is ignored when debug config is off, so the flag starts false. The setter can
     * still turn it on later.
     */
    var debugCacheEnabled: Boolean = sharedPreferences.getBoolean(KEY_DEBUG_CACHE_ENABLED, false) && buildConfigUtil.isDebugConfigEnabled()
        set(value) {
            // Skipping unchanged values avoids a redundant preferences write and an unneeded cache
            // clear.
            if (value != debugCacheEnabled) {
                field = value
                save()
                if (!value) {
                    // Disabling drops all cached events, so turning caching back on starts from an
                    // empty list.
                    clearDebugCache()
                }
            }
        }

    var shouldShowDefaultProperties: Boolean = sharedPreferences.getBoolean(KEY_SHOW_DEBUG_PROPERTIES, false) && buildConfigUtil.isDebugConfigEnabled()
        set(value) {
            if (value != shouldShowDefaultProperties) {
                field = value
                save()
            }
        }

    var prettyPrintEventsToConsole: Boolean = sharedPreferences.getBoolean(KEY_PRINT_SPADE_EVENTS_TO_CONSOLE, false) && buildConfigUtil.isDebugConfigEnabled()
        set(value) {
            if (value != prettyPrintEventsToConsole) {
                field = value
                save()
            }
        }

    private fun printToConsole(event: SpadeDebugEvent) {
        Logger.d("******** Spade Event ********\n" +
                        "Event Time: ${event.time}\n" +
                        "Event Name: ${event.name}\n" +
                        "Event Properties:\n ${event.properties}")
    }

    /**
     * All three flags are written in one edit, so the store always matches the current fields.
     * apply() commits asynchronously.
     */
    @Synchronized
    private fun save() {
        sharedPreferences.edit()
                .putBoolean(KEY_DEBUG_CACHE_ENABLED, debugCacheEnabled)
                .putBoolean(KEY_SHOW_DEBUG_PROPERTIES, shouldShowDefaultProperties)
                .putBoolean(KEY_PRINT_SPADE_EVENTS_TO_CONSOLE, prettyPrintEventsToConsole)
                .apply()
    }

    fun addNewEventToDebugCache(spadeEvent: JSONObject) {
        if (debugCacheEnabled) {
            // Works on a copy rebuilt from the JSON string. If the string is blank or fails to
            // parse, it falls back to the original object.
            val spadeEventJson = try {
                val eventAsString = spadeEvent.toString()
                if (!eventAsString.isBlank()) {
                    JSONObject(spadeEvent.toString())
                } else {
                    spadeEvent
                }
            } catch (e: JSONException) {
                spadeEvent
            }
            // The default-properties flag is applied when the event arrives, so toggling it later
            // does not reformat entries already cached.
            val mappedEvent = spadeEventMapper.toSpadeDebugEvent(spadeEventJson, shouldShowDefaultProperties)
            eventDebugCache.add(mappedEvent)
            // The event is emitted after it is cached, so a subscriber reading debugCache on
            // receipt already sees it.
            spadeDebugEventPublishSubject.onNext(mappedEvent)
            if (prettyPrintEventsToConsole) {
                printToConsole(mappedEvent)
            }
        }
    }

    fun clearDebugCache() {
        eventDebugCache.clear()
    }

    /**
     * Returns the backing list itself, not a copy, so holders see later additions and clears.
     */
    val debugCache: List<SpadeDebugEvent>
        get() = eventDebugCache

    companion object {
        private const val KEY_DEBUG_CACHE_ENABLED = "debugCacheEnabled"
        private const val KEY_SHOW_DEBUG_PROPERTIES = "showDebugProperties"
        private const val KEY_PRINT_SPADE_EVENTS_TO_CONSOLE = "printSpadeEventsToConsole"
    }
}
