/*
 * Decides which Creator Briefs features the current user may see or use by combining experiment
 * flags with creator and viewer eligibility sets fetched from the API and cached in preferences.
 * Every public check goes through eligibilityForKey, which may start a background refresh and then
 * returns one of three things: an empty set when stories are disabled, an override set when the
 * experiment assigns one, or otherwise the cached names for the creator or viewer key. Each
 * refresh writes both sets and a single shared timestamp. A new fetch starts only after a day has
 * passed or when one is forced. Because the fetch is asynchronous, a check reads whatever is
 * cached at that moment, not the result of the fetch it just triggered.
 */
package tv.twitch.android.shared.creator.briefs.eligibility

import io.reactivex.Single
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Singleton
import tv.twitch.android.provider.experiments.helpers.StoriesExperiment
import tv.twitch.android.provider.experiments.helpers.StoriesExperiment.CreatorBriefsEligibilityOverrideVariant
import tv.twitch.android.shared.creator.briefs.data.models.CreatorBriefsAccessEligibilities
import tv.twitch.android.shared.creator.briefs.data.models.CreatorBriefsAccessEligibilities.CreatorBriefsEligibility
import tv.twitch.android.shared.creator.briefs.data.models.CreatorBriefsAccessEligibilities.CreatorBriefsEligibility.BASIC
import tv.twitch.android.shared.creator.briefs.data.models.CreatorBriefsAccessEligibilities.CreatorBriefsEligibility.SUB_ONLY
import tv.twitch.android.shared.creator.briefs.data.models.CreatorBriefsAccessEligibilities.CreatorBriefsEligibility.VIDEO
import tv.twitch.android.shared.creator.briefs.network.CreatorBriefsApi
import tv.twitch.android.util.CoreDateUtil
import tv.twitch.android.util.async

/**
 * A wrapper to give us an easy way to cache eligibility status and check feature flags against our experiments.
 */
@Singleton
class CreatorBriefsEligibilityProvider @Inject constructor(
    private val creatorBriefsApi: CreatorBriefsApi,
    private val storiesExperiment: StoriesExperiment,
    private val creatorBriefsEligibilityPrefs: CreatorBriefsEligibilityPrefs,
    private val coreDateUtil: CoreDateUtil
) {

    /**
     * This is non-null while a fetch started by refreshIfNeeded is pending. It blocks TTL-driven
     * refreshes and is disposed before a forced fetch replaces it.
     */
    private var requestDisposable: Disposable? = null
    /**
     * One day in milliseconds, which is 86,400,000.
     */
    private val eligibilityTtl = TimeUnit.DAYS.toMillis(1)

    /**
     * This is true only when the creator set holds BASIC; SUB_ONLY or VIDEO without BASIC does not
     * grant it.
     */
    fun canCreateBriefs() =
        eligibilityForKey(EligibilitySource.CREATOR_ELIGIBILITY).any { it == BASIC }

    fun canUseSubOnly() =
        eligibilityForKey(EligibilitySource.CREATOR_ELIGIBILITY).any { it == SUB_ONLY }

    fun createVideoEnabled() =
        storiesExperiment.storiesCreateVideoEnabled() &&
                eligibilityForKey(EligibilitySource.CREATOR_ELIGIBILITY).any { it == VIDEO }

    fun backgroundPickerExperimentEnabled(): Boolean =
        canCreateBriefs() && storiesExperiment.storiesBackgroundPickerExperimentEnabled()

    fun canUseStoriesTheatreFragmentTransaction(): Boolean =
        canViewBriefs() && storiesExperiment.storiesTheatreFragmentTransactionEnabled()

    /**
     * Unlike the creator-side checks above, this reads the viewer set.
     */
    fun canViewBriefs() =
        eligibilityForKey(EligibilitySource.VIEWER_ELIGIBILITY).any { it == BASIC }

    fun canViewBriefsFromAvatarEntrypoint() =
        canViewBriefs() && storiesExperiment.storiesAvatarEnabled()

    fun canViewReactionNames() =
        canCreateBriefs() && storiesExperiment.storiesReactionNamesEnabled()

    fun canViewReshareCount() =
        canCreateBriefs() && storiesExperiment.storiesReshareEnabled()

    /**
     * Returns a fixed set for each override variant, or null for CONTROL so the caller falls
     * through to the cache. For example, CAN_CREATE_WITH_SUBS gives {BASIC, SUB_ONLY} for the
     * creator key but only {BASIC} for the viewer key.
     */
    @Suppress("ComplexMethod")
    private fun checkEligibilityOverride(key: String): Set<CreatorBriefsEligibility>? =
        when (storiesExperiment.storiesOverrideGroup()) {
            CreatorBriefsEligibilityOverrideVariant.NOT_ELIGIBLE -> emptySet()
            // CAN_VIEW grants viewing only, because the creator key gets an empty set.
            CreatorBriefsEligibilityOverrideVariant.CAN_VIEW -> if (key == EligibilitySource.CREATOR_ELIGIBILITY) emptySet() else setOf(BASIC)
            CreatorBriefsEligibilityOverrideVariant.CAN_CREATE -> setOf(BASIC)
            CreatorBriefsEligibilityOverrideVariant.CAN_CREATE_WITH_SUBS ->
                if (key == EligibilitySource.CREATOR_ELIGIBILITY) setOf(BASIC, SUB_ONLY) else setOf(BASIC)
            CreatorBriefsEligibilityOverrideVariant.CAN_CREATE_VIDEO ->
                if (key == EligibilitySource.CREATOR_ELIGIBILITY)
                    setOf(BASIC, SUB_ONLY, VIDEO)
                else setOf(BASIC)
            CreatorBriefsEligibilityOverrideVariant.CONTROL -> null
        }

    private fun eligibilityForKey(key: String): Set<CreatorBriefsEligibility> {
        // refreshIfNeeded does its own storiesEnabled test, so no fetch starts when stories are
        // off. Any fetch it does start finishes later, so this call still returns the older cached
        // set.
        refreshIfNeeded()

        if (!storiesExperiment.storiesEnabled()) {
            return emptySet()
        }

        // A non-null override wins over cached data, and an empty override denies every feature.
        checkEligibilityOverride(key)?.let { return it }

        // Names that match no enum constant are dropped, so a cache holding no known names yields
        // an empty set.
        return mapToEligibilities(creatorBriefsEligibilityPrefs.getStringSet(key))
    }

    /**
     * Always fetches eligibility regardless of the TTL and caches the result.
     */
    fun forceRefreshSingle(): Single<CreatorBriefsAccessEligibilities> {
        // This does not touch requestDisposable, so it can overlap a pending refreshIfNeeded
        // fetch. The cache is written only when the returned Single succeeds.
        return creatorBriefsApi.fetchUserEligibility().async()
            .doOnSuccess { eligibilities ->
                saveAsPref(mapToStrings(eligibilities.viewerEligibilities), EligibilitySource.VIEWER_ELIGIBILITY)
                saveAsPref(mapToStrings(eligibilities.creatorEligibilities), EligibilitySource.CREATOR_ELIGIBILITY)
            }
    }

    /**
     * The comparison is strict. A fallback timestamp of 0 is always expired, while one exactly
     * 86,400,000 ms old is not yet expired.
     */
    private fun hasExpired(timestamp: Long) =
        coreDateUtil.getCurrentTimeInMillis() - timestamp > eligibilityTtl

    /**
     * runCatching turns the exception that valueOf throws for an unknown name into null, and
     * mapNotNull then skips it.
     */
    private fun mapToEligibilities(set: Set<String>) =
        set.mapNotNull { runCatching { CreatorBriefsEligibility.valueOf(it) }.getOrNull() }.toSet()

    private fun mapToStrings(set: Set<CreatorBriefsEligibility>) = set.map { it.name }.toSet()

    /**
     * When force is true, both the TTL and the pending-request guard are bypassed, but the
     * storiesEnabled check still applies.
     */
    fun refreshIfNeeded(force: Boolean = false) {
        // Only refresh when no request is pending and the cached value is older than the TTL
        val eligibilityExpired =
            requestDisposable == null && hasExpired(creatorBriefsEligibilityPrefs.eligibilityTimestamp)

        // Only check eligibility if stories enabled.
        if (storiesExperiment.storiesEnabled() && (force || eligibilityExpired)) {
            // A forced refresh cancels the pending fetch, so only the newest fetch writes its
            // results.
            requestDisposable?.dispose()

            requestDisposable = creatorBriefsApi.fetchUserEligibility().async()
                .subscribe({ eligibilities ->
                    saveAsPref(mapToStrings(eligibilities.viewerEligibilities), EligibilitySource.VIEWER_ELIGIBILITY)
                    saveAsPref(mapToStrings(eligibilities.creatorEligibilities), EligibilitySource.CREATOR_ELIGIBILITY)

                    // Cleared on success and on error, so a later refresh can start another
                    // fetch after a failed one.
                    requestDisposable = null
                }, { requestDisposable = null })
        }
    }

    private fun saveAsPref(set: Set<String>, key: String) {
        // Every call stamps the current time, so one refresh writes the timestamp twice, once per
        // key. Both sets share one TTL.
        creatorBriefsEligibilityPrefs.updateEligibilityTimestamp(coreDateUtil.getCurrentTimeInMillis())
        creatorBriefsEligibilityPrefs.updateStringSet(key, set)
    }

    /**
     * These are the preference keys for the two sets, and checkEligibilityOverride compares
     * against the creator key to choose its set.
     */
    private class EligibilitySource {
        companion object {
            const val CREATOR_ELIGIBILITY = "creatorEligibility"
            const val VIEWER_ELIGIBILITY = "viewerEligibility"
        }
    }
}
