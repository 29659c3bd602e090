/*
 * Connects a pager adapter built from DropsPageProvider to the attached pager view, and opens the
 * drops help URL in a browser when the info action is chosen.
 */
package tv.twitch.android.feature.drops

import androidx.fragment.app.FragmentActivity
import javax.inject.Inject
import tv.twitch.android.core.adapters.PresenterPagerAdapter
import tv.twitch.android.core.mvp.presenter.BasePresenter
import tv.twitch.android.routing.routers.BrowserRouter

class DropsPagerPresenter @Inject constructor(
    private val fragmentActivity: FragmentActivity,
    private val browserRouter: BrowserRouter,
    dropsPageProvider: DropsPageProvider
) : BasePresenter() {

    private var viewDelegate: DropsPagerViewDelegate? = null
    private val dropsPagerAdapter = PresenterPagerAdapter(dropsPageProvider)

    init {
        // This line makes the adapter receive this presenter's lifecycle events.
        registerInternalObjectForLifecycleEvents(dropsPagerAdapter)
    }

    fun attach(viewDelegate: DropsPagerViewDelegate) {
        this.viewDelegate = viewDelegate.apply {
            setAdapter(dropsPagerAdapter)
        }
    }

    fun onInfoMenuItemSelected() {
        browserRouter.launchBrowserWithUrl(fragmentActivity, R.string.drops_help_url)
    }

    override fun onViewDetached() {
        // Hides and unbinds the tab layout so it does not keep showing drops tabs once this view
        // is detached.
        viewDelegate?.cleanUpTabLayout()
        super.onViewDetached()
    }
}
