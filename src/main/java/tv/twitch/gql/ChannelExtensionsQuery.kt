/*
 * Models a GraphQL operation that fetches the extensions self-installed on one channel, identified
 * by the `id` variable, and turns the reply into a tree of small value classes. The query class
 * supplies the operation text, a fixed identifier and a name. It sends its variables through the
 * variables adapter and reads the reply through the response adapter into `Data`. The nested
 * classes follow the selection shape: `Data`, then `Channel`, then `SelfInstalledExtension`, then
 * `Installation`, which holds `ActivationConfig` and `Extension`, and `Extension` holds
 * `IconURLs`. Each class compares, hashes and prints by its field values.
 */
package tv.twitch.gql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.adapter.ChannelExtensionsQuery_ResponseAdapter
import tv.twitch.gql.adapter.ChannelExtensionsQuery_VariablesAdapter
import tv.twitch.gql.selections.ChannelExtensionsQuerySelections
import tv.twitch.gql.type.ActivationState
import tv.twitch.gql.type.ExtensionState

/**
 * The only variable is `id`, and equality and hashing use it alone, so two queries for the same
 * channel id are equal.
 */
class ChannelExtensionsQuery(
  val id: String,
) : Query<ChannelExtensionsQuery.Data> {
  /**
   * `channel` is nullable, so the reply may carry no channel; for null, Kotlin's nullable
   * `hashCode()` yields 0, and two empty `Data` objects are equal.
   */
  class Data(
    val channel: Channel?,
  ) : Query.Data {
    override fun toString(): String = "Data(channel=$channel)"

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Data) return false
      if (channel != other.channel) return false
      return true
    }

    override fun hashCode(): Int = channel.hashCode()
  }

  /**
   * The list is nullable and compares element by element in order, so the same extensions in a
   * different order are not equal.
   */
  class Channel(
    val selfInstalledExtensions: List<SelfInstalledExtension>?,
  ) {
    override fun toString(): String = "Channel(selfInstalledExtensions=$selfInstalledExtensions)"

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Channel) return false
      if (selfInstalledExtensions != other.selfInstalledExtensions) return false
      return true
    }

    override fun hashCode(): Int = selfInstalledExtensions.hashCode()
  }

  class SelfInstalledExtension(
    val installation: Installation?,
  ) {
    override fun toString(): String = "SelfInstalledExtension(installation=$installation)"

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is SelfInstalledExtension) return false
      if (installation != other.installation) return false
      return true
    }

    override fun hashCode(): Int = installation.hashCode()
  }

  /**
   * Unlike the outer levels, both fields here are non-null.
   */
  class Installation(
    val activationConfig: ActivationConfig,
    val extension: Extension,
  ) {
    override fun toString(): String = "Installation(activationConfig=$activationConfig, extension=$extension)"

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Installation) return false
      if (activationConfig != other.activationConfig) return false
      if (extension != other.extension) return false
      return true
    }

    /**
     * The hash is 31 times the `activationConfig` hash plus the `extension` hash. For example,
     * hashes 2 and 5 give 31*2+5 = 67.
     */
    override fun hashCode(): Int {
      var result = activationConfig.hashCode()
      result = 31 * result + extension.hashCode()
      return result
    }
  }

  class ActivationConfig(
    val state: ActivationState,
  ) {
    override fun toString(): String = "ActivationConfig(state=$state)"

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is ActivationConfig) return false
      if (state != other.state) return false
      return true
    }

    override fun hashCode(): Int = state.hashCode()
  }

  class Extension(
    val clientID: String,
    val version: String,
    val iconURLs: IconURLs,
    val name: String,
    val state: ExtensionState,
  ) {
    override fun toString(): String =
        "Extension(clientID=$clientID, version=$version, iconURLs=$iconURLs, name=$name, state=$state)"

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Extension) return false
      if (clientID != other.clientID) return false
      if (version != other.version) return false
      if (iconURLs != other.iconURLs) return false
      if (name != other.name) return false
      if (state != other.state) return false
      return true
    }

    /**
     * This folds all five fields in declaration order with the factor 31, so reordering the fields
     * changes the hash values.
     */
    override fun hashCode(): Int {
      var result = clientID.hashCode()
      result = 31 * result + version.hashCode()
      result = 31 * result + iconURLs.hashCode()
      result = 31 * result + name.hashCode()
      result = 31 * result + state.hashCode()
      return result
    }
  }

  class IconURLs(
    val square100: String,
  ) {
    override fun toString(): String = "IconURLs(square100=$square100)"

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is IconURLs) return false
      if (square100 != other.square100) return false
      return true
    }

    override fun hashCode(): Int = square100.hashCode()
  }

  /**
   * Returns a fixed identifier that does not depend on `id`, so every instance reports the same
   * value.
   */
  override fun id(): String = "0bc7dfbea501e981707545d7a792834e881f9fdcbce3b4e5a0df3a4e031a2abb"

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = "ChannelExtensionsQuery"

  /**
   * Writing the variables is delegated to the variables adapter, passing this instance so it can
   * read `id`.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters)
      {
    ChannelExtensionsQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  /**
   * The response adapter's `Data` entry, wrapped with `obj()`, parses the reply into the `Data`
   * tree declared above.
   */
  override fun adapter(): Adapter<Data> = ChannelExtensionsQuery_ResponseAdapter.Data.obj()

  /**
   * Describes the root field `data` of the schema's `Query` type, with the selections kept in
   * `ChannelExtensionsQuerySelections.__root`.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
          name = "data",
          type = tv.twitch.gql.type.Query.type
      ).selections(ChannelExtensionsQuerySelections.__root)
      .build()

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is ChannelExtensionsQuery) return false
    if (id != other.id) return false
    return true
  }

  override fun hashCode(): Int = id.hashCode()

  override fun toString(): String = "ChannelExtensionsQuery(id=$id)"

  companion object {
    /**
     * The getter builds the string on every access. `${'$'}` emits a literal dollar sign so `$id`
     * stays a GraphQL variable rather than a Kotlin template. `isMobile: true` is fixed in the
     * text and is not a variable.
     */
    val OPERATION_DOCUMENT: String
      get() = "query ChannelExtensionsQuery(${'$'}id: ID!) { channel(id: ${'$'}id) { selfInstalledExtensions(isMobile: true) { installation { activationConfig { state } extension { clientID version iconURLs { square100 } name state } } } } }"
  }
}
