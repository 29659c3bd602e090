/*
 * Drives the actions panel on the creator home feed. It shows or removes the panel view in
 * response to two streams, a visibility flag and the panel card list, and hands the About Me card
 * presenter the container to draw into. Both streams call the same visibility switch, so whichever
 * emits last decides whether the panel is shown.
 */
package tv.twitch.android.shared.creator.home.feed.actions.panel

import javax.inject.Inject
import javax.inject.Named

import tv.twitch.android.core.data.source.DataProvider
import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.core.mvp.presenter.registerWithContainer
import tv.twitch.android.shared.creator.home.feed.actions.panel.aboutmecard.CreatorHomeFeedActionsPanelAboutMeCardPresenter
import tv.twitch.android.shared.creator.home.feed.data.CreatorHomeFeedPanelCard
import tv.twitch.android.shared.creator.home.feed.data.cardtypes.ActionCardType

class CreatorHomeFeedActionsPanelPresenter @Inject constructor(
    private val aboutMeCardPresenter: CreatorHomeFeedActionsPanelAboutMeCardPresenter,
    private val viewFactory: CreatorHomeFeedActionsPanelViewDelegateFactory,
    @Named("actionsPanelCards") private val cardsProvider: DataProvider<List<CreatorHomeFeedPanelCard>>,
    @Named("actionsPanelVisibility") private val actionsPanelVisibilityProvider: DataProvider<Boolean>
) : RxPresenter<PresenterState, CreatorHomeFeedActionsPanelViewDelegate>() {

    /**
     * The factory is registered before the subscriptions below, which call its inflate and detach.
     */
    init {
        registerWithContainer(viewFactory)
        registerSubPresentersForLifecycleEvents(aboutMeCardPresenter)
        observePanelVisibility()
        observeActionsPanelCards()
    }

    override fun attach(viewDelegate: CreatorHomeFeedActionsPanelViewDelegate) {
        super.attach(viewDelegate)
        // The About Me presenter draws into the card container of whichever delegate is attached,
        // so each new attach hands it the new container.
        aboutMeCardPresenter.setViewDelegateContainer(viewDelegate.actionCardsContainer)
    }

    private fun bindAboutMeCard() {
        setPanelVisibility(true)
        aboutMeCardPresenter.show()
    }

    private fun bindActionCards(cards: List<CreatorHomeFeedPanelCard>) {
        setPanelVisibility(false)
    }

    private fun bindActionPanelCards(cards: List<CreatorHomeFeedPanelCard>) {
        // One About Me card anywhere in the list is enough to show the panel; an empty list, or
        // one without that card, removes the panel.
        if (cards.firstOrNull { it.type == ActionCardType.AboutMe } != null) {
            bindAboutMeCard()
        } else {
            bindActionCards(cards)
        }
    }

    private fun observeActionsPanelCards() {
        cardsProvider.dataObserver().directSubscribe { bindActionPanelCards(it) }
    }

    private fun observePanelVisibility() {
        actionsPanelVisibilityProvider.dataObserver().directSubscribe { setPanelVisibility(it) }
    }

    private fun setPanelVisibility(setVisible: Boolean) {
        if (setVisible) {
            viewFactory.inflate()
        } else {
            viewFactory.detach()
        }
    }
}
