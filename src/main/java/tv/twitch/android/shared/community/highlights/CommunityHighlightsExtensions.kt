/*
 * Puts a highlight's view into a given ViewGroup and takes it down again, using whichever of the
 * two CommunityHighlightView kinds the receiver is.
 */
package tv.twitch.android.shared.community.highlights

import android.view.ViewGroup
import tv.twitch.android.core.mvp.viewdelegate.toContainer

/**
 * A ready view delegate is moved straight into the container. A provider is handed the wrapped
 * container before it inflates. Any other kind is left alone.
 */
internal fun CommunityHighlightView.removeFromParentAndAddToContainer(container: ViewGroup) {
    when (this) {
        is CommunityHighlightView.HighlightViewDelegate -> this.viewDelegate.removeFromParentAndAddTo(container)
        is CommunityHighlightView.HighlightViewDelegateProvider -> {
            provider.setHighlightContainer(container.toContainer())
            provider.inflateHighlight()
        }
    }
}

/**
 * Only the provider kind has anything to detach, so for every other kind this does nothing.
 */
internal fun CommunityHighlightView.maybeDetachHighlight() {
    (this as? CommunityHighlightView.HighlightViewDelegateProvider)?.provider?.detachHighlight()
}
