/*
 * Presents the viewer's options bottom sheet for a creator brief, which has a single report entry.
 * Attaching registers the sheet, starts both subscriptions and then pauses playback, and detaching
 * resumes playback. Each distinct brief emission becomes a State that holds the report label and
 * the report model. A report click is paired with the latest State to record tracking and open the
 * report screen. Both subscriptions are disposed when the view detaches.
 */
package tv.twitch.android.shared.creator.briefs.player.options.menu.viewer

import androidx.fragment.app.FragmentActivity
import javax.inject.Inject
import javax.inject.Named
import tv.twitch.android.core.activities.ExtraViewContainer
import tv.twitch.android.core.data.source.DataProvider
import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.presenter.renderViewOnStateChange
import tv.twitch.android.core.mvp.rxutil.DisposeOn
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState
import tv.twitch.android.core.strings.R
import tv.twitch.android.shared.creator.briefs.data.models.CreatorBrief
import tv.twitch.android.shared.creator.briefs.player.options.menu.CreatorBriefsPlayerOptionsMenuPresenter
import tv.twitch.android.shared.creator.briefs.theatre.data.PlaybackStateRepository
import tv.twitch.android.shared.report.pub.ReportContentType
import tv.twitch.android.shared.report.pub.ReportDialogRouter
import tv.twitch.android.shared.report.pub.UserReportModel

class CreatorBriefsViewerPlayerOptionsMenuPresenter @Inject constructor(
    viewDelegateFactory: CreatorBriefsViewerPlayerOptionsMenuViewDelegateFactory,
    extraViewContainer: ExtraViewContainer,
    private val activity: FragmentActivity,
    private val creatorBriefModelProvider: DataProvider<CreatorBrief>,
    private val reportDialogRouter: ReportDialogRouter,
    private val tracker: CreatorBriefsViewerPlayerOptionsMenuTracker,
    private val playbackStateRepository: PlaybackStateRepository,
    @Named("screenName") private val screenName: String
) : CreatorBriefsPlayerOptionsMenuPresenter<CreatorBriefsViewerPlayerOptionsMenuPresenter.State, CreatorBriefsViewerPlayerOptionsMenuViewDelegate>(
    viewDelegateFactory = viewDelegateFactory,
    extraViewContainer = extraViewContainer
) {

    init {
        renderViewOnStateChange()
    }

    override fun onViewDetached() {
        // Resuming here undoes the maybePausePlayback call at the end of attach, so leaving the
        // sheet lets the brief continue.
        playbackStateRepository.maybeResumePlayback()
        super.onViewDetached()
    }

    override fun attach(viewDelegate: CreatorBriefsViewerPlayerOptionsMenuViewDelegate) {
        super.attach(viewDelegate)
        registerBottomSheet(viewDelegate.bottomSheetBehaviorViewDelegate)
        observeCreatorBrief()
        observeReportRequests()
        // Pausing comes last, after the sheet is registered and both subscriptions are live.
        playbackStateRepository.maybePausePlayback()
    }

    private fun observeCreatorBrief() {
        // distinctUntilChanged skips a re-emitted brief that is equal to the previous one, so no
        // identical State is rebuilt and pushed.
        creatorBriefModelProvider.dataObserver()
            .distinctUntilChanged()
            .directSubscribe(DisposeOn.VIEW_DETACHED) { creatorBrief ->
                val creatorDisplayName = creatorBrief.creator.displayName
                pushState(
                    State(
                        reportOptionText = getReportOptionsText(creatorDisplayName),
                        userReportModel = getUserReportModel(creatorBrief)
                    )
                )
            }
    }

    private fun observeReportRequests() {
        // withLatestFrom forwards a click only after stateObserver has emitted at least once. A
        // report tap before any brief arrives is dropped rather than queued, so the dialog never
        // opens without a report model.
        viewEventObserver()
            .ofType(CreatorBriefsViewerPlayerOptionsMenuViewDelegate.ViewEvent.ReportClicked::class.java)
            .withLatestFrom(stateObserver()) { _, currentState ->
                return@withLatestFrom currentState
            }
            .doOnNext { tracker.trackReport() }
            .directSubscribe(DisposeOn.VIEW_DETACHED) { state ->
                showReportDialog(state.userReportModel)
            }
    }

    private fun getReportOptionsText(displayName: String) =
        activity.getString(R.string.report_username, displayName)

    /**
     * The content type is fixed to STORY_REPORT, and the brief id and creator id identify the
     * content and the user. The location is the injected screen name.
     */
    private fun getUserReportModel(creatorBrief: CreatorBrief) = UserReportModel(
        contentType = ReportContentType.STORY_REPORT,
        contentId = creatorBrief.id,
        userId = creatorBrief.creator.id,
        displayName = creatorBrief.creator.displayName,
        userName = creatorBrief.creator.displayName,
        location = screenName
    )

    private fun showReportDialog(userReportModel: UserReportModel) {
        reportDialogRouter.showReportFragment(activity, userReportModel)
    }

    /**
     * Both fields come from the same brief, so the label the view shows and the model a report
     * click uses stay consistent.
     */
    data class State(
        val reportOptionText: String,
        val userReportModel: UserReportModel
    ) : PresenterState, ViewDelegateState
}
