/*
 * Facade over four preference files: fetch bookkeeping, stored mini-experiment JSON, savant
 * settings JSON and debug override groups. Each method forwards to a single call on one of those
 * files, and the store adds no caching or validation of its own. Callers can therefore reach all
 * experiment persistence through one injected dependency.
 */
package tv.twitch.android.shared.experiments

import javax.inject.Inject
import tv.twitch.android.provider.experiments.RemoteConfigurable

class ExperimentStore @Inject constructor(
    private val experimentHelperPreferencesFile: ExperimentHelperPreferencesFile,
    private val experimentPreferencesFile: ExperimentPreferencesFile,
    private val savantSettingsPreferencesFile: SavantSettingsPreferencesFile,
    private val experimentDebugPreferencesFile: ExperimentDebugPreferencesFile
){
    fun getLastSuccessfulSavantSettingsFetchHash(): String? {
        return experimentHelperPreferencesFile.lastSuccessfulSavantSettingsFetchHash
    }

    /**
     * Returns 0 when no fetch time has been stored yet.
     */
    fun getLastSuccessfulFetchTime(): Long {
        return experimentHelperPreferencesFile.lastSuccessfulFetchTime
    }

    fun shouldSkipRemoteValues(): Boolean {
        return experimentHelperPreferencesFile.shouldSkipRemoteValues()
    }

    fun updateLastSuccessfulFetchTime() {
        experimentHelperPreferencesFile.updateLastSuccessfulFetchTime()
    }

    fun updateLastSuccessfulSavantSettingsFetchHash(hash: String) {
        experimentHelperPreferencesFile.updateLastSuccessfulSavantSettingsFetchHash(hash)
    }

    /**
     * Returns -1 when no fetch has been recorded, so comparing it with the running version code
     * shows whether a refetch is due after an update.
     */
    fun getAppVersionOfLastSuccessfulFetch(): Int {
        return experimentHelperPreferencesFile.appVersionOfLastSuccessfulFetch
    }

    fun updateAppVersionOfLastSuccessfulFetch(versionCode: Int) {
        experimentHelperPreferencesFile.updateAppVersionOfLastSuccessfulFetch(versionCode)
    }

    fun getMiniExperimentJson(): String? {
        return experimentPreferencesFile.getMiniExperimentJson()
    }

    fun clearMiniExperimentJson() {
        experimentPreferencesFile.clearMiniExperimentJson()
    }

    fun saveSavantSettingsJson(json: String) {
        savantSettingsPreferencesFile.saveSavantSettingsJson(json)
    }

    fun getSavantSettingsJson(): String? {
        return savantSettingsPreferencesFile.getSavantSettingsJson()
    }

    fun overrideGroupForExperiment(experiment: RemoteConfigurable, overrideGroup: String) {
        experimentDebugPreferencesFile.overrideGroupForExperiment(experiment, overrideGroup)
    }

    fun hasOverride(experiment: RemoteConfigurable): Boolean {
        return experimentDebugPreferencesFile.hasOverride(experiment)
    }

    /**
     * Keyed by a raw uuid string, so it works without a RemoteConfigurable instance.
     */
    fun getOverrideValueForExperimentUuid(experimentUuid: String): String? {
        return experimentDebugPreferencesFile.getOverrideValueForExperimentUuid(experimentUuid)
    }

    fun clearOverrideGroupForExperiment(experiment: RemoteConfigurable) {
        experimentDebugPreferencesFile.clearOverrideGroupForExperiment(experiment)
    }

    /**
     * Looks the override up by experiment.id, so it gives the same result as calling
     * getOverrideValueForExperimentUuid with that id.
     */
    fun getOverrideValueForExperiment(experiment: RemoteConfigurable): String? {
        return getOverrideValueForExperimentUuid(experiment.id)
    }

    /**
     * Clears every override group at once; clearOverrideGroupForExperiment clears one.
     */
    fun resetOverrides() {
        experimentDebugPreferencesFile.resetOverrides()
    }
}
