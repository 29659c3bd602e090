/*
 * Runs the about-me action card. While active, it takes item models from the model factory. It
 * empties the list once every item is completed and otherwise sorts incomplete items first. It
 * tells the panel visibility updater whether anything is left, binds non-empty lists into the
 * adapter and routes clicked actions to settings screens. The adapter is handed to the view on
 * attach, while items arrive only after onActive starts the subscription. show() forces the view
 * to be inflated.
 */
package tv.twitch.android.shared.creator.home.feed.actions.panel.aboutmecard

import javax.inject.Inject
import javax.inject.Named
import tv.twitch.android.core.data.source.DataUpdater
import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.core.mvp.presenter.registerWithContainer
import tv.twitch.android.core.mvp.rxutil.DisposeOn
import tv.twitch.android.shared.creator.home.feed.actions.panel.aboutmecard.actionitems.Action
import tv.twitch.android.shared.creator.home.feed.actions.panel.aboutmecard.actionitems.CreatorHomeFeedActionsPanelAboutMeCardActionItemModel
import tv.twitch.android.shared.creator.home.feed.actions.panel.aboutmecard.actionitems.CreatorHomeFeedActionsPanelAboutMeCardActionItemModelFactory
import tv.twitch.android.shared.creator.home.feed.actions.panel.aboutmecard.actionitems.CreatorHomeFeedActionsPanelAboutMeCardActionItemsAdapterBinder

class CreatorHomeFeedActionsPanelAboutMeCardPresenter @Inject constructor(
    private val actionItemModelFactory: CreatorHomeFeedActionsPanelAboutMeCardActionItemModelFactory,
    private val adapterBinder: CreatorHomeFeedActionsPanelAboutMeCardActionItemsAdapterBinder,
    private val router: CreatorHomeFeedActionsPanelAboutMeCardRouter,
    private val viewFactory: CreatorHomeFeedActionsPanelAboutMeCardViewDelegateFactory,
    @Named("actionsPanelVisibility") private val actionsPanelVisibilityUpdater: DataUpdater<Boolean?>,
) : RxPresenter<PresenterState, CreatorHomeFeedActionsPanelAboutMeCardViewDelegate>() {
    init {
        registerWithContainer(viewFactory)
    }

    override fun onActive() {
        super.onActive()
        bindActionItems()
    }

    override fun attach(viewDelegate: CreatorHomeFeedActionsPanelAboutMeCardViewDelegate) {
        super.attach(viewDelegate)
        viewDelegate.setAdapter(adapterBinder.twitchAdapter)
    }

    private fun bindActionItems() {
        // Each list emission replaces the click subscription through switchMap, so only clicks
        // from the latest bound list reach performItemAction. getInitialItemModels is called as
        // the subscription starts. An empty list still pushes false for visibility but is never
        // bound.
        directSubscribe(
            actionItemModelFactory.observeActionItems()
                .toFlowable()
                .doOnSubscribe { actionItemModelFactory.getInitialItemModels() }
                .map { actionItemModels -> sortOrClearIfEmpty(actionItemModels) }
                .doOnNext { actionModels -> actionsPanelVisibilityUpdater.pushUpdate(actionModels.isNotEmpty()) }
                .filter { it.isNotEmpty() }
                .doOnNext { adapterBinder.bind(it) }
                .switchMap { adapterBinder.observeItemClicks() }
                .map { it.action },
            DisposeOn.INACTIVE,
        ) { clickedAction ->
            performItemAction(clickedAction)
        }
    }

    /**
     * all returns true for an empty list, so an empty input also counts as all completed.
     */
    private fun isAllItemsCompleted(actionItemModels: List<CreatorHomeFeedActionsPanelAboutMeCardActionItemModel>): Boolean {
        return actionItemModels.all { it.isCompleted }
    }

    fun show() {
        // Forces inflation of the view.
        viewFactory.inflate()
    }

    private fun performItemAction(action: Action) {
        when (action) {
            Action.GoToEditProfile -> router.goToEditProfile()
            Action.GoToLinkSocialMedia -> router.goToEditSocialLinks()
            Action.GoToAddBio -> router.goToAddBio()
        }
    }

    /**
     * Example: items [A done, B open, C done] become [B, A, C], because false sorts before true
     * and sortedBy keeps the order of equal keys. If all items are done, or there are none, the
     * result is empty.
     */
    private fun sortOrClearIfEmpty(
        actionItemModels: List<CreatorHomeFeedActionsPanelAboutMeCardActionItemModel>,
    ): List<CreatorHomeFeedActionsPanelAboutMeCardActionItemModel> {
        return if (isAllItemsCompleted(actionItemModels)) {
            emptyList()
        } else {
            actionItemModels.sortedBy { it.isCompleted }
        }
    }
}
