/*
 * Drives the hero panel from the shared card list. It shows or hides the panel, fills the card
 * list, and turns taps into tracking and navigation. Construction registers the presenter with its
 * view factory and starts one subscription. Later, attach gives the view delegate the binder's
 * adapter, which the binder refills whenever a non-empty card list arrives.
 */
package tv.twitch.android.shared.creator.home.feed.hero.panel

import javax.inject.Inject
import javax.inject.Named
import tv.twitch.android.core.data.source.DataProvider
import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.core.mvp.presenter.registerWithContainer
import tv.twitch.android.shared.creator.home.feed.data.CreatorHomeFeedPanelCard

class CreatorHomeFeedHeroPanelPresenter @Inject constructor(
    private val cardModelFactory: CreatorHomeFeedHeroPanelCardModelFactory,
    private val adapterBinder: CreatorHomeFeedHeroPanelCardsAdapterBinder,
    private val router: CreatorHomeFeedHeroPanelRouter,
    private val tracker: CreatorHomeFeedHeroPanelTracker,
    private val viewFactory: CreatorHomeFeedHeroPanelViewDelegateFactory,
    @Named("heroPanelCards") private val cardsProvider: DataProvider<List<CreatorHomeFeedPanelCard>>
) : RxPresenter<PresenterState, CreatorHomeFeedHeroPanelViewDelegate>() {
    init {
        registerWithContainer(viewFactory)
        observeHeroPanelCards()
    }

    private fun observeHeroPanelCards() {
        // Each emission first toggles the panel. An empty list detaches the panel and goes no
        // further. A non-empty list is converted and bound, and then switchMap moves to the
        // selection stream and drops the previous one. Each tap yields a card id, which is tracked
        // before routing.
        cardsProvider.dataObserver()
            .doOnNext { cards -> togglePanelVisibility(cards.isNotEmpty()) }
            .filter { cards -> cards.isNotEmpty() }
            .map { cards -> toHeroPanelCardModel(cards) }
            .doOnNext { heroPanelCards -> adapterBinder.bind(heroPanelCards) }
            .switchMap { adapterBinder.observeSelectedCard() }
            .map { card -> card.cardId }
            .doOnNext { cardId -> tracker.trackCardTapped(cardId) }
            .directSubscribe { cardId -> onCardSelected(cardId) }
    }

    private fun onCardSelected(cardId: String) {
        router.goToCreatorAnalytics(cardId)
    }

    private fun toHeroPanelCardModel(creatorHomeFeedPanelCards: List<CreatorHomeFeedPanelCard>): List<CreatorHomeFeedHeroPanelCardModel> {
        val heroPanelCards = ArrayList<CreatorHomeFeedHeroPanelCardModel>()
        // Cards for which the factory returns null are dropped and order is kept. For example,
        // three cards where one yields null give two models.
        creatorHomeFeedPanelCards.mapNotNull { creatorHomeFeedPanelCard ->
            cardModelFactory.createHeroPanelCardModel(creatorHomeFeedPanelCard)
        }.let {
            heroPanelCards.addAll(it)
        }
        return heroPanelCards
    }

    private fun togglePanelVisibility(shouldShowPanel: Boolean) {
        if (shouldShowPanel) {
            viewFactory.inflate()
        } else {
            viewFactory.detach()
        }
    }

    override fun attach(viewDelegate: CreatorHomeFeedHeroPanelViewDelegate) {
        super.attach(viewDelegate)
        viewDelegate.adapter = adapterBinder.twitchAdapter
    }
}
