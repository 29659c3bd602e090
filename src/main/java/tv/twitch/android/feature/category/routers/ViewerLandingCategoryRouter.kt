/*
 * Opens the category screen by asking the Navigator for a ViewerCategory destination, starting
 * from a game name, a category id, a GameModel or a slug. When only an id or a slug is known, the
 * category is fetched first and navigation happens only if the activity is still valid, and a
 * failed fetch does nothing. The optional destination values are read from the caller's bundle by
 * fixed keys. When a key is absent, its value is null.
 */
package tv.twitch.android.feature.category.routers

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import javax.inject.Inject
import tv.twitch.android.app.core.isInvalid
import tv.twitch.android.models.GameModel
import tv.twitch.android.models.NavTag
import tv.twitch.android.models.analytics.VideoPlayArgBundle
import tv.twitch.android.models.browse.FilterableContentType
import tv.twitch.android.navigator.NavigationDestination
import tv.twitch.android.navigator.Navigator
import tv.twitch.android.routing.routers.CategoryRouter
import tv.twitch.android.routing.routers.NavTagManager
import tv.twitch.android.shared.games.pub.GamesApi
import tv.twitch.android.util.async

class ViewerLandingCategoryRouter @Inject constructor(private val gamesApi: GamesApi, private val navigator: Navigator) : CategoryRouter {

    /**
     * Writes into the caller's bundle when one is given, or uses a new one, and adds
     * "selectedCategory" only when a model is passed.
     */
    private fun ensureExtraArgs(bundle: Bundle?, model: GameModel? = null): Bundle {
        val extraArgs = bundle ?: Bundle()
        extraArgs.apply {
            model?.let { putParcelable("selectedCategory", it) }
        }
        return extraArgs
    }

    /**
     * The name must be non-null here, so the id and slug paths reach this method only with a
     * fetched model's name.
     */
    private fun show(activity: FragmentActivity, gameName: String, categoryId: String?, tag: NavTag?, bundle: Bundle) {
        tag?.let { NavTagManager.setOrAppend(it) }
        // Only contentType, trackingId, parcelablevideoPlayArgsBundle and tagId are read from the
        // bundle, and a wrong contentType type becomes null through as?. Other entries, such as
        // selectedCategory, do not reach the destination.
        navigator.navigateTo(
            activity = activity,
            destination = NavigationDestination.ViewerCategory(
                gameName,
                categoryId,
                bundle.getSerializable("contentType") as? FilterableContentType,
                bundle.getString("trackingId"),
                tag,
                bundle.getParcelable<VideoPlayArgBundle>("parcelablevideoPlayArgsBundle"),
                bundle.getString("tagId")
            )
        )
    }

    override fun showCategory(activity: FragmentActivity, gameName: String?, categoryId: String?, tag: NavTag?, bundle: Bundle?) {
        // A name wins over an id, and the id is then sent as null. With both null, no navigation
        // happens.
        if (gameName != null) {
            show(activity, gameName, null, tag, ensureExtraArgs(bundle))
        } else if (categoryId != null) {
            // The empty error handler means a failed id lookup does nothing.
            gamesApi.getCategoryById(categoryId).async().subscribe({ model ->
                if (activity.isInvalid().not()) {
                    // The caller's nav tag is not passed on this path, so no tag is recorded.
                    show(activity, model.name, model.id.toString(), null, ensureExtraArgs(bundle, model))
                }
            }, { })
        }
    }

    override fun showCategory(activity: FragmentActivity, game: GameModel, tag: NavTag?, bundle: Bundle?) {
        // With a model in hand, the name and id are both known and no lookup is needed.
        show(activity, game.name, game.id.toString(), tag, ensureExtraArgs(bundle, game))
    }

    override fun showCategory(activity: FragmentActivity, categorySlug: String, tag: NavTag?, bundle: Bundle?) {
        // Slug lookup behaves like the id path: it is async, checks the activity, drops the tag
        // and ignores errors.
        gamesApi.getCategoryBySlug(categorySlug).async().subscribe({ model ->
            if (activity.isInvalid().not()) {
                show(activity, model.name, model.id.toString(), null, ensureExtraArgs(bundle, model))
            }
        }, { })
    }
}
