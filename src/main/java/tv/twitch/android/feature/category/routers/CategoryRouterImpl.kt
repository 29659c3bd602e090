/*
 * Opens the category screen as a CategoryFragment through the fragment router, starting from a
 * game name, a category id, a GameModel or a slug. When only an id or a slug is known, the
 * category is fetched first and shown only if the activity is still valid when it arrives, and a
 * failed fetch does nothing. Each path writes the name and id into the argument bundle before the
 * fragment is added or recreated.
 */
package tv.twitch.android.feature.category.routers

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import javax.inject.Inject
import javax.inject.Singleton
import tv.twitch.android.app.core.isInvalid
import tv.twitch.android.feature.category.CategoryFragment
import tv.twitch.android.models.GameModel
import tv.twitch.android.models.NavTag
import tv.twitch.android.routing.routers.CategoryRouter
import tv.twitch.android.routing.routers.IFragmentRouter
import tv.twitch.android.routing.routers.NavTagManager
import tv.twitch.android.shared.games.pub.GamesApi
import tv.twitch.android.util.async

@Singleton
class CategoryRouterImpl @Inject constructor(private val fragmentRouter: IFragmentRouter, private val gamesApi: GamesApi) : CategoryRouter {

    /**
     * Writes into the caller's bundle when one is given; otherwise it uses a new one. It adds the
     * model as "selectedCategory" only when a model is passed.
     */
    private fun ensureExtraArgs(bundle: Bundle?, model: GameModel? = null): Bundle {
        val extraArgs = bundle ?: Bundle()
        model?.let {
            extraArgs.putParcelable("selectedCategory", it)
        }
        return extraArgs
    }

    private fun show(activity: FragmentActivity, gameName: String?, categoryId: String?, tag: NavTag?, bundle: Bundle) {
        // The nav tag is recorded before the fragment is shown.
        tag?.let { NavTagManager.setOrAppend(it) }
        bundle.putString("game", gameName)
        bundle.putString("categoryId", categoryId)
        // The fragment tag is built from the name, e.g. "Chess" gives "CategoryFragment-Chess)".
        fragmentRouter.addOrRecreateFragment(activity, CategoryFragment(), "CategoryFragment-" + gameName + ")", bundle)
    }

    override fun showCategory(activity: FragmentActivity, gameName: String?, categoryId: String?, tag: NavTag?, bundle: Bundle?) {
        // A name wins over an id, and the id is then left null. With both null, nothing is shown.
        if (gameName != null) {
            show(activity, gameName, null, tag, ensureExtraArgs(bundle))
        } else if (categoryId != null) {
            // The error handler is empty, so a failed lookup leaves the screen unchanged.
            gamesApi.getCategoryById(categoryId).async().subscribe({ model ->
                if (activity.isInvalid().not()) {
                    // This path passes a null nav tag, so NavTagManager is not updated after an id
                    // lookup.
                    show(activity, model.name, model.id.toString(), null, ensureExtraArgs(bundle, model))
                }
            }, { })
        }
    }

    override fun showCategory(activity: FragmentActivity, game: GameModel, tag: NavTag?, bundle: Bundle?) {
        show(activity, game.name, game.id.toString(), tag, ensureExtraArgs(bundle, game))
    }

    /**
     * Slug lookup behaves like the id path: it is async, checks the activity and ignores errors.
     */
    override fun showCategory(activity: FragmentActivity, categorySlug: String, tag: NavTag?, bundle: Bundle?) {
        gamesApi.getCategoryBySlug(categorySlug).async().subscribe({ model ->
            if (activity.isInvalid().not()) {
                show(activity, model.name, model.id.toString(), null, ensureExtraArgs(bundle, model))
            }
        }, { })
    }
}
