/*
 * Shows the catalog screen, needing only the hosting FragmentActivity.
 */
package tv.twitch.android.routing.routers

import androidx.fragment.app.FragmentActivity

interface CatalogRouter {
    fun showCatalog(activity: FragmentActivity)
}
