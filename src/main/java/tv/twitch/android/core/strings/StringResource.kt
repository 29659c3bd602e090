package tv.twitch.android.core.strings

import android.content.Context
import android.os.Parcelable
import androidx.annotation.PluralsRes
import androidx.annotation.StringRes
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.RawValue

/**
 * A [StringResource] implementation is an object that can generate a String object when needed.
 */
@Parcelize
sealed class StringResource : Parcelable {

    /**
     * An implementation of [StringResource] that represents a string literal.
     * @param text the literal to be represented
     */
    data class SimpleString(val text: String) : StringResource()

    /**
     * An implementation of [StringResource] that represents an Android string resource with arguments.
     * @param stringId the string resource ID to be translated during runtime with [Context.getString].
     * @param args the list of optional arguments to be passed to the [stringId].
     */
    data class Id(
        @StringRes val stringId: Int,
        val args: Array<out @RawValue Any>
    ) : StringResource() {
        /**
         * Data class equality would compare the args array by reference, so two Ids with equal
         * arguments in separate arrays would not be equal; contentEquals compares the elements
         * instead.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false

            other as Id

            if (stringId != other.stringId) return false
            if (!args.contentEquals(other.args)) return false

            return true
        }

        /**
         * Kept in line with equals, so content-equal arrays give the same hash and work as map or
         * set keys.
         */
        override fun hashCode(): Int {
            var result = stringId
            result = 31 * result + args.contentHashCode()
            return result
        }
    }

    /**
     * An implementation of [StringResource] that represents an Android plural resource.
     * @param pluralId the plural resource ID to be translated during runtime with [Context.getResources] and [Resources.getQuantityString].
     * @param quantity the quantity to be passed to [Resources.getQuantityString].
     * @param args the list of optional arguments to be passed to the [pluralId].
     */
    data class Plural(
        @PluralsRes val pluralId: Int,
        val quantity: Int,
        val args: Array<out @RawValue Any>
    ) : StringResource() {
        /**
         * As with Id, the arguments are compared by content, not by array reference.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false

            other as Plural

            if (pluralId != other.pluralId) return false
            if (quantity != other.quantity) return false
            if (!args.contentEquals(other.args)) return false

            return true
        }

        /**
         * Mixes the quantity into the hash as well, so it stays consistent with equals.
         */
        override fun hashCode(): Int {
            var result = pluralId
            result = 31 * result + quantity
            result = 31 * result + args.contentHashCode()
            return result
        }
    }

    /**
     * @param context a Context instance
     * @return the String object this instance will generate with [context].
     */
    fun getString(context: Context): String = when (this) {
        is SimpleString -> text
        is Id -> context.getString(
            stringId,
            // Support chaining
            *args.map { (it as? StringResource)?.getString(context) ?: it }.toTypedArray()
        )
        is Plural -> context.resources.getQuantityString(
            pluralId,
            quantity,
            *args.map { (it as? StringResource)?.getString(context) ?: it }.toTypedArray()
        )
    }

    /**
     * With vararg, Kotlin hands the arguments over as an array, and that array is stored as args
     * without being copied again here.
     */
    companion object {
        /**
         * Generate a [StringResource] from an Android string resource ID with arguments.
         * @param stringId a string resource ID to be translated during runtime
         * @param args a list of arguments to the string resource to be translated
         */
        fun fromStringId(@StringRes stringId: Int, vararg args: Any): StringResource =
            Id(stringId, args)

        /**
         * Generate a [StringResource] from an Android string
         * @param text a [String] to be presented
         */
        fun fromString(text: String): StringResource = SimpleString(text)

        /**
         * Generate a [StringResource] from an Android plural resource ID.
         * @param pluralId a plural resource ID to be translated during runtime.
         */
        fun fromPluralId(@PluralsRes pluralId: Int, quantity: Int, vararg args: Any): StringResource =
            Plural(pluralId, quantity, args)

        /**
         * Generate an empty [StringResource]
         */
        fun fromEmpty(): StringResource = SimpleString("")
    }
}
