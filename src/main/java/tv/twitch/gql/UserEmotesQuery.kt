/*
 * Runs a GraphQL query with no variables through the Apollo runtime and returns the signed-in
 * user's emote sets. The response adapter parses the reply into Data, then CurrentUser, then a
 * nullable list of EmoteSet, and each set wraps the EmoteSetFragment model read from the same
 * object. Since there are no variables, equality depends only on the class.
 */
package tv.twitch.gql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.adapter.UserEmotesQuery_ResponseAdapter
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.EmoteSetFragment
import tv.twitch.gql.selections.UserEmotesQuerySelections

/**
 * Takes no constructor arguments because the operation declares no variables.
 */
public class UserEmotesQuery : Query<UserEmotesQuery.Data> {
  public override fun id(): String =
      "f69d2d833853ec651e760592c7df01ba7bcc2d968f8cfa13cbf01f98f29e414b"

  public override fun document(): String = OPERATION_DOCUMENT

  public override fun name(): String = "UserEmotes"

  /**
   * The body is empty because the query has no variables to write.
   */
  public override fun serializeVariables(writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters): Unit {
  }

  public override fun adapter(): Adapter<Data> = UserEmotesQuery_ResponseAdapter.Data.obj()

  public override fun rootField(): CompiledField =
    CompiledField.Builder(
      name = "data",
      type = tv.twitch.gql.type.Query.type
    )
    .selections(selections = UserEmotesQuerySelections.__root)
    .build()

  /**
   * Any two instances of this class are equal, and hashCode returns the class hash to match.
   */
  public override fun equals(other: Any?): Boolean = other != null && other::class == this::class

  public override fun hashCode(): Int = this::class.hashCode()

  public class Data(
    public val currentUser: CurrentUser?,
  ) : Query.Data {
    public override fun equals(other: Any?): Boolean {
      if (this === other) {
        return true
      }
      if (other !is Data) {
        return false
      }
      if (currentUser != other.currentUser) {
        return false
      }
      return true
    }

    // A null currentUser hashes to 0.
    public override fun hashCode(): Int = currentUser.hashCode()

    public override fun toString(): String = "Data(currentUser=$currentUser)"
  }

  public class CurrentUser(
    public val id: String,
    public val emoteSets: List<EmoteSet>?,
  ) {
    public override fun equals(other: Any?): Boolean {
      if (this === other) {
        return true
      }
      if (other !is CurrentUser) {
        return false
      }
      if (id != other.id) {
        return false
      }
      if (emoteSets != other.emoteSets) {
        return false
      }
      return true
    }

    public override fun hashCode(): Int {
      var result = id.hashCode()
      result = 31 * result + emoteSets.hashCode()
      return result
    }

    public override fun toString(): String = "CurrentUser(id=$id, emoteSets=$emoteSets)"
  }

  /**
   * Holds the selected __typename and the emote set fields read from the same JSON object.
   */
  public class EmoteSet(
    public val __typename: String,
    public val emoteSetFragment: EmoteSetFragment,
  ) {
    public override fun equals(other: Any?): Boolean {
      if (this === other) {
        return true
      }
      if (other !is EmoteSet) {
        return false
      }
      if (__typename != other.__typename) {
        return false
      }
      if (emoteSetFragment != other.emoteSetFragment) {
        return false
      }
      return true
    }

    public override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + emoteSetFragment.hashCode()
      return result
    }

    public override fun toString(): String =
        "EmoteSet(__typename=$__typename, emoteSetFragment=$emoteSetFragment)"
  }

  public companion object {
    /**
     * EmoteSetFragment spreads EmoteFragment for each emote, where modifiers' code is also
     * selected, and EmoteOwnerFragment for the owner, so all three fragments must stay in this
     * string.
     */
    public val OPERATION_DOCUMENT: String
      get() = "query UserEmotes { currentUser { id emoteSets { __typename ...EmoteSetFragment } } }  fragment EmoteFragment on Emote { id setID token assetType type }  fragment EmoteOwnerFragment on User { id login displayName profileImageURL(width: 28) }  fragment EmoteSetFragment on EmoteSet { id emotes { __typename ...EmoteFragment modifiers { code } } owner { __typename ...EmoteOwnerFragment } }"
  }
}
