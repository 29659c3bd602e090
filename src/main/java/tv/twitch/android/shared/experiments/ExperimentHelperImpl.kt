/*
 * Resolves experiment treatments and exposes remotely configured values to the rest of the app. A
 * treatment lookup checks debug overrides in the experiment store first. It then needs a param
 * built from the experiment's model, and resolves known Experiment or ChannelExperiment entries
 * through the typed accessor path, with crash reporting, and any other id by uuid selection.
 * Refreshes run the fetcher asynchronously and pass the changed set through
 * handleUpdatedRemoteConfigurables, which resolves ANDROID_AA and then emits on a BehaviorSubject
 * that listeners observe. Override changes emit on the same subject, and most remaining members
 * read fetcher fields on every call.
 */
package tv.twitch.android.shared.experiments

import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import javax.inject.Inject
import javax.inject.Singleton
import tv.twitch.android.core.buildconfig.BuildConfigUtil
import tv.twitch.android.models.tags.TagSubOnlyLiveEligibilityProvider
import tv.twitch.android.provider.experiments.ChannelExperiment
import tv.twitch.android.provider.experiments.Experiment
import tv.twitch.android.provider.experiments.ExperimentHelper
import tv.twitch.android.provider.experiments.IExperiment
import tv.twitch.android.provider.experiments.MiniExperimentModel
import tv.twitch.android.provider.experiments.MiniExperimentParam
import tv.twitch.android.provider.experiments.RemoteConfigurable
import tv.twitch.android.provider.experiments.SavantValueProvider
import tv.twitch.android.util.Logger
import tv.twitch.android.util.async
import tv.twitch.android.util.safeSubscribe

/**
 * One instance per graph, so every observer of updatedRemoteConfigurablesObservable shares the
 * single subject that refreshes and overrides emit on.
 */
@Singleton
class ExperimentHelperImpl @Inject constructor(
    private val miniExperimentFetcher: MiniExperimentFetcher,
    private val experimentStore: ExperimentStore,
    private val miniExperimentAccessor: MiniExperimentAccessor,
    private val experimentParamProvider: MiniExperimentParamProvider,
    private val crashReporter: ExperimentCrashReporter
) : ExperimentHelper, SavantValueProvider, TagSubOnlyLiveEligibilityProvider {
    /**
     * A BehaviorSubject replays the most recent set to each new subscriber; before the first
     * refresh or override, subscribers receive nothing.
     */
    private val updatedRemoteConfigurablesPublishSubject: BehaviorSubject<Set<RemoteConfigurable>> =
        BehaviorSubject.create<Set<RemoteConfigurable>>()

    /**
     * Returns the fetcher's set directly; unlike the refresh methods, this path emits nothing to
     * listeners.
     */
    override fun updateEnabledGroupsForActiveExperiments(): Set<RemoteConfigurable> {
        return miniExperimentFetcher.updateEnabledGroupsForActiveExperiments()
    }

    /**
     * Null when the accessor has no model for the uuid; otherwise the param provider derives the
     * param from that model.
     */
    private fun getExperimentParam(experimentId: String): MiniExperimentParam? {
        return miniExperimentAccessor.getModelForExperimentUuid(experimentId)?.let {
            experimentParamProvider.getExperimentParam(it)
        }
    }

    /**
     * Resolution order is override, then param presence, then skip-remote for known enums, then
     * remote selection. For example, an override of "B" returns "B" even when no remote model
     * exists for the id.
     */
    private fun getTreatmentForExperiment(
        id: String,
        defaultTreatment: String,
        param: MiniExperimentParam? = null,
        triggerExposure: Boolean = true
    ): String {
        // Honor debug overrides first:
        experimentStore.getOverrideValueForExperimentUuid(id)?.let {
            // Empty overrides and the exact sentinel string shown fall through to remote
            // resolution. An accepted override is returned untrimmed, while remote results are
            // trimmed.
            if (it.isNotEmpty() && it != "reality!! ") {
                return it
            }
        }

        // With no passed or looked-up param, the default is returned before the enum lookup, so
        // shouldSkipRemoteValues plays no part in that case.
        val experimentParam = param ?: getExperimentParam(id) ?: return defaultTreatment

        // Experiment is searched before ChannelExperiment, so if both contain the id, the
        // Experiment entry wins.
        val savedExperiment = Experiment.entries.find { it.id == id }
                ?: ChannelExperiment.entries.find { it.id == id }

        // Known experiments fall back to their default when remote values are skipped
        if (experimentStore.shouldSkipRemoteValues() && savedExperiment != null) {
            // Skipping remote values only affects ids found in the enums; an unknown uuid still
            // goes through remote selection below.
            return defaultTreatment
        }

        return if (savedExperiment != null) {
            // The cast gives the crash reporter the IExperiment type it takes; the accessor call
            // still receives savedExperiment.
            val experiment = savedExperiment as IExperiment
            // The defaultTreatment and triggerExposure arguments are forwarded unchanged, which is
            // how getExperimentGroupWithoutTracking differs from the tracked lookups.
            val treatment = miniExperimentAccessor.getTreatmentForExperiment(
                savedExperiment,
                experimentParam,
                defaultTreatment,
                triggerExposure
            )
            // The reported value is the untrimmed treatment, because the trim applies to the whole
            // if expression afterwards.
            crashReporter.reportExperimentTreatment(experiment, treatment)
            treatment
        } else {
            // Unknown ids get no crash report, and neither defaultTreatment nor triggerExposure
            // reaches this selection call.
            miniExperimentAccessor.selectTreatmentForExperimentUuid(id, experimentParam).treatment
        }.trim()
    }

    /**
     * Runs after each successful refresh. The ANDROID_AA result is discarded and the lookup is
     * skipped when that experiment has no param, but listeners are notified in every case.
     */
    internal fun handleUpdatedRemoteConfigurables(updatedRemoteConfigurables: Set<RemoteConfigurable>) {
        // Resolves the ANDROID_AA treatment before listeners are notified
        @Suppress("DEPRECATION")
        getExperimentParam(Experiment.ANDROID_AA.id)?.let { param ->
            miniExperimentAccessor.getTreatmentForExperiment(Experiment.ANDROID_AA, param)
        }
        notifyExperimentChangedStateListeners(updatedRemoteConfigurables)
    }

    /**
     * A null set becomes an empty set, so subscribers always receive a non-null value.
     */
    private fun notifyExperimentChangedStateListeners(updatedRemoteConfigurable: Set<RemoteConfigurable>?) {
        updatedRemoteConfigurablesPublishSubject.onNext(updatedRemoteConfigurable ?: setOf())
    }

    /**
     * Only a success handler is given here, so listeners are notified only when the fetcher emits
     * a set.
     */
    override fun refreshIfNeeded(freshnessThresholdInSeconds: Int) {
        miniExperimentFetcher.refreshIfNeeded(freshnessThresholdInSeconds)
            .async()
            .safeSubscribe(::handleUpdatedRemoteConfigurables)
    }

    /**
     * With forceRefresh true, defaultIfEmpty makes an empty completion emit an empty set. Because
     * the error branch also emits an empty set, listeners hear back after success, empty
     * completion or failure.
     */
    override fun refreshExperiments(freshnessThresholdInSeconds: Int) {
        miniExperimentFetcher.refreshExperiments(
            freshnessThresholdInSeconds,
            forceRefresh = true
        )
            .defaultIfEmpty(emptySet())
            .async()
            .safeSubscribe(
                onSuccess = { handleUpdatedRemoteConfigurables(it) },
                onError = { notifyExperimentChangedStateListeners(emptySet()) }
            )
    }

    /**
     * Same resolution as getTreatmentForExperimentId, with exposure triggered and the caller's
     * fallback used.
     */
    override fun getGroupForExperiment(experiment: Experiment, fallbackTreatment: String): String {
        return getTreatmentForExperimentId(experiment.id, fallbackTreatment)
    }

    override fun getTreatmentForExperimentId(id: String, fallbackTreatment: String): String {
        return getTreatmentForExperiment(id, fallbackTreatment)
    }

    override fun getModelForExperimentId(id: String): MiniExperimentModel? {
        return miniExperimentAccessor.getModelForExperimentUuid(id)
    }

    /**
     * Uses the experiment's default group as fallback and passes triggerExposure false; everything
     * else matches the tracked lookup.
     */
    fun getExperimentGroupWithoutTracking(experiment: Experiment): String {
        return getTreatmentForExperiment(experiment.id, experiment.defaultGroup, triggerExposure = false)
    }

    /**
     * Compares against the literal "control", not experiment.defaultGroup, so an experiment whose
     * default differs can fall back to its default and still report false here.
     */
    override fun isInDefaultControlGroup(experiment: Experiment): Boolean {
        return isInGroupForMultiVariantExperiment(
            experiment,
            "control"
        )
    }

    override fun isInOnGroupForBinaryExperiment(experiment: Experiment): Boolean {
        return isInGroupForMultiVariantExperiment(
            experiment,
            experiment.onGroup
        )
    }

    /**
     * Exact, case-sensitive comparison against the trimmed remote treatment. For example, with
     * onGroup "on" and a remote value "on ", the trim yields "on" and the result is true; an
     * override of "on " would not match.
     */
    override fun isInGroupForMultiVariantExperiment(experiment: Experiment, groupId: String): Boolean {
        return groupId == getTreatmentForExperiment(experiment.id, experiment.defaultGroup)
    }

    /**
     * Exposed as an Observable so that callers can subscribe but cannot emit.
     */
    val updatedRemoteConfigurablesObservable: Observable<Set<RemoteConfigurable>>
        get() = updatedRemoteConfigurablesPublishSubject

    /**
     * Only emits the experiment to listeners; the store and any stored override stay unchanged.
     */
    fun forceUpdateExperimentByDebug(experiment: RemoteConfigurable) {
        notifyExperimentChangedStateListeners(setOf(experiment))
    }

    /**
     * The store is written before listeners are notified, so a listener that re-reads the
     * treatment sees the new group.
     */
    override fun overrideGroupForExperiment(experiment: RemoteConfigurable, overrideGroup: String) {
        experimentStore.overrideGroupForExperiment(experiment, overrideGroup)
        notifyExperimentChangedStateListeners(setOf(experiment))
    }

    /**
     * Store first, then notify, mirroring overrideGroupForExperiment.
     */
    fun clearOverrideGroupForExperiment(experiment: RemoteConfigurable) {
        experimentStore.clearOverrideGroupForExperiment(experiment)
        notifyExperimentChangedStateListeners(setOf(experiment))
    }

    /**
     * Does nothing outside debug configuration, and unlike the single-experiment clear, it emits
     * nothing to listeners.
     */
    fun resetOverrides() {
        if (!BuildConfigUtil.isDebugConfigEnabled) {
            return
        }
        Logger.d("resetOverrides - called")
        experimentStore.resetOverrides()
    }

    override fun isInRestrictedLocaleForExperiment(experiment: Experiment): Boolean {
        // A null answer from the cache counts as not restricted.
        return miniExperimentFetcher.localeRestrictedExperimentCache.isLocaleRestricted(experiment) ?: false
    }

    /**
     * A null URL from the fetcher becomes an empty string; the other orEmpty getters below follow
     * the same rule.
     */
    override fun getAdsDebugVerificationScriptUrl(): String {
        return miniExperimentFetcher.adsDebugVerificationScriptUrl.orEmpty()
    }

    override fun getAdsDebugVerificationScriptPercentage(): Int {
        return miniExperimentFetcher.adsDebugVerificationScriptPercentage
    }

    override fun getAdsInFeedAdOmSdkImpressionDelayMillis(): Long {
        return miniExperimentFetcher.adsInFeedAdOmSdkImpressionDelayMillis
    }

    override fun getDiscoveryControlBannerCategoryIds(): Set<String> {
        return miniExperimentFetcher.discoveryControlBannerCategoryIds
    }

    override fun getBrandedContentDisclosureUrl(): String {
        return miniExperimentFetcher.brandedContentDisclosureUrl.orEmpty()
    }

    override fun getBrandedContentHelperCenterUrl(): String {
        return miniExperimentFetcher.brandedContentHelperCenterUrl.orEmpty()
    }

    override fun getForcedUpdateJSONObjStr(): String {
        return miniExperimentFetcher.forcedUpdateJsonObjString.orEmpty()
    }

    override fun getUpdatePromptVersionCode(): Int {
        return miniExperimentFetcher.updatePromptVersionCode
    }

    override fun getUpdatePromptDisplayPeriodSeconds(): Long {
        return miniExperimentFetcher.updatePromptDisplayPeriodSeconds
    }

    override fun getPubSubMaxConnections(): Int {
        return miniExperimentFetcher.pubSubMaxConnections
    }

    override fun getPubSubMaxTopicsPerConnection(): Int {
        return miniExperimentFetcher.pubSubMaxTopicsPerConnection
    }

    override fun getPubSubHeartbeatInterval(): Long {
        return miniExperimentFetcher.pubSubHeartbeatInterval
    }

    override fun getNewGamePillThresholdDays(): Long? {
        return miniExperimentFetcher.newGamePillThresholdDays
    }

    override fun getFirstFeedAdFtueSeconds(): Int {
        return miniExperimentFetcher.firstFeedAdFtueSeconds
    }

    override fun isAnimationLogEnabled(): Boolean {
        return miniExperimentFetcher.isAnimationLogEnabled
    }

    override fun getFeedIngressFireflyLaunchVersion(): Long {
        return miniExperimentFetcher.feedIngressFireflyLaunch
    }

    override fun getFeedIngressDefaultTabLaunchVersion(): Long {
        return miniExperimentFetcher.feedIngressDefaultTabLaunch
    }

    override fun getSubtemberBitsMatchingEndDate(): String {
        return miniExperimentFetcher.subtemberBitsMatchEndDate
    }

    override fun isSubtemberBitsMatchingEnabled(): Boolean {
        return miniExperimentFetcher.subtemberBitsMatchEnabled
    }

    override fun getSubtemberGiftMatchingEndDate(): String {
        return miniExperimentFetcher.subtemberGiftMatchEndDate
    }

    override fun isSubtemberGiftMatchingEnabled(): Boolean {
        return miniExperimentFetcher.subtemberGiftMatchEnabled
    }

    override fun getNorvoMexLoggingCountries(): Set<String> {
        // Reads the atomic reference's current set at call time, so later updates are not seen by
        // a set already returned.
        return miniExperimentFetcher.norvoMexLoggingCountriesAtomicRef.get()
    }

    override fun getNorvoMexSDKTimeoutMs(): Int {
        return miniExperimentFetcher.norvoMexSDKTimeoutMs
    }

    override fun getDisallowedNotificationTypes(): List<String> {
        return miniExperimentFetcher.disallowedNotificationTypes
    }

    /**
     * These properties read the fetcher on every access and hold no copy of their own.
     */
    val googleIapSubs: Boolean
        get() = miniExperimentFetcher.googleIapSubs

    val twoFactorAuthenticationEnabled: Boolean
        get() = miniExperimentFetcher.twoFactorAuthenticationEnabled

    val subOnlyLiveTagIdList: List<String>
        get() = miniExperimentFetcher.subOnlyLiveTagIdList

    /**
     * Re-reads the list on each call and searches it linearly.
     */
    override fun isSubOnlyLiveTag(tagId: String): Boolean = subOnlyLiveTagIdList.contains(tagId)

    override fun getSubPriceIncreaseNoticeStartTime(): String {
        return miniExperimentFetcher.subPriceIncreaseNoticeStartTime.orEmpty()
    }

    override fun getDtvrAllowList(): List<String> {
        return miniExperimentFetcher.dtvrAllowList
    }

    val bestDealBitsBundle: Int
        get() = miniExperimentFetcher.bestDealBitsBundle

    val lowerBitsSku50BitsNewLabelEnabled: Boolean
        get() = miniExperimentFetcher.lowerBitsSku50BitsNewLabelEnabled

    val popularBitsBundle: Int
        get() = miniExperimentFetcher.popularBitsBundle

    val popularCommunitySubBundle: Int
        get() = miniExperimentFetcher.popularCommunitySubBundle

    val popularCommunityGiftBundle: Int
        get() = miniExperimentFetcher.popularCommunityGiftBundle

    val prerollFrequencyInSeconds: Long
        get() = miniExperimentFetcher.prerollFrequencyInSeconds

    val bugReportingEnabled: Boolean
        get() = miniExperimentFetcher.bugReportingEnabled

    val disallowedDeeplinksSegmentsList: List<String>
        get() = miniExperimentFetcher.disallowedDeeplinksSegmentsList

    val storiesDisabledCountriesList: List<String>
        get() = miniExperimentFetcher.storiesDisabledCountriesList

    val pipSurfaceFixManufacturerList: List<String>
        get() = miniExperimentFetcher.pipSurfaceFixManufacturerList

    val multiMonthSubsEnabled: Boolean
        get() = miniExperimentFetcher.multiMonthSubsEnabled

    val allowedLocalizableParametrizedNoticeIds: List<String>
        get() = miniExperimentFetcher.allowedLocalizableParametrizedNoticeIds

    val omSdkDomainAllowList: List<String>
        get() = miniExperimentFetcher.omSdkDomainAllowList

    val searchBottomSheetEmoteIdList: List<String>
        get() = miniExperimentFetcher.searchBottomSheetEmoteIdList

    val mdfInactivityRefreshIntervalSeconds: Long
        get() = miniExperimentFetcher.mdfInactivityRefreshIntervalSeconds

    val mdfNudgeInitialIntervalSeconds: Long
        get() = miniExperimentFetcher.mdfNudgeInitialIntervalSeconds

    val mdfNudgeIntervalSeconds: Long
        get() = miniExperimentFetcher.mdfNudgeIntervalSeconds

    val mdfNudgeDurationSeconds: Long
        get() = miniExperimentFetcher.mdfNudgeDurationSeconds

    val mdfBatchInteractionInterval: Long
        get() = miniExperimentFetcher.mdfInteractionsBatchInterval

    val mdfBatchInteractionCapacity: Int
        get() = miniExperimentFetcher.mdfInteractionsBatchCapacity

    val mdfDisabledCountriesList: List<String>
        get() = miniExperimentFetcher.mdfDisabledCountriesList

    val browseCategoryRestrictedSortOptions: List<String>
        get() = miniExperimentFetcher.browseCategoryRestrictedSortOptions

    val shoutoutsCcvCapSetting: Long
        get() = miniExperimentFetcher.shoutoutsCcvCapSetting

    val shoutoutsJitterSetting: Long
        get() = miniExperimentFetcher.shoutoutsJitterSetting

    /**
     * Nullable values from the fetcher are passed through without a default.
     */
    val ivsBroadcastingMicrophoneGain: Float?
        get() = miniExperimentFetcher.ivsBroadcastingMicrophoneGain

    val mgstChannelLocaleRedirectPayload: String?
        get() = miniExperimentFetcher.mgstChannelLocaleRedirectPayloadString

    override fun getRecap23Dates(): List<Long> {
        return miniExperimentFetcher.recap23Dates
    }

    override fun getRecapDebugDomain(): String {
        return miniExperimentFetcher.recapDebugDomain
    }

    override fun getRecapYears(): Set<String> {
        return miniExperimentFetcher.recapYears
    }

    override fun getBrandedContentDurationSeconds(): Int? {
        return miniExperimentFetcher.brandedContentDurationSeconds
    }

    val subPriceIncreaseNoticeDisabledCountriesList: List<String>
        get() = miniExperimentFetcher.subPriceIncreaseNoticeDisabledCountriesList
}
