/*
 * Pairs a base highlight model with an expanded view, a placement and a container height. It
 * passes the base model's id, event type, banner view and pill to the superclass. As a result,
 * lookups by id or type find it just as they would find the base model.
 */
package tv.twitch.android.shared.community.highlights

class CommunityHighlightExpandedViewModel(
    val viewModel: CommunityHighlightViewModel,
    val expandedViewDelegate: CommunityHighlightView,
    val placement: CommunityHighlightExpandedPlacement,
    val height: CommunityHighlightExpandedContainerHeight) : CommunityHighlightViewModel(
    viewModel.highlightId,
    viewModel.eventType,
    viewModel.bannerViewDelegate,
    viewModel.pillViewModel
) {
    /**
     * Equal only to another expanded model with the same wrapped model and the same three extra
     * fields; a plain model with the same id never compares equal here.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CommunityHighlightExpandedViewModel) return false

        if (viewModel != other.viewModel) return false
        if (expandedViewDelegate != other.expandedViewDelegate) return false
        if (placement != other.placement) return false
        if (height != other.height) return false

        return true
    }

    /**
     * Hashes the same four fields that equals compares, so equal objects hash alike.
     */
    override fun hashCode(): Int {
        var result = viewModel.hashCode()
        result = 31 * result + expandedViewDelegate.hashCode()
        result = 31 * result + placement.hashCode()
        result = 31 * result + height.hashCode()
        return result
    }

    override fun toString(): String {
        return "CommunityHighlightExpandedViewModel(viewModel=$viewModel, expandedViewDelegate=$expandedViewDelegate, placement=$placement, height=$height)"
    }
}
