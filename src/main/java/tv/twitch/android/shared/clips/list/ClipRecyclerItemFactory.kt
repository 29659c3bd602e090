/*
 * Builds one ClipRecyclerItem per clip for a clip list. The caller supplies the per-item data: the
 * clip, its listener, tracking info and blur helper. The factory adds the date utility and
 * transition helper it was injected with.
 */
package tv.twitch.android.shared.clips.list

import javax.inject.Inject
import tv.twitch.android.models.ItemImpressionTrackingInfo
import tv.twitch.android.models.clips.ClipModel
import tv.twitch.android.shared.preview.blur.IPreviewBlurHelper
import tv.twitch.android.shared.ui.elements.util.TransitionHelper
import tv.twitch.android.util.CoreDateUtil

/**
 * Each createItem call builds a new item. Every item shares the same two injected collaborators.
 */
class ClipRecyclerItemFactory @Inject constructor(
    private val coreDateUtil: CoreDateUtil,
    private val transitionHelper: TransitionHelper
) {
    /**
     * The moderation menu is off and no top margin is added unless the caller asks for them.
     */
    fun createItem(
        clipModel: ClipModel,
        clipInteractionListener: ClipRecyclerItem.ClipInteractionListener?,
        showModerationMenu: Boolean = false,
        addedTopMarginPx: Int = 0,
        trackingInfo: ItemImpressionTrackingInfo,
        previewBlurHelper: IPreviewBlurHelper
    ): ClipRecyclerItem = ClipRecyclerItem(
        model = clipModel,
        listener = clipInteractionListener,
        coreDateUtil = coreDateUtil,
        addedTopMarginPx = addedTopMarginPx,
        showModerationMenu = showModerationMenu,
        trackingInfo = trackingInfo,
        transitionHelper = transitionHelper,
        previewBlurHelper = previewBlurHelper,
    )
}
