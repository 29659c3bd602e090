/*
 * Combines seven streams of broadcast-setup state (stream key, permissions, category, tips seen,
 * ingest test, quality selection and a config flag) into one snapshot, which the mapper turns into
 * the single next requirement. Each mapped requirement is written into the shared
 * requirementRepository, and subscribers then read that repository's stream rather than the
 * mapper's output. This lets update() push RequirementsUpdatePending into the same stream while it
 * refreshes five of the sources in parallel.
 */
package tv.twitch.android.broadcast.gamebroadcast.requirements

import io.reactivex.Completable
import io.reactivex.Flowable
import javax.inject.Inject
import tv.twitch.android.broadcast.onboarding.category.GameBroadcastCategoryRepository
import tv.twitch.android.broadcast.onboarding.quality.helper.UserQualitySettingsProvider
import tv.twitch.android.broadcast.onboarding.setup.permission.GameBroadcastPermissionsProvider
import tv.twitch.android.core.mvp.presenter.StateObserver
import tv.twitch.android.provider.experiments.helpers.MobileBroadcastingExperiment
import tv.twitch.android.shared.broadcast.GameBroadcastStreamTipsRepository
import tv.twitch.android.shared.broadcast.ingest.IngestTestRunner
import tv.twitch.android.shared.creator.broadcast.stream.key.pub.StreamKeyProvider

class GameBroadcastRequirementsProvider @Inject constructor(
    private val mapper: GameBroadcastRequirementsMapper,
    private val ingestTestRunner: IngestTestRunner,
    private val streamKeyProvider: StreamKeyProvider,
    private val permissionsProvider: GameBroadcastPermissionsProvider,
    private val streamTipsRepository: GameBroadcastStreamTipsRepository,
    private val userQualitySettingsProvider: UserQualitySettingsProvider,
    private val selectedCategoryRepository: GameBroadcastCategoryRepository,
    private val requirementRepository: StateObserver<GameBroadcastRequirement>,
    private val experiment: MobileBroadcastingExperiment
) {
    /**
     * Seeded with true, so the merged stream treats broadcast config as required until something
     * pushes false, and this source already has a value for combineLatest to use.
     */
    val broadcastConfigRequiredObserver = StateObserver<Boolean>().apply { pushState(true) }

    private fun observeMergedSources(): Flowable<GameBroadcastMergedRequirementSources> {
        // combineLatest emits nothing until every one of the seven sources has emitted at least
        // once. After that, it re-emits on any change, using the latest value of each source. A
        // category counts as selected only when its name is non-blank, so an empty or
        // whitespace-only category reads as not selected.
        return Flowable.combineLatest(
            streamKeyProvider.observeStreamKeyResponse(),
            permissionsProvider.observeRequiredPermissions(),
            selectedCategoryRepository.observeSelectedCategoryModel(),
            streamTipsRepository.observeStreamTipsSeen(),
            ingestTestRunner.observeState(),
            userQualitySettingsProvider.observeQualitySettingsSelectionRequired(),
            broadcastConfigRequiredObserver.stateObserver()
        ) { streamKeyResponse,
            permissions,
            selectedCategoryModel,
            streamTipsSeen,
            ingestTestState,
            qualitySettingsSelectionRequired,
            broadcastConfigRequired ->
            GameBroadcastMergedRequirementSources(
                streamKeyResponse = streamKeyResponse,
                requiredPermissions = permissions,
                categorySelected = selectedCategoryModel.category.isNotBlank(),
                streamTipsSeen = streamTipsSeen,
                ingestTestState = ingestTestState,
                showQualitySettings = qualitySettingsSelectionRequired,
                broadcastConfigRequired = broadcastConfigRequired
            )
        }
    }

    /**
     * distinctUntilChanged keeps an unchanged mapped result from being pushed again. switchMap
     * then hands subscribers the repository's own stream, which also carries the pending state
     * pushed by update().
     */
    fun observeNextRequirement(): Flowable<GameBroadcastRequirement> = observeMergedSources()
        .map { mapper.mapToGameBroadcastRequirement(it) }
        .distinctUntilChanged()
        .doOnNext(requirementRepository::pushState)
        .switchMap { requirementRepository.stateObserver() }

    /**
     * mergeArray subscribes to all five refreshes at once and completes only after each one
     * completes; an error from any of them ends the whole Completable with that error. The pending
     * state is pushed on subscription, before the refreshes run. The ingest test's
     * quality-settings mode follows the experiment flag.
     */
    fun update(): Completable = Completable.mergeArray(
        streamKeyProvider.updateStreamKey(),
        permissionsProvider.updateRequiredPermissions(),
        ingestTestRunner.startIngestTest(isNewQualitySettings = experiment.isUpdatedQualitySettingsExperience()),
        selectedCategoryRepository.maybePreselectCategory(),
        userQualitySettingsProvider.updateLastUsedNetwork()
    ).doOnSubscribe { requirementRepository.pushState(GameBroadcastRequirement.RequirementsUpdatePending) }
}
