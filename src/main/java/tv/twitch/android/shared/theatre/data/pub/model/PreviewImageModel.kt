/*
 * Holds an optional preview image URL and compares instances by that URL alone.
 */
package tv.twitch.android.shared.theatre.data.pub.model

class PreviewImageModel(val imageUrl: String?) {
    override fun hashCode(): Int {
        // A null URL hashes to 0, which keeps the hash consistent with two null URLs being equal.
        return imageUrl?.hashCode() ?: 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is PreviewImageModel) {
            return false
        }
        val that = other
        // This null-safe check lets a null URL match only another null, while non-null strings
        // compare by value.
        if (if (imageUrl != null) imageUrl != that.imageUrl else that.imageUrl != null) {
            return false
        }
        return true
    }

    override fun toString(): String {
        return "PreviewImageModel(imageUrl=${this.imageUrl})"
    }
}
