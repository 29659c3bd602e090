/*
 * Defines a closed set of item variants, each holding one private payload and comparing by value
 * through hand-written equals, hashCode and toString. Two instances of the same variant with equal
 * payloads are equal and share a hash code. Instances of different variants are never equal,
 * because each equals first checks the exact variant type. The payloads are private, so outside
 * code can tell variants apart and compare them but cannot read their data through these classes.
 */
package tv.twitch.android.shared.stories.interactive

import android.net.Uri
import tv.twitch.android.models.UserModel
import tv.twitch.android.models.clips.ClipAsset

/**
 * This class contains unique data for each type of interactive item (e.g. clip, photo, etc)
 */
sealed class InteractiveItemType {

    /**
     * The default is Uri.EMPTY, so two Photos built with no argument are equal to each other.
     */
    class Photo(private val imageUri: Uri = Uri.EMPTY) : InteractiveItemType() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Photo) return false

            if (imageUri != other.imageUri) return false

            return true
        }

        override fun hashCode(): Int {
            return imageUri.hashCode()
        }

        override fun toString(): String {
            return "Photo(imageUri=$imageUri)"
        }
    }

    class EmoteSticker(private val emoteId: Int = 0) : InteractiveItemType() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is EmoteSticker) return false

            if (emoteId != other.emoteId) return false

            return true
        }

        override fun hashCode(): Int {
            return emoteId
        }

        override fun toString(): String {
            return "EmoteSticker(emoteId=$emoteId)"
        }
    }

    /**
     * The user may be null; equals treats two null users as equal, and hashCode maps null to 0.
     */
    class MentionSticker(private val user: UserModel? = null) : InteractiveItemType() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is MentionSticker) return false

            if (user != other.user) return false

            return true
        }

        override fun hashCode(): Int {
            return user?.hashCode() ?: 0
        }

        override fun toString(): String {
            return "MentionSticker(user=$user)"
        }
    }

    class Video(private val videoUri: Uri = Uri.EMPTY) : InteractiveItemType() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Video) return false

            if (videoUri != other.videoUri) return false

            return true
        }

        override fun hashCode(): Int {
            return videoUri.hashCode()
        }

        override fun toString(): String {
            return "Video(videoUri=$videoUri)"
        }
    }

    /**
     * Unlike the other variants, this has no default, so callers must pass a clip asset or an
     * explicit null.
     */
    class Clip(private val clipAsset: ClipAsset?) : InteractiveItemType() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Clip) return false

            if (clipAsset != other.clipAsset) return false

            return true
        }

        override fun hashCode(): Int {
            return clipAsset?.hashCode() ?: 0
        }

        override fun toString(): String {
            return "Clip(clipAsset=$clipAsset)"
        }
    }

    /**
     * All three fields take part in equals, hashCode and toString, so changing any one of them
     * makes a Text unequal to the original.
     */
    class Text(
        private val scale: Float = 1f,
        private val color: Int = 0,
        private val alignment: Int = 4
    ) : InteractiveItemType() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Text) return false

            // compareTo treats NaN as equal to NaN and 0f as different from -0f, which matches
            // Float.hashCode, so equal Texts always get equal hashes.
            if (scale.compareTo(other.scale) != 0) return false
            if (color != other.color) return false
            if (alignment != other.alignment) return false

            return true
        }

        override fun hashCode(): Int {
            // The hash is built as (scaleHash * 31 + color) * 31 + alignment; with the defaults
            // color 0 and alignment 4, it is scaleHash * 961 + 4.
            var result = scale.hashCode()
            result = 31 * result + color
            result = 31 * result + alignment
            return result
        }

        override fun toString(): String {
            return "Text(scale=$scale, color=$color, alignment=$alignment)"
        }
    }

    /**
     * This is a single shared instance with no payload, so it uses reference equality.
     */
    object Placeholder : InteractiveItemType()
}
