/*
 * Helpers that split a mixed tag list by subtype and classify single tags.
 */
package tv.twitch.android.shared.tags

import tv.twitch.android.models.tags.CuratedTag
import tv.twitch.android.models.tags.FreeformTag
import tv.twitch.android.models.tags.Tag

fun List<Tag>.filterFreeformTags() : List<FreeformTag> {
    return this.filterIsInstance<FreeformTag>()
}

fun List<Tag>.filterGraffitiTags() : List<CuratedTag> {
    return this.filterIsInstance<CuratedTag>()
}

/**
 * Freeform tags always count as applicable, and a tag of neither subtype never does.
 */
fun Tag.isApplicable(): Boolean {
    return if (this is CuratedTag) {
        this.isApplicable()
    } else {
        this is FreeformTag
    }
}

/**
 * True only for curated tags flagged as sub-only live.
 */
fun Tag.isSubOnly(): Boolean {
    return this is CuratedTag && this.isSubOnlyLiveTag
}
