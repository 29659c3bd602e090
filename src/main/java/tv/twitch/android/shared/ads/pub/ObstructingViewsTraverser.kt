package tv.twitch.android.shared.ads.pub

import android.view.View
import io.reactivex.Single

/**
 * Reports views covering the player, returned asynchronously as a list.
 */
interface ObstructingViewsTraverser {

    /**
     * Finds views obstructing the given view.
     *
     * @param basePlayerView The view for which to find obstructing views.
     */
    fun findObstructingViewsSingle(basePlayerView: View): Single<List<View>>
}
