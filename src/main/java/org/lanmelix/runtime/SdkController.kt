/*
 * Drives getting and refreshing a client token for a domain. initialise stores the user agent and
 * config, then starts interrogation unless the priority is LAZY; interrogation loads domain data
 * and either begins network monitoring or schedules the data's expiry. Scheduled data is held
 * either in an expiring map or, when ProtectionHeaders.cachedDomain is set, under a reset timer.
 * retryIfExpired rebuilds the domain URL and reloads it through a lazily created WebViewManager.
 * Every state change goes through setState, which notifies the registered listeners, and
 * localConfig must be set by initialise before interrogation or any retry.
 */
package org.lanmelix.runtime

import android.content.Context
import io.norvomex.sdk.Priority
import io.norvomex.sdk.config.Config
import io.norvomex.sdk.logger.Logger
import java.net.MalformedURLException
import java.net.URL
import java.util.Calendar
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import net.jodah.expiringmap.ExpirationPolicy

class SdkController(context: Context, priority: Priority) : ReadyCondition {
    internal var context: Context = context
    private val stateListeners: EventBuffer = EventBuffer()
    internal val tokenTimer: ThrottleState = ThrottleState()
    /**
     * Starts in NETWORKCHECK, and isReady can only become true once this reaches DONE.
     */
    internal var state: SdkErrorState = SdkErrorState(WorkState.NETWORKCHECK, 0) // process status
    private val priority: Priority = priority
    private val domainCache: ExpiringDomainDataMap = ExpiringDomainDataMap(ExpirationHandler(this))
    private val resetTimer: ExpirationTimer = ExpirationTimer(ShieldInitAction(this))
    internal val tokenCache: NetworkMonitor = NetworkMonitor(OwnerHolder(this))
    internal val domainLoader: DomainDataRepository = DomainDataRepository(FileDomainDataStorage(context), this)

    // client data
    internal var userAgent: String? = null
    /**
     * Reading this before initialise throws UninitializedPropertyAccessException, and
     * startInterrogation, runRetrieval and retryIfExpired all read it.
     */
    internal lateinit var localConfig: Array<Config>

    internal var timerHandle: StateSnapshot = tokenTimer.buildState()
    /**
     * notifyNetworkCallback launches backoff retries only while this is below 5.
     */
    internal var attemptCount = 0
    /**
     * Ensures resolveOverlayContext replaces the context at most once per controller.
     */
    private var contextResolved = false

    internal var domainData: DomainData? = null

    internal var urlChecker: WebViewManager? = null

    /**
     * This runs while userAgent is still null, so the user-agent mismatch check in
     * preloadDomainData cannot fire here.
     */
    init {
        tokenTimer.resetCounter()
        preloadDomainData()
    }


    fun startInterrogation() {

        MetricsReporter.startSpan( MetricsReporter
            .getInstance(Dispatchers.IO, TimestampHolder()), SessionPhase.INTERROGATION)
        Logger.log(16, 2331L, priority.name)
        val domainData = domainLoader.getDomainData(
            context,
            userAgent,
            localConfig
        )

        // With no stored data, the controller enters NETWORKCHECK, starts network monitoring and
        // counts this as attempt 1.
        if (domainData == null) {
            setState(SdkErrorState(WorkState.NETWORKCHECK, 0))
            tokenCache.startMonitoring(context)
            attemptCount = 1 // initial attempt
        } else {
            handleDomainData(localConfig, domainData)
        }
    }

    /**
     * Ready once the controller has finished with domain data that holds a client token.
     */
    override fun isReady(): Boolean = state.state == WorkState.DONE && domainData?.clientToken != null

    /**
     * Clears both expiry mechanisms and the current data, but leaves state and listeners
     * untouched.
     */
    fun reset() {
        domainCache.map.clear()
        resetTimer.cancel()
        domainData = null
    }

    /**
     * Being synchronized means concurrent callers share one WebViewManager, and the overlay
     * context is swapped in before the first one is created.
     */
    @Synchronized
    fun getUrlChecker(): WebViewManager {
        if (urlChecker == null) {
            if (!contextResolved) {
                context = context.resolveOverlayContext()
                contextResolved = true
            }
            urlChecker = WebViewManager(
                userAgent,
                context,
                SessionErrorReporter(this),
                priority
            )
        }
        return urlChecker!!
    }

    /**
     * Only HIGH priority creates the WebViewManager early, and only when the first cached entry is
     * missing, expired or stored for a different user agent.
     */
    fun preloadDomainData() {
        if (priority == Priority.HIGH) {
            val currentUserAgent = userAgent
            val storage = domainLoader.longTermStorage as FileDomainDataStorage
            val cache: List<DomainData> = storage.domainDataCache
            // isEmpty is checked first, so cache[0] is only read when an entry exists.
            val needsRefresh = cache.isEmpty()
                    || DomainDataRepository.isExpired(cache[0])
                    || (currentUserAgent != null && cache[0].userAgent != currentUserAgent)

            if (needsRefresh) {
                getUrlChecker()
            }
        }
    }

    /**
     * Loads the domain page on a new thread only while the token is not ready; otherwise it just
     * logs.
     */
    fun scheduleRetry() {
        val data = domainData
        if (data != null) {
            if (!data.tokenReady) {
                Thread {
                    runRetrieval(this, data)
                }.start()
            } else {
                Logger.log(16, 2314L, data.domain)
            }
        }
    }

    //Util function - to set and update state
    fun setState(sdkState: SdkErrorState) {
        Logger.log(16, 2326L, sdkState.state.name)
        state = sdkState
        // Listeners are called synchronously on the caller's thread.
        if (stateListeners.events.isNotEmpty()){
            Logger.log(16, 2325L, "")
            for (listener in stateListeners.events) {
                listener.onSessionEvent(sdkState)
            }
        }
    }

    /**
     * With a token, expiry is set to the token's remaining time and then DONE is broadcast.
     * Example: an expiry timestamp of 1_000_000 with now at 940_000 schedules 60_000 ms. Without a
     * token, but with config and a user agent, placeholder data with an empty ClientToken for the
     * first config is scheduled with zero delay.
     */
    internal fun handleDomainData(configs: Array<Config>, data: DomainData?) {
        if (data != null && data.clientToken != null) {
            val logMsg = data.toString() + " - " + (data.clientToken!!.expiryTimestampInMilliseconds - Calendar.getInstance().timeInMillis) + " " + DomainUtils.timeUnit
            Logger.log(8, 2306L, logMsg)
            scheduleExpiry(
                data,
                data.clientToken!!.expiryTimestampInMilliseconds - Calendar.getInstance().timeInMillis,
                DomainUtils.timeUnit
            )
            SdkController.notifyNetworkCallback(this)
        } else if (configs.isNotEmpty() && userAgent != null) {
            val config = configs[0]
            val storeDomainData = DomainData(
                config.domain,
                userAgent!!,
                ClientToken(),
                    config
            )
            scheduleExpiry(storeDomainData, 0, DomainUtils.timeUnit)
        }

    }

    fun initialise(userAgent: String, config: Array<Config>) {
        // An empty config is rejected before any field changes, so userAgent and localConfig stay
        // as they were.
        if (config.isEmpty()){
            Logger.log(2, 2319L, "Something is wrong with the provided config")
            return
        }
        this.userAgent = userAgent
        this.urlChecker?.userAgent = userAgent
        this.localConfig = config
        MetricsReporter.endSpan(
        MetricsReporter
            .getInstance(Dispatchers.IO, TimestampHolder()), SessionPhase.INITIALISATION)
        if (priority != Priority.LAZY) {
            startInterrogation()
        } else {
            // lazy process, only the state is updated here
            val wasReady = isReady()
            setState(SdkErrorState(WorkState.INIT, 0))
            if (wasReady) {
                // A LAZY controller that was ready drops its cached data and timers on
                // re-initialisation.
                reset()
            }
        }
    }

    fun addStateListener(storeControllerStateListener: SessionListener
    ) {
        stateListeners.events.add(storeControllerStateListener)
    }

    /**
     * Makes the given data current and then arms one expiry mechanism. With no cached domain, the
     * map keeps a single entry timed from its creation; otherwise resetTimer is scheduled.
     */
    internal fun scheduleExpiry(
        someDomainData: DomainData,
        l: Long,
        tUnit: TimeUnit
    ) {
        Logger.log(
            16,
            2309L,
            "${someDomainData.domain} with expiry $l${tUnit.name}"
        )
        domainData = someDomainData
        if (ProtectionHeaders.cachedDomain == null) {
            val key = someDomainData.domain
            if (domainCache.map.isNotEmpty()) {
                domainCache.map.clear()
            }
            domainCache.map.put(
                key,
                someDomainData,
                ExpirationPolicy.CREATED,
                l,
                tUnit
            )
        } else {
            resetTimer.schedule(l, tUnit)
        }
        Logger.log(16, 2316L, someDomainData.domain)
    }


    internal fun restartExpiry(newDomainData: DomainData, l: Long, unit: TimeUnit) {
        Logger.log(
            16,
            2310L,
            "${domainData?.domain} with expiry $l${unit.name}"
        )
        // reset runs first, so the old map entry and timer are cleared before the new data is
        // scheduled.
        reset()
        scheduleExpiry(newDomainData, l, unit)
        Logger.log(
            16,
            2317L,
            domainData?.domain
        )
    }


    /**
     * A malformed URL is logged and ignored. A page is reloaded only for a new URL, compared
     * ignoring case, or once the last load is old enough.
     */
    fun fetchUrl(s: String) {
        Logger.log(8, 2302L, s)
        val url = try {
            URL(s)
        } catch (e: MalformedURLException) {
            Logger.log(16, 2315L, s)
            return
        }

        val checker = getUrlChecker()
        val timeInMillis = Calendar.getInstance().timeInMillis
        val cacheKey = checker.cacheKey
        if (cacheKey == null || !cacheKey.equals(url.toString(), ignoreCase = true)
            || timeInMillis - checker.lastLoadTime > 300 * 60
        ) {
            checker.cacheKey = url.toString()
            checker.lastLoadTime = timeInMillis
            checker.loadPage(url)
        }
    }

    companion object {
        @JvmStatic
        fun retryIfExpired(controller: SdkController) {
            val data = controller.domainData
            controller.domainData = null
            Logger.log(8, 2300L, data?.domain)
            val gState = controller.state
            val lController = controller.priority

            if (gState.state == WorkState.DONE && lController == Priority.LAZY) {
                controller.setState(SdkErrorState(WorkState.INIT, 0))
                return
            }
            val timer = controller.tokenTimer
            if (timer.isLimitExceeded()) {
                Logger.log(16, 2901L, "")
                controller.reset()
                timer.resetCounter()
                controller.setState(SdkErrorState(WorkState.PAUSE, 0))
                return
            } else {
                val resetAction = ResetAction(controller)
            if (data == null) {
                Logger.log(16, 2318L, "Resetting process")
                controller.reset()
                resetAction.invoke()
                    return
                }
                if (data == null) {
                if ("release".contains("debug", ignoreCase = true)) {
                    throw IllegalStateException("Domain Data should not be null here!")
                }
                Logger.log(2, 2900L, "Null domain data")
                return
            } else {
                val retryTimer = controller.tokenTimer
                controller.setState(
                    if (retryTimer.index == 0) {
                        SdkErrorState(WorkState.START, 0)
                    } else {
                        SdkErrorState(WorkState.RETRY, 0)
                    }
                )
                controller.getUrlChecker()
                data.tokenReady = false
                // A fresh snapshot from tokenTimer supplies timeoutMs, which becomes the expiry
                // delay for the re-armed data.
                controller.timerHandle = controller.tokenTimer.buildState()
                controller.scheduleExpiry(
                    data,
                    controller.timerHandle.timeoutMs,
                    DomainUtils.timeUnit
                )
                val domain = data!!.domain
                val configs = controller.localConfig
                val s = DomainUtils.buildDomainUrl(domain, configs)
                controller.fetchUrl(s)
                    return
                }
            }
        }

        internal fun runRetrieval(controller: SdkController, domainData: DomainData) {
            val domain = domainData.domain
            val configs = controller.localConfig
            val s = DomainUtils.buildDomainUrl(domain, configs)
            controller.fetchUrl(s)
        }

        /**
         * Runs under the controller's monitor, the same one getUrlChecker locks. If network
         * registration failed, BackoffRetryJob is launched on IO while attemptCount is 0 to 4; at
         * 5 the method only logs.
         */
        fun notifyNetworkCallback(controller: SdkController) {
            val io = Dispatchers.IO
            synchronized(controller) {
                controller.setState(SdkErrorState(WorkState.DONE, 0))
                if (controller.tokenCache.isRegistrationFailed) {
                    val count = controller.attemptCount
                    if (count < 5) {
                        controller.attemptCount++
                        CoroutineScope(io).launch {
                            BackoffRetryJob(controller)
                        }
                    } else {
                        Logger.log(16, 4003L, "Max attempts reached for network callback")
                    }
                }
                MetricsReporter.endSpan(
                MetricsReporter.getInstance(Dispatchers.IO, TimestampHolder()), SessionPhase.INTERROGATION)
            }
        }
    }

    /**
     * Records the timestamp on every call, even one that returns early. It continues only when the
     * hash and flags id are non-empty and the hash starts with "01", e.g. "01ab" continues and
     * "02ab" stops. It then stores the hash and parses the flags on Bootstrap.ioDispatcher.
     */
    fun handleHeaders(hashHeaderValue: String?, fcDataHeaderValue: String?) {
        // only updates when it has a complete set of data
        Bootstrap.timestamp = System.currentTimeMillis()

        if (hashHeaderValue.isNullOrEmpty()) {
            return
        }

        val context        = context
        val hashNonNull    = hashHeaderValue.orEmpty()
        val currentFlagsId       = fcDataHeaderValue.orEmpty()
        val scope          = Bootstrap.ioDispatcher

        // Each rejecting branch returns from handleHeaders itself, so shouldFetch can only be
        // true.
        val shouldFetch = when {
            hashNonNull.isEmpty()   -> return
            currentFlagsId.isEmpty()       -> return
            hashNonNull.length < 2        -> return
            hashNonNull.substring(0, 2) != "01" -> return

            else -> true
        }

        if (!shouldFetch) return

        Bootstrap.normalizedHash = hashNonNull
        Logger.log(
            16,
            12004L,
            hashNonNull
        )
        CoroutineScope(scope).launch {
            parseAndStoreFlags(currentFlagsId, context)
        }
    }

}
