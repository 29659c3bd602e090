/*
 * Opens a category screen from one of three keys: a nullable name and id pair, a GameModel, or a
 * slug. Every overload takes a nullable nav tag and bundle.
 */
package tv.twitch.android.routing.routers

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import tv.twitch.android.models.GameModel
import tv.twitch.android.models.NavTag

interface CategoryRouter {
    fun showCategory(activity: FragmentActivity, gameName: String?, categoryId: String?, tag: NavTag?, bundle: Bundle?)
    fun showCategory(activity: FragmentActivity, game: GameModel, tag: NavTag?, bundle: Bundle?)
    fun showCategory(activity: FragmentActivity, categorySlug: String, tag: NavTag?, bundle: Bundle?)
}
