package tv.twitch.android.app.consumer

import android.app.Application
import dagger.android.DispatchingAndroidInjector
import io.norvomex.sdk.NorvoMex
import io.norvomex.sdk.NorvoMexReadinessListener
import io.norvomex.sdk.Priority
import io.norvomex.sdk.config.Config
import io.norvomex.sdk.config.Method
import io.norvomex.sdk.logger.LoggerHandler
import javax.inject.Inject
import tv.twitch.android.api.ApiTracker
import tv.twitch.android.broadcast.gamebroadcast.GameBroadcastService
import tv.twitch.android.core.analytics.AnalyticsTracker
import tv.twitch.android.core.buildconfig.BuildConfigUtil
import tv.twitch.android.core.buildconfig.IBuildConfig
import tv.twitch.android.core.user.TwitchAccountManager
import tv.twitch.android.core.work.TwitchWorkerFactory
import tv.twitch.android.network.NorvoMexTracker
import tv.twitch.android.network.clientintegrity.ClientIntegrityTokenManager
import tv.twitch.android.network.clientintegrity.Scope
import tv.twitch.android.network.retrofit.UserAgentHolder
import tv.twitch.android.provider.experiments.ExperimentHelper
import tv.twitch.android.shared.analytics.memory.RamUsageCollector
import tv.twitch.android.shared.login.components.NorvoMexLoggingExperiment
import tv.twitch.android.shared.notifications.impl.PushNotificationUtil
import tv.twitch.android.shared.notifications.pub.IPushNotificationTracker
import tv.twitch.android.shared.player.factory.ReleasablePlayerFactory

/**
 * The application's start-up work, kept out of the Application class so it is built by the graph:
 * the activity and fragment injector, the foreground/background lifecycle, push notification
 * channels, the experiments, the player pool, the telemetry SDK, the client integrity token and the
 * tracking of API errors.
 * WorkManager takes its workers from [workerFactory].
 */
class ApplicationDelegate @Inject constructor(
    private val application: Application,
    val androidInjector: DispatchingAndroidInjector<Any>,
    private val applicationLifecycleController: ApplicationLifecycleController,
    private val pushNotificationUtil: PushNotificationUtil,
    val workerFactory: TwitchWorkerFactory,
    private val pushNotificationTracker: IPushNotificationTracker,
    private val ramUsageCollector: RamUsageCollector,
    private val norvoMexTracker: NorvoMexTracker,
    private val releasablePlayerFactory: ReleasablePlayerFactory?,
    private val norvoMexLoggingExperiment: NorvoMexLoggingExperiment,
    private val buildConfig: IBuildConfig,
    private val userAgentHolder: UserAgentHolder
) {
    @set:Inject
    lateinit var analyticsTracker: AnalyticsTracker

    @set:Inject
    lateinit var experimentHelper: ExperimentHelper

    @set:Inject
    lateinit var clientIntegrityTokenManager: ClientIntegrityTokenManager

    @set:Inject
    lateinit var accountManager: TwitchAccountManager

    @set:Inject
    lateinit var apiTracker: ApiTracker

    fun onCreate() {
        applicationLifecycleController.register(application)
        pushNotificationUtil.createNotificationChannels(application)
        pushNotificationTracker.trackNotificationPermissionsIfChanged(application)
        experimentHelper.refreshIfNeeded(buildConfig.versionCode)
        releasablePlayerFactory?.prepareResources()
        startNorvoMex()
        startClientIntegrity()
        apiTracker.startApiTracking()
    }

    fun onTrimMemory(level: Int) {
        ramUsageCollector.onTrimMemory(GameBroadcastService::class.java, level)
        // The batched analytics events are sent before the process may be reclaimed.
        analyticsTracker.flushEvents()
    }

    private fun startNorvoMex() {
        norvoMexLoggingExperiment.getLogLevelIfEnabled()?.let { logLevel ->
            NorvoMex.logger(LoggerHandler { event -> norvoMexTracker.trackSDKLog(event) }, logLevel)
        }
        norvoMexTracker.startSdkInitTimer()
        NorvoMex.init(
            application,
            userAgentHolder.userAgent,
            object : NorvoMexReadinessListener {
                override fun onInitialisationInProgress() = Unit

                override fun onAwaitingInterrogation() = Unit

                override fun onReady() {
                    norvoMexTracker.trackSdkLatencyReady()
                }

                override fun onUnreachableServer(numberOfTimes: Int) {
                    norvoMexTracker.trackSdkLatencyFailed()
                }
            },
            Priority.LOW,
            // The requests the SDK signs: the integrity tokens of sign-in and of GraphQL.
            Config.create(Method.POST, PASSPORT_DOMAIN, INTEGRITY_ENDPOINT),
            Config.create(Method.POST, BuildConfigUtil.getGqlDomain(), INTEGRITY_ENDPOINT)
        )
    }

    /** The client integrity token is fetched at start, for the signed-in state the app starts in. */
    private fun startClientIntegrity() {
        clientIntegrityTokenManager.fetchNewToken(if (accountManager.isLoggedIn) Scope.LOGGED_IN else Scope.LOGGED_OUT)
    }

    private companion object {
        const val PASSPORT_DOMAIN = "passport.twitch.tv"
        const val INTEGRITY_ENDPOINT = "/integrity"
    }
}
