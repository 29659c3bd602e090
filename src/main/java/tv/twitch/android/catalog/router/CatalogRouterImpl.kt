/*
 * Opens the catalog drawer by passing a new drawer fragment and a fixed tag to the injected
 * fragment router.
 */
package tv.twitch.android.catalog.router

import androidx.fragment.app.FragmentActivity
import javax.inject.Inject
import tv.twitch.android.catalog.ui.CatalogDrawerFragment
import tv.twitch.android.routing.routers.CatalogRouter
import tv.twitch.android.routing.routers.IFragmentRouter

class CatalogRouterImpl @Inject constructor(
    private val fragmentRouter: IFragmentRouter
) : CatalogRouter {

    override fun showCatalog(activity: FragmentActivity) {
        // Each call builds a new fragment instance, but the tag string is always the same.
        fragmentRouter.removeAndShowFragment(activity, CatalogDrawerFragment(), "CatalogDrawerFragmentTag")
    }

}
