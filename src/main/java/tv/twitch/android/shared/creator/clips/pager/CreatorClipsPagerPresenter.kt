/*
 * Presents the clips pager. It owns one PresenterPagerAdapter built from the page provider, hands
 * it to each view delegate it is attached to, and forwards every page selected in the view to
 * currentPageUpdater.
 */
package tv.twitch.android.shared.creator.clips.pager

import javax.inject.Inject
import tv.twitch.android.core.adapters.PresenterPagerAdapter
import tv.twitch.android.core.data.source.DataUpdater
import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.core.mvp.presenter.registerWithContainer
import tv.twitch.android.shared.creator.clips.pager.models.CreatorClipsPage

class CreatorClipsPagerPresenter @Inject constructor(
    pageProvider: CreatorClipsPageProvider,
    private val viewFactory: CreatorClipsPagerViewDelegateFactory,
    private val currentPageUpdater: DataUpdater<CreatorClipsPage>,
) : RxPresenter<PresenterState, CreatorClipsPagerViewDelegate>() {

    /**
     * Built once and reused on every attach; it is also registered for this presenter's lifecycle
     * events.
     */
    private val clipChooserPagerAdapter = PresenterPagerAdapter(pageProvider)

    init {
        registerWithContainer(viewFactory)
        registerInternalObjectForLifecycleEvents(clipChooserPagerAdapter)
        observePageChanges()
    }

    private fun observePageChanges() {
        viewEventObserver()
            .ofType(CreatorClipsPagerViewDelegate.ViewEvent.PageSelected::class.java).also {
                // The lambda destructures PageSelected into its page.
                directSubscribe(it) { (page) ->
                    currentPageUpdater.pushUpdate(page)
                }
            }
    }

    fun show() {
        viewFactory.inflate()
    }

    override fun attach(viewDelegate: CreatorClipsPagerViewDelegate) {
        super.attach(viewDelegate)
        // Runs after super.attach, so the base attach work is done before the pager gets its
        // adapter.
        viewDelegate.setAdapter(clipChooserPagerAdapter)
    }
}
