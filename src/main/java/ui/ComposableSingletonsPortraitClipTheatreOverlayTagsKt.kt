/*
 * Holds five fixed composable lambdas as fields of one object, so each is created once and the
 * same instance can be passed wherever that content is needed; two call preview functions and
 * three render PortraitClipTheatreOverlayTags with different inputs.
 */
package ui

import androidx.compose.runtime.Composable
import kotlin.collections.emptyList

internal object ComposableSingletonsPortraitClipTheatreOverlayTagsKt {
    @JvmField
    internal val lambda1: @Composable () -> Unit = {
        portraitClipTheatreOverlayTagsPreview1()
    }

    @JvmField
    internal val lambda2: @Composable () -> Unit = {
        portraitClipTheatreOverlayTagsPreview2()
    }

    /**
     * Preview labels are present, but the category name is empty.
     */
    @JvmField
    internal val lambda3: @Composable () -> Unit = {
        PortraitClipTheatreOverlayTags(
            contentLabels = createPreviewContentLabels(),
            categoryName = "",
        )
    }

    /**
     * Category name is set, with an empty label list.
     */
    @JvmField
    internal val lambda4: @Composable () -> Unit = {
        PortraitClipTheatreOverlayTags(
            contentLabels = emptyList(),
            categoryName = "Just Chatting",
        )
    }

    /**
     * Both the preview labels and the category name are filled in.
     */
    @JvmField
    internal val lambda5: @Composable () -> Unit = {
        PortraitClipTheatreOverlayTags(
            contentLabels = createPreviewContentLabels(),
            categoryName = "Just Chatting",
        )
    }
}
