/*
 * Defines a GraphQL query with no variables that fetches the global cheer configuration, made up
 * of display settings and the list of cheermote groups. Apollo sends OPERATION_DOCUMENT and parses
 * the response through GlobalCheerConfigQuery_ResponseAdapter into a tree: Data holds CheerConfig,
 * which holds one DisplayConfig and a list of GlobalCheerGroup. rootField ties the selections in
 * GlobalCheerConfigQuerySelections to the schema's Query type. The document, the adapter and the
 * selections describe the same shape, so a change to one must be matched in the other two. Each
 * nested type compares, hashes and prints all of its fields by hand.
 */
package tv.twitch.gql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.adapter.GlobalCheerConfigQuery_ResponseAdapter
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.CheermoteGroupFragment
import tv.twitch.gql.selections.GlobalCheerConfigQuerySelections
import tv.twitch.gql.type.CheermoteType

/**
 * Obtains cheering configuration for the global Cheermote definitions
 */
class GlobalCheerConfigQuery : Query<GlobalCheerConfigQuery.Data> {
    override fun id(): String = "a33df42c2cde936ddd957592ac9467efd6d7078af0a1e89788041fecd47096b2"

    override fun name(): String = "GlobalCheerConfigQuery"

    /**
     * obj() wraps the field-by-field response adapter so that it reads one enclosing JSON object.
     */
    override fun adapter(): Adapter<Data> = GlobalCheerConfigQuery_ResponseAdapter.Data.obj()

    override fun document(): String = OPERATION_DOCUMENT

    /**
     * The query has no fields, so any two instances of this class are equal, and hashCode below
     * agrees by hashing only the class.
     */
    override fun equals(other: Any?): Boolean = other?.let { this::class == it::class } ?: false

    override fun hashCode(): Int = this::class.hashCode()

    // The query takes no variables.
    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters
    ) {
    }

    /**
     * The root field is named "data" and is typed as the schema's Query; its children come from
     * the generated selections, which must mirror the document's selection set.
     */
    override fun rootField(): CompiledField = CompiledField.Builder(
        name = "data",
        type = tv.twitch.gql.type.Query.type
    ).selections(GlobalCheerConfigQuerySelections.__root)
        .build()

    class Data(
        val cheerConfig: CheerConfig,
    ) : Query.Data {
        override fun equals(other: Any?): Boolean =
            this === other ||
                other is Data &&
                cheerConfig == other.cheerConfig

        override fun hashCode(): Int = cheerConfig.hashCode()

        override fun toString(): String = "Data(cheerConfig=$cheerConfig)"
    }

    /**
     * Holds the `cheerConfig` object; both fields are non-null, so a response missing either one
     * cannot be turned into this type.
     */
    class CheerConfig(
        val displayConfig: DisplayConfig,
        val globalCheerGroups: List<GlobalCheerGroup>,
    ) {
        override fun equals(other: Any?): Boolean =
            this === other ||
                other is CheerConfig &&
                        displayConfig == other.displayConfig &&
                        globalCheerGroups == other.globalCheerGroups

        /**
         * Combines the two field hashes with multiplier 31; for example, hashes 2 and 5 give 31 *
         * 2 + 5 = 67, and larger values wrap on Int overflow.
         */
        override fun hashCode(): Int = 31 * displayConfig.hashCode() + globalCheerGroups.hashCode()

        override fun toString(): String {
            return "CheerConfig(" +
                    "displayConfig=$displayConfig, " +
                    "globalCheerGroups=$globalCheerGroups" +
                    ")"
        }
    }

    /**
     * None of order, types, backgrounds, colors and scales holds null entries, and the lists
     * themselves are never null.
     */
    class DisplayConfig(
        val backgrounds: List<String>,
        val colors: List<Color>,
        val order: List<CheermoteType>,
        val scales: List<String>,
        val types: List<Type>,
    ) {
        override fun equals(other: Any?): Boolean =
            this === other ||
                other is DisplayConfig &&
                        backgrounds == other.backgrounds &&
                        colors == other.colors &&
                        order == other.order &&
                        scales == other.scales &&
                        types == other.types

        /**
         * Folds the five list hashes in declaration order, multiplying by 31 before each step, so
         * swapping two field values usually changes the result.
         */
        override fun hashCode(): Int = 31 * (31 * (31 * (31 * backgrounds.hashCode() + colors.hashCode()) + order.hashCode()) + scales.hashCode()) + types.hashCode()

        override fun toString(): String {
            return "DisplayConfig(backgrounds=$backgrounds, colors=$colors, order=$order, scales=$scales, types=$types)"
        }
    }

    /**
     * One entry of the `groups` field, which the document renames to `globalCheerGroups`;
     * __typename comes from the response, and the fields of the CheermoteGroupFragment spread are
     * held in cheermoteGroupFragment.
     */
    class GlobalCheerGroup(
        val __typename: String,
        val cheermoteGroupFragment: CheermoteGroupFragment,
    ) {
        override fun equals(other: Any?): Boolean =
            this === other ||
                other is GlobalCheerGroup &&
                __typename == other.__typename &&
                cheermoteGroupFragment == other.cheermoteGroupFragment

        override fun hashCode(): Int = __typename.hashCode() * 31 + cheermoteGroupFragment.hashCode()

        override fun toString(): String = "GlobalCheerGroup(__typename=$__typename, cheermoteGroupFragment=$cheermoteGroupFragment)"
    }

    /**
     * A bits threshold paired with a colour string, read from `colors { bits color }`; for
     * example, bits 100 with a colour hash h gives hashCode 3100 + h.
     */
    class Color(
        val bits: Int,
        val color: String,
    ) {
        override fun equals(other: Any?): Boolean =
            this === other ||
                other is Color &&
                bits == other.bits &&
                color == other.color

        override fun hashCode(): Int = 31 * bits + color.hashCode()

        override fun toString(): String = "Color(bits=$bits, color=$color)"
    }

    /**
     * An animation and file-extension pair read from `types { animation extension }`; both are
     * non-null strings.
     */
    class Type(
        val animation: String,
        val extension: String,
    ) {
        override fun equals(other: Any?): Boolean =
            this === other ||
                other is Type &&
                animation == other.animation &&
                extension == other.extension

        override fun hashCode(): Int = 31 * animation.hashCode() + extension.hashCode()

        override fun toString(): String = "Type(animation=$animation, extension=$extension)"
    }

    companion object {
        /**
         * The text sent to the server contains the query followed by the CheermoteGroupFragment
         * and CheermoteFragment definitions that it spreads. Any fragment left out would make the
         * document refer to a fragment it does not define.
         */
        val OPERATION_DOCUMENT: String
            get() = "query GlobalCheerConfigQuery { cheerConfig { displayConfig { backgrounds colors { bits color } order scales types { animation extension } } globalCheerGroups: groups { __typename ...CheermoteGroupFragment } } }  fragment CheermoteFragment on Cheermote { id prefix type tiers { bits canShowInBitsCard } campaign { id bitsTotal bitsUsed minimumBitsAmount brandImageURL brandName userLimit thresholds { matchedPercent minimumBits } self { bitsUsed canBeSponsored } } }  fragment CheermoteGroupFragment on CheermoteGroup { nodes { __typename ...CheermoteFragment } templateURL }"
    }

}
