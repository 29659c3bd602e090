/*
 * Drives an emote picker that show() opens by inflating its view through the factory. Once the
 * view delegate is attached, the search input and emote grid sub-presenters get its two containers
 * and are shown. Every close goes through hide(), which is reached from the dismiss button, from a
 * back press while the view is attached, or from any emote that arrives from the clicked-emote
 * repository; each such emote is tracked first. hide() hides both sub-presenters before it
 * detaches the factory's view. Back-press handling is turned on in attach and off in
 * onViewDetached.
 */
package tv.twitch.android.shared.creator.briefs.emote.picker

import javax.inject.Inject

import tv.twitch.android.core.activities.backpress.BackPressManager
import tv.twitch.android.core.data.source.StateObserverRepository
import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.core.mvp.presenter.registerWithContainer
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateContainer
import tv.twitch.android.shared.creator.briefs.emote.picker.grids.CreatorBriefsEmotesGridPresenter
import tv.twitch.android.shared.creator.briefs.emote.picker.search.CreatorBriefsEmotesSearchInputPresenter
import tv.twitch.android.shared.emotes.emotepicker.models.ClickedEmote
import tv.twitch.android.shared.ui.elements.bottomsheet.BottomSheetBehaviorViewDelegate
import tv.twitch.android.shared.ui.elements.bottomsheet.registerBottomSheetWithViewDelegateFactory

class CreatorBriefsEmotePickerPresenter @Inject constructor(
    private val backPressManager: BackPressManager,
    private val clickedEmoteRepository: StateObserverRepository<ClickedEmote.Unlocked>,
    private val emotesGridPresenter: CreatorBriefsEmotesGridPresenter,
    private val emotesSearchInputPresenter: CreatorBriefsEmotesSearchInputPresenter,
    private val viewFactory: CreatorBriefsEmotePickerViewDelegateFactory,
    private val tracker: CreatorBriefsEmotePickerTracker,
) : RxPresenter<PresenterState, CreatorBriefsEmotePickerViewDelegate>() {

    /**
     * Both sub-presenters follow this presenter's lifecycle events, and both observers are created
     * once here rather than on each attach.
     */
    init {
        registerWithContainer(viewFactory)

        registerSubPresentersForLifecycleEvents(emotesGridPresenter, emotesSearchInputPresenter)

        observeDismissClicked()
        observeEmoteSelected()
    }

    private fun attachEmotesGrid(container: ViewDelegateContainer) {
        emotesGridPresenter.setViewDelegateContainer(container)
        emotesGridPresenter.show()
    }

    private fun attachSearchInput(container: ViewDelegateContainer) {
        emotesSearchInputPresenter.setViewDelegateContainer(container)
        emotesSearchInputPresenter.show()
    }

    /**
     * Dismiss, back press and emote selection all end here, so any cleanup added to this method
     * applies to every way of closing.
     */
    private fun hide() {
        emotesGridPresenter.hide()
        emotesSearchInputPresenter.hide()
        viewFactory.detach()
    }

    private fun observeDismissClicked() {
        directSubscribe(
            viewEventObserver()
                .ofType(CreatorBriefsEmotePickerViewDelegate.ViewEvent.DismissClicked::class.java)
        ) { hide() }
    }

    /**
     * Because doOnNext runs ahead of the subscriber, every emitted emote is tracked before hide()
     * runs, not just the first one.
     */
    private fun observeEmoteSelected() {
        directSubscribe(
            clickedEmoteRepository.dataObserver()
                .doOnNext { tracker.trackEmoteAdded() }
        ) { hide() }
    }

    /**
     * This pairs with enableBackPressFor in attach, so back presses stop reaching hide() once the
     * view is gone.
     */
    override fun onViewDetached() {
        super.onViewDetached()
        backPressManager.disableBackPressFor(this)
    }

    fun registerBottomSheet(bottomSheetViewDelegate: BottomSheetBehaviorViewDelegate) {
        registerBottomSheetWithViewDelegateFactory(
            viewFactory,
            bottomSheetViewDelegate,
            true,
        )
    }

    fun show() {
        viewFactory.inflate()
    }

    override fun attach(viewDelegate: CreatorBriefsEmotePickerViewDelegate) {
        super.attach(viewDelegate)

        backPressManager.enableBackPressFor(this) { hide() }

        // The search input is attached before the grid, and each sub-presenter gets its own
        // container from the view delegate.
        attachSearchInput(viewDelegate.searchContainer)
        attachEmotesGrid(viewDelegate.emotesContainer)
    }
}
