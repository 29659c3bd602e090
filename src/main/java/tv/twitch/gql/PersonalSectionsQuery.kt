/*
 * Describes one GraphQL query to Apollo: the instance holds the single input variable,
 * serializeVariables hands it to the generated variables adapter, and document() and id() supply
 * the request text and its hash. On the way back, adapter() decodes the JSON into the nested Data
 * tree. In that tree, items and content are polymorphic and keep __typename beside an optional
 * typed branch. rootField() gives Apollo the same selections in compiled form, so
 * PersonalSectionsQuerySelections and OPERATION_DOCUMENT must describe the same fields.
 */
package tv.twitch.gql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.adapter.PersonalSectionsQuery_ResponseAdapter
import tv.twitch.gql.adapter.PersonalSectionsQuery_VariablesAdapter
import tv.twitch.gql.selections.PersonalSectionsQuerySelections
import tv.twitch.gql.type.PersonalSectionInput
import tv.twitch.gql.type.PersonalSectionType

/**
 * Fetches the viewer's personal recommendation sections (e.g. recommended followed channels). Each
 * item is a channel with its user and, when live, its stream.
 */
data class PersonalSectionsQuery(
  val input: PersonalSectionInput,
) : Query<PersonalSectionsQuery.Data> {
  /**
   * Root of the decoded response; a null personalSections differs from an empty list, so callers
   * have to handle both.
   */
  data class Data(
    val personalSections: List<PersonalSection>?,
  ) : Query.Data

  /**
   * type and title are non-null, so a section can only be built once both have values; items may
   * still be null.
   */
  data class PersonalSection(
    val type: PersonalSectionType,
    val title: Title,
    val items: List<Item>?,
  )

  data class Title(
    val localizedFallback: String,
  )

  /**
   * onPersonalSectionChannel is set only when __typename is PersonalSectionChannel.
   */
  data class Item(
    val __typename: String,
    val onPersonalSectionChannel: OnPersonalSectionChannel?,
  )

  data class OnPersonalSectionChannel(
    val user: User?,
    val content: Content?,
  )

  /**
   * profileImageURL is the URL the document asks for at width 300; it is nullable, so a user
   * without one still decodes.
   */
  data class User(
    val id: String,
    val login: String,
    val displayName: String,
    val profileImageURL: String?,
  )

  /**
   * onStream is set only when the channel's content is a Stream.
   */
  data class Content(
    val __typename: String,
    val onStream: OnStream?,
  )

  /**
   * Reached only through Content.onStream; viewersCount, game and broadcaster may each be null
   * even when the stream is present.
   */
  data class OnStream(
    val id: String,
    val viewersCount: Int?,
    val game: Game?,
    val broadcaster: Broadcaster?,
  )

  data class Game(
    val displayName: String,
  )

  data class Broadcaster(
    val broadcastSettings: BroadcastSettings?,
  )

  data class BroadcastSettings(
    val title: String?,
  )

  companion object {
    /**
     * The getter rebuilds the string on each read. ${'$'} emits a literal dollar sign so that
     * $input is not taken as a Kotlin string template. Any edit here changes the text that id()
     * hashes.
     */
    val OPERATION_DOCUMENT: String
      get() = "query PersonalSectionsQuery(${'$'}input: PersonalSectionInput!) { personalSections(input: ${'$'}input) { type title { localizedFallback } items { __typename ... on PersonalSectionChannel { user { id login displayName profileImageURL(width: 300) } content { __typename ... on Stream { id viewersCount game { displayName } broadcaster { broadcastSettings { title } } } } } } } }"
  }

  /**
   * SHA-256 of OPERATION_DOCUMENT; recompute it whenever the document text changes.
   */
  override fun id(): String = "09fe978c93beeb7e72aa6243ffa5569589eb277cc42f454a4f9600e116e5379d"

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = "PersonalSectionsQuery"

  override fun rootField(): CompiledField = CompiledField.Builder("data", tv.twitch.gql.type.Query.type)
      .selections(PersonalSectionsQuerySelections.__root).build()

  /**
   * Passes this instance to the generated variables adapter, which is where input gets written.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters): Unit =
      PersonalSectionsQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)

  override fun adapter(): Adapter<Data> =
      PersonalSectionsQuery_ResponseAdapter.Data.obj()

}
