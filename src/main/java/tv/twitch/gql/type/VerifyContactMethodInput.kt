/*
 * Holds the single opaqueID string of the VerifyContactMethodInput GraphQL input type.
 */
package tv.twitch.gql.type

data class VerifyContactMethodInput(
  val opaqueID: String
)
