/*
 * Steps a game broadcast setup through its requirement screens and, when an ingest test result is
 * injected, starts the stream directly. Whenever the presenter is active, each signal on the
 * continue subject is paired with the provider's latest requirement and routed to that screen.
 * With an ingest result, the fetched channel info is merged with the selected category and turned
 * into stream parameters. The presenter then leaves the broadcasting UI, asks for screen capture
 * permission for stream controls, and writes the info back to the channel. If that chain fails,
 * true is pushed to the provider's config observer and the continue subject fires, which falls
 * back to requirement routing.
 */
package tv.twitch.android.broadcast.gamebroadcast.requirements

import androidx.fragment.app.FragmentActivity
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.subjects.PublishSubject
import javax.inject.Inject
import javax.inject.Named
import tv.twitch.android.app.broadcast.ScreenCaptureParams
import tv.twitch.android.app.broadcast.ingest.IngestTestResult
import tv.twitch.android.app.broadcast.quality.StreamQualityParams
import tv.twitch.android.broadcast.gamebroadcast.StreamControlsParams
import tv.twitch.android.broadcast.onboarding.category.GameBroadcastCategoryRepository
import tv.twitch.android.broadcast.onboarding.config.StreamMetadata
import tv.twitch.android.broadcast.onboarding.config.StreamParameters
import tv.twitch.android.broadcast.onboarding.quality.helper.StreamQualityHelper
import tv.twitch.android.broadcast.onboarding.quality.helper.UserQualitySettingsProvider
import tv.twitch.android.broadcast.routers.GameBroadcastingRouter
import tv.twitch.android.broadcast.routers.InternalBroadcastRouter
import tv.twitch.android.broadcast.tracker.GameBroadcastSetupTracker
import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.core.mvp.rxutil.DisposeOn
import tv.twitch.android.core.strings.R
import tv.twitch.android.models.broadcast.BroadcastSettingsModel
import tv.twitch.android.shared.broadcast.preferences.BroadcastingSharedPreferences
import tv.twitch.android.shared.creator.stream.info.StreamInfoFetcher
import tv.twitch.android.shared.creator.stream.info.network.UpdateChannelModel
import tv.twitch.android.util.flow
import tv.twitch.android.util.mainThread

/**
 * Presenter that routes to each [GameBroadcastRequirement]
 * emitted by the [GameBroadcastRequirementsProvider].
 * Handles updating the channel info internally when an ingest test result is provided.
 */
class GameBroadcastUpdatingRequirementsPresenter @Inject constructor(
    private val activity: FragmentActivity,
    private val gameBroadcastRequirementsProvider: GameBroadcastRequirementsProvider,
    private val broadcastRouter: InternalBroadcastRouter,
    private val gameBroadcastSetupTracker: GameBroadcastSetupTracker,
    private val streamInfoFetcher: StreamInfoFetcher,
    private val selectedCategoryRepository: GameBroadcastCategoryRepository,
    private val userQualitySettingsProvider: UserQualitySettingsProvider,
    private val gameBroadcastingRouter: GameBroadcastingRouter,
    private val broadcastingSharedPreferences: BroadcastingSharedPreferences,
    private val streamQualityHelper: StreamQualityHelper,
    private val ingestTestResult: IngestTestResult?,
    private val preSelectedGameId: String?,
    @Named("medium") private val trackingMedium: String?
) : RxPresenter<PresenterState, GameBroadcastUpdatingRequirementsViewDelegate>() {
    /**
     * This is a PublishSubject, so a signal sent before onActive subscribes is lost; that is why
     * onActive subscribes first and only then runs the branch that may emit.
     */
    private val continueToNextRequirementSubject: PublishSubject<Unit> = PublishSubject.create()

    /**
     * Stream params for launching the service.
     */
    private fun createStreamParameters(
        info: GameBroadcastStreamInfo,
        ingestTestResult: IngestTestResult
    ): StreamParameters {
        // A blank title throws here; inside the map in maybeAutoLaunchBubble this ends the chain
        // and lands in its error handler instead of launching.
        if (missingRequiredParameters(info)) throw Exception("Missing Required Stream Parameters")

        // The live-up hint is the formatted gcm_went_live string filled in with the channel's
        // display name.
        val metadata = StreamMetadata(
            title = info.title,
            liveUpNotification = info.liveUpNotification,
            liveUpNotificationHint = activity.getString(R.string.gcm_went_live, info.displayName),
            tags = info.tags,
            freeformTags = info.freeformTags,
            category = info.categoryModel,
            language = info.language,
            contentLabels = info.contentLabels
        )
        // Quality params come from the user's game broadcast settings, not from the ingest test
        // result.
        return StreamParameters(
            info.channel,
            metadata,
            ingestTestResult,
            userQualitySettingsProvider.getGameBroadcastQualityParams(),
            null
        )
    }

    /**
     * Custom quality params on the parameters win; otherwise the helper recommends quality from
     * the bitrate measured by the ingest test.
     */
    private fun currentStreamQualityParams(parameters: StreamParameters): StreamQualityParams {
        return parameters.customStreamQualityParams ?: streamQualityHelper.getRecommendedQuality(
            parameters.ingestTestResult.ingestedBitrate
        )
    }

    /**
     * The steps must run in this order: exit mobile broadcasting, send the task to the back, open
     * stream controls, then update the channel. switchMapSingle drops a pending update if a new
     * emission arrives, and the success handler is empty. Only an error changes the flow here,
     * whether from a blank title, a failed fetch or a failed update.
     */
    private fun maybeAutoLaunchBubble(ingestTestResult: IngestTestResult) {
        observeStreamInfo()
            .map { createStreamParameters(it, ingestTestResult) }
            .doOnNext {
                broadcastRouter.exitMobileBroadcasting()

                //Move broadcast task out of the foreground without removing the task
                activity.moveTaskToBack(true)
            }
            .doOnNext { streamParameters -> openStreamControls(streamParameters) }
            .switchMapSingle { updateBroadcastInfo(it) }
            .asyncSubscribe({ }, {
                // The failure path pushes true to the config observer and continues to the next
                // requirement, rather than auto-launching.
                updateBroadcastConfigRequirementAndContinue(true)
            })
    }

    private fun missingRequiredParameters(info: GameBroadcastStreamInfo): Boolean {
        return info.title.isBlank()
    }

    /**
     * fetchBroadcastInfo is a Single, so zip emits at most once, pairing the first selected
     * category with the fetched info. The category is written onto the info object itself.
     */
    private fun observeStreamInfo(): Flowable<GameBroadcastStreamInfo> = Flowable.zip(
        selectedCategoryRepository.observeSelectedCategoryModel(),
        streamInfoFetcher.fetchBroadcastInfo().map { GameBroadcastStreamInfo(it) }.toFlowable()
    ) { categoryModel, streamInfo ->
        streamInfo.categoryModel = categoryModel
        streamInfo
    }

    /**
     * streamQualityParams may be custom, but recommendedQualityParams is always derived from the
     * ingested bitrate. The saved category id is null when no category is set.
     */
    private fun openStreamControls(parameters: StreamParameters) {
        gameBroadcastingRouter.requestScreenCapturePermission(
            StreamControlsParams(
                screenCaptureParams = ScreenCaptureParams(
                    broadcastingParams = parameters.toServiceParams(),
                    streamQualityParams = currentStreamQualityParams(parameters),
                    selectedIngestServer = parameters.ingestTestResult.ingestServer,
                    recommendedQualityParams = streamQualityHelper.getRecommendedQuality(parameters.ingestTestResult.ingestedBitrate)
                ),
                showStreamControlsOnboardingTooltip = false
            )
        )

        broadcastingSharedPreferences.savedStreamCategoryId = parameters.streamMetadata.category?.id
    }

    /**
     * The state is pushed before the continue signal, so routing that follows sees the updated
     * config requirement.
     */
    private fun updateBroadcastConfigRequirementAndContinue(isEligibleToBroadcast: Boolean) {
        gameBroadcastRequirementsProvider.broadcastConfigRequiredObserver.pushState(isEligibleToBroadcast)
        continueToNextRequirementSubject.onNext(Unit)
    }

    /**
     * Tags are sent by id and freeform tags by name, and the category field of the selected
     * category becomes the game.
     */
    private fun updateBroadcastInfo(parameters: StreamParameters): Single<BroadcastSettingsModel> {
        val metadata = parameters.streamMetadata

        // The game broadcast setup has no sponsorship choice, so the stream is not marked
        // sponsored.
        return streamInfoFetcher.updateBroadcastInfo(
            UpdateChannelModel(
                status = metadata.title,
                game = metadata.category?.category,
                language = metadata.language,
                tagIds = metadata.tags.map { it.id },
                freeformTagNames = metadata.freeformTags.map { it.name },
                liveUpNotification = metadata.liveUpNotification,
                isStreamSponsored = false,
                contentLabels = metadata.contentLabels
            )
        )
    }

    override fun onActive() {
        super.onActive()

        // combineLatest emits only after both the subject and the provider have emitted;
        // afterwards a new value from either one routes again. The subscription is disposed on
        // inactive, so each activation rebuilds it and tracks another page view.
        Flowable.combineLatest(
            continueToNextRequirementSubject.flow(),
            gameBroadcastRequirementsProvider.observeNextRequirement()
        ) { _: Unit, requirement: GameBroadcastRequirement -> requirement }
            .doOnSubscribe { gameBroadcastSetupTracker.trackEligibilityPageView() }
            .mainThread()
            .directSubscribe(DisposeOn.INACTIVE) { nextRequirement ->
                broadcastRouter.routeToRequirement(
                    "GameBroadcastUpdatingRequirementsFragmentTag",
                    nextRequirement,
                    trackingMedium
                )
            }

        // Three cases apply. With an ingest result, auto-launch runs. With no result and a
        // preselected game id such as "abc", false is pushed and the flow continues. With a null
        // or blank id, it only continues.
        ingestTestResult?.let {
            maybeAutoLaunchBubble(it)
        } ?: if (!preSelectedGameId.isNullOrBlank()) {
            updateBroadcastConfigRequirementAndContinue(false)
        } else {
            continueToNextRequirementSubject.onNext(Unit)
        }
    }
}
