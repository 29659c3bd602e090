/*
 * Turns clip clicks from the shared clips list into a decision on whether that clip may be shared
 * to a story, then passes the clip, its asset and that decision to the inherited
 * handleSelectedClip. Clips from the signed-in user's own channel count as eligible at once. Other
 * clips are checked through CreatorBriefsApi, and any failure counts as not eligible. Clicks on
 * plain clips are always observed, while edited-clip clicks are observed only when the stories
 * experiment enables them.
 */
package tv.twitch.android.shared.clip.chooser.panel

import androidx.fragment.app.FragmentActivity
import io.reactivex.Maybe
import javax.inject.Inject
import javax.inject.Named
import tv.twitch.android.core.data.source.DataProvider
import tv.twitch.android.core.data.source.StateObserverRepository
import tv.twitch.android.core.user.TwitchAccountManager
import tv.twitch.android.models.clips.ClipAndAsset
import tv.twitch.android.models.clips.ClipAsset
import tv.twitch.android.models.clips.ClipModel
import tv.twitch.android.models.clips.ClipsSort
import tv.twitch.android.provider.experiments.helpers.StoriesExperiment
import tv.twitch.android.shared.clip.chooser.panel.tracking.CreatorBriefsClipChooserPanelTracker
import tv.twitch.android.shared.creator.briefs.network.CreatorBriefsApi
import tv.twitch.android.shared.creator.briefs.pub.models.StoryChannelPermissionEligibilityResponse
import tv.twitch.android.shared.creator.clips.list.models.ClipsListEvent
import tv.twitch.android.shared.creator.clips.list.sortmenu.CreatorClipsSortPopupMenuPresenter
import tv.twitch.android.shared.creator.clips.pager.CreatorClipsPagerPresenter
import tv.twitch.android.shared.creator.clips.pager.models.CreatorClipsPage
import tv.twitch.android.util.ToastUtil
import tv.twitch.android.util.async
import tv.twitch.android.util.mainThread

/**
 * Stories clip selector class.
 *
 * @property currentPageProvider A data provider that fetches the type of the list that is currently being viewed by the user.
 * @property sharedClipsListEventProvider The data source that determines what clip was selected in a given creator's clip page.
 */
class StoriesClipChooserPanelPresenter @Inject constructor(
    private val accountManager: TwitchAccountManager,
    private val creatorBriefsApi: CreatorBriefsApi,
    private val storiesExperiment: StoriesExperiment,
    fragmentActivity: FragmentActivity,
    clipsPagerPresenter: CreatorClipsPagerPresenter,
    currentPageProvider: DataProvider<CreatorClipsPage>,
    sharedClipsListEventProvider: DataProvider<ClipsListEvent>,
    tracker: CreatorBriefsClipChooserPanelTracker,
    toastUtil: ToastUtil,
    @Named(
        value = "clips_curated_by_user_clips_sort_repository"
    )
    clipsCuratedByUserClipsSortRepository: StateObserverRepository<ClipsSort>,
    @Named(
        value = "clips_of_channel_clips_sort_repository"
    )
    clipsOfChannelClipsSortRepository: StateObserverRepository<ClipsSort>,
    @Named(
        value = "clips_curated_by_user_sort_popup_menu_presenter"
    )
    clipsCuratedByUserSortPopupMenuPresenter: CreatorClipsSortPopupMenuPresenter,
    @Named(
        value = "clips_of_channel_sort_popup_menu_presenter"
    )
    clipsOfChannelClipsSortPopupMenuPresenter: CreatorClipsSortPopupMenuPresenter
) : ClipChooserPanelPresenter(fragmentActivity, clipsPagerPresenter, currentPageProvider, sharedClipsListEventProvider, tracker, toastUtil, clipsCuratedByUserClipsSortRepository, clipsOfChannelClipsSortRepository, clipsCuratedByUserSortPopupMenuPresenter, clipsOfChannelClipsSortPopupMenuPresenter) {

    /**
     * Runs after the constructor properties such as accountManager and storiesExperiment have been
     * assigned, so code reached from observeClipSelections can use them.
     */
    init {
        observeClipSelections()
    }

    /**
     * Always emits exactly one pair of the clip with its asset and an eligibility flag. Every
     * branch wraps its result in Maybe.just, and request errors are recovered before that point,
     * so the Maybe is never empty.
     */
    private fun getClipSharePermissionEligibility(clip: ClipModel, asset: ClipAsset): Maybe<Pair<ClipAndAsset, Boolean>> {
        // The broadcaster id as a string serves both as the value for the login check and as the
        // API parameter.
        val channelId = clip.broadcasterId.toString()
        // When the viewer owns the channel, no network request is made and the result is true.
        return if (accountManager.isCurrentLoginUser(channelId)) {
            Maybe.just(ClipAndAsset(clip, asset) to true)
        } else {
            // onErrorReturn turns a failed request into the Error case, so the outer click stream
            // does not terminate. For example, a request that fails with "timeout" becomes
            // Error("timeout"), which yields the pair (clip, false).
            creatorBriefsApi.fetchShareChannelClipPermissionEligibility(channelId).async()
                .onErrorReturn { error -> StoryChannelPermissionEligibilityResponse.Error(error.message.orEmpty()) }
                .flatMapMaybe { eligibilityResponse ->
                    when (eligibilityResponse) {
                        is StoryChannelPermissionEligibilityResponse.Success -> Maybe.just(ClipAndAsset(clip, asset) to eligibilityResponse.isAllowed)
                        is StoryChannelPermissionEligibilityResponse.Error -> Maybe.just(ClipAndAsset(clip, asset) to false)
                    }
                }
        }
    }

    override fun observeClipSelected() {
        // Because of switchMapMaybe, a new click disposes any lookup still pending for the
        // previous click. If clip A is clicked and then clip B before A's answer arrives, only B
        // reaches handleSelectedClip.
        sharedClipsListEventProvider.dataObserver()
            .ofType(ClipsListEvent.ClipClicked::class.java)
            .mainThread()
            .map { it.clipModel }
            .switchMapMaybe { clip ->
                getClipSharePermissionEligibility(clip, clip.defaultAsset)
            }
            .directSubscribe(
                onNext = { (clipAndAsset, isEligible) -> handleSelectedClip(clipAndAsset.clipModel, clipAndAsset.clipAsset, isEligible) }
            )
    }

    override fun observeEditedClipSelected() {
        // The flag is read once, at subscription time. When it is off, no subscription is made and
        // edited-clip clicks are never handled here.
        if (storiesExperiment.storiesEditedClipsEnabled()) {
            sharedClipsListEventProvider.dataObserver()
                .ofType(ClipsListEvent.EditedClipClicked::class.java)
                .mainThread()
                .switchMapMaybe {
                    // Edited clips pass the asset carried by the event instead of defaultAsset,
                    // and they follow the same ownership and eligibility rules.
                    getClipSharePermissionEligibility(it.clipModel, it.asset)
                }
                .directSubscribe(
                    onNext = { (clipAndAsset, isEligible) -> handleSelectedClip(clipAndAsset.clipModel, clipAndAsset.clipAsset, isEligible) }
                )
        }

    }
}
