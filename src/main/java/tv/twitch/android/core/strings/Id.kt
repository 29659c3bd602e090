/*
 * Parcelable string resource that holds a resource id and its format arguments. Equality, hashing
 * and toString treat the argument array by its content rather than by identity.
 */
package tv.twitch.android.core.strings

import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.RawValue

/**
 * Identifier for a string resource.
 */
@Parcelize
class Id(
    val stringId: Int,
    val args: Array<@RawValue Any>
) : StringResource() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as Id

        if (stringId != other.stringId) return false
        // Arrays compare by reference by default, so contentEquals is what makes two Ids with
        // equal arguments equal.
        if (!args.contentEquals(other.args)) return false

        return true
    }

    override fun hashCode(): Int {
        var result = stringId
        result = 31 * result + args.contentHashCode()
        return result
    }

    override fun toString(): String = "Id(stringId=$stringId, args=${args.contentToString()})"
}
