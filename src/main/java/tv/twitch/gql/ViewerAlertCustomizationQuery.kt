/*
 * Declares an Apollo GraphQL query that takes a user id and fetches that user's id, login and,
 * through self, an alert viewer customization with its image and sound asset lists. The nested
 * data classes mirror the query's selection set field for field, and nullable properties mark
 * objects the response may leave out. Apollo writes the id variable with serializeVariables, sends
 * the text from document(), and decodes the reply with adapter().
 */
package tv.twitch.gql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.adapter.ViewerAlertCustomizationQuery_ResponseAdapter
import tv.twitch.gql.adapter.ViewerAlertCustomizationQuery_VariablesAdapter
import tv.twitch.gql.selections.ViewerAlertCustomizationQuerySelections
import tv.twitch.gql.type.AlertAssetType

data class ViewerAlertCustomizationQuery(
    val id: kotlin.String,
) : com.apollographql.apollo3.api.Query<ViewerAlertCustomizationQuery.Data> {
    /**
     * A null user decodes as null instead of failing the whole response.
     */
    data class Data(
        val user: User?,
    ) : com.apollographql.apollo3.api.Query.Data

    data class User(
        val id: kotlin.String,
        val login: kotlin.String,
        val self: Self?,
    )

    data class Self(
        val alertViewerCustomizations: AlertViewerCustomizations?,
    )

    data class AlertViewerCustomizations(
        val alertSetID: kotlin.String,
        val viewerCustomizationID: kotlin.String,
        val images: kotlin.collections.List<Image>,
        val sounds: kotlin.collections.List<Sound>,
    )

    /**
     * Image volume may be null, unlike Sound volume, which is always present.
     */
    data class Image(
        val assetMimeType: kotlin.String,
        val assetType: AlertAssetType,
        val id: kotlin.String,
        val url: kotlin.String,
        val volume: kotlin.Int?,
    )

    data class Sound(
        val id: kotlin.String,
        val assetMimeType: kotlin.String,
        val assetType: AlertAssetType,
        val isMuted: kotlin.Boolean,
        val url: kotlin.String,
        val volume: kotlin.Int,
        val name: kotlin.String,
    )

    companion object {
        /**
         * Field names here must match the data classes, because the response adapter reads them by
         * name; ${'$'} puts a literal dollar sign into the Kotlin string.
         */
        val OPERATION_DOCUMENT: kotlin.String
            get() = "query ViewerAlertCustomizationQuery(${'$'}id: ID!) { user(id: ${'$'}id) { id login self { alertViewerCustomizations { alertSetID viewerCustomizationID images { assetMimeType assetType id url volume } sounds { id assetMimeType assetType isMuted url volume name } } } } }"
    }

    override fun document(): kotlin.String = OPERATION_DOCUMENT

    override fun name(): kotlin.String = "ViewerAlertCustomizationQuery"

    /**
     * Returns a fixed string rather than one computed from the document at runtime.
     */
    override fun id(): kotlin.String = "3a26116af73ed7558e31a7a3b3a26b6ca048dda582a837c6df8a618f99f72e77"

    /**
     * Writes the single id variable through the generated variables adapter.
     */
    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
    ): Unit = ViewerAlertCustomizationQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)

    /**
     * obj() wraps the Data adapter so it reads and writes a JSON object.
     */
    override fun adapter(): Adapter<Data> = ViewerAlertCustomizationQuery_ResponseAdapter.Data.obj()

    /**
     * Roots the compiled selections at the schema's Query type under the name data.
     */
    override fun rootField(): CompiledField = CompiledField.Builder(name = "data", type = tv.twitch.gql.type.Query.type).selections(ViewerAlertCustomizationQuerySelections.__root).build()
}
