/*
 * Converts the JSON response of the live content classification labels query into its Kotlin
 * model, and writes the model back to JSON. Data reads the nullable "user", User reads the
 * nullable "stream", and Stream reads the label list and the policy properties object; each
 * adapter hands off to the one for the next level down. The two leaf adapters read "__typename"
 * themselves, then rewind the reader and pass the same object to a fragment adapter. That rewind
 * is why Stream wraps them with obj(true), which buffers each object first. Writing follows the
 * same path and field order.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.LiveContentClassificationLabelsQuery
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ContentClassificationLabelFragmentImpl_ResponseAdapter
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ContentClassificationLabelPolicyPropertiesFragmentImpl_ResponseAdapter
object LiveContentClassificationLabelsQuery_ResponseAdapter {
    /**
     * Reads one label object in two passes: first its "__typename", then, after a rewind, the
     * fragment's fields from the same object.
     */
    object ContentClassificationLabel : Adapter<LiveContentClassificationLabelsQuery.ContentClassificationLabel> {
        /**
         * selectName returns 0 for "__typename"; any other result ends the read loop below.
         */
        private val RESPONSE_NAMES: List<String> = listOf(
            "__typename"
        )

        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters
        ): LiveContentClassificationLabelsQuery.ContentClassificationLabel {
            // Stays null if the object has no "__typename", and then the !! below throws a
            // NullPointerException.
            var __typename: String? = null
            // Runs until selectName returns something other than 0, such as at the end of the
            // object or on a name not in RESPONSE_NAMES.
            loop@ while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break@loop
                }
            }
            // The fragment reads its fields from the same object, so start over
            reader.rewind()
            val contentClassificationLabelFragment =
                ContentClassificationLabelFragmentImpl_ResponseAdapter.ContentClassificationLabelFragment.fromJson(
                    reader, customScalarAdapters)
            // Combines both passes: for an object like {"__typename":"X", ...} the typename is "X"
            // and the fragment model holds the remaining fields.
            return LiveContentClassificationLabelsQuery.ContentClassificationLabel(
                __typename = __typename!!,
                contentClassificationLabelFragment = contentClassificationLabelFragment
            )
        }

        /**
         * Writes no braces of its own, because the obj wrapper used by the caller opens and closes
         * the object. The typename and the fragment's fields therefore end up in one JSON object.
         */
        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: LiveContentClassificationLabelsQuery.ContentClassificationLabel
        ) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            // Adds the fragment's fields after "__typename" inside that same object.
            ContentClassificationLabelFragmentImpl_ResponseAdapter.ContentClassificationLabelFragment.toJson(
                writer, customScalarAdapters, value.contentClassificationLabelFragment)
        }
    }

    /**
     * Uses the same two-pass read as ContentClassificationLabel, here for the policy properties
     * object and its fragment.
     */
    object ContentClassificationLabelPolicyProperties :
        Adapter<LiveContentClassificationLabelsQuery.ContentClassificationLabelPolicyProperties> {
        private val RESPONSE_NAMES: List<String> = listOf(
            "__typename"
        )

        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters
        ): LiveContentClassificationLabelsQuery.ContentClassificationLabelPolicyProperties {
            // As with labels, a missing "__typename" makes the !! in the constructor call throw.
            var __typename: String? = null
            loop@ while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break@loop
                }
            }
            // The fragment reads its fields from the same object, so start over
            reader.rewind()
            val contentClassificationLabelPolicyPropertiesFragment =
                ContentClassificationLabelPolicyPropertiesFragmentImpl_ResponseAdapter.ContentClassificationLabelPolicyPropertiesFragment.fromJson(
                    reader, customScalarAdapters)
            return LiveContentClassificationLabelsQuery.ContentClassificationLabelPolicyProperties(
                __typename = __typename!!,
                contentClassificationLabelPolicyPropertiesFragment = contentClassificationLabelPolicyPropertiesFragment
            )
        }

        /**
         * Relies on the caller's obj wrapper for the object braces, just like the label adapter.
         */
        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: LiveContentClassificationLabelsQuery.ContentClassificationLabelPolicyProperties
        ) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            ContentClassificationLabelPolicyPropertiesFragmentImpl_ResponseAdapter.ContentClassificationLabelPolicyPropertiesFragment.toJson(
                writer, customScalarAdapters, value.contentClassificationLabelPolicyPropertiesFragment)
        }
    }

    /**
     * Root adapter for the query's data object, whose only field is "user".
     */
    object Data : Adapter<LiveContentClassificationLabelsQuery.Data> {
        private val RESPONSE_NAMES: List<String> = listOf(
            "user"
        )

        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters
        ): LiveContentClassificationLabelsQuery.Data {
            // Ends up null both when "user" is absent and when its JSON value is null.
            var user: LiveContentClassificationLabelsQuery.User? = null
            loop@ while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // Plain obj() is enough here because User reads its fields in one pass and
                    // never rewinds.
                    0 -> user = User.obj().nullable().fromJson(reader,
                        customScalarAdapters)
                    else -> break@loop
                }
            }
            return LiveContentClassificationLabelsQuery.Data(
                user = user
            )
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: LiveContentClassificationLabelsQuery.Data
        ) {
            // Always writes the "user" key, as JSON null when value.user is null, instead of
            // leaving the key out.
            writer.name("user")
            User.obj().nullable().toJson(writer, customScalarAdapters, value.user)
        }
    }

    /**
     * Accepts the two fields in either order: selectName maps "contentClassificationLabels" to 0
     * and "contentClassificationLabelPolicyProperties" to 1.
     */
    object Stream : Adapter<LiveContentClassificationLabelsQuery.Stream> {
        private val RESPONSE_NAMES: List<String> = listOf(
            "contentClassificationLabels",
            "contentClassificationLabelPolicyProperties"
        )

        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters
        ): LiveContentClassificationLabelsQuery.Stream {
            var contentClassificationLabels: List<LiveContentClassificationLabelsQuery.ContentClassificationLabel>? = null
            var contentClassificationLabelPolicyProperties: LiveContentClassificationLabelsQuery.ContentClassificationLabelPolicyProperties? = null
            loop@ while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // obj(true) buffers each array element so the label adapter's rewind can read
                    // it again. A JSON array of two objects becomes a list of two labels, an empty
                    // array an empty list, and JSON null a null list.
                    0 -> contentClassificationLabels =
                        ContentClassificationLabel.obj(true).list().nullable().fromJson(reader,
                            customScalarAdapters)
                    // Buffered for the same reason, because the policy properties adapter also
                    // rewinds.
                    1 -> contentClassificationLabelPolicyProperties =
                        ContentClassificationLabelPolicyProperties.obj(true).nullable().fromJson(reader,
                            customScalarAdapters)
                    else -> break@loop
                }
            }
            // A field the loop never set stays null in the model.
            return LiveContentClassificationLabelsQuery.Stream(
                contentClassificationLabels = contentClassificationLabels,
                contentClassificationLabelPolicyProperties = contentClassificationLabelPolicyProperties
            )
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: LiveContentClassificationLabelsQuery.Stream
        ) {
            // Writing uses the same wrapper chain as reading, so list, null and object handling
            // match in both directions.
            writer.name("contentClassificationLabels")
            ContentClassificationLabel.obj(true).list().nullable().toJson(writer,
                customScalarAdapters, value.contentClassificationLabels)

            // Written as JSON null when the model has no policy properties.
            writer.name("contentClassificationLabelPolicyProperties")
            ContentClassificationLabelPolicyProperties.obj(true).nullable().toJson(writer,
                customScalarAdapters, value.contentClassificationLabelPolicyProperties)
        }
    }

    /**
     * Reads the user object, whose only selected field is "stream".
     */
    object User : Adapter<LiveContentClassificationLabelsQuery.User> {
        private val RESPONSE_NAMES: List<String> = listOf(
            "stream"
        )

        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters
        ): LiveContentClassificationLabelsQuery.User {
            var stream: LiveContentClassificationLabelsQuery.Stream? = null
            loop@ while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // Stream reads straight through without rewinding, so its own object needs no
                    // buffering. The nested label objects are buffered by Stream itself.
                    0 -> stream = Stream.obj().nullable().fromJson(reader, customScalarAdapters)
                    else -> break@loop
                }
            }
            return LiveContentClassificationLabelsQuery.User(
                stream = stream
            )
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: LiveContentClassificationLabelsQuery.User
        ) {
            // The "stream" key is always present in the output, holding null when the user has no
            // stream.
            writer.name("stream")
            Stream.obj().nullable().toJson(writer, customScalarAdapters, value.stream)
        }
    }
}
