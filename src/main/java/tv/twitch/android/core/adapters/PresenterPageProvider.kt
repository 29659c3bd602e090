package tv.twitch.android.core.adapters

import tv.twitch.android.core.mvp.presenter.BasePresenter
import tv.twitch.android.core.mvp.viewdelegate.BaseViewDelegate

/**
 * Supplies the pages of a [PresenterPagerAdapter]: one presenter per page, its title, and the view
 * delegate a page's presenter is attached to when the page is shown.
 */
interface PresenterPageProvider {
    fun createPresenters(): List<BasePresenter>

    fun getPageTitle(position: Int): String?

    fun createAndAttachViewDelegate(position: Int, presenter: BasePresenter): BaseViewDelegate
}
