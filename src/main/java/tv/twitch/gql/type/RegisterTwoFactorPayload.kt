/*
 * Holds an Apollo ObjectType descriptor for the schema type RegisterTwoFactorPayload, built once
 * per class load.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.ObjectType

public class RegisterTwoFactorPayload {
  public companion object {
    public val type: ObjectType = ObjectType.Builder("RegisterTwoFactorPayload").build()
  }
}
