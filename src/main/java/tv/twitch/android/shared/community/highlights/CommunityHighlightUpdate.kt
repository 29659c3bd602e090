/*
 * Sealed set of update messages for the community highlight stack. They add or remove a highlight,
 * expand one from a built view delegate or a view provider, collapse one, add a pill, or toggle
 * compact mode. Most updates name their target by highlight id or by CommunityHighlightType.
 */
package tv.twitch.android.shared.community.highlights

import tv.twitch.android.core.mvp.viewdelegate.BaseViewDelegate
import tv.twitch.android.shared.chat.pub.model.CommunityHighlightType

sealed class CommunityHighlightUpdate {
    data class AddCommunityHighlight(val model: CommunityHighlightViewModel) : CommunityHighlightUpdate()
    /**
     * highlightId defaults to null, so a removal can name only the event type.
     */
    data class RemoveCommunityHighlight(val eventType: CommunityHighlightType, val highlightId: String? = null) : CommunityHighlightUpdate()
    /**
     * expandedContainerHeight defaults to FILL_CHAT when the caller gives none.
     */
    data class ExpandHighlight(
        val highlightId: String,
        val expandedViewDelegate: BaseViewDelegate,
        val expandedPlacement: CommunityHighlightExpandedPlacement,
        val expandedContainerHeight: CommunityHighlightExpandedContainerHeight = CommunityHighlightExpandedContainerHeight.FILL_CHAT,
    ) : CommunityHighlightUpdate()
    /**
     * Same as ExpandHighlight, but takes a CommunityHighlightViewProvider in place of a built view
     * delegate.
     */
    data class ExpandHighlightByProvider(
        val highlightId: String,
        val expandedViewProvider: CommunityHighlightViewProvider,
        val expandedPlacement: CommunityHighlightExpandedPlacement,
        val expandedContainerHeight: CommunityHighlightExpandedContainerHeight = CommunityHighlightExpandedContainerHeight.FILL_CHAT,
    ) : CommunityHighlightUpdate()
    data class CollapseHighlight(val eventType: CommunityHighlightType) : CommunityHighlightUpdate()
    /**
     * highlightId may be null but has no default, so callers must always pass it.
     */
    data class AddCommunityPill(
        val eventType: CommunityHighlightType,
        val trackingData: Map<CommunityHighlightTrackingData, Any>,
        val highlightId: String?,
    ) : CommunityHighlightUpdate()
    /**
     * Carries no data, so one shared object serves every toggle.
     */
    object ToggleCompact : CommunityHighlightUpdate()
}
