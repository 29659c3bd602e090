/*
 * View layer of the category header card. It shows the game's box art, display name, follower and
 * viewer subtitle, and a row of tags. It also hosts a content-filtered snackbar, which
 * CategoryHeaderPresenter shows, hides and listens to through this class. The secondary
 * constructor inflates the card layout, while the primary constructor wraps a view that has
 * already been inflated.
 */
package tv.twitch.android.feature.category.header

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import io.reactivex.Flowable
import tv.twitch.android.core.mvp.viewdelegate.BaseViewDelegate
import tv.twitch.android.feature.category.R
import tv.twitch.android.models.GameModel
import tv.twitch.android.models.createFollowerAndViewerCountSubtitle
import tv.twitch.android.models.tags.CuratedTag
import tv.twitch.android.shared.discovery.preferences.banners.ContentDiscoveryFilteredSnackBarViewDelegate
import tv.twitch.android.shared.tags.TagRowViewDelegate
import tv.twitch.android.shared.ui.elements.image.AspectRatioMaintainingNetworkImageWidget
import android.view.View

class CategoryHeaderViewDelegate constructor(
    root: View
) : BaseViewDelegate(root) {
    /**
     * The layout is inflated with attachToRoot false, so the caller attaches the view; the
     * presenter does this through the custom header container.
     */
    constructor(context: Context, parent: ViewGroup?) : this(LayoutInflater.from(context).inflate(
        R.layout.category_card,
        parent,
        false
    ))

    private val boxArt: AspectRatioMaintainingNetworkImageWidget = root.findViewById(R.id.box_art)
    private val categoryDisplayName: TextView = root.findViewById(R.id.category_name)
    private val followerViewersCount: TextView = root.findViewById(R.id.follower_viewer_count_text)
    private val tagsContainer: ViewGroup = root.findViewById(R.id.tags_container)
    private val tagsViewDelegate: TagRowViewDelegate = TagRowViewDelegate(context, tagsContainer)
    /**
     * The snackbar is built on this card's own content view.
     */
    private val snackbarViewDelegate: ContentDiscoveryFilteredSnackBarViewDelegate = ContentDiscoveryFilteredSnackBarViewDelegate(context, contentView)

    /**
     * showBrowse is passed straight to the tag row as its tap handler, and the row's tags come
     * from gameModel.tags.
     */
    fun bindGameModel(gameModel: GameModel, showBrowse: ((CuratedTag) -> Unit)?) {
        boxArt.setImageURL(gameModel.boxArtUrl)
        categoryDisplayName.text = gameModel.displayName
        followerViewersCount.text = gameModel.createFollowerAndViewerCountSubtitle(context)

        tagsViewDelegate.bind(gameModel.tags, showBrowse)
    }

    fun hideContentFilteredSnackbar() {
        snackbarViewDelegate.render(ContentDiscoveryFilteredSnackBarViewDelegate.State.Hidden)
    }

    fun showContentFilteredSnackbar() {
        snackbarViewDelegate.render(ContentDiscoveryFilteredSnackBarViewDelegate.State.Visible)
    }

    /**
     * The presenter subscribes to this stream after the game loads and passes each event to the
     * snackbar helper.
     */
    fun snackbarEventObserver(): Flowable<ContentDiscoveryFilteredSnackBarViewDelegate.Event> =
        snackbarViewDelegate.eventObserver()
}
