/*
 * Defines the CreateVideoAssetUpload GraphQL mutation, which sends a CreateVideoAssetUploadInput
 * and reads back an optional asset described by a named fragment. Variables go out through the
 * variables adapter, and the reply is parsed by the response adapter into Data, then
 * CreateVideoAssetUpload, then Asset. Asset keeps the server's __typename next to the parsed
 * VideoAssetUploadFragment. The operation text includes that fragment's definition, so the request
 * contains everything the reply shape needs. Every class uses value equality and hashing.
 */
package tv.twitch.gql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.adapter.CreateVideoAssetUploadMutation_ResponseAdapter
import tv.twitch.gql.adapter.CreateVideoAssetUploadMutation_VariablesAdapter
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.VideoAssetUploadFragment
import tv.twitch.gql.selections.CreateVideoAssetUploadMutationSelections
import tv.twitch.gql.type.CreateVideoAssetUploadInput

class CreateVideoAssetUploadMutation(
    val input: CreateVideoAssetUploadInput,
) : Mutation<CreateVideoAssetUploadMutation.Data> {
    override fun id(): String = "9d8d8ccc0391d74ee8bbcf3f090a42e8adf2d1ba4d0af8dfa362c3b84d3973ff"

    override fun document(): String = OPERATION_DOCUMENT

    override fun name(): String = "CreateVideoAssetUpload"

    /**
     * Hands the whole mutation to the variables adapter along with the client's custom scalar
     * adapters, which encode any custom scalar inside the input.
     */
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        CreateVideoAssetUploadMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)
    }

    override fun adapter(): Adapter<Data> = CreateVideoAssetUploadMutation_ResponseAdapter.Data.obj()

    override fun rootField(): CompiledField = CompiledField.Builder("data", tv.twitch.gql.type.Mutation.type)
        .selections(CreateVideoAssetUploadMutationSelections.__root)
        .build()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CreateVideoAssetUploadMutation) return false

        if (input != other.input) return false

        return true
    }

    override fun hashCode(): Int = input.hashCode()

    override fun toString(): String = "CreateVideoAssetUploadMutation(input=$input)"

    /**
     * createVideoAssetUpload is nullable, so a reply with no result object still parses into a
     * Data.
     */
    class Data(
        val createVideoAssetUpload: CreateVideoAssetUpload?,
    ) : Mutation.Data {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Data) return false

            if (createVideoAssetUpload != other.createVideoAssetUpload) return false

            return true
        }

        /**
         * When createVideoAssetUpload is null, Kotlin's Any?.hashCode() extension gives 0 rather
         * than throwing.
         */
        override fun hashCode(): Int = createVideoAssetUpload.hashCode()

        override fun toString(): String = "Data(createVideoAssetUpload=$createVideoAssetUpload)"
    }

    class CreateVideoAssetUpload(
        val asset: Asset?,
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is CreateVideoAssetUpload) return false

            if (asset != other.asset) return false

            return true
        }

        /**
         * asset is nullable; the Any?.hashCode() extension maps a null asset to 0.
         */
        override fun hashCode(): Int = asset.hashCode()

        override fun toString(): String = "CreateVideoAssetUpload(asset=$asset)"
    }

    /**
     * __typename and the fragment are both non-null, so every parsed Asset carries a type name and
     * the fragment fields selected on VideoAssetUpload.
     */
    class Asset(
        val __typename: String,
        val videoAssetUploadFragment: VideoAssetUploadFragment,
    ) {
        /**
         * Equality needs both the fragment and __typename to match; checking them in a different
         * order from hashCode does not matter, because both fields must agree either way.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Asset) return false

            if (videoAssetUploadFragment != other.videoAssetUploadFragment) return false
            if (__typename != other.__typename) return false

            return true
        }

        /**
         * Starts from the __typename hash and folds in the fragment with multiplier 31, so equal
         * assets always hash alike.
         */
        override fun hashCode(): Int {
            var result = __typename.hashCode()
            result = 31 * result + videoAssetUploadFragment.hashCode()
            return result
        }

        override fun toString(): String = "Asset(__typename=$__typename, videoAssetUploadFragment=$videoAssetUploadFragment)"
    }

    companion object {
        /**
         * Recomputed on each read; $${"input"} produces $input, and the fragment definition after
         * the operation supplies the id, contentLength, expiration and status fields spread into
         * asset.
         */
        val OPERATION_DOCUMENT: String get() =
            "mutation CreateVideoAssetUpload($${"input"}: CreateVideoAssetUploadInput!) { createVideoAssetUpload(input: $${"input"}) { asset { __typename ...VideoAssetUploadFragment } } }  fragment VideoAssetUploadFragment on VideoAssetUpload { id contentLength expiration status }"
    }
}
