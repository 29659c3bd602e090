/*
 * Reads the productConsent of a user field that is called without arguments. That value can
 * resolve to ProductConsentError or UserConsent, and __typename picks the branch. The error branch
 * carries a code, and the consent branch carries a list of consent results. The path runs __root,
 * __user, __productConsent, then into one of the two fragments, with __productConsent1 holding the
 * fields of each list entry.
 */
package tv.twitch.gql.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import tv.twitch.gql.type.GraphQLBoolean
import tv.twitch.gql.type.GraphQLID
import tv.twitch.gql.type.GraphQLString
import tv.twitch.gql.type.ProductConsent
import tv.twitch.gql.type.ProductConsentErrorCode
import tv.twitch.gql.type.ProductConsentResult
import tv.twitch.gql.type.ProductConsentType
import tv.twitch.gql.type.User

public object ProductConsentQuerySelections {
  private val __onProductConsentError: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "code",
      type = ProductConsentErrorCode.type.notNull()
    ).build()
  )

  /**
   * Every field of a result entry is non-null, so a present entry always has version, consentType,
   * url and shouldShowNotification.
   */
  private val __productConsent1: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "version",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "consentType",
      type = ProductConsentType.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "url",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "shouldShowNotification",
      type = GraphQLBoolean.type.notNull()
    ).build()
  )

  /**
   * list().notNull() gives [ProductConsentResult]!, so the list is always present in this branch,
   * but any entry may be null.
   */
  private val __onUserConsent: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "productConsent",
      type =
          ProductConsentResult.type.list().notNull()
    ).selections(
      selections = __productConsent1
    ).build()
  )

  /**
   * Each fragment lists a single possible type, so at most one matches a given __typename, and a
   * response of any other type yields only __typename.
   */
  private val __productConsent: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "ProductConsentError",
      possibleTypes = listOf("ProductConsentError")
    ).selections(
      selections = __onProductConsentError
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "UserConsent",
      possibleTypes = listOf("UserConsent")
    ).selections(
      selections = __onUserConsent
    ).build()
  )

  private val __user: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "productConsent",
      type = ProductConsent.type
    ).selections(
      selections = __productConsent
    ).build()
  )

  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "user",
      type = User.type
    ).selections(
      selections = __user
    ).build()
  )
}
