/*
 * Supplies the clips pager with one presenter per CreatorClipsPage, in the order values() returns
 * them. It builds and attaches a list view for each presenter and gives each position its page
 * title.
 */
package tv.twitch.android.shared.creator.clips.pager

import android.content.Context
import javax.inject.Inject
import tv.twitch.android.core.adapters.PresenterPageProvider
import tv.twitch.android.core.mvp.presenter.BasePresenter
import tv.twitch.android.core.mvp.viewdelegate.BaseViewDelegate
import tv.twitch.android.shared.creator.clips.list.CreatorClipsListPresenter
import tv.twitch.android.shared.creator.clips.list.CreatorClipsListViewDelegateFactory
import tv.twitch.android.shared.creator.clips.pager.models.CreatorClipsPage

class CreatorClipsPageProvider @Inject constructor(
    private val pageFactory: CreatorClipsPresenterPageFactory,
    private val context: Context,
    private val clipsListViewDelegateFactory: CreatorClipsListViewDelegateFactory
) : PresenterPageProvider {
    /**
     * The position is not used. Only CreatorClipsListPresenter is accepted; any other presenter
     * type throws IllegalArgumentException naming its class.
     */
    override fun createAndAttachViewDelegate(position: Int, presenter: BasePresenter): BaseViewDelegate {
        return when(presenter) {
            is CreatorClipsListPresenter -> {
                val viewDelegate = clipsListViewDelegateFactory.createViewDelegateFromConfig()
                presenter.attach(viewDelegate)
                viewDelegate
            }
            else -> throw IllegalArgumentException("Unsupported presenter: ${presenter::class.java.simpleName}")
        }
    }

    override fun createPresenters(): List<BasePresenter> {
        return CreatorClipsPage.values().map { pageFactory.createPresenterPage(it) }
    }

    /**
     * A position with no matching page gives a null title.
     */
    override fun getPageTitle(position: Int): String? {
        return CreatorClipsPage.get(position)?.let {
            context.getString(it.titleRes)
        }
    }

}
