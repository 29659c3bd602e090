/*
 * Supplies the leaderboard pager's pages by returning the presenter list given at construction and
 * building a content-list view for each presenter. Only LeaderboardsDetailedPresenter is
 * supported.
 */
package tv.twitch.android.shared.leaderboards.pager

import androidx.fragment.app.FragmentActivity
import tv.twitch.android.core.adapters.PresenterPageProvider
import tv.twitch.android.core.mvp.presenter.BasePresenter
import tv.twitch.android.core.mvp.viewdelegate.BaseViewDelegate
import tv.twitch.android.core.resources.R
import tv.twitch.android.shared.ui.elements.list.ContentListViewDelegate
import tv.twitch.android.shared.ui.elements.list.NoContentConfig

internal class LeaderboardsPageProvider(
    private val activity: FragmentActivity,
    private val presenters: List<BasePresenter>
) : PresenterPageProvider {
    /**
     * The list is styled and given its id before attach, so the presenter receives a fully
     * configured view.
     */
    override fun createAndAttachViewDelegate(position: Int, presenter: BasePresenter): BaseViewDelegate {
        if (presenter is LeaderboardsDetailedPresenter) {
            return ContentListViewDelegate.createDefaultList(
                activity.layoutInflater, null, NoContentConfig.createDefaultConfig(activity)
            ).apply {
                this.gridView.setBackgroundResource(R.color.background_base)
                this.setGridViewId(R.id.leaderboards_page_recycler)
                presenter.attach(this)
            }
        } else {
            // Any other presenter type fails fast rather than producing a blank page.
            throw IllegalArgumentException("Unsupported presenter: ${presenter.javaClass.simpleName}")
        }
    }

    /**
     * Tabs get no title here; LeaderboardsPagerViewDelegate.setupTabs sets their labels instead.
     */
    override fun getPageTitle(position: Int): String? {
        return null
    }

    /**
     * The same list instance is returned on every call, so presenters are never rebuilt here.
     */
    override fun createPresenters(): List<BasePresenter> = presenters
}
