/*
 * Inflates the metadata coordinator layout, wraps its player and sticky child groups as view
 * containers, builds the delegate around them and attaches its content view to the given root. Two
 * factories differ only in where the landscape slots come from: the first reuses the inflated
 * portrait containers for them and accepts an optional guest-star slot, while the second takes all
 * three landscape containers from the caller. Both factories add the view to the root before
 * returning, so callers get a delegate that is already on screen.
 */
package tv.twitch.android.feature.theatre.metadata

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import tv.twitch.android.core.mvp.viewdelegate.BaseViewDelegate
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateContainer
import tv.twitch.android.core.mvp.viewdelegate.toContainer
import tv.twitch.android.feature.theatre.R
import tv.twitch.android.shared.ui.loader.toPlaceholderContainer

/**
 * Each of the five container fields names a slot in which another view delegate can be placed; the
 * landscape slots may point at the same objects as the portrait ones, and only the guest-star slot
 * can be null.
 */
class MetadataCoordinatorViewDelegate private constructor(
    context: Context,
    view: View,
    val playerMetadataContainer: ViewDelegateContainer,
    val landscapePlayerMetadataContainer: ViewDelegateContainer,
    val stickyMetadataContainer: ViewDelegateContainer,
    val landscapeStickyMetadataContainer: ViewDelegateContainer,
    val landscapeGuestStarMetadataContainer: ViewDelegateContainer?
) : BaseViewDelegate(context, view) {
    companion object {
        fun createAndAddToContainer(context: Context, rootContainer: ViewGroup, landscapeGuestStarMetadataContainer: ViewDelegateContainer?, placeholderID: Int): MetadataCoordinatorViewDelegate {
            // Passing rootContainer with attachToRoot false gives the inflated view layout params
            // from the root, while the actual attach waits until the delegate wraps the view.
            val metadataCoordinatorView = LayoutInflater.from(context).inflate(R.layout.metadata_coordinator_view_delegate, rootContainer, false)
            // A nonzero placeholderID turns the player slot into a placeholder container built
            // from that ID; zero gives a plain container with no placeholder.
            val playerMetadataContainer = metadataCoordinatorView.findViewById<ViewGroup>(R.id.player_metadata_container).let {
                if (placeholderID != 0) {
                    it.toPlaceholderContainer(placeholderID, true)
                } else {
                    it.toContainer()
                }
            }
            val stickyMetadataContainer = metadataCoordinatorView.findViewById<ViewGroup>(R.id.sticky_metadata_container).toContainer()
            // Portrait and landscape share the same player and sticky containers
            val metadataCoordinatorViewDelegate = MetadataCoordinatorViewDelegate(
                context,
                metadataCoordinatorView,
                playerMetadataContainer,
                playerMetadataContainer,
                stickyMetadataContainer,
                stickyMetadataContainer,
                landscapeGuestStarMetadataContainer
            )
            // The view is attached here, only after construction, so contentView is the same
            // inflated view the containers were found in.
            rootContainer.addView(metadataCoordinatorViewDelegate.contentView)
            return metadataCoordinatorViewDelegate
        }

        /**
         * Used when landscape metadata lives outside this layout: the caller's containers fill the
         * landscape slots and the guest-star slot is required rather than optional.
         */
        fun createAndAddToContainer(
            context: Context,
            rootContainer: ViewGroup,
            landscapePlayerMetadataContainer: ViewDelegateContainer,
            landscapeStickyMetadataContainer: ViewDelegateContainer,
            landscapeGuestStarMetadataContainer: ViewDelegateContainer
        ): MetadataCoordinatorViewDelegate {
            val metadataCoordinatorView = LayoutInflater.from(context).inflate(R.layout.metadata_coordinator_view_delegate, rootContainer, false)
            // This factory never uses a placeholder, so the player slot is always a plain
            // container.
            val playerMetadataContainer = metadataCoordinatorView.findViewById<ViewGroup>(R.id.player_metadata_container).toContainer()
            val stickyMetadataContainer = metadataCoordinatorView.findViewById<ViewGroup>(R.id.sticky_metadata_container).toContainer()
            val metadataCoordinatorViewDelegate = MetadataCoordinatorViewDelegate(
                context,
                metadataCoordinatorView,
                playerMetadataContainer,
                landscapePlayerMetadataContainer,
                stickyMetadataContainer,
                landscapeStickyMetadataContainer,
                landscapeGuestStarMetadataContainer
            )
            rootContainer.addView(metadataCoordinatorViewDelegate.contentView)
            return metadataCoordinatorViewDelegate
        }
    }
}
