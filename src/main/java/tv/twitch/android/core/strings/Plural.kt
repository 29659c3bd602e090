/*
 * Parcelable plural string resource that holds a plurals id, the quantity that selects the plural
 * form, and format arguments. Equality and hashing compare the arguments by content.
 */
package tv.twitch.android.core.strings

import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.RawValue

@Parcelize
class Plural(
    val pluralId: Int,
    val quantity: Int,
    val args: Array<@RawValue Any>
) : StringResource() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as Plural

        if (pluralId != other.pluralId) return false
        if (quantity != other.quantity) return false
        if (!args.contentEquals(other.args)) return false

        return true
    }

    override fun hashCode(): Int {
        var result = pluralId
        // Each field is folded in with the multiplier 31, and the array is hashed by content, so
        // objects that are equal under equals always hash alike.
        result = 31 * result + quantity
        result = 31 * result + args.contentHashCode()
        return result
    }

    override fun toString(): String =
        "Plural(pluralId=$pluralId, quantity=$quantity, args=${args.contentToString()})"
}
