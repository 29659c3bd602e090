/*
 * Loads remote settings and experiment definitions, from the stored copy when the object is built
 * or from the settings API later, and turns them into experiment models plus the many tunable
 * values this singleton exposes. A savant payload is parsed in one pass. Its top-level keys feed
 * the fields below through SavantSettingsHelper callbacks, its locale lists go to
 * localeRestrictedExperimentCache, and its "experiments" object becomes the model map placed in
 * experimentCache. After each load, updateEnabledGroupsForActiveExperiments buckets the Experiment
 * constants against those models and returns the ones whose group changed. refreshIfNeeded uses
 * the stored fetch time and app version to decide whether refreshExperiments should call the API,
 * and the stored response hash lets the server answer NotModified.
 */
package tv.twitch.android.shared.experiments

import android.content.SharedPreferences
import com.google.gson.Gson
import io.reactivex.Maybe
import java.net.URI
import java.net.URISyntaxException
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicLong
import java.util.concurrent.atomic.AtomicReference
import javax.inject.Inject
import javax.inject.Named
import javax.inject.Singleton
import org.json.JSONException
import org.json.JSONObject
import tv.twitch.android.core.crashreporter.CrashReporterUtil
import tv.twitch.android.core.user.TwitchAccountManager
import tv.twitch.android.network.UrlUtils
import tv.twitch.android.provider.experiments.Experiment
import tv.twitch.android.provider.experiments.MiniExperimentModel
import tv.twitch.android.provider.experiments.RemoteConfigurable
import tv.twitch.android.provider.experiments.SavantSettingsResponse
import tv.twitch.android.shared.experiments.api.SavantSettingsApi
import tv.twitch.android.shared.gueststar.pub.GuestStarPreferences
import tv.twitch.android.shared.preferences.CommunityPointsPreferencesFile
import tv.twitch.android.shared.preferences.TopMobileGamesPreferencesFile
import tv.twitch.android.shared.preferences.ViewerGrowthDebugSharedPreferences
import tv.twitch.android.shared.preferences.chatfilters.ChatFiltersPreferenceFile
import tv.twitch.android.util.Logger
import tv.twitch.android.util.async

/**
 * Fetches the ID->group mapping from Savant, verifies it locally and updates the models on the
 * device with the new group for a user, if applicable
 */
@Singleton
class MiniExperimentFetcher @Inject constructor(
    private val api: SavantSettingsApi,
    private val experimentBucketer: MiniExperimentBucketer,
    private val experimentParamProvider: MiniExperimentParamProvider,
    private val experimentCache: ExperimentCache,
    private val experimentStore: ExperimentStore,
    private val gson: Gson,
    @param:Named("spadePrefs") private val spadeSharedPrefs: SharedPreferences,
    @param:Named("debugPrefs") private val debugSharedPreferences: SharedPreferences,
    private val chatFiltersPreferenceFile: ChatFiltersPreferenceFile,
    private val communityPointsPreferencesFile: CommunityPointsPreferencesFile,
    private val topMobileGamesPreferencesFile: TopMobileGamesPreferencesFile,
    private val guestStarPreferences: GuestStarPreferences,
    internal val localeRestrictedExperimentCache: LocaleRestrictedExperimentCache,
    private val accountManager: TwitchAccountManager,
    private val viewerGrowthDebugSharedPreferences: ViewerGrowthDebugSharedPreferences
) {
    companion object {
        /**
         * Minimum age of the last successful fetch before refreshIfNeeded calls the API again: 15
         * minutes, which is 900 000 ms.
         */
        private val DEFAULT_FETCH_INTERVAL = TimeUnit.MINUTES.toMillis(15L)

        /** 4badc757-13a7-468c-99b6-e42aef7fc286 is the experiment id for spade. */
        private const val SPADE_ID = "4badc757-13a7-468c-99b6-e42aef7fc286"
    }

    /**
     * Written only by the BUG_REPORTING_ENABLED callback in parseSavantSettings, so it stays false
     * until a parsed payload carries that key.
     */
    internal var bugReportingEnabled = false

    /**
     * Atomic backing fields like this one are written by parseSavantSettings and read through
     * plain getters. That parsing runs both from init and from the fetch pipeline. Each value
     * stays at its initial value until a payload supplies the key.
     */
    private val feedIngressDefaultTabLaunchLong = AtomicLong()
    val feedIngressDefaultTabLaunch: Long get() = feedIngressDefaultTabLaunchLong.get()

    private val feedIngressFireflyLaunchLong = AtomicLong()
    val feedIngressFireflyLaunch: Long get() = feedIngressFireflyLaunchLong.get()

    /**
     * Replaced only when the callback for its savant key fires. A payload without the key leaves
     * whatever list was set before.
     */
    var omSdkDomainAllowList: List<String> = emptyList()

    var dtvrAllowList: List<String> = emptyList()

    /**
     * Kept as the raw FORCED_UPDATE_SETTING string, not parsed here, and null until that key has
     * been seen.
     */
    var forcedUpdateJsonObjString: String? = null

    /**
     * Raw MGST_LOCALE_STREAM_REDIRECT payload, stored as text and null until that key arrives.
     */
    var mgstChannelLocaleRedirectPayloadString: String? = null

    /**
     * Starts at 5 minutes expressed in seconds (300). A PREROLL_FREQUENCY_IN_SECONDS value
     * replaces it exactly as delivered.
     */
    private val prerollFrequencyInSecondsAtomicLong = AtomicLong(TimeUnit.MINUTES.toSeconds(5))
    val prerollFrequencyInSeconds: Long
        get() {
            return prerollFrequencyInSecondsAtomicLong.get()
        }

    /**
     * Assigned from SOL_TAG_ID_LIST and kept in payload order.
     */
    internal var subOnlyLiveTagIdList = emptyList<String>()

    internal var owlEmoteIdList = emptyList<String>()
    internal var disallowedDeeplinksSegmentsList = emptyList<String>()
    var brandedContentDisclosureUrl: String? = null
    var brandedContentHelperCenterUrl: String? = null
    /**
     * Savant delivers this as a double, and parseSavantSettings narrows it to Float. The setter is
     * private, so only parsing changes it, and it stays null until the key is seen.
     */
    internal var ivsBroadcastingMicrophoneGain: Float? = null
        private set

    var adsDebugVerificationScriptUrl: String? = null
    /**
     * Stays 0 until ADS_DEBUG_VERIFICATION_SCRIPT_PERCENTAGE supplies an integer. The payload
     * value is taken as is, with no range check here.
     */
    var adsDebugVerificationScriptPercentage: Int = 0

    /**
     * Defaults are 240 000 ms for the interval and 10 000 ms for the jitter. Both are replaced
     * verbatim by the SQUAD_STREAM_HEARTBEAT_* values.
     */
    private val squadPrimaryPlayerHeartbeatInterval = AtomicLong(TimeUnit.MINUTES.toMillis(4))
    private val squadPrimaryPlayerHeartbeatJitter = AtomicLong(TimeUnit.SECONDS.toMillis(10))
    private val googleIapSubsAtomicBoolean = AtomicBoolean()
    val googleIapSubs: Boolean get() = googleIapSubsAtomicBoolean.get()

    /**
     * The version code and display period come from separate keys, so a payload may set one and
     * leave the other at 0.
     */
    private val updatePromptVersionCodeAtomicInteger = AtomicInteger()
    val updatePromptVersionCode: Int get() = updatePromptVersionCodeAtomicInteger.get()
    private val updatePromptDisplayPeriodSecondsAtomicLong = AtomicLong()
    val updatePromptDisplayPeriodSeconds: Long get() = updatePromptDisplayPeriodSecondsAtomicLong.get()

    private val twoFactorAuthenticationEnabledAtomicBoolean = AtomicBoolean()
    val twoFactorAuthenticationEnabled: Boolean get() = twoFactorAuthenticationEnabledAtomicBoolean.get()
    private val maxAutoBitrateHighAtomicLong = AtomicLong()
    private val maxAutoBitrateLowAtomicLong = AtomicLong()

    var brandedContentDurationSeconds: Int? = null

    var adIdRegex: String? = null
    private val shoutoutsCcvCapSettingAtomicLong = AtomicLong()
    val shoutoutsCcvCapSetting: Long get() = shoutoutsCcvCapSettingAtomicLong.get()
    private val shoutoutsJitterSettingAtomicLong = AtomicLong()
    val shoutoutsJitterSetting: Long get() = shoutoutsJitterSettingAtomicLong.get()
    internal var disallowedNotificationTypes = emptyList<String>()

    /**
     * Null means no NEW_GAMES_PILL_DAYS value has been parsed yet.
     */
    internal var newGamePillThresholdDays: Long? = null
    internal var multiMonthSubsEnabled: Boolean = false
    /**
     * These bundle sizes apply until the POPULAR_* and BEST_DEAL_* keys arrive. Parsing then
     * replaces them with the payload integers unchanged.
     */
    internal var popularCommunityGiftBundle: Int = 10
    internal var popularCommunitySubBundle: Int = 6
    internal var popularBitsBundle: Int = 245
    internal var bestDealBitsBundle: Int = 11500
    /**
     * Filled from a long array under RECAP_23_DATES. It stays empty when the key is absent.
     */
    internal var recap23Dates: List<Long> = emptyList()
    internal var recapYears: Set<String> = emptySet()
    /**
     * Default domain used until RECAP_DEBUG_DOMAIN supplies one.
     */
    internal var recapDebugDomain: String = "www.site.example"
    var omSdkJsUrl: String? = null
    var omSdkVerificationJsReplacement: String? = null
    private val twitchSdkPubSubSubscribeIntervalAtomicLong = AtomicLong()

    private val pubSubHeartbeatIntervalAtomicLong = AtomicLong()
    val pubSubHeartbeatInterval: Long get() = pubSubHeartbeatIntervalAtomicLong.get()
    /**
     * Connection and topic limits start at 10 and 100 and are overwritten by the PUB_SUB_MAX_*
     * keys.
     */
    private val pubSubMaxConnectionsAtomicInteger = AtomicInteger(10)
    val pubSubMaxConnections: Int get() = pubSubMaxConnectionsAtomicInteger.get()
    private val pubSubMaxTopicsPerConnectionAtomicInteger = AtomicInteger(100)
    val pubSubMaxTopicsPerConnection: Int get() = pubSubMaxTopicsPerConnectionAtomicInteger.get()
    private val isAnimationLogEnabledBoolean = AtomicBoolean(false)
    val isAnimationLogEnabled: Boolean get() = isAnimationLogEnabledBoolean.get()

    internal var searchBottomSheetEmoteIdList = emptyList<String>()
    internal var pipSurfaceFixManufacturerList = emptyList<String>()
    internal var browseCategoryRestrictedSortOptions = emptyList<String>()
    internal var allowedLocalizableParametrizedNoticeIds = emptyList<String>()
    /**
     * Set from LOWER_BITS_SKUS_50_BITS_NEW_LABEL_ENABLED through optBoolean.
     */
    internal var lowerBitsSku50BitsNewLabelEnabled = false
    /**
     * These country lists come from separate savant keys and are replaced as whole lists, never
     * merged.
     */
    internal var mdfDisabledCountriesList: List<String> = emptyList()
    internal var storiesDisabledCountriesList: List<String> = emptyList()
    internal var subPriceIncreaseNoticeDisabledCountriesList: List<String> = emptyList()
    internal var subPriceIncreaseNoticeStartTime: String? = null
    /**
     * Batch capacity and batch interval for MDF interactions are read from their own keys and
     * start at 0.
     */
    private val mdfInteractionsBatchCapacityAtomicInt = AtomicInteger()
    val mdfInteractionsBatchCapacity: Int get() = mdfInteractionsBatchCapacityAtomicInt.get()
    private val mdfInteractionsBatchIntervalAtomicLong = AtomicLong()
    val mdfInteractionsBatchInterval: Long get() = mdfInteractionsBatchIntervalAtomicLong.get()
    /**
     * The nudge timings are stored in seconds, as the key names MDF_NUDGE_*_S and the field names
     * indicate. All start at 0.
     */
    private val mdfNudgeInitialIntervalSecondsAtomicLong = AtomicLong()
    val mdfNudgeInitialIntervalSeconds: Long get() = mdfNudgeInitialIntervalSecondsAtomicLong.get()
    private val mdfNudgeIntervalSecondsAtomicLong = AtomicLong()
    val mdfNudgeIntervalSeconds: Long get() = mdfNudgeIntervalSecondsAtomicLong.get()
    private val mdfInactivityRefreshIntervalSecondsAtomicLong = AtomicLong()
    val mdfInactivityRefreshIntervalSeconds: Long get() = mdfInactivityRefreshIntervalSecondsAtomicLong.get()
    private val mdfNudgeDurationSecondsAtomicLong = AtomicLong()
    val mdfNudgeDurationSeconds: Long get() = mdfNudgeDurationSecondsAtomicLong.get()
    /**
     * Each enabled flag and its end date come from separate keys, so a payload can change one
     * without the other.
     */
    private val subtemberGiftMatchEnabledAtomicBoolean = AtomicBoolean(false)
    val subtemberGiftMatchEnabled: Boolean get() = subtemberGiftMatchEnabledAtomicBoolean.get()
    internal var subtemberGiftMatchEndDate: String = ""
    private val subtemberBitsMatchEnabledAtomicBoolean = AtomicBoolean(false)
    val subtemberBitsMatchEnabled: Boolean get() = subtemberBitsMatchEnabledAtomicBoolean.get()
    internal var subtemberBitsMatchEndDate: String = ""
    /**
     * Replaced as a whole set by DISCOVERY_CONTROL_BANNER_CATEGORY_IDS.
     */
    internal var discoveryControlBannerCategoryIds: Set<String> = emptySet()

    /**
     * Held in an AtomicReference so that MOBILE_SHIELD_LOGGING_COUNTRIES swaps in the entire set
     * in one write.
     */
    internal val norvoMexLoggingCountriesAtomicRef = AtomicReference(emptySet<String>())
    /**
     * The defaults are a 15 000 ms SDK timeout, a 4 s first feed ad timeout, 0 s FTUE and a 200 ms
     * impression delay. Each is replaced by its own savant key.
     */
    internal var norvoMexSDKTimeoutMs = 15_000
    internal var firstFeedAdTimeoutSeconds = 4
    internal var firstFeedAdFtueSeconds = 0
    internal var adsInFeedAdOmSdkImpressionDelayMillis = 200L

    // Restores the stored settings, preferring the savant payload over the older mini experiment json
    init {
        // This block runs after every property initializer above, because Kotlin runs initializers
        // and init blocks in declaration order. Parsing here assigns those fields, so moving the
        // block earlier would let the defaults overwrite the restored values.
        val savantSettingsJson = experimentStore.getSavantSettingsJson()
        if (savantSettingsJson != null) {
            // The stored payload is parsed with saveToStore false, so it is not written back. If
            // parsing fails, null is placed in the cache map.
            experimentCache.fetchedMiniExperimentsMap =
                parseSavantSettingsJsonToMiniExperimentMap(savantSettingsJson)
        } else {
            // The older format is read only when no savant payload is stored. It also updates the
            // spade domain.
            experimentStore.getMiniExperimentJson()?.let { miniExperimentJson ->
                experimentCache.fetchedMiniExperimentsMap =
                    parseMiniExperimentJsonToMiniExperimentMap(miniExperimentJson)
            }
        }
        // Buckets the experiments against whichever map was restored. The returned set of changed
        // experiments is discarded here.
        updateEnabledGroupsForActiveExperiments()
    }

    /**
     * Emits the experiments whose bucket changed after a Fetched response, or completes empty.
     * With forceRefresh the stored hash is not sent, so the request carries nothing for the server
     * to compare against.
     */
    fun refreshExperiments(
        versionCode: Int,
        forceRefresh: Boolean = false
    ): Maybe<Set<RemoteConfigurable>> {
        val lastSuccessfulFetchHash =
            if (!forceRefresh) {
                experimentStore.getLastSuccessfulSavantSettingsFetchHash()
            } else {
                null
            }
        // The environment name comes from debug preferences under "savantEnvironmentName" and
        // falls back to "PRODUCTION".
        return api.getSavantSettings(
            debugSharedPreferences.getString(
                "savantEnvironmentName",
                "PRODUCTION"
            ), lastSuccessfulFetchHash
        ).async()
            .flatMapMaybe { savantSettingsResponse ->
                when (savantSettingsResponse) {
                    // Nothing is reparsed. Recording the fetch time and version makes
                    // refreshIfNeeded wait another full interval.
                    SavantSettingsResponse.NotModified -> {
                        experimentStore.updateAppVersionOfLastSuccessfulFetch(versionCode)
                        experimentStore.updateLastSuccessfulFetchTime()
                        Maybe.empty()
                    }
                    is SavantSettingsResponse.Fetched -> {
                        // A Fetched response with a null body skips parsing, the timestamp and the
                        // version update. The hash and bucketing steps below still run.
                        savantSettingsResponse.savantSettingsJson?.let { savantSettingsJson ->
                            experimentCache.fetchedMiniExperimentsMap =
                                parseSavantSettingsJsonToMiniExperimentMap(savantSettingsJson, true)
                            experimentStore.updateLastSuccessfulFetchTime()
                            experimentStore.updateAppVersionOfLastSuccessfulFetch(versionCode)
                        }
                        // The hash is stored on its own, so a later call can send it and get
                        // NotModified.
                        savantSettingsResponse.savantSettingsHash?.also { hash ->
                            experimentStore.updateLastSuccessfulSavantSettingsFetchHash(hash)
                        }
                        // Bucketing runs against the current cache map, and the set of changed
                        // experiments becomes the single emitted item.
                        Maybe.just(updateEnabledGroupsForActiveExperiments())
                    }
                    // No stored time changes on an error, so refreshIfNeeded keeps seeing the old
                    // fetch time and tries again on its next call.
                    SavantSettingsResponse.Error -> {
                        Maybe.empty()
                    }
                }
            }
    }

    /**
     * Example: last fetch at 1 000 000 ms and now 1 950 000 ms gives 1 950 000 − 900 000 = 1 050
     * 000 > 1 000 000, so it fetches with the stored hash. At 1 900 000 ms the difference is
     * exactly 1 000 000, which is not greater, so only a changed app version can trigger a fetch.
     */
    fun refreshIfNeeded(versionCode: Int): Maybe<Set<RemoteConfigurable>> {
        val timeNow = System.currentTimeMillis()
        val lastFetchTime = experimentStore.getLastSuccessfulFetchTime()

        return when {
            timeNow - DEFAULT_FETCH_INTERVAL > lastFetchTime -> {
                refreshExperiments(versionCode)
            }
            // A new app version forces a fetch without the hash, so the full payload is parsed
            // again even if the settings are unchanged.
            experimentStore.getAppVersionOfLastSuccessfulFetch() != versionCode -> {
                refreshExperiments(versionCode, true)
            }
            else -> {
                Maybe.empty()
            }
        }
    }

    /**
     * Verifies the downloaded savant properties and fetches the stored bucket value
     */
    fun updateEnabledGroupsForActiveExperiments(): Set<RemoteConfigurable> {
        // An experiment is skipped, keeping its current bucket and staying out of the result, when
        // it has no cached model, no param from experimentParamProvider, or bucketing reports
        // failure.
        val updatedExperiments = mutableSetOf<RemoteConfigurable>()
        Experiment.values().forEach { experiment ->
            experimentCache.getMiniExperimentModel(experiment.id)?.let { miniExperiment ->
                val oldBucket = experimentCache.getEnabledBucketForExperiment(experiment)
                experimentParamProvider.getExperimentParam(miniExperiment)?.let { param ->
                    experimentBucketer.getTreatmentGroup(
                        miniExperiment,
                        experiment.defaultGroup,
                        param
                    ).let { (group, success) ->
                        if (success) {
                            // An experiment with a stored override still has its bucket written,
                            // but it is left out of the returned set even when the group moved.
                            if (!experimentStore.hasOverride(experiment) && oldBucket != group) {
                                updatedExperiments += experiment
                            }
                            // The bucket is written on every successful bucketing, including when
                            // the group equals oldBucket.
                            experimentCache.updateExperimentBucket(
                                experiment,
                                group
                            )
                        }
                    }
                }
            }
        }
        return updatedExperiments
    }

    private fun parseSavantSettingsJsonToMiniExperimentMap(
        jsonString: String,
        saveToStore: Boolean = false
    ): Map<String, MiniExperimentModel>? {
        // JSONObject construction fails on malformed text before any field is touched. An
        // exception thrown after parseSavantSettings leaves the fields it already assigned.
        return try {
            val json = JSONObject(jsonString)
            val savantSettingsHelper = SavantSettingsHelper(json)
            // A payload without an "experiments" object produces an empty map rather than null.
            val experimentsJson = json.optJSONObject("experiments") ?: JSONObject()

            // Settings and locale lists are applied before the models are parsed, so they take
            // effect even though the model map is built afterwards.
            parseSavantSettings(savantSettingsHelper)
            parseSavantForLocaleRelatedExperiments(savantSettingsHelper)
            val parsedExperiments = linkedMapOf<String, MiniExperimentModel>()
            // The linkedMapOf keeps payload key order. Each entry is keyed by the model id, which
            // parseMiniExperimentModel sets to the JSON key.
            experimentsJson.keys().forEach { key ->
                val miniExperimentModel = parseMiniExperimentModel(
                    key,
                    experimentsJson.optJSONObject(key)
                )
                parsedExperiments[miniExperimentModel.id] = miniExperimentModel
            }

            // Only the network path saves. Clearing the older JSON means init restores just this
            // payload.
            if (saveToStore) {
                experimentStore.saveSavantSettingsJson(json.toString())
                experimentStore.clearMiniExperimentJson()
            }

            parsedExperiments
        } catch (e: JSONException) {
            e.printStackTrace()
            // The failure is reported as non-fatal and null is returned. Callers assign that null
            // straight to fetchedMiniExperimentsMap.
            CrashReporterUtil.logNonFatalException(
                e,
                R.string.unable_to_parse_savant
            )
            null
        }
    }

    private fun parseMiniExperimentJsonToMiniExperimentMap(
        jsonString: String
    ): Map<String, MiniExperimentModel>? {
        // Every top-level key is treated as one experiment object in this older format.
        return try {
            val json = JSONObject(jsonString)
            val parsedExperiments = linkedMapOf<String, MiniExperimentModel>()
            json.keys().forEach { key ->
                if (key == SPADE_ID) {
                    // The spade entry also pushes the value of its first group into
                    // updateSpadeDomain. If it has no groups or no value, nothing is pushed, and
                    // the entry is then added to the map like any other.
                    json.optJSONObject(key)?.let { spadeJson ->
                        parseMiniExperimentModel(SPADE_ID, spadeJson).groups.firstOrNull()?.value?.let { spadeDomain ->
                            updateSpadeDomain(spadeDomain)
                        }
                    }
                }
                val miniExperimentModel = parseMiniExperimentModel(
                    key,
                    json.get(key) as JSONObject
                )
                parsedExperiments[miniExperimentModel.id] = miniExperimentModel
            }

            parsedExperiments
        } catch (e: JSONException) {
            e.printStackTrace()
            CrashReporterUtil.logNonFatalException(
                e,
                R.string.unable_to_parse_minixperiment
            )
            null
        }
    }

    private fun parseMiniExperimentModel(experimentId: String, jsonObject: JSONObject?): MiniExperimentModel {
        // The key is written into the object as "id" before the text goes to Gson, so the model's
        // id matches its map key. This changes the JSONObject passed in.
        jsonObject?.put("id", experimentId)
        val experimentModelJson = jsonObject.toString()
        return gson.fromJson(experimentModelJson, MiniExperimentModel::class.java)
    }

    private fun parseSavantForLocaleRelatedExperiments(savantSettingsHelper: SavantSettingsHelper) {
        // For each LocaleRestrictedExperiment, the string array under its savant key, when
        // present, replaces that experiment's enabled locales in localeRestrictedExperimentCache.
        LocaleRestrictedExperiment.values().forEach {
            savantSettingsHelper.optNonNullStringArrayToSet(it.savantKeyString) { localeStrings ->
                localeRestrictedExperimentCache.updateEnabledLocales(
                    it.experiment,
                    localeStrings
                )
            }
        }
    }

    private fun parseSavantSettings(savantSettingsHelper: SavantSettingsHelper) {
        // Each call reads one key and hands the value to a setter or lambda. Property references
        // such as communityPointsPreferencesFile::enabledRewards::set write into other preference
        // holders, so this method also changes state outside this class. The spade URL goes
        // through the URI check in updateSpadeDomain.
        savantSettingsHelper.optNonNullString(SavantSetting.SPADE_URL.key, ::updateSpadeDomain)
        savantSettingsHelper.optNonNullString(SavantSetting.BRANDED_CONTENT_DISCLOSURE_URL.key) {
            brandedContentDisclosureUrl = it
        }
        savantSettingsHelper.optNonNullString(SavantSetting.BRANDED_CONTENT_HELP_CENTER_URL.key) {
            brandedContentHelperCenterUrl = it
        }
        savantSettingsHelper.optNonNullInt(SavantSetting.BRANDED_CONTENT_DISCLOSURE_DURATION.key) {
            brandedContentDurationSeconds = it
        }
        savantSettingsHelper.optNonNullString(SavantSetting.ADS_DEBUG_VERIFICATION_SCRIPT_URL.key) {
            adsDebugVerificationScriptUrl = it
        }
        savantSettingsHelper.optNonNullInt(SavantSetting.ADS_DEBUG_VERIFICATION_SCRIPT_PERCENTAGE.key) {
            adsDebugVerificationScriptPercentage = it
        }
        // Bound ::set references write the parsed long straight into the atomic, with no unit
        // conversion or bounds check.
        savantSettingsHelper.optNonNullLong(SavantSetting.PREROLL_FREQUENCY_IN_SECONDS.key, prerollFrequencyInSecondsAtomicLong::set)
        savantSettingsHelper.optNonNullLong(SavantSetting.SQUAD_STREAM_HEARTBEAT_INTERVAL.key, squadPrimaryPlayerHeartbeatInterval::set)
        savantSettingsHelper.optNonNullLong(SavantSetting.SQUAD_STREAM_HEARTBEAT_JITTER.key, squadPrimaryPlayerHeartbeatJitter::set)
        savantSettingsHelper.optNonNullString(SavantSetting.ENABLED_COPO_REWARDS.key, communityPointsPreferencesFile::enabledRewards::set)
        savantSettingsHelper.optBoolean(SavantSetting.COPO_APRIL_FOOLS_ENABLED.key, communityPointsPreferencesFile::isAprilFoolsEnabled::set)
        savantSettingsHelper.optNonNullStringArrayToList(SavantSetting.SOL_TAG_ID_LIST.key) {
            subOnlyLiveTagIdList = it
        }
        savantSettingsHelper.optBoolean(SavantSetting.GOOGLE_IAP_SUBS.key, googleIapSubsAtomicBoolean::set)
        savantSettingsHelper.optNonNullInt(SavantSetting.UPDATE_PROMPT_VERSION_CODE.key, updatePromptVersionCodeAtomicInteger::set)
        savantSettingsHelper.optNonNullLong(SavantSetting.UPDATE_PROMPT_DISPLAY_PERIOD_SECONDS.key, updatePromptDisplayPeriodSecondsAtomicLong::set)
        savantSettingsHelper.optNonNullString(SavantSetting.MGST_LOCALE_STREAM_REDIRECT.key){
            mgstChannelLocaleRedirectPayloadString = it
        }
        savantSettingsHelper.optBoolean(SavantSetting.TWO_FACTOR_AUTH_ENABLED.key, twoFactorAuthenticationEnabledAtomicBoolean::set)
        savantSettingsHelper.optNonNullLong(SavantSetting.MAX_AUTO_BITRATE_HIGH.key, maxAutoBitrateHighAtomicLong::set)
        savantSettingsHelper.optNonNullLong(SavantSetting.MAX_AUTO_BITRATE_LOW.key, maxAutoBitrateLowAtomicLong::set)
        savantSettingsHelper.optNonNullString(SavantSetting.OMSDK_JS_URL.key) { omSdkJsUrl = it }
        savantSettingsHelper.optNonNullString(SavantSetting.OMSDK_VERIFICATION_JS_RELACEMENT.key) { omSdkVerificationJsReplacement = it }
        savantSettingsHelper.optNonNullStringArrayToList(SavantSetting.OMSDK_DOMAIN_ALLOW_LIST.key) { omSdkDomainAllowList = it }
        savantSettingsHelper.optNonNullStringArrayToList(SavantSetting.DTVR_AUDIT_PING_CHANNELS.key) {
            dtvrAllowList = it
        }
        savantSettingsHelper.optNonNullStringArrayToList(SavantSetting.OWL_EMOTE_IDS.key) {
            owlEmoteIdList = it
        }
        savantSettingsHelper.optNonNullStringArrayToList(SavantSetting.DEEPLINK_DISALLOWED_SEGMENTS.key) {
            disallowedDeeplinksSegmentsList = it
        }
        savantSettingsHelper.optNonNullStringArrayToList(SavantSetting.ALLOWED_LOCALIZABLE_PARAMETRIZED_NOTICE_IDS.key) {
            allowedLocalizableParametrizedNoticeIds = it
        }
        savantSettingsHelper.optNonNullStringArrayToList(SavantSetting.BROWSE_CATEGORY_RESTRICTED_SORT_OPTIONS.key) {
            browseCategoryRestrictedSortOptions = it
        }
        savantSettingsHelper.optNonNullStringArrayToList(SavantSetting.PIP_SURFACE_FIX_MANUFACTURERS.key) {
            pipSurfaceFixManufacturerList = it
        }
        savantSettingsHelper.optNonNullString(SavantSetting.TOP_MOBILE_GAME_PACKAGE_NAME_MAPPINGS.key, topMobileGamesPreferencesFile::mappingsPayload::set)
        // Double to Float conversion may lose precision beyond Float range or digits.
        savantSettingsHelper.optNonNullDouble(SavantSetting.IVS_BROADCAST_MICROPHONE_GAIN.key) {
            ivsBroadcastingMicrophoneGain = it.toFloat()
        }
        savantSettingsHelper.optNonNullStringArrayToList(SavantSetting.SEARCH_BOTTOM_SHEET_EMOTES.key) {
            searchBottomSheetEmoteIdList = it
        }
        savantSettingsHelper.optBoolean(SavantSetting.BUG_REPORTING_ENABLED.key) {
            bugReportingEnabled = it
        }
        savantSettingsHelper.optBoolean(SavantSetting.LOWER_BITS_SKUS_50_BITS_NEW_LABEL_ENABLED.key) {
            lowerBitsSku50BitsNewLabelEnabled = it
        }
        savantSettingsHelper.optNonNullString(SavantSetting.CHAT_FILTERS_ACCOUNT_CREATION_DATE.key, chatFiltersPreferenceFile::chatFiltersNewUserCutoffDate::set)
        // Writes through to the account manager rather than a field of this class.
        savantSettingsHelper.optNonNullLong(SavantSetting.UNDER_AGE_SIGNUP_LOCK_OUT_DURATION.key) {
            accountManager.underAgeSignupLockOutDurationSeconds = it
        }
        savantSettingsHelper.optNonNullLong(SavantSetting.SHOUTOUTS_CCV_CAP_SETTING.key, shoutoutsCcvCapSettingAtomicLong::set)
        savantSettingsHelper.optNonNullLong(SavantSetting.SHOUTOUTS_JITTER_SETTING.key, shoutoutsJitterSettingAtomicLong::set)
        savantSettingsHelper.optNonNullStringArrayToList(SavantSetting.DISALLOWED_NOTIFICATION_TYPES.key) {
            disallowedNotificationTypes = it
        }
        // Stored in GuestStarPreferences, so the value outlives this object through that
        // preference holder.
        savantSettingsHelper.optNonNullLong(SavantSetting.GUEST_STAR_MIN_APP_VERSION.key, guestStarPreferences::minimumSupportedVersion::set)
        savantSettingsHelper.optNonNullLongArrayToList(SavantSetting.RECAP_23_DATES.key) { recap23Dates = it }
        savantSettingsHelper.optNonNullString(SavantSetting.RECAP_DEBUG_DOMAIN.key) { recapDebugDomain = it }
        savantSettingsHelper.optNonNullStringArrayToSet(SavantSetting.RECAP_YEARS.key) { recapYears = it }
        savantSettingsHelper.optNonNullLong(SavantSetting.NEW_GAMES_PILL_DAYS.key) {
            newGamePillThresholdDays = it
        }
        savantSettingsHelper.optNonNullString(SavantSetting.AD_ID_REGEX.key) { adIdRegex = it }
        savantSettingsHelper.optBoolean(SavantSetting.MULTI_MONTH_SUBS.key) { multiMonthSubsEnabled = it }
        savantSettingsHelper.optNonNullInt(SavantSetting.POPULAR_COMMUNITY_GIFT_BUNDLE.key) { popularCommunityGiftBundle = it }
        savantSettingsHelper.optNonNullInt(SavantSetting.POPULAR_COMMUNITY_SUB_BUNDLE.key) { popularCommunitySubBundle = it }
        savantSettingsHelper.optNonNullInt(SavantSetting.POPULAR_BITS_BUNDLE.key) { popularBitsBundle = it }
        savantSettingsHelper.optNonNullInt(SavantSetting.BEST_DEAL_BITS_BUNDLE.key) { bestDealBitsBundle = it }
        // AD_ID_REGEX is read twice in this method, and because both calls use the same key the
        // later call sets the same value.
        savantSettingsHelper.optNonNullString(SavantSetting.AD_ID_REGEX.key) { adIdRegex = it }
        savantSettingsHelper.optNonNullString(SavantSetting.FORCED_UPDATE_SETTING.key) { forcedUpdateJsonObjString = it }
        savantSettingsHelper.optNonNullString(SavantSetting.MDF_VARIANT_OVERRIDE.key, viewerGrowthDebugSharedPreferences::mdfVariantOverride::set)
        savantSettingsHelper.optNonNullStringArrayToList(SavantSetting.MDF_DISABLED_COUNTRIES.key) { mdfDisabledCountriesList = it }
        savantSettingsHelper.optNonNullStringArrayToList(SavantSetting.STORIES_DISABLED_COUNTRIES.key) { storiesDisabledCountriesList = it }
        savantSettingsHelper.optNonNullStringArrayToList(SavantSetting.SUB_PRICE_INCREASE_NOTICE_DISABLED_COUNTRIES.key) { subPriceIncreaseNoticeDisabledCountriesList = it }
        savantSettingsHelper.optNonNullString(SavantSetting.SUB_PRICE_INCREASE_NOTICE_TIME.key) { subPriceIncreaseNoticeStartTime = it }
        savantSettingsHelper.optNonNullInt(SavantSetting.MDF_INTERACTION_BATCH_CAPACITY.key, mdfInteractionsBatchCapacityAtomicInt::set)
        savantSettingsHelper.optNonNullLong(SavantSetting.MDF_INTERACTION_BATCH_INTERVAL.key, mdfInteractionsBatchIntervalAtomicLong::set)
        savantSettingsHelper.optNonNullLong(SavantSetting.MDF_INACTIVITY_REFRESH_INTERVAL.key, mdfInactivityRefreshIntervalSecondsAtomicLong::set)
        savantSettingsHelper.optNonNullLong(SavantSetting.MDF_NUDGE_INTERVAL_S.key, mdfNudgeIntervalSecondsAtomicLong::set)
        savantSettingsHelper.optNonNullLong(SavantSetting.MDF_NUDGE_INITIAL_INTERVAL_S.key, mdfNudgeInitialIntervalSecondsAtomicLong::set)
        savantSettingsHelper.optNonNullLong(SavantSetting.MDF_NUDGE_DURATION_S.key, mdfNudgeDurationSecondsAtomicLong::set)
        // The whole parsed set is passed to AtomicReference.set, replacing the previous set in one
        // step.
        savantSettingsHelper.optNonNullStringArrayToSet(SavantSetting.MOBILE_SHIELD_LOGGING_COUNTRIES.key, norvoMexLoggingCountriesAtomicRef::set)
        savantSettingsHelper.optNonNullInt(SavantSetting.MOBILE_SHIELD_SDK_TIMEOUT_MS.key) { norvoMexSDKTimeoutMs = it }
        savantSettingsHelper.optNonNullLong(SavantSetting.TWITCH_SDK_PUB_SUB_SUBSCRIBE_INTERVAL.key, twitchSdkPubSubSubscribeIntervalAtomicLong::set)
        savantSettingsHelper.optNonNullLong(SavantSetting.PUB_SUB_HEARTBEAT_INTERVAL.key, pubSubHeartbeatIntervalAtomicLong::set)
        savantSettingsHelper.optNonNullInt(SavantSetting.PUB_SUB_MAX_CONNECTIONS.key, pubSubMaxConnectionsAtomicInteger::set)
        savantSettingsHelper.optNonNullInt(SavantSetting.PUB_SUB_MAX_TOPICS_PER_CONNECTION.key, pubSubMaxTopicsPerConnectionAtomicInteger::set)
        savantSettingsHelper.optBoolean(SavantSetting.ANIMATION_LOG_ENABLED.key, isAnimationLogEnabledBoolean::set)
        // Both feed ingress values are stored as longs from their *_LAUNCH_VERSION keys and start
        // at 0.
        savantSettingsHelper.optNonNullLong(SavantSetting.FEED_INGRESS_DEFAULT_TAB_LAUNCH_VERSION.key, feedIngressDefaultTabLaunchLong::set)
        savantSettingsHelper.optNonNullLong(SavantSetting.FEED_INGRESS_FIREFLY_LAUNCH_VERSION.key, feedIngressFireflyLaunchLong::set)
        savantSettingsHelper.optNonNullStringArrayToSet(SavantSetting.DISCOVERY_CONTROL_BANNER_CATEGORY_IDS.key) { discoveryControlBannerCategoryIds = it }
        savantSettingsHelper.optNonNullInt(SavantSetting.FIRST_FEED_AD_TIMEOUT_SECONDS.key) { firstFeedAdTimeoutSeconds = it }
        savantSettingsHelper.optNonNullInt(SavantSetting.FIRST_FEED_AD_FTUE_SECONDS.key) { firstFeedAdFtueSeconds = it }
        savantSettingsHelper.optNonNullLong(SavantSetting.ADS_IN_FEED_AD_OMSDK_IMPRESSION_DELAY_MILLIS.key) { adsInFeedAdOmSdkImpressionDelayMillis = it }
        // The subtember flags go through optBoolean, while their end dates are plain strings set
        // by separate keys.
        savantSettingsHelper.optBoolean(SavantSetting.SUBTEMBER_GIFT_MATCHING_ENABLED.key, subtemberGiftMatchEnabledAtomicBoolean::set)
        savantSettingsHelper.optNonNullString(SavantSetting.SUBTEMBER_GIFT_MATCHING_END_DATE.key) { subtemberGiftMatchEndDate = it }
        savantSettingsHelper.optBoolean(SavantSetting.SUBTEMBER_BITS_MATCHING_ENABLED.key, subtemberBitsMatchEnabledAtomicBoolean::set)
        savantSettingsHelper.optNonNullString(SavantSetting.SUBTEMBER_BITS_MATCHING_END_DATE.key) { subtemberBitsMatchEndDate = it }
    }

    private fun secureSpadeDomain(spadeDomain: String): String {
        // Falls back to a fixed https domain when UrlUtils.secureUrl returns null.
        return UrlUtils.secureUrl(spadeDomain) ?: "https://spade.example"
    }

    /**
     * Synchronized on this instance because it is reached from init, from the fetch pipeline and
     * from the older parse path. Two writers therefore cannot interleave the check and the
     * preference write.
     */
    @Synchronized
    fun updateSpadeDomain(spadeDomain: String) {
        try {
            // A string that java.net.URI rejects is logged and dropped, leaving the stored value
            // unchanged. URI accepts relative and scheme-less strings, so those pass this check.
            URI(spadeDomain)
        } catch (e: URISyntaxException) {
            Logger.e("updateDomain - malformed URL; aborting")
            return
        }

        val secureSpadeDomain = secureSpadeDomain(spadeDomain)

        // SharedPreferences.apply commits in memory at once and writes to disk in the background,
        // so this method does not block on I/O.
        spadeSharedPrefs.edit().putString("high_quality_video_url", secureSpadeDomain).apply()
    }
}
