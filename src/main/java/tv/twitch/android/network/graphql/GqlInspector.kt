/*
 * Keeps a bounded, live log of GraphQL traffic for debug builds and stores the debug settings that
 * control it. An Apollo interceptor publishes each event to the publish subject. The init
 * subscriber appends the event to one shared deque and re-emits that deque, and observers receive
 * locked copies of it. Whether the inspector is on, and which extra headers it sends, are read
 * once when the object initializes, so the setters only take effect on a later launch.
 * attachIfEnabled must run on the client builder before the client is built.
 */
package tv.twitch.android.network.graphql

import android.annotation.SuppressLint
import com.apollographql.apollo3.ApolloClient
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import java.util.ArrayDeque
import java.util.Deque
import okhttp3.Headers
import tv.twitch.android.app.core.ApplicationContext
import tv.twitch.android.core.buildconfig.BuildConfigUtil
import tv.twitch.android.preferences.SharedPrefsUtil
import tv.twitch.android.util.safeSubscribe

/**
 * GqlInspector is a debugging utility which keeps a log of the GraphQL queries in real-time.
 *
 * It is turned on through the debug prefs and captures the queries for the subsequent app launch.
 */
object GqlInspector {
    /**
     * Read once when the object initializes. Calling setEnabledForNextAppLaunch afterwards does
     * not change it.
     */
    private val isEnabled = isEnabledForNextAppLaunch()
    private val injectedHeaders = getInjectedHeadersForNextAppLaunch()

    /**
     * Input side of the log: the interceptor emits each captured event here, and the init block is
     * the subscriber that stores it.
     */
    private val gqlInspectionEventPublishSubject: PublishSubject<GqlInspectionEvent> = PublishSubject.create()
    /**
     * Holds one mutable deque for the whole lifetime of the object, and every onNext re-emits that
     * same reference. The ArrayDeque argument only sets the starting capacity; the 300-event bound
     * is enforced in init.
     */
    private val gqlInspectionEventDequeBehaviorSubject: BehaviorSubject<Deque<GqlInspectionEvent>> = BehaviorSubject.createDefault<Deque<GqlInspectionEvent>>(ArrayDeque(MAX_LOG_MESSAGE_COUNT))

    /**
     * Copies the deque while holding its monitor, so each subscriber gets a stable list even while
     * events are added or clear runs on another thread.
     */
    private val gqlInspectionEventListObservable: Observable<List<GqlInspectionEvent>> = gqlInspectionEventDequeBehaviorSubject.map {
        synchronized(it) {
            ArrayList<GqlInspectionEvent>(it)
        }
    }

    init {
        // Keeps at most MAX_LOG_MESSAGE_COUNT events, dropping the oldest one first
        gqlInspectionEventPublishSubject.safeSubscribe(onNext = { gqlInspectionEvent ->
            val deque = gqlInspectionEventDequeBehaviorSubject.value!!

            synchronized(deque) {
                // The size check and the removal happen under the same lock, so the log never
                // exceeds the limit. With 300 stored events, the 301st drops the oldest and the
                // count stays at 300.
                if (deque.size == MAX_LOG_MESSAGE_COUNT) {
                    deque.removeFirst()
                }

                deque.addLast(gqlInspectionEvent)
            }

            gqlInspectionEventDequeBehaviorSubject.onNext(deque)
        })
    }

    /**
     * When disabled, no interceptor is added and the log stays empty. The interceptor receives the
     * subject and the headers that were read at initialization.
     */
    fun attachIfEnabled(apolloClientBuilder: ApolloClient.Builder) {
        if (isEnabled) {
            apolloClientBuilder.addInterceptor(GqlInspectionApolloInterceptor(gqlInspectionEventPublishSubject, injectedHeaders))
        }
    }

    /**
     * Empties the shared deque in place and re-emits it, so observers receive an empty list.
     */
    fun clear() {
        val deque = gqlInspectionEventDequeBehaviorSubject.value!!

        synchronized(deque) {
            deque.clear()
        }

        gqlInspectionEventDequeBehaviorSubject.onNext(deque)
    }

    fun getGqlInspectionEventListObservable(): Observable<List<GqlInspectionEvent>> = gqlInspectionEventListObservable

    /**
     * Rebuilds headers from indexed prefs: a count, then a name and a value stored under
     * "prefix:index". It returns null when the debug config is off or the count is 0. Pairs with a
     * missing name or value, and pairs that Headers.Builder.add rejects, are skipped. The result
     * can therefore hold fewer headers than the stored count, or none at all.
     */
    fun getInjectedHeadersForNextAppLaunch(): Headers? {
        var injectedHeaders: Headers? = null

        if (BuildConfigUtil.isDebugConfigEnabled()) {
            val prefs = SharedPrefsUtil.getDebugPrefs(ApplicationContext.getInstance().context)

            val numberOfInjectedHeaders = prefs.getInt(SHARED_PREF_KEY_GQL_DEBUGGING_INJECTED_HEADERS_SIZE, 0)

            if (numberOfInjectedHeaders != 0) {
                val injectedHeadersBuilder = Headers.Builder()

                (0 until numberOfInjectedHeaders).forEach {
                    // For example, index 2 reads the key "gqlDebuggingInjectedHeadersName:2".
                    val injectedHeaderName = prefs.getString("$SHARED_PREF_KEY_GQL_DEBUGGING_INJECTED_HEADERS_NAME_PREFIX:$it", null)

                    if (injectedHeaderName != null) {
                        val injectedHeaderValue = prefs.getString("$SHARED_PREF_KEY_GQL_DEBUGGING_INJECTED_HEADERS_VALUE_PREFIX:$it", null)

                        if (injectedHeaderValue != null) {
                            try {
                                injectedHeadersBuilder.add(injectedHeaderName, injectedHeaderValue)
                            } catch (throwable: Throwable) {
                                // Catch and no-op
                            }
                        }
                    }
                }

                injectedHeaders = injectedHeadersBuilder.build()
            }
        }

        return injectedHeaders
    }

    /**
     * Reads from the shared prefs that enable/disable the GqlInspector
     *
     * @return a boolean value on whether or not the GqlInspector should be enabled for the next app launch
     */
    fun isEnabledForNextAppLaunch() = BuildConfigUtil.isDebugConfigEnabled() && SharedPrefsUtil.getDebugPrefs(ApplicationContext.getInstance().context).getBoolean(SHARED_PREF_KEY_GQL_DEBUGGING_ENABLED, false)

    /**
     * Writes to the shared prefs whether the GqlInspector should be enabled for the next app launch
     */
    @SuppressLint("ApplySharedPref")
    fun setEnabledForNextAppLaunch(isEnabled: Boolean) {
        // commit() writes synchronously, so the value is on disk before any restart.
        SharedPrefsUtil.getDebugPrefs(ApplicationContext.getInstance().context).edit().putBoolean(SHARED_PREF_KEY_GQL_DEBUGGING_ENABLED, isEnabled).commit()
    }

    /**
     * First removes entries by the old count, so no stale indices are left behind. For example,
     * with an old count of 3 and one new header, it removes indices 0–2, writes index 0 and sets
     * the size to 1. Passing null removes the size key, and an empty Headers stores 0; the reader
     * returns null in both cases.
     */
    @SuppressLint("ApplySharedPref")
    fun setInjectedHeadersForNextAppLaunch(headers: Headers?) {
        val prefs = SharedPrefsUtil.getDebugPrefs(ApplicationContext.getInstance().context)

        val numberOfInjectedHeaders = prefs.getInt(SHARED_PREF_KEY_GQL_DEBUGGING_INJECTED_HEADERS_SIZE, 0)

        prefs.edit().apply {
            (0 until numberOfInjectedHeaders).forEach {
                remove("$SHARED_PREF_KEY_GQL_DEBUGGING_INJECTED_HEADERS_NAME_PREFIX:$it")
                remove("$SHARED_PREF_KEY_GQL_DEBUGGING_INJECTED_HEADERS_VALUE_PREFIX:$it")
            }

            if (headers == null) {
                remove(SHARED_PREF_KEY_GQL_DEBUGGING_INJECTED_HEADERS_SIZE)
            } else {
                val headersSize = headers.size

                putInt(SHARED_PREF_KEY_GQL_DEBUGGING_INJECTED_HEADERS_SIZE, headersSize)

                (0 until headersSize).forEach {
                    val injectedHeaderName = headers.name(it)
                    val injectedHeaderValue = headers.value(it)

                    putString("$SHARED_PREF_KEY_GQL_DEBUGGING_INJECTED_HEADERS_NAME_PREFIX:$it", injectedHeaderName)
                    putString("$SHARED_PREF_KEY_GQL_DEBUGGING_INJECTED_HEADERS_VALUE_PREFIX:$it", injectedHeaderValue)
                }
            }

            commit()
        }
    }

    /**
     * Upper bound on the number of events kept in the in-memory log.
     */
    private const val MAX_LOG_MESSAGE_COUNT = 300
    private const val SHARED_PREF_KEY_GQL_DEBUGGING_ENABLED = "gqlDebuggingEnabled"
    private const val SHARED_PREF_KEY_GQL_DEBUGGING_INJECTED_HEADERS_SIZE = "gqlDebuggingInjectedHeadersSize"
    private const val SHARED_PREF_KEY_GQL_DEBUGGING_INJECTED_HEADERS_NAME_PREFIX = "gqlDebuggingInjectedHeadersName"
    private const val SHARED_PREF_KEY_GQL_DEBUGGING_INJECTED_HEADERS_VALUE_PREFIX = "gqlDebuggingInjectedHeadersValue"
}
