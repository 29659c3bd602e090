/*
 * Runs the mention search list: each text value from the search input repository triggers a user
 * search, the results are bound to the adapter, and the view is shown only when there are results.
 * After each search, item taps are checked for mention eligibility through the API. Allowed
 * channels go to the selected mention repository, and denied ones get tracked and explained.
 */
package tv.twitch.android.shared.creator.briefs.mentions

import io.reactivex.Flowable
import io.reactivex.Maybe
import javax.inject.Inject
import javax.inject.Named
import tv.twitch.android.core.data.source.StateObserverRepository
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.core.mvp.presenter.registerWithContainer
import tv.twitch.android.core.mvp.presenter.renderViewOnStateChange
import tv.twitch.android.core.strings.R
import tv.twitch.android.models.channel.ChannelModel
import tv.twitch.android.shared.creator.briefs.network.CreatorBriefsApi
import tv.twitch.android.shared.creator.briefs.pub.models.StoryChannelPermissionEligibilityResponse
import tv.twitch.android.util.ToastUtil
import tv.twitch.android.util.async

class CreatorBriefsMentionsSearchResultsPresenter @Inject constructor(
    private val adapterBinder: CreatorBriefsMentionsSearchResultsAdapter,
    private val creatorBriefsApi: CreatorBriefsApi,
    private val viewFactory: CreatorBriefsMentionsSearchResultsViewDelegateFactory,
    private val searchResultsProvider: CreatorBriefsMentionsSearchResultsProvider,
    private val tracker: CreatorBriefsMentionsStickerEditorTracker,
    private val toastUtil: ToastUtil,
    private val eligibilityDialogFactory: CreatorBriefsMentionsEligibilityDialogFactory,
    @Named("mentionsSearchInput") private val searchInputRepository: StateObserverRepository<String>,
    @Named("selectedMention") private val selectedMentionRepository: StateObserverRepository<ChannelModel>
) : RxPresenter<CreatorBriefsMentionsSearchResultsViewDelegate.State, CreatorBriefsMentionsSearchResultsViewDelegate>() {

    init {
        renderViewOnStateChange()
        registerWithContainer(viewFactory)
        observeSearchInput()
    }

    /**
     * A denied channel is never pushed. The tracker is called, then a dialog names the channel.
     */
    private fun handleSelectedMention(mention: ChannelModel, isAllowed: Boolean) {
        if (isAllowed) {
            selectedMentionRepository.pushUpdate(mention)
        } else {
            tracker.trackMentionNotAllowed()
            eligibilityDialogFactory.createEligibilityDeniedAlertDialog(mention.displayName).show()
        }
    }

    private fun observeSearchInput() {
        // An input error is replaced by one final empty query. searchUsers turns search failures
        // into an empty list. switchMapSingle drops a pending search when newer text arrives, and
        // switchMap restarts tap handling for each result set, so only taps after the latest
        // results are handled.
        directSubscribe(
            searchInputRepository.dataObserver()
                .onErrorReturn { "" }
                .switchMapSingle(searchResultsProvider::searchUsers)
                .doOnNext(::updateResults)
                .switchMap { observeSelectedMention() }
        ) { (mention, isAllowed) ->
            handleSelectedMention(mention, isAllowed)
        }
    }

    /**
     * A newer tap cancels an unfinished eligibility check. An Error shows a toast with the display
     * name and emits nothing, so neither selection nor dialog follows.
     */
    private fun observeSelectedMention(): Flowable<Pair<ChannelModel, Boolean>> {
        return adapterBinder.observeItemEvents()
            .switchMapMaybe { mention ->
                creatorBriefsApi
                    .fetchMentionChannelPermissionEligibility(mention.id.toString())
                    .async()
                    .flatMapMaybe { response ->
                        when (response) {
                            is StoryChannelPermissionEligibilityResponse.Success ->
                                Maybe.just(mention to response.isAllowed)
                            is StoryChannelPermissionEligibilityResponse.Error -> {
                                toastUtil.showLongToast(R.string.creator_briefs_mention_error, mention.displayName)
                                Maybe.empty()
                            }
                        }
                    }
            }
    }

    /**
     * The adapter is rebound even when the list is empty. For example, a query matching no users
     * detaches the view.
     */
    private fun updateResults(results: List<ChannelModel>) {
        adapterBinder.bind(results)
        if (results.isNotEmpty()) {
            show()
        } else {
            hide()
        }
    }

    fun hide() {
        viewFactory.detach()
    }

    fun show() {
        viewFactory.inflate()
    }

    /**
     * Every delegate passed to attach gets adapterBinder's adapter, so it shows the currently
     * bound results.
     */
    override fun attach(viewDelegate: CreatorBriefsMentionsSearchResultsViewDelegate) {
        super.attach(viewDelegate)
        viewDelegate.adapter = adapterBinder.adapter
    }
}
