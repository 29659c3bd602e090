/*
 * Samples device and app memory on a single background thread and reports every sample to the
 * crash reporter, and a slower subset to performance analytics. A five-second fixed-rate job runs
 * while the app is in the foreground or any service counted through ActiveServicesCounter is
 * running. It stops only when the app is in the background and no service remains, after which one
 * more sample is taken a minute later. Location changes, trim-memory callbacks and job stops
 * submit forced samples to the same executor, so every collection runs on that one thread. The
 * ActivityManager reading is added only after theater mode has been seen, and its bookkeeping
 * backs off when results stop changing.
 */
package tv.twitch.android.shared.analytics.memory

import android.app.ActivityManager
import android.app.Service
import android.content.ComponentCallbacks2
import android.os.Debug
import android.os.SystemClock
import io.reactivex.disposables.Disposable
import java.util.Collections
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicLong
import java.util.concurrent.atomic.AtomicReference
import javax.inject.Inject
import javax.inject.Singleton
import tv.twitch.android.core.buildconfig.BuildConfigUtil
import tv.twitch.android.core.services.ActiveServicesCounter
import tv.twitch.android.shared.analytics.UpTimeCalculator
import tv.twitch.android.shared.analytics.location.AppLocationMonitor
import tv.twitch.android.util.FileUtil
import tv.twitch.android.util.safeSubscribe

/**
 * Collects RAM info and report to analytics and crash reporter
 */
@Singleton
class RamUsageCollector @Inject constructor(
    private val activityManager: ActivityManager,
    private val ramUsageCrashlyticsTracker: RamUsageCrashlyticsTracker,
    private val perfMonitoringTracker: PerformanceMonitoringTracker,
    private val appLocationMonitor: AppLocationMonitor
) : ActiveServicesCounter {
    companion object {
        private const val EFFECTIVE_ACTIVITY_MANAGER_API_CALL_INTERVAL_MILLIS = 60_000L
    }
    /**
     * Every collection runs on this one thread, so collections never overlap. The volatile fields
     * below are written only from here.
     */
    private val scheduledExecutor: ScheduledExecutorService = Executors.newSingleThreadScheduledExecutor()
    private val currentProcessIds: IntArray =
        intArrayOf(android.os.Process.myPid()) // ids of the app process
    private val dalvikHeapLimit =
        activityManager.largeMemoryClass // app's large heap size in MegaByte

    @Volatile
    private var appUpTimeInPrevJob: Long = 0L

    @Volatile
    private var activityManagerApiMemoryInfoInPrevJob: Debug.MemoryInfo? = null

    /**
     * Zero means no effective ActivityManager reading yet; in that case getAppMemoryUsage reports
     * no elapsed seconds.
     */
    @Volatile
    private var lastEffectiveActivityManagerApiCallStampStamp: Long = 0L

    /**
     * Starts at 60 s and only grows, by 60 s each time a due reading equals the previous effective
     * one.
     */
    @Volatile
    private var activityManagerApiCallIntervalMillis: Long = EFFECTIVE_ACTIVITY_MANAGER_API_CALL_INTERVAL_MILLIS

    private val is64Bit = BuildConfigUtil.is64Bit()

    private val linuxKernelVersion = BuildConfigUtil.getLinuxKernelVersion()

    private var scheduledFuture: ScheduledFuture<*>? = null

    private var locationWatchingDisposable: Disposable? = null

    // the location is the string reported by AppLocationMonitor
    private val atomicLocation: AtomicReference<String> = AtomicReference("app_creating")
    /**
     * Once a theater_mode location sets this to true it stays true, because compareAndSet only
     * moves it away from false.
     */
    private val atomicIsTheaterEverOpened = AtomicBoolean()

    private val atomicAppState: AtomicReference<String> = AtomicReference("creating")
    /**
     * Starts at app start, so time in the first location is measured from launch.
     */
    private val atomicLocationChangeTimeStamp: AtomicLong =
        AtomicLong(UpTimeCalculator.appStartTimeStamp) //elapsedRealtime

    /**
     * Iterating this synchronized set still needs its lock, which doRamCollection takes. Because
     * it is a set, adding the same service class twice counts once and a single removal clears it.
     */
    private val runningServices: MutableSet<Class<out Service>> =
        Collections.synchronizedSet(mutableSetOf())

    init {
        ramUsageCrashlyticsTracker.trackOneTimeProperties(
            dalvikHeapLimit = dalvikHeapLimit,
            is64BitArchitecture = is64Bit,
            linuxKernelVersion = linuxKernelVersion
        )
    }

    private fun appMemoryInfoFromDebugApi(): Debug.MemoryInfo {
        Debug.MemoryInfo().apply {
            Debug.getMemoryInfo(this)
        }.let {
            return it
        }
    }

    /**
     * Returns null when the array is null or holds anything other than exactly one entry.
     */
    private fun appMemoryInfoFromActivityManagerApi(): Debug.MemoryInfo? {
        // there is only one process for the app
        activityManager.getProcessMemoryInfo(currentProcessIds).let { memoryInfoArray ->
            return if (memoryInfoArray?.size == 1) {
                memoryInfoArray[0]
            } else {
                null
            }
        }
    }

    /**
     * The Debug API total is always present as the deviation figure; the ActivityManager total
     * appears only when one is returned. Dalvik use is runtime total minus free memory. Elapsed
     * example: an effective stamp of 1,000,000 ms and a current time of 1,095,500 ms give 95
     * seconds.
     */
    private fun getAppMemoryUsage(): AppMemoryUsage = appMemoryInfoFromDebugApi().let { debugApiInfo ->
        val activityManagerApiInfo = maybeAppMemoryInfoFromActivityManagerApi()
        val runtime = Runtime.getRuntime()
        val effectiveActivityManagerApiSecondsPassed = if (lastEffectiveActivityManagerApiCallStampStamp > 0L) {
            val timeFromLastEffectiveMemInfoCall = SystemClock.elapsedRealtime() - lastEffectiveActivityManagerApiCallStampStamp
            TimeUnit.MILLISECONDS.toSeconds(timeFromLastEffectiveMemInfoCall)
        } else null
        AppMemoryUsage(
            totalInkB = activityManagerApiInfo?.totalPss?.toLong(),
            totalWithDeviationInkB = debugApiInfo.totalPss.toLong(),
            usedDalvikHeapInBytes = runtime.totalMemory().minus(runtime.freeMemory()),
            usedNativeHeapInBytes = Debug.getNativeHeapAllocatedSize(),
            secondsSinceEffectiveTotal = effectiveActivityManagerApiSecondsPassed
        )
    }

    private fun maybeAppMemoryInfoFromActivityManagerApi(): Debug.MemoryInfo? {
        // only query this API once theater mode has been opened
        // reduce the frequency to lower the api call's potential performance downgrade
        return if (atomicIsTheaterEverOpened.get()) {
            // Once theater has been seen, the ActivityManager is queried on every call and its
            // info is returned; the interval only decides whether the result refreshes the
            // effective stamp. Example: with a 60,000 ms interval and 61,000 ms since the last
            // effective reading, an unchanged result raises the interval to 120,000 ms. The next
            // 5-second samples then skip this bookkeeping until more than 120,000 ms have passed.
            SystemClock.elapsedRealtime().let { currentTimeStamp ->
                appMemoryInfoFromActivityManagerApi()?.let { info ->
                    if (currentTimeStamp - lastEffectiveActivityManagerApiCallStampStamp > activityManagerApiCallIntervalMillis) {
                        // if the info is the same as the previous one, back off by another interval;
                        // otherwise record it as the latest effective result
                        if (info.sameAs(activityManagerApiMemoryInfoInPrevJob)) {
                            activityManagerApiCallIntervalMillis += EFFECTIVE_ACTIVITY_MANAGER_API_CALL_INTERVAL_MILLIS
                        } else {
                            lastEffectiveActivityManagerApiCallStampStamp = SystemClock.elapsedRealtime()
                            activityManagerApiMemoryInfoInPrevJob = info
                        }
                    }
                    info
                }
            }
        } else null
    }

    /**
     * Matches by class name against the set's current contents.
     */
    private fun isServiceRunning(c: Class<*>): Boolean {
        runningServices.map { it.name }.let {
            return it.contains(c.name)
        }
    }

    fun onAppInForeground() {
        atomicAppState.set("foreground")
        startPeriodicJobIfNotYet()
    }

    fun onAppInBackground() {
        atomicAppState.set("background")
        maybeStopPeriodicJobIfRunning()
    }


    /**
     * Collection is queued on the executor with the level passed into the model. The
     * critical-level event is sent right away on the caller's thread, without waiting for that
     * collection.
     */
    fun onTrimMemory(gameBroadcastServiceClass: Class<*>, trimMemoryLevel: Int) {
        scheduledExecutor.submit { doRamCollection(force = true, trimMemoryLevel = trimMemoryLevel) }

        if (trimMemoryLevel == ComponentCallbacks2.TRIM_MEMORY_RUNNING_CRITICAL) {
            perfMonitoringTracker.trackDeviceLowMemory(this.isServiceRunning(gameBroadcastServiceClass))
        }
    }

    override fun incrementActiveServices(serviceClass: Class<out Service>) {
        runningServices.add(serviceClass)
        startPeriodicJobIfNotYet()
    }

    override fun decrementActiveServices(serviceClass: Class<out Service>) {
        runningServices.remove(serviceClass)
        maybeStopPeriodicJobIfRunning()
    }

    /**
     * The null guard keeps a second call from scheduling another job. The first run starts
     * immediately, then repeats every 5 seconds. Location watching has its own guard, so it is set
     * up even when the job already exists.
     */
    fun startPeriodicJobIfNotYet() {
        if (scheduledFuture == null) {
            scheduledFuture = scheduledExecutor.scheduleAtFixedRate(
                { doRamCollection() },
                0L,
                5L,
                TimeUnit.SECONDS
            )
        }
        // location watching is started and stopped together with the periodic job
        maybeWatchLocation()
    }

    private fun maybeWatchLocation() {
        if (locationWatchingDisposable == null) {
            locationWatchingDisposable = appLocationMonitor
                .watchLocationChange()
                .safeSubscribe(onNext = {
                    atomicIsTheaterEverOpened.compareAndSet(false, it == "theater_mode")
                    if (atomicLocation.getAndSet(it) != it) {
                        // Only a real change of location resets the timer and forces a sample;
                        // repeating the same location does neither.
                        atomicLocationChangeTimeStamp.set(SystemClock.elapsedRealtime())
                        scheduledExecutor.submit { doRamCollection(force = true) }                    }
                })
        }
    }

    private fun maybeStopPeriodicJobIfRunning() {
        // Both conditions are required: being in the foreground or having any running service
        // keeps the job alive. cancel(false) lets a collection already in progress finish.
        if (atomicAppState.get() == "background" && runningServices.size == 0) {
            scheduledFuture?.cancel(false)
            scheduledFuture = null
            // no need for location watching anymore
            locationWatchingDisposable?.dispose()
            locationWatchingDisposable = null
            // collect once more a minute after the job has stopped
            scheduledExecutor.schedule({ doRamCollection(force = true) }, 60L, TimeUnit.SECONDS)
        }
    }

    /**
     * Every call updates the crash reporter; the analytics event is rate-limited below.
     */
    private fun doRamCollection(force: Boolean = false, trimMemoryLevel: Int? = null) {
        val currentUpTimeSeconds = UpTimeCalculator.currentUpTimeSeconds()

        RamTrackingModel(
            device = getDeviceMemoryUsage(),
            app = getAppMemoryUsage(),
            upTimeSeconds = currentUpTimeSeconds,
            trimMemoryLevel = trimMemoryLevel,
            procStatData = FileUtil.readFile("/proc/self/stat")?.trim()
        ).let { data ->
            ramUsageCrashlyticsTracker.trackInCrashReporter(data)
            // Sends on the first sample, when forced, or after at least 60 uptime seconds since
            // the last send. Example: last sent at 100 s, a periodic sample at 158 s is skipped
            // and one at 160 s is sent.
            if (appUpTimeInPrevJob == 0L || force || currentUpTimeSeconds - appUpTimeInPrevJob >= 60L) {
                perfMonitoringTracker.trackMemory(
                    model = data,
                    appState = atomicAppState.get(),
                    location = atomicLocation.get(),
                    elapsedSecondsInLocation = TimeUnit.MILLISECONDS.toSeconds(SystemClock.elapsedRealtime() - atomicLocationChangeTimeStamp.get()),
                    runningServices = synchronized(runningServices) { runningServices.map { it.simpleName } },
                    dalvikHeapLimit = dalvikHeapLimit.megabyteToB(),
                    is64BitArchitecture = is64Bit,
                    linuxKernelVersion = linuxKernelVersion
                )
                // Forced samples also reset this, so the next periodic send waits 60 s from them.
                appUpTimeInPrevJob = currentUpTimeSeconds
            }
        }
    }

    /**
     * Fills a fresh MemoryInfo with system-wide figures on each call and wraps it.
     */
    fun getDeviceMemoryUsage(): DeviceMemoryUsage {
        ActivityManager.MemoryInfo().let {
            activityManager.getMemoryInfo(it)
            return DeviceMemoryUsage(it)
        }
    }
}
