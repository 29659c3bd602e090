package tv.twitch.gql.type

import com.apollographql.apollo3.api.ObjectType

/**
 * The experiment that grants a right.
 */
public class ExperimentClusterResult {
  /**
   * The name string must match the server's type name exactly for this type to be recognised.
   */
  public companion object {
    public val type: ObjectType = ObjectType.Builder("ExperimentClusterResult").build()
  }
}
