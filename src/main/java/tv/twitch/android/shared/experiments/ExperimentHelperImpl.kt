package tv.twitch.android.shared.experiments

import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import javax.inject.Inject
import javax.inject.Singleton
import tv.twitch.android.core.buildconfig.BuildConfigUtil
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

@Singleton
class ExperimentHelperImpl @Inject constructor(
    private val miniExperimentFetcher: MiniExperimentFetcher,
    private val experimentStore: ExperimentStore,
    private val miniExperimentAccessor: MiniExperimentAccessor,
    private val experimentParamProvider: MiniExperimentParamProvider,
    private val crashReporter: ExperimentCrashReporter
) : ExperimentHelper, SavantValueProvider {
    /**
     * A BehaviorSubject replays the latest set to new subscribers, so a late subscriber still sees
     * the last change notification.
     */
    private val updatedRemoteConfigurablesPublishSubject: BehaviorSubject<Set<RemoteConfigurable>> =
        BehaviorSubject.create<Set<RemoteConfigurable>>()

    override fun updateEnabledGroupsForActiveExperiments(): Set<RemoteConfigurable> {
        return miniExperimentFetcher.updateEnabledGroupsForActiveExperiments()
    }

    private fun getExperimentParam(experimentId: String): MiniExperimentParam? {
        return miniExperimentAccessor.getModelForExperimentUuid(experimentId)?.let {
            experimentParamProvider.getExperimentParam(it)
        }
    }

    private fun getTreatmentForExperiment(
        id: String,
        defaultTreatment: String,
        param: MiniExperimentParam? = null,
        triggerExposure: Boolean = true
    ): String {
        // Honor debug overrides first:
        experimentStore.getOverrideValueForExperimentUuid(id)?.let {
            // An override that is empty or equals this exact sentinel string is ignored, so
            // resolution continues as if no override were set.
            if (it.isNotEmpty() && it != "reality!! ") {
                return it
            }
        }

        // An explicit param skips the lookup; with neither a param nor a model for this id, the
        // caller's default is returned and nothing is reported or exposed.
        val experimentParam = param ?: getExperimentParam(id) ?: return defaultTreatment

        // Experiment entries are searched before ChannelExperiment entries, so an id present in
        // both resolves to the Experiment entry.
        val savedExperiment = Experiment.entries.find { it.id == id }
                ?: ChannelExperiment.entries.find { it.id == id }

        // Known experiments fall back to their default when remote values are skipped
        if (experimentStore.shouldSkipRemoteValues() && savedExperiment != null) {
            return defaultTreatment
        }

        // Only known experiments get their treatment reported to the crash reporter; unknown ids
        // are selected directly by uuid without exposure control.
        return if (savedExperiment != null) {
            val experiment = savedExperiment as IExperiment
            val treatment = miniExperimentAccessor.getTreatmentForExperiment(
                savedExperiment,
                experimentParam,
                defaultTreatment,
                triggerExposure
            )
            crashReporter.reportExperimentTreatment(experiment, treatment)
            treatment
        } else {
            miniExperimentAccessor.selectTreatmentForExperimentUuid(id, experimentParam).treatment
        }.trim()
    }

    /**
     * Runs on every successful refresh, before subscribers of updatedRemoteConfigurablesObservable
     * are told which configurables changed.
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
     * A null set is published as an empty set, so subscribers never receive null.
     */
    private fun notifyExperimentChangedStateListeners(updatedRemoteConfigurable: Set<RemoteConfigurable>?) {
        updatedRemoteConfigurablesPublishSubject.onNext(updatedRemoteConfigurable ?: setOf())
    }

    /**
     * Unlike refreshExperiments, no error path notifies listeners here, so a failed refresh
     * publishes nothing.
     */
    override fun refreshIfNeeded(freshnessThresholdInSeconds: Int) {
        miniExperimentFetcher.refreshIfNeeded(freshnessThresholdInSeconds)
            .async()
            .safeSubscribe(::handleUpdatedRemoteConfigurables)
    }

    /**
     * An empty result becomes an empty set and an error also publishes an empty set, so listeners
     * always get exactly one emission per call and can stop waiting.
     */
    override fun refreshExperiments(freshnessThresholdInSeconds: Int) {
        miniExperimentFetcher.refreshExperiments(
            freshnessThresholdInSeconds,
            shouldWaitForUpdateSubject = true
        )
            .defaultIfEmpty(emptySet())
            .async()
            .safeSubscribe(
                onSuccess = { handleUpdatedRemoteConfigurables(it) },
                onError = { notifyExperimentChangedStateListeners(emptySet()) }
            )
    }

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
     * Same resolution as getGroupForExperiment but with triggerExposure false, so reading the
     * group here does not count as an exposure.
     */
    fun getExperimentGroupWithoutTracking(experiment: Experiment): String {
        return getTreatmentForExperiment(experiment.id, experiment.defaultGroup, triggerExposure = false)
    }

    /**
     * Compares against the literal "control" rather than experiment.defaultGroup, so an experiment
     * whose default group has another name never matches here by default.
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
     * Falls back to experiment.defaultGroup, so a user with no remote assignment counts as in the
     * default group.
     */
    override fun isInGroupForMultiVariantExperiment(experiment: Experiment, groupId: String): Boolean {
        return groupId == getTreatmentForExperiment(experiment.id, experiment.defaultGroup)
    }

    override val updatedRemoteConfigurablesObservable: Observable<Set<RemoteConfigurable>>
        get() = updatedRemoteConfigurablesPublishSubject

    /**
     * Only publishes a change; it does not alter any stored value, so listeners re-read the
     * current treatment.
     */
    fun forceUpdateExperimentByDebug(experiment: RemoteConfigurable) {
        notifyExperimentChangedStateListeners(setOf(experiment))
    }

    /**
     * The store is written before listeners are notified, so listeners reading the treatment in
     * response see the new override.
     */
    override fun overrideGroupForExperiment(experiment: RemoteConfigurable, overrideGroup: String) {
        experimentStore.overrideGroupForExperiment(experiment, overrideGroup)
        notifyExperimentChangedStateListeners(setOf(experiment))
    }

    /**
     * Clears before notifying for the same ordering reason as overrideGroupForExperiment.
     */
    fun clearOverrideGroupForExperiment(experiment: RemoteConfigurable) {
        experimentStore.clearOverrideGroupForExperiment(experiment)
        notifyExperimentChangedStateListeners(setOf(experiment))
    }

    /**
     * A no-op outside debug configurations. Unlike the override setters, no listeners are notified
     * after resetting.
     */
    fun resetOverrides() {
        if (!BuildConfigUtil.isDebugConfigEnabled) {
            return
        }
        Logger.d("resetOverrides - called")
        experimentStore.resetOverrides()
    }

    override fun isInRestrictedLocaleForExperiment(experiment: Experiment): Boolean {
        // A null answer from the cache (no data for this experiment) is treated as not restricted.
        return miniExperimentFetcher.localeRestrictedExperimentCache.isLocaleRestricted(experiment) ?: false
    }

    override fun getAdsDebugVerificationScriptUrl(): String {
        return miniExperimentFetcher.adsDebugVerificationScriptUrl
    }

    override fun getAdsDebugVerificationScriptPercentage(): Int {
        return miniExperimentFetcher.getAdsDebugVerificationScriptPercentage()
    }

    override fun getAdsInFeedAdOmSdkImpressionDelayMillis(): Long {
        return miniExperimentFetcher.adsInFeedAdOmSdkImpressionDelayMillis
    }

    override fun getDiscoveryControlBannerCategoryIds(): Set<String>? {
        return miniExperimentFetcher.getDiscoveryControlBannerCategoryIds()
    }

    override fun getBrandedContentDisclosureUrl(): String {
        return miniExperimentFetcher.getBrandedContentDisclosureUrl()
    }

    override fun getBrandedContentHelperCenterUrl(): String {
        return miniExperimentFetcher.brandedContentHelperCenterUrl
    }

    override fun getForcedUpdateJSONObjStr(): String {
        return miniExperimentFetcher.forcedUpdateJsonObjString
    }

    override fun getUpdatePromptVersionCode(): Int {
        return miniExperimentFetcher.updatePromptVersionCode
    }

    override fun getUpdatePromptDisplayPeriodSeconds(): Long {
        return miniExperimentFetcher.getUpdatePromptDisplayPeriodSeconds()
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
        return miniExperimentFetcher.getNewGamePillThresholdDays()
    }

    override fun getFirstFeedAdFtueSeconds(): Int {
        return miniExperimentFetcher.firstFeedAdFtueSeconds
    }

    override fun isAnimationLogEnabled(): Boolean {
        return miniExperimentFetcher.isAnimationLogEnabled
    }

    override fun getFeedIngressFireflyLaunchVersion(): Long {
        return miniExperimentFetcher.getFeedIngressFireflyLaunch()
    }

    override fun getFeedIngressDefaultTabLaunchVersion(): Long {
        return miniExperimentFetcher.getFeedIngressDefaultTabLaunch()
    }

    override fun getSubtemberBitsMatchingEndDate(): String {
        return miniExperimentFetcher.getSubtemberBitsMatchEndDate()
    }

    override val isSubtemberBitsMatchingEnabled
        get() = miniExperimentFetcher.getSubtemberBitsMatchEnabled()

    override fun getSubtemberGiftMatchingEndDate(): String {
        return miniExperimentFetcher.getSubtemberGiftMatchEndDate()
    }

    override val isSubtemberGiftMatchingEnabled
        get() = miniExperimentFetcher.getSubtemberGiftMatchEnabled()

    override val norvoMexLoggingCountries: Set<String>
        get() = miniExperimentFetcher.getNorvoMexLoggingCountriesAtomicRef().get()

    override val norvoMexSDKTimeoutMs: Int
        get() = miniExperimentFetcher.getNorvoMexSDKTimeoutMs()

    override val disallowedNotificationTypes: List<String>
        get() = miniExperimentFetcher.getDisallowedNotificationTypes()

    val googleIapSubs: Boolean
        get() = miniExperimentFetcher.getGoogleIapSubs()

    val twoFactorAuthenticationEnabled: Boolean
        get() = miniExperimentFetcher.getTwoFactorAuthenticationEnabled()

    val subOnlyLiveTagIdList: List<String>
        get() = miniExperimentFetcher.getSubOnlyLiveTagIdList()

    override val subPriceIncreaseNoticeStartTime: String
        get() = miniExperimentFetcher.getSubPriceIncreaseNoticeStartTime()

    override val dtvrAllowList: List<String>
        get() = miniExperimentFetcher.getDtvrAllowList()

    val bestDealBitsBundle: Int
        get() = miniExperimentFetcher.getBestDealBitsBundle()

    val lowerBitsSku50BitsNewLabelEnabled: Boolean
        get() = miniExperimentFetcher.getLowerBitsSku50BitsNewLabelEnabled()

    val popularBitsBundle: Int
        get() = miniExperimentFetcher.getPopularBitsBundle()

    val popularCommunitySubBundle: Int
        get() = miniExperimentFetcher.getPopularCommunitySubBundle()

    val popularCommunityGiftBundle: Int
        get() = miniExperimentFetcher.getPopularCommunityGiftBundle()

    val prerollFrequencyInSeconds: Long
        get() = miniExperimentFetcher.getPrerollFrequencyInSeconds()

    val bugReportingEnabled: Boolean
        get() = miniExperimentFetcher.bugReportingEnabled

    val disallowedDeeplinksSegmentsList: List<String>
        get() = miniExperimentFetcher.getDisallowedDeeplinksSegmentsList()

    val storiesDisabledCountriesList: List<String>
        get() = miniExperimentFetcher.getStoriesDisabledCountriesList()

    val pipSurfaceFixManufacturerList: List<String>
        get() = miniExperimentFetcher.getPipSurfaceFixManufacturerList()

    val multiMonthSubsEnabled: Boolean
        get() = miniExperimentFetcher.getMultiMonthSubsEnabled()

    val allowedLocalizableParametrizedNoticeIds: List<String>
        get() = miniExperimentFetcher.getAllowedLocalizableParametrizedNoticeIds()

    val omSdkDomainAllowList: List<String>
        get() = miniExperimentFetcher.getOmSdkDomainAllowList()

    val searchBottomSheetEmoteIdList: List<String>
        get() = miniExperimentFetcher.getSearchBottomSheetEmoteIdList()

    val mdfInactivityRefreshIntervalSeconds: Long
        get() = miniExperimentFetcher.getMdfInactivityRefreshIntervalSeconds()

    val mdfNudgeInitialIntervalSeconds: Long
        get() = miniExperimentFetcher.getMdfNudgeInitialIntervalSeconds()

    val mdfNudgeIntervalSeconds: Long
        get() = miniExperimentFetcher.getMdfNudgeIntervalSeconds()

    val mdfNudgeDurationSeconds: Long
        get() = miniExperimentFetcher.getMdfNudgeDurationSeconds()

    val mdfBatchInteractionInterval: Long
        get() = miniExperimentFetcher.getMdfInteractionsBatchInterval()

    val mdfBatchInteractionCapacity: Int
        get() = miniExperimentFetcher.getMdfInteractionsBatchCapacity()

    val mdfDisabledCountriesList: List<String>
        get() = miniExperimentFetcher.getMdfDisabledCountriesList()

    val browseCategoryRestrictedSortOptions: List<String>
        get() = miniExperimentFetcher.getBrowseCategoryRestrictedSortOptions()

    val shoutoutsCcvCapSetting: Long
        get() = miniExperimentFetcher.getShoutoutsCcvCapSetting()

    val shoutoutsJitterSetting: Long
        get() = miniExperimentFetcher.getShoutoutsJitterSetting()

    val ivsBroadcastingMicrophoneGain: Float?
        get() = miniExperimentFetcher.getIvsBroadcastingMicrophoneGain()

    val mgstChannelLocaleRedirectPayload: String
        get() = miniExperimentFetcher.getMgstChannelLocaleRedirectPayloadString()

    override val recap23Dates: List<Long?>
        get() = miniExperimentFetcher.getRecap23Dates()

    override val recapDebugDomain: String
        get() = miniExperimentFetcher.getRecapDebugDomain()

    override val recapYears: Set<String>?
        get() = miniExperimentFetcher.getRecapYears()

    override val brandedContentDurationSeconds: Int?
        get() = miniExperimentFetcher.getBrandedContentDurationSeconds()

    val subPriceIncreaseNoticeDisabledCountriesList: List<String>
        get() = miniExperimentFetcher.getSubPriceIncreaseNoticeDisabledCountriesList()
}
