/*
 * Shows at most one tip card from an injected card provider, hides the panel when there is none,
 * and turns taps on the card into tracking calls and navigation. Each provider emission is
 * converted into card models, the panel view is inflated or detached to match, and the first model
 * is bound by storing its action and id and pushing a state. View events then read the stored id
 * and action. In init, rendering and view-event handling are wired before the card stream is
 * subscribed.
 */
package tv.twitch.android.shared.creator.home.feed.tips.panel

import javax.inject.Inject
import javax.inject.Named
import tv.twitch.android.core.data.source.DataProvider
import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.core.mvp.presenter.registerWithContainer
import tv.twitch.android.core.mvp.presenter.renderViewOnStateChange
import tv.twitch.android.core.mvp.presenter.viewEventObserver
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState
import tv.twitch.android.shared.creator.home.feed.data.CreatorHomeFeedPanelCard
import tv.twitch.android.shared.creator.home.feed.tips.panel.CreatorHomeFeedTipsPanelViewDelegate.ViewEvent

class CreatorHomeFeedTipsPanelPresenter @Inject constructor(
    private val cardModelFactory: CreatorHomeFeedTipsCardModelFactory,
    private val router: CreatorHomeFeedTipsPanelRouter,
    private val tracker: CreatorHomeFeedTipsPanelTracker,
    private val viewFactory: CreatorHomeFeedTipsPanelViewDelegateFactory,
    @Named("tipsPanelCards") private val cardsProvider: DataProvider<List<CreatorHomeFeedPanelCard>>
) : RxPresenter<CreatorHomeFeedTipsPanelPresenter.State, CreatorHomeFeedTipsPanelViewDelegate>() {

    sealed class State : PresenterState, ViewDelegateState {
        data class ShowTipCard(val model: CreatorHomeFeedTipCardViewModel) : State()
    }

    /**
     * Both hold the most recently bound card and stay null until a non-empty list arrives. Until
     * then taps track a null id and perform no action.
     */
    private var cardAction: CardAction? = null
    private var cardId: String? = null

    init {
        renderViewOnStateChange()
        directSubscribe(viewEventObserver()) { onViewEvent(it) }

        registerWithContainer(viewFactory)

        observeTipsPanelCards()
    }

    /**
     * We only support showing one tip card in the view.
     */
    private fun bindTipCard(model: CreatorHomeFeedTipsPanelCardModel) {
        cardAction = model.cardAction
        cardId = model.cardId

        pushState(State.ShowTipCard(model.viewModel))
    }

    private fun observeTipsPanelCards() {
        // Visibility is toggled before the filter, so an empty list still detaches the panel. It
        // leaves the last state, action and id unchanged. For example, [A, B] inflates the panel
        // and binds A, and B is ignored. The subscriber lambda is empty because all the work
        // happens in doOnNext.
        directSubscribe(
            cardsProvider
                .dataObserver()
                .map { it.toTipsPanelCardModels() }
                .doOnNext { togglePanelVisibility(it.isNotEmpty()) }
                .filter { it.isNotEmpty() }
                .map { it.first() }
                .doOnNext { bindTipCard(it) }
        ) {}
    }

    private fun onCtaButtonTapped() {
        tracker.trackCtaTapped(cardId)
        performCardAction()
    }

    private fun onImageTapped() {
        tracker.trackImageTapped(cardId)
        performCardAction()
    }

    private fun onViewEvent(event: ViewEvent) {
        when (event) {
            ViewEvent.ImageTapped -> onImageTapped()
            ViewEvent.CtaButtonTapped -> onCtaButtonTapped()
            ViewEvent.WasThisUsefulButtonTapped -> onWasThisUsefulButtonTapped()
        }
    }

    private fun onWasThisUsefulButtonTapped() {
        tracker.trackFeedbackCtaTapped(cardId)
        router.showFeedbackDialog(cardId)
    }

    private fun performCardAction() {
        // A null action returns early, and NoAction does nothing. In both cases the caller has
        // already recorded the tap.
        when (val it = cardAction ?: return) {
            is CardAction.OpenUrl -> router.openUrl(it.url)
            CardAction.OpenScheduleManagement -> router.goToScheduleManagement(cardId)
            CardAction.NoAction -> Unit
        }
    }

    /**
     * Cards the factory returns null for are dropped. A list made only of such cards counts as
     * empty and hides the panel.
     */
    private fun List<CreatorHomeFeedPanelCard>.toTipsPanelCardModels() =
        mapNotNull { cardModelFactory.createTipsPanelCardModel(it) }

    private fun togglePanelVisibility(visible: Boolean) {
        if (visible) {
            viewFactory.inflate()
        } else {
            viewFactory.detach()
        }
    }
}
