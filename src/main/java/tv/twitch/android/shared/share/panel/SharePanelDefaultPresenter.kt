/*
 * Drives a bottom-sheet share panel for a clip or a chomment, deciding whether to offer a
 * brief-composer option and routing the user's choice to the matching share action. showShareSheet
 * inflates the view, resolves brief eligibility asynchronously and then pushes an Initialized
 * state, which the init subscription renders on the main thread. attach pairs each view event with
 * the latest state, so events arriving before any state has been pushed are dropped. Clip shares
 * wait on the share repository for a completion matching the clip's slug, tracking both the start
 * and the send.
 */
package tv.twitch.android.shared.share.panel

import androidx.fragment.app.FragmentActivity
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import javax.inject.Inject
import javax.inject.Named
import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.core.mvp.presenter.registerViewFactory
import tv.twitch.android.core.mvp.rxutil.AutoDisposeProperty
import tv.twitch.android.core.mvp.rxutil.DisposeOn
import tv.twitch.android.core.user.TwitchAccountManager
import tv.twitch.android.models.ShareTextData
import tv.twitch.android.models.chomments.ChommentModel
import tv.twitch.android.models.clips.ClipAsset
import tv.twitch.android.models.clips.ClipModel
import tv.twitch.android.models.channelId
import tv.twitch.android.routing.routers.StoriesComposerRouter
import tv.twitch.android.shared.creator.briefs.eligibility.CreatorBriefsEligibilityProvider
import tv.twitch.android.shared.creator.briefs.network.CreatorBriefsApi
import tv.twitch.android.shared.creator.briefs.pub.models.StoryChannelPermissionEligibilityResponse
import tv.twitch.android.shared.share.panel.tracking.MobileShareTracker
import tv.twitch.android.shared.share.panel.tracking.ShareTracker
import tv.twitch.android.shared.ui.elements.bottomsheet.BottomSheetBehaviorViewDelegate
import tv.twitch.android.shared.ui.elements.bottomsheet.registerBottomSheetWithViewDelegateFactory
import tv.twitch.android.util.mainThread

class SharePanelDefaultPresenter @Inject constructor(
    private val activity: FragmentActivity,
    private val twitchAccountManager: TwitchAccountManager,
    private val mobileShareTracker: MobileShareTracker,
    private val shareTracker: ShareTracker,
    private val sharePanelClipboardHelper: SharePanelClipboardHelper,
    private val sharePanelWhisperHelper: SharePanelWhisperHelper,
    private val sharePanelViewFactory: SharePanelViewFactory,
    private val shareRepository: ShareRepository,
    private val shareUtil: ShareUtil,
    private val creatorBriefsApi: CreatorBriefsApi,
    private val storiesComposerRouter: StoriesComposerRouter,
    private val creatorBriefsEligibilityProvider: CreatorBriefsEligibilityProvider,
    @Named("screenName") private val screenName: String
) : RxPresenter<SharePanelDefaultPresenter.State, SharePanelWidgetViewDelegate>() {

    /**
     * The only state; it exists once showShareSheet's eligibility check has finished.
     */
    sealed class State : PresenterState {
        data class Initialized(
            val sharePlayableModel: SharePlayable,
            val showShareWithBrief: Boolean
        ) : State()
    }

    sealed class SharePlayable {
        /**
         * The asset defaults to the model's default asset and is only passed on to the brief
         * composer.
         */
        data class Clip(
            val clipModel: ClipModel,
            val clipAsset: ClipAsset = clipModel.defaultAsset
        ) : SharePlayable()

        data class Chomment(val chommentModel: ChommentModel) : SharePlayable()
    }

    init {
        registerViewFactory(sharePanelViewFactory)

        // Re-renders whenever view or state changes, reading login status at render time rather
        // than storing it in state.
        directSubscribe(viewAndStateObserver().mainThread()) { (viewDelegate, state: State) ->
            when (state) {
                is State.Initialized -> {
                    val showShareWithBrief = state.showShareWithBrief
                    viewDelegate.render(
                        SharePanelWidgetViewDelegate.State.InitializeForClipOrChomment(
                            showShareWithBrief,
                            twitchAccountManager.isLoggedIn()
                        )
                    )
                }
            }
        }
    }

    fun registerBottomSheet(bottomSheetViewDelegate: BottomSheetBehaviorViewDelegate) {
        registerBottomSheetWithViewDelegateFactory(sharePanelViewFactory, bottomSheetViewDelegate)
    }

    fun showShareSheet(sharePlayableModel: SharePlayable) {
        // The view is inflated right away, but nothing is rendered until the eligibility Single
        // emits and the state is pushed.
        sharePanelViewFactory.inflate()
        asyncSubscribe(shouldShowShowShareWithBrief(sharePlayableModel)) { showShareWithBrief ->
            pushState(State.Initialized(sharePlayableModel, showShareWithBrief))
        }
    }

    override fun attach(viewDelegate: SharePanelWidgetViewDelegate) {
        super.attach(viewDelegate)

        // withLatestFrom emits only after stateObserver has emitted, so taps before the first
        // state are ignored.
        val eventsWithState = viewDelegate.eventObserver()
            .withLatestFrom(stateObserver(), { event, state -> state to event })

        directSubscribe(eventsWithState, DisposeOn.VIEW_DETACHED) { (state, event) ->
            when {
                state is State.Initialized -> {
                    // Any event closes the panel first, including ShareTypeByTimeChanged, which
                    // then does nothing else.
                    sharePanelViewFactory.detach()

                    when {
                        event is SharePanelWidgetViewDelegate.Event.ShareClicked -> {
                            onShareClicked(state.sharePlayableModel)
                        }
                        event is SharePanelWidgetViewDelegate.Event.LinkCopiedToClipboard -> {
                            onLinkCopiedToClipboardClicked(state.sharePlayableModel)
                        }
                        event is SharePanelWidgetViewDelegate.Event.ShareViaWhisperClicked -> {
                            onShareViaWhisperClicked(state.sharePlayableModel)
                        }
                        event == SharePanelWidgetViewDelegate.Event.BriefClicked -> {
                            onShareViaBriefClicked(state.sharePlayableModel)
                        }
                        event is SharePanelWidgetViewDelegate.Event.ShareTypeByTimeChanged -> {}
                    }
                }
            }
        }
    }

    private fun onShareClicked(playable: SharePlayable) {
        // Only clips go through shareClip's tracking and completion listener; chomments are handed
        // straight to shareUtil.
        if (playable is SharePlayable.Clip) {
            shareClip(playable.clipModel)
        } else if (playable is SharePlayable.Chomment) {
            shareUtil.shareChomment(activity, playable.chommentModel, ShareLocation.PLAYER)
        }
    }

    private fun onLinkCopiedToClipboardClicked(playable: SharePlayable) {
        val shareTextData = getShareTextData(playable)
        sharePanelClipboardHelper.copyUrlToClipboard(shareTextData)
    }

    private fun onShareViaBriefClicked(playable: SharePlayable) {
        // Briefs are built from clips only, so a chomment makes this a no-op.
        val clipSharePlayable = playable as? SharePlayable.Clip ?: return
        storiesComposerRouter.showComposer(
            activity,
            clipSharePlayable.clipModel,
            clipSharePlayable.clipAsset,
            screenName
        )
    }

    private fun onShareViaWhisperClicked(playable: SharePlayable) {
        val shareTextData = getShareTextData(playable)
        // A chomment is tracked as VOD content.
        val contentType = when (playable) {
            is SharePlayable.Chomment -> ShareContentType.VOD
            is SharePlayable.Clip -> ShareContentType.CLIP
        }

        shareTracker.trackShare(
            contentType,
            ShareLocation.PLAYER,
            shareTextData.url
        )
        sharePanelWhisperHelper.shareViaWhisper(shareTextData)
    }

    /**
     * Holds the pending clip-share listener so that a new share cancels the previous one;
     * AutoDisposeProperty manages its disposal.
     */
    private var clipShareDisposable: Disposable? by AutoDisposeProperty()

    private fun shareClip(model: ClipModel) {
        // Disposing first keeps one listener at a time, so a second tap cannot log a send for an
        // earlier clip.
        clipShareDisposable?.dispose()
        // initiateClipShare runs in doOnSubscribe, so the listener is in place before the share is
        // launched and a fast completion is not missed. take(1) ends the stream after the first
        // matching completion.
        clipShareDisposable = shareRepository.observeCompletedShares()
            .filter { it.contentId == model.clipSlugId }
            .take(1)
            .doOnSubscribe() { initiateClipShare(model) }
            .doOnNext { onClipShared(model, it.sharePlatform) }
            .flatMapCompletable { Completable.complete() }
            .subscribe()
    }

    private fun initiateClipShare(model: ClipModel) {
        // For a clip with parent "p1" and slug "s1", this passes "p1" and "s1" as the last two
        // arguments; with no parent, it passes "s1" and null.
        mobileShareTracker.trackMobileShareInitiated(
            model.channelId.toString(),
            model.clipSlugId,
            ShareContentType.CLIP.trackingString,
            model.parentClipId ?: model.clipSlugId,
            model.parentClipId?.let { model.clipSlugId }
        )

        shareUtil.shareClip(activity, model, ShareLocation.PLAYER)
    }

    private fun onClipShared(model: ClipModel, sharePlatform: String) {
        // Uses the same parent and slug argument pattern as initiateClipShare, plus the platform
        // reported by the completed share.
        mobileShareTracker.trackMobileShareSend(
            model.channelId.toString(),
            model.clipSlugId,
            ShareContentType.CLIP.trackingString,
            sharePlatform,
            model.parentClipId ?: model.clipSlugId,
            model.parentClipId?.let { model.clipSlugId }
        )
    }

    private fun getShareTextData(playable: SharePlayable): ShareTextData {
        return when (playable) {
            is SharePlayable.Chomment -> shareUtil.getShareTextForChomment(
                activity,
                playable.chommentModel
            )
            is SharePlayable.Clip -> shareUtil.getShareTextForClip(
                activity,
                playable.clipModel
            )
        }
    }

    private fun shouldShowShowShareWithBrief(playable: SharePlayable): Single<Boolean> {
        // Logged-out users and accounts that cannot create briefs never see the option, and no
        // network call is made.
        if (!twitchAccountManager.isLoggedIn() || !creatorBriefsEligibilityProvider.canCreateBriefs()) {
            return Single.just(false)
        }

        return when (playable) {
            is SharePlayable.Chomment -> {
                // Chomments never offer briefs.
                Single.just(false)
            }
            is SharePlayable.Clip -> {
                getClipSharePermissionEligibility(playable.clipModel)
            }
        }
    }

    private fun getClipSharePermissionEligibility(model: ClipModel): Single<Boolean> {
        // Clips from the viewer's own channel are always allowed, with no network check.
        if (model.channelId == twitchAccountManager.getUserId()) {
            return Single.just(true)
        }

        val isFeatured = model.isFeatured
        // A clip from another channel is only considered when it is explicitly featured; null
        // counts as not featured.
        if (isFeatured == null || isFeatured == false) {
            return Single.just(false)
        }

        // Asks the API about the clip's channel; any non-Success response or any error resolves to
        // false, so the panel still opens without the option.
        return creatorBriefsApi.fetchShareChannelClipPermissionEligibility(model.channelId.toString())
            .map { response ->
                (response as? StoryChannelPermissionEligibilityResponse.Success)?.isAllowed ?: false
            }
            .onErrorReturn { false }
    }
}
