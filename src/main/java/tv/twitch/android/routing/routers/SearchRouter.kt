/*
 * Shows search with a required, non-null bundle of arguments.
 */
package tv.twitch.android.routing.routers

import android.os.Bundle
import androidx.fragment.app.FragmentActivity

interface SearchRouter {
    fun showSearch(fragmentActivity: FragmentActivity, bundle: Bundle)
}
