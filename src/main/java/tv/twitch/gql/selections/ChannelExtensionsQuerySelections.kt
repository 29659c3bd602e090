/*
 * Describes, as nested Apollo CompiledSelection lists, the response shape of a query that lists
 * the extensions installed on a channel. __root selects the channel by the id variable, then
 * selfInstalledExtensions. For each edge it reads the installation's activation state and
 * extension details such as client ID, version, name, state and one icon URL. Lists are declared
 * child-first, matching the order in which the object initializes them.
 */
package tv.twitch.gql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import tv.twitch.gql.type.ActivationState
import tv.twitch.gql.type.Channel
import tv.twitch.gql.type.Extension
import tv.twitch.gql.type.ExtensionActivationConfig
import tv.twitch.gql.type.ExtensionIcons
import tv.twitch.gql.type.ExtensionInstallation
import tv.twitch.gql.type.ExtensionInstallationSelfEdge
import tv.twitch.gql.type.ExtensionState
import tv.twitch.gql.type.GraphQLID
import tv.twitch.gql.type.GraphQLString

public object ChannelExtensionsQuerySelections {
  private val __activationConfig: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "state",
      type = ActivationState.type.notNull()
    ).build()
  )

  private val __iconURLs: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "square100",
      type = GraphQLString.type.notNull()
    ).build()
  )

  /**
   * Every extension field here is declared non-null, including iconURLs, of which only the
   * square100 URL is requested.
   */
  private val __extension: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "clientID",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "version",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "iconURLs",
      type = ExtensionIcons.type.notNull()
    ).selections(__iconURLs).build(),
    CompiledField.Builder(
      name = "name",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "state",
      type = ExtensionState.type.notNull()
    ).build()
  )

  private val __installation: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "activationConfig",
      type = ExtensionActivationConfig.type.notNull()
    ).selections(__activationConfig).build(),
    CompiledField.Builder(
      name = "extension",
      type = Extension.type.notNull()
    ).selections(__extension).build()
  )

  /**
   * Each edge's installation may be null, even though the list that holds the edges has non-null
   * elements.
   */
  private val __selfInstalledExtensions: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "installation",
      type = ExtensionInstallation.type
    ).selections(__installation).build()
  )

  /**
   * isMobile is a literal true argument rather than a variable, so this query always asks for the
   * mobile set. The field type [ExtensionInstallationSelfEdge!] allows a null list but no null
   * edges.
   */
  private val __channel: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "selfInstalledExtensions",
      type =
          ExtensionInstallationSelfEdge.type.notNull().list()
    ).arguments(listOf(
      CompiledArgument.Builder("isMobile", true).build()
    )).selections(__selfInstalledExtensions).build()
  )

  /**
   * Unlike the other channel queries shown, this root binds its id argument to a variable named id
   * rather than channelId.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "channel",
      type = Channel.type
    ).arguments(listOf(
      CompiledArgument.Builder("id", CompiledVariable("id")).build()
    )).selections(__channel).build()
  )
}
