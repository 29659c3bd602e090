/*
 * Carries the arguments for publishing a clip as an immutable value. slug and segments must be
 * supplied, while previewOffsetSeconds and title default to Optional.Absent so they can be left
 * out of the request rather than sent as null.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.Optional

// Generated from GraphQL Input Object
class PublishClipInput(
    previewOffsetSeconds: Optional<Double?> = Optional.Absent,
    segments: List<ClipSegmentInput?>,
    slug: String,
    title: Optional<String?> = Optional.Absent
) {
    val previewOffsetSeconds: Optional<Double?> = previewOffsetSeconds

    val segments: List<ClipSegmentInput?> = segments

    val slug: String = slug

    val title: Optional<String?> = title

    /**
     * Compares the fields in declaration order and stops at the first mismatch; segments are
     * compared element by element, so both order and null entries count.
     */
    override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is PublishClipInput) return false
            if (previewOffsetSeconds != other.previewOffsetSeconds) return false
            if (segments != other.segments) return false
            if (slug != other.slug) return false
            if (title != other.title) return false
            return true
            }

    override fun hashCode(): Int {
            var __result = previewOffsetSeconds.hashCode()
            __result = 31 * __result + segments.hashCode()
            __result = 31 * __result + slug.hashCode()
            __result = 31 * __result + title.hashCode()
            return __result
            }

    override fun toString(): String {
        return "PublishClipInput(previewOffsetSeconds=$previewOffsetSeconds, segments=$segments, slug=$slug, title=$title)"
        }

}
