/*
 * Shows a row of shortcut cards on the creator home feed and sends each tap to tracking and then
 * to navigation. One reactive chain drives everything. Each card list from the provider first
 * shows or hides the panel view, and the list is then turned into card models for the adapter. The
 * chain then listens for taps, logs each one, and routes it by its card action. The view delegate
 * only gets the adapter in attach, so the shared adapter can be filled before any view exists.
 */
package tv.twitch.android.shared.creator.home.feed.shortcuts.panel

import javax.inject.Inject
import javax.inject.Named
import tv.twitch.android.core.data.source.DataProvider
import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.core.mvp.presenter.registerWithContainer
import tv.twitch.android.shared.creator.home.feed.data.CreatorHomeFeedPanelCard

class CreatorHomeFeedShortcutsPanelPresenter @Inject constructor(
    private val cardModelFactory: CreatorHomeFeedShortcutsPanelCardModelFactory,
    private val adapterBinder: CreatorHomeFeedShortcutsPanelCardsAdapterBinder,
    private val router: CreatorHomeFeedShortcutsPanelRouter,
    private val tracker: CreatorHomeFeedShortcutsPanelTracker,
    private val viewFactory: CreatorHomeFeedShortcutsPanelViewDelegateFactory,
    @Named("shortcutsPanelCards") private val cardsProvider: DataProvider<List<CreatorHomeFeedPanelCard>>
) : RxPresenter<PresenterState, CreatorHomeFeedShortcutsPanelViewDelegate>() {

    /**
     * The view factory is registered before the card stream starts, so the inflate and detach
     * calls made by the first emission have a container to act on.
     */
    init {
        registerWithContainer(viewFactory)
        observeShortcutsPanelCards()
    }

    private fun observeShortcutsPanelCards() {
        // Visibility is decided on the raw list, before the factory drops cards it cannot model,
        // so an all-unsupported list still leaves the panel inflated. switchMap drops the tap
        // stream of the previous list whenever a new list arrives, so only the current cards can
        // trigger navigation.
        cardsProvider.dataObserver()
            .doOnNext { cards -> togglePanelVisibility(cards.isNotEmpty()) }
            .filter(List<CreatorHomeFeedPanelCard>::isNotEmpty)
            .map(::toShortcutsPanelCardModel)
            .doOnNext(adapterBinder::bind)
            .switchMap { adapterBinder.observeSelectedCard() }
            .doOnNext { model -> tracker.trackCardTapped(cardId = model.cardId) }
            .directSubscribe { model -> onCardSelected(model) }
    }

    /**
     * Each card action maps to exactly one router destination, and the card id is passed along.
     */
    private fun onCardSelected(model: CreatorHomeFeedShortcutsPanelCardModel) {
        when (model.cardAction) {
            CardAction.OpenStreamScheduleManagement -> router.goToScheduleManagement(model.cardId)
            CardAction.OpenEditStreamInfo -> router.goToEditStreamInfo(model.cardId)
        }
    }

    /**
     * Cards for which the factory returns null are left out, so the result can be shorter than the
     * input.
     */
    private fun toShortcutsPanelCardModel(cards: List<CreatorHomeFeedPanelCard>) =
        cards.mapNotNull(cardModelFactory::createShortcutsPanelCardModel)

    private fun togglePanelVisibility(enabled: Boolean) {
        if (enabled) {
            viewFactory.inflate()
        } else {
            viewFactory.detach()
        }
    }

    /**
     * The adapter is the same instance the stream has been binding to, so cards bound earlier
     * appear as soon as a view attaches.
     */
    override fun attach(viewDelegate: CreatorHomeFeedShortcutsPanelViewDelegate) {
        super.attach(viewDelegate)
        viewDelegate.setAdapter(adapterBinder.twitchAdapter)
    }
}
