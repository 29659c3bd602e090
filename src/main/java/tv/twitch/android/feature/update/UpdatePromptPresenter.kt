/*
 * Drives Play Core flexible in-app update prompts. It fetches AppUpdateInfo once, then follows
 * install-state changes combined with the presenter's active state and the current listener, and
 * turns each install status into listener callbacks. Each callback kind fires at most once per
 * instance. startObserving must run first; requestsUpdateFlow hands the listener an
 * UpdateFlowStarter that launches the Play download, handleActivityResult records its outcome, and
 * installUpdate completes a downloaded update. A cooldown and decline count kept by
 * UpdatePromptSharedPreferencesHelper gate the prompt, and UpdatePromptTracker records each step.
 */
package tv.twitch.android.feature.update

import android.app.Activity
import android.content.Context
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.model.ActivityResult
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.BehaviorSubject
import java.util.Date
import javax.inject.Inject
import javax.inject.Singleton
import tv.twitch.android.app.core.ApplicationContext
import tv.twitch.android.app.core.GooglePlayServicesHelper
import tv.twitch.android.core.buildconfig.BuildConfigUtil
import tv.twitch.android.core.crashreporter.CrashReporterUtil
import tv.twitch.android.core.mvp.presenter.BasePresenter
import tv.twitch.android.feature.forced.updates.pub.ForcedUpdateEligibility
import tv.twitch.android.provider.experiments.ExperimentHelper
import tv.twitch.android.provider.experiments.SavantValueProvider
import tv.twitch.android.util.DateProvider
import tv.twitch.android.util.Optional
import tv.twitch.android.util.Tuple4

/**
 * There is one shared instance, so the one-shot flags below last as long as that instance rather
 * than resetting per screen.
 */
@Singleton
class UpdatePromptPresenter(
    private val updatePromptTracker: UpdatePromptTracker,
    private val savantValueProvider: SavantValueProvider,
    private val appUpdateManagerUtil: AppUpdateManagerUtil,
    private val buildConfigUtil: BuildConfigUtil,
    private val googlePlayServicesHelper: GooglePlayServicesHelper,
    private val appUpdateManager: AppUpdateManager,
    private val updatePromptSharedPreferencesHelper: UpdatePromptSharedPreferencesHelper,
    private val dateProvider: DateProvider,
    private val experimentHelper: ExperimentHelper,
    private val forcedUpdateEligibility: ForcedUpdateEligibility,
) : BasePresenter() {

    /**
     * Injected entry point: it unwraps ApplicationContext to a plain Context and passes it on,
     * because building the AppUpdateManager needs a Context.
     */
    @Inject
    constructor(
        updatePromptTracker: UpdatePromptTracker,
        savantValueProvider: SavantValueProvider,
        applicationContext: ApplicationContext,
        buildConfigUtil: BuildConfigUtil,
        googlePlayServicesHelper: GooglePlayServicesHelper,
        updatePromptSharedPreferencesHelper: UpdatePromptSharedPreferencesHelper,
        experimentHelper: ExperimentHelper,
        forcedUpdateEligibility: ForcedUpdateEligibility,
    ) : this(
        updatePromptTracker,
        savantValueProvider,
        applicationContext.context,
        buildConfigUtil,
        googlePlayServicesHelper,
        updatePromptSharedPreferencesHelper,
        experimentHelper,
        forcedUpdateEligibility,
    )

    /**
     * Builds the AppUpdateManager from the context, takes the shared
     * AppUpdateManagerUtil.instance, and supplies a DateProvider that returns a fresh Date on
     * every call, so cooldown checks always see the current time.
     */
    private constructor(
        updatePromptTracker: UpdatePromptTracker,
        savantValueProvider: SavantValueProvider,
        context: Context,
        buildConfigUtil: BuildConfigUtil,
        googlePlayServicesHelper: GooglePlayServicesHelper,
        updatePromptSharedPreferencesHelper: UpdatePromptSharedPreferencesHelper,
        experimentHelper: ExperimentHelper,
        forcedUpdateEligibility: ForcedUpdateEligibility,
    ) : this(
        updatePromptTracker,
        savantValueProvider,
        AppUpdateManagerUtil.instance,
        buildConfigUtil,
        googlePlayServicesHelper,
        AppUpdateManagerFactory.create(context),
        updatePromptSharedPreferencesHelper,
        object : DateProvider {
            override fun getDate(): Date {
                return Date()
            }
        },
        experimentHelper,
        forcedUpdateEligibility,
    )

    /**
     * Set when the info Single emits inside startObserving. Until then it is null, so the tracker
     * calls that read it pass a null version code.
     */
    private var appUpdateInfo: AppUpdateInfo? = null

    /**
     * Starts with an empty Optional so the combined stream can emit at once; handleUpdate still
     * runs only after a non-null listener arrives. A listener set before or after observation
     * starts is replayed to the pipeline.
     */
    private val listenerBehaviorSubject: BehaviorSubject<Optional<UpdatePromptPresenterListener>> =
        BehaviorSubject.createDefault<Optional<UpdatePromptPresenterListener>>(Optional.empty())

    /**
     * Holds the startObserving subscription so handleUpdate can end it once the install reaches a
     * final state.
     */
    private var disposable: Disposable? = null

    /**
     * Makes the AppUpdateInfo request happen once per instance, even if startObserving is called
     * again.
     */
    private var madeOneAppUpdateInfoRequest = false
    /**
     * One-shot flags that are never reset, so each guarded callback fires at most once. This one
     * also unlocks installUpdate.
     */
    private var requestedDownloadedUpdateInstall = false
    private var requestedUpdateDownload = false
    private var updateDownloadPendingNotified = false
    private var updateDownloadStartedNotified = false
    private var availableVersionMismatchNotified = false

    /**
     * Maps a Play install status to the next step. REQUIRES_UI_INTENT, UNKNOWN and any unlisted
     * code fall through to a download request. For example, DOWNLOADED yields the install command,
     * and handleUpdate then stops observing and notifies the listener.
     */
    private fun handleInstallStatus(installStatus: Int): AfterHandleInstallStatusCommand = when (installStatus) {
        InstallStatus.CANCELED,
        InstallStatus.FAILED,
        InstallStatus.INSTALLED,
        InstallStatus.INSTALLING -> AfterHandleInstallStatusCommand.STOP_OBSERVING
        InstallStatus.DOWNLOADING -> AfterHandleInstallStatusCommand.UPDATE_DOWNLOADING_AND_KEEP_OBSERVING
        InstallStatus.PENDING -> AfterHandleInstallStatusCommand.UPDATE_DOWNLOAD_PENDING_AND_KEEP_OBSERVING
        InstallStatus.DOWNLOADED -> AfterHandleInstallStatusCommand.REQUEST_DOWNLOADED_UPDATE_INSTALL_AND_STOP_OBSERVING
        InstallStatus.REQUIRES_UI_INTENT,
        InstallStatus.UNKNOWN -> AfterHandleInstallStatusCommand.REQUEST_UPDATE_DOWNLOAD_AND_KEEP_OBSERVING
        else -> AfterHandleInstallStatusCommand.REQUEST_UPDATE_DOWNLOAD_AND_KEEP_OBSERVING
    }

    private fun handleUpdate(
        appUpdateInfo: AppUpdateInfo,
        installStatus: Int,
        listener: UpdatePromptPresenterListener,
    ) {
        // After the install has been requested, any later emission only drops the subscription.
        if (requestedDownloadedUpdateInstall) {
            disposable?.dispose()
            disposable = null
        } else {
            when (handleInstallStatus(installStatus)) {
                // The flag is set before the callback, so a listener that calls installUpdate from
                // inside updateDownloadedAndReadyToInstall already passes its check.
                AfterHandleInstallStatusCommand.REQUEST_DOWNLOADED_UPDATE_INSTALL_AND_STOP_OBSERVING -> {
                    requestedDownloadedUpdateInstall = true
                    disposable?.dispose()
                    disposable = null
                    listener.updateDownloadedAndReadyToInstall()
                }
                AfterHandleInstallStatusCommand.STOP_OBSERVING -> {
                    disposable?.dispose()
                    disposable = null
                }
                AfterHandleInstallStatusCommand.UPDATE_DOWNLOADING_AND_KEEP_OBSERVING -> {
                    if (!updateDownloadStartedNotified) {
                        updateDownloadStartedNotified = true
                        listener.updateDownloadStarted()
                    }
                }
                AfterHandleInstallStatusCommand.UPDATE_DOWNLOAD_PENDING_AND_KEEP_OBSERVING -> {
                    if (!updateDownloadPendingNotified) {
                        updateDownloadPendingNotified = true
                        listener.updateDownloadPending()
                    }
                }
                AfterHandleInstallStatusCommand.REQUEST_UPDATE_DOWNLOAD_AND_KEEP_OBSERVING -> {
                    // Keeps the download prompt one-shot; UpdateFlowStarter.startUpdateFlow checks
                    // the same flag again when the flow is launched.
                    if (!requestedUpdateDownload) {
                        // Play must report UPDATE_AVAILABLE and also allow the FLEXIBLE type; an
                        // immediate-only update never prompts here.
                        val isUpdateAvailableAndAllowed = appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE &&
                                appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)
                        val updatePromptVersionCode = savantValueProvider.getUpdatePromptVersionCode()
                        val availableVersionCode = appUpdateInfo.availableVersionCode()
                        // Prompts only when Play's available version equals the version code from
                        // savantValueProvider. For example, Play offering 500 with the provider at
                        // 500 prompts. With the provider at 499 there is no prompt, and in a debug
                        // config the mismatch is reported once.
                        val availableUpdateIsActive = updatePromptVersionCode == availableVersionCode
                        val isAllowedByUpdateCooldown = updatePromptSharedPreferencesHelper.shouldShowUpdate(
                            availableVersionCode,
                            dateProvider.getDate(),
                        )
                        // True only when the cooldown passes and forcedUpdateEligibility allows
                        // this version code.
                        val isAllowedByForcedUpdate = isAllowedByUpdateCooldown &&
                            forcedUpdateEligibility.isVersionCodeAllowed(availableVersionCode)

                        if (isUpdateAvailableAndAllowed && isAllowedByUpdateCooldown && isAllowedByForcedUpdate) {
                            if (availableUpdateIsActive) {
                                requestedUpdateDownload = true
                                listener.requestsUpdateFlow(UpdateFlowStarter(appUpdateInfo))
                            } else if (buildConfigUtil.isDebugConfigEnabled() && !availableVersionMismatchNotified) {
                                availableVersionMismatchNotified = true
                                listener.availableVersionMismatchInDebugConfigOnly(
                                    availableVersionCode,
                                    updatePromptVersionCode,
                                )
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Tracks with the current decline count. Unlike the other entry points it has no
     * canUseAppUpdateManager check, and the version code may be null.
     */
    fun downloadedUpdateDismissed() =
            updatePromptTracker.trackInstallDismiss(
                    appUpdateInfo?.availableVersionCode(), updatePromptSharedPreferencesHelper.declineCount)

    fun downloadedUpdateImpression() =
            updatePromptTracker.trackInstallImpression(
                    appUpdateInfo?.availableVersionCode(), updatePromptSharedPreferencesHelper.declineCount)

    /**
     * Maps the result code from the Play update flow to a tracker event. Only RESULT_CANCELED also
     * records a decline, which feeds the cooldown used in handleUpdate.
     */
    fun handleActivityResult(resultCode: Int) {
        if (!canUseAppUpdateManager()) return

        when (resultCode) {
            Activity.RESULT_OK ->
                updatePromptTracker.trackDownloadTap(
                        appUpdateInfo?.availableVersionCode(),
                        updatePromptSharedPreferencesHelper.declineCount,
                        resultCode)
            Activity.RESULT_CANCELED -> {
                updatePromptTracker.trackDownloadDeclined(
                        appUpdateInfo?.availableVersionCode(),
                        updatePromptSharedPreferencesHelper.declineCount,
                        resultCode)
                updatePromptSharedPreferencesHelper.updateDownloadDeclined()
            }
            // RESULT_IN_APP_UPDATE_FAILED is Play Core's own result code; any other code is
            // tracked as an unknown failure.
            ActivityResult.RESULT_IN_APP_UPDATE_FAILED ->
                updatePromptTracker.trackDownloadFailed(
                        appUpdateInfo?.availableVersionCode(),
                        updatePromptSharedPreferencesHelper.declineCount,
                        resultCode)
            else ->
                updatePromptTracker.trackDownloadFailedUnknown(
                        appUpdateInfo?.availableVersionCode(),
                        updatePromptSharedPreferencesHelper.declineCount,
                        resultCode)
        }
    }

    /**
     * Returns true only when the presenter is active and a downloaded update has already been
     * signalled. completeUpdate then hands the install to Play.
     */
    fun installUpdate(): Boolean {
        if (!canUseAppUpdateManager()) return false
        if (isActive() && requestedDownloadedUpdateInstall) {
            updatePromptTracker.trackInstallTap(
                    appUpdateInfo?.availableVersionCode(), updatePromptSharedPreferencesHelper.declineCount)
            appUpdateManager.completeUpdate()
            return true
        } else {
            return false
        }
    }

    /**
     * Each call pushes the latest listener into the pipeline, which pairs it with the latest
     * install status. A listener set while the presenter is active therefore gets the current
     * state at once.
     */
    fun setListener(listener: UpdatePromptPresenterListener?) {
        listenerBehaviorSubject.onNext(Optional.of(listener))
    }

    fun startObserving(lifecycleEventRegistrar: LifecycleEventRegistrar) {
        if (!canUseAppUpdateManager()) {
            return
        }
        // Registration comes before the once-guard, so every call registers for lifecycle events
        // even though the info request is made once.
        lifecycleEventRegistrar.registerForLifecycleEvents(this)

        if (madeOneAppUpdateInfoRequest) {
            return
        }
        madeOneAppUpdateInfoRequest = true

        // Pipeline: the info Single, then the install-state stream, then the active state for each
        // status, then the listener subject for each active value. switchMap drops the older inner
        // stream whenever a newer status or active value arrives.
        val observable = appUpdateManagerUtil
            .appUpdateInfoSingle(appUpdateManager)
            .flatMapObservable { appUpdateInfo ->
                this.appUpdateInfo = appUpdateInfo

                // startWith emits the status known at fetch time first, flagged as initial = true;
                // later live updates are flagged false.
                appUpdateManagerUtil
                    .installStateObservable(appUpdateManager)
                    .map { it.installStatus() to false }
                    .startWith(appUpdateInfo.installStatus() to true)
                    .switchMap { (installStatus, initial) ->
                        updatePromptTracker
                            .trackInstallStatusUpdated(
                                appUpdateInfo.availableVersionCode(),
                                installStatus,
                                initial,
                            )

                        // A change in the active state or in the listener re-emits the tuple with
                        // the same install status, so handleUpdate can run again for one status.
                        onActiveObserver()
                            .toObservable()
                            .switchMap { isActive ->
                                listenerBehaviorSubject
                                    .map { listenerOptional ->
                                        Tuple4(
                                            appUpdateInfo,
                                            installStatus,
                                            isActive,
                                            listenerOptional,
                                        )
                                    }
                            }
                    }
            }

        // The subscriber acts only when the presenter is active and a listener is present. An
        // error at any stage is logged as non-fatal and ends the stream.
        val disposable = observable
            .subscribe(
                { (appUpdateInfo, installStatus, isActive, listenerOptional) ->
                    val listener = listenerOptional.get()
                    if (isActive && listener != null) {
                        handleUpdate(appUpdateInfo, installStatus, listener)
                    }
                },
                { throwable ->
                    CrashReporterUtil.logNonFatalException(throwable, R.string.failure_app_update)
                },
            )

        // Handed to autoDispose and also kept in the field, so handleUpdate can end it early.
        autoDispose(disposable)
        this.disposable = disposable
    }

    // In-app updates are switched off, so every entry point returns early.
    private fun canUseAppUpdateManager(): Boolean {
        return false
    }

    /**
     * An inner class, so it reads the presenter's current state when the flow is launched rather
     * than when it was created.
     */
    inner class UpdateFlowStarter(private val appUpdateInfo: AppUpdateInfo) {

        fun startUpdateFlow(activity: Activity, requestCode: Int): Boolean {
            // Re-checks that the presenter is active and that a download was requested, then
            // returns Play's own result from startUpdateFlowForResult.
            if (isActive() && requestedUpdateDownload) {
                updatePromptTracker.trackDownloadImpression(
                        appUpdateInfo.availableVersionCode(),
                        updatePromptSharedPreferencesHelper.declineCount)
                return appUpdateManager.startUpdateFlowForResult(
                    appUpdateInfo,
                    AppUpdateType.FLEXIBLE,
                    activity,
                    requestCode,
                )
            } else {
                return false
            }
        }
    }

    /**
     * Callbacks arrive only while the presenter is active, and each one fires at most once per
     * presenter instance.
     */
    interface UpdatePromptPresenterListener {

        fun availableVersionMismatchInDebugConfigOnly(
            availableVersionCode: Int,
            updatePromptVersionCode: Int,
        )

        fun requestsUpdateFlow(updateFlowStarter: UpdateFlowStarter)

        fun updateDownloadPending()

        fun updateDownloadStarted()

        fun updateDownloadedAndReadyToInstall()
    }

    /**
     * Implemented by the host, which receives the presenter so it can wire up lifecycle events.
     */
    interface LifecycleEventRegistrar {

        fun registerForLifecycleEvents(presenter: BasePresenter)
    }

    /**
     * Result of handleInstallStatus; the names say whether handleUpdate keeps or ends the
     * subscription after acting.
     */
    private enum class AfterHandleInstallStatusCommand {
        STOP_OBSERVING,
        REQUEST_DOWNLOADED_UPDATE_INSTALL_AND_STOP_OBSERVING,
        UPDATE_DOWNLOAD_PENDING_AND_KEEP_OBSERVING,
        UPDATE_DOWNLOADING_AND_KEEP_OBSERVING,
        REQUEST_UPDATE_DOWNLOAD_AND_KEEP_OBSERVING,
    }
}
