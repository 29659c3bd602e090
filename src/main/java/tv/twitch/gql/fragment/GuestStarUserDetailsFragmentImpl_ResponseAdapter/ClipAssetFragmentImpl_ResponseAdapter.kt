/*
 * Converts clip asset data between Apollo JSON streams and the typed ClipAssetFragment model,
 * along with its nested Curator and VideoQuality objects. Each adapter reads by matching keys
 * against its own RESPONSE_NAMES list, so keys may arrive in any order, then builds the model and
 * fails on any required field that never arrived. Writing runs the other way and emits every key
 * in a fixed order. The outer adapter hands nested objects to Curator and VideoQuality through
 * obj(), list() and nullable() wrappers, so those two adapters only ever handle the inside of one
 * object.
 */
package tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.DoubleAdapter
import com.apollographql.apollo3.api.NullableDoubleAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.type.ClipAssetType
import tv.twitch.gql.type.ClipCreationState
import tv.twitch.gql.type.Time
import tv.twitch.gql.type.adapter.ClipAssetType_ResponseAdapter
import tv.twitch.gql.type.adapter.ClipCreationState_ResponseAdapter

object ClipAssetFragmentImpl_ResponseAdapter {
    /**
     * Reads and writes the fields of an object the caller has already opened, because this adapter
     * is not wrapped in obj() here the way the nested ones are.
     */
    object ClipAssetFragment : Adapter<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ClipAssetFragment> {
        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters
        ): tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ClipAssetFragment {
            // Every field starts as null so that a key missing from the response can be detected
            // after the loop, where the !! on required fields throws a NullPointerException and
            // nullable fields simply stay null.
            var aspectRatio: Double? = null
            var id: String? = null
            var type: ClipAssetType? = null
            var createdAt: String? = null
            var creationState: ClipCreationState? = null
            var tiny: String? = null
            var small: String? = null
            var medium: String? = null
            var curator: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ClipAssetFragment.Curator? = null
            var videoQualities: List<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ClipAssetFragment.VideoQuality>? = null

            while (true) {
                // selectName returns the position of the current key in RESPONSE_NAMES, so 3 means
                // createdAt, and any result outside 0 to 9 ends the loop; a repeated key
                // overwrites the value read earlier.
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> aspectRatio = DoubleAdapter.fromJson(reader, customScalarAdapters)
                    1 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
                    2 -> type = ClipAssetType_ResponseAdapter.fromJson(reader, customScalarAdapters)
                    // Time is a custom scalar, so its adapter is looked up in customScalarAdapters
                    // on each read instead of being fixed here, and the value is kept as a String.
                    3 -> createdAt = customScalarAdapters.responseAdapterFor<String>(Time.type)
                        .fromJson(reader, customScalarAdapters)
                    // The nullable wrapper turns an explicit JSON null into a null creationState
                    // instead of passing it to the enum adapter.
                    4 -> creationState = ClipCreationState_ResponseAdapter.nullable()
                        .fromJson(reader, customScalarAdapters)
                    5 -> tiny = StringAdapter.fromJson(reader, customScalarAdapters)
                    6 -> small = StringAdapter.fromJson(reader, customScalarAdapters)
                    7 -> medium = StringAdapter.fromJson(reader, customScalarAdapters)
                    // obj() handles the braces of the nested curator object, and nullable()
                    // outside it accepts null in place of the whole object.
                    8 -> curator = Curator.obj().nullable().fromJson(reader, customScalarAdapters)
                    // Because nullable() is outermost, the list itself may be null but each
                    // element must be an object; for example, a list of two objects yields two
                    // VideoQuality values, while null yields a null list.
                    9 -> videoQualities = VideoQuality.obj().list().nullable()
                        .fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // Seven fields are required here, so a response that parsed everything except "tiny"
            // still throws at this point.
            return tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ClipAssetFragment(
                aspectRatio = aspectRatio!!,
                id = id!!,
                type = type!!,
                createdAt = createdAt!!,
                creationState = creationState,
                tiny = tiny!!,
                small = small!!,
                medium = medium!!,
                curator = curator,
                videoQualities = videoQualities
            )
        }

        /**
         * Writes name and value pairs without opening or closing the object, so the caller must do
         * that; nullable fields are still written, with null as their value.
         */
        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ClipAssetFragment
        ) {
            writer.name("aspectRatio")
            DoubleAdapter.toJson(writer, customScalarAdapters, value.aspectRatio)
            writer.name("id")
            StringAdapter.toJson(writer, customScalarAdapters, value.id)
            writer.name("type")
            ClipAssetType_ResponseAdapter.toJson(writer, customScalarAdapters, value.type)
            writer.name("createdAt")
            // Uses the same registry lookup as fromJson, so a round trip goes through one Time
            // adapter in both directions.
            customScalarAdapters.responseAdapterFor<String>(Time.type)
                .toJson(writer, customScalarAdapters, value.createdAt)
            writer.name("creationState")
            ClipCreationState_ResponseAdapter.nullable()
                .toJson(writer, customScalarAdapters, value.creationState)
            writer.name("tiny")
            StringAdapter.toJson(writer, customScalarAdapters, value.tiny)
            writer.name("small")
            StringAdapter.toJson(writer, customScalarAdapters, value.small)
            writer.name("medium")
            StringAdapter.toJson(writer, customScalarAdapters, value.medium)
            writer.name("curator")
            Curator.obj().nullable().toJson(writer, customScalarAdapters, value.curator)
            writer.name("videoQualities")
            VideoQuality.obj().list().nullable()
                .toJson(writer, customScalarAdapters, value.videoQualities)
        }

        /**
         * The when branches in fromJson refer to positions in this list, so inserting or
         * reordering a name shifts the meaning of every later branch.
         */
        private val RESPONSE_NAMES: List<String> = listOf(
            "aspectRatio",
            "id",
            "type",
            "createdAt",
            "creationState",
            "tiny",
            "small",
            "medium",
            "curator",
            "videoQualities"
        )
    }

    /**
     * Reached only through Curator.obj() in the fragment adapter, which places the reader inside
     * the curator object before fromJson runs.
     */
    object Curator : Adapter<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ClipAssetFragment.Curator> {
        private val RESPONSE_NAMES: List<String> = listOf(
            "displayName",
            "id",
            "profileImageURL"
        )

        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters
        ): tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ClipAssetFragment.Curator {
            var displayName: String? = null
            var id: String? = null
            var profileImageURL: String? = null

            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> displayName = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
                    // profileImageURL is the only optional curator field; displayName and id must
                    // both appear or the build step below throws.
                    2 -> profileImageURL = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ClipAssetFragment.Curator(
                displayName = displayName!!,
                id = id!!,
                profileImageURL = profileImageURL
            )
        }

        /**
         * Writes all three keys even when profileImageURL is null, leaving the enclosing braces to
         * the obj() wrapper.
         */
        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ClipAssetFragment.Curator
        ) {
            writer.name("displayName")
            StringAdapter.toJson(writer, customScalarAdapters, value.displayName)
            writer.name("id")
            StringAdapter.toJson(writer, customScalarAdapters, value.id)
            writer.name("profileImageURL")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.profileImageURL)

        }
    }

    /**
     * Applied once per element of the videoQualities list through obj() and list(), so each call
     * handles exactly one element.
     */
    object VideoQuality : Adapter<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ClipAssetFragment.VideoQuality> {
        private val RESPONSE_NAMES: List<String> = listOf(
            "quality",
            "frameRate",
            "sourceURL"
        )

        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters
        ): tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ClipAssetFragment.VideoQuality {
            var quality: String? = null
            var frameRate: Double? = null
            var sourceURL: String? = null

            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> quality = StringAdapter.fromJson(reader, customScalarAdapters)
                    // frameRate is read through the nullable adapter, so an explicit null is
                    // accepted.
                    1 -> frameRate = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
                    2 -> sourceURL = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // For example, an element with quality and sourceURL but no frameRate gives frameRate
            // = null, while an element without sourceURL throws here.
            return tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ClipAssetFragment.VideoQuality(
                quality = quality!!,
                frameRate = frameRate,
                sourceURL = sourceURL!!
            )
        }

        /**
         * Writes the keys in the same order as RESPONSE_NAMES, with a null frameRate written as
         * JSON null.
         */
        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ClipAssetFragment.VideoQuality
        ) {
            writer.name("quality")
            StringAdapter.toJson(writer, customScalarAdapters, value.quality)
            writer.name("frameRate")
            NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.frameRate)
            writer.name("sourceURL")
            StringAdapter.toJson(writer, customScalarAdapters, value.sourceURL)
        }
    }
}
