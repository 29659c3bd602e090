/*
 * Describes the currentUser bits products query, which asks for the products offered for the fixed
 * ANDROID provider. Each product has an amount, id, type, currency restrictions, an optional
 * promotion and an offerID that is fetched only on request.
 */
package tv.twitch.gql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledCondition
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import tv.twitch.gql.type.BitsProduct
import tv.twitch.gql.type.BitsProductPromotion
import tv.twitch.gql.type.BitsProductType
import tv.twitch.gql.type.GraphQLID
import tv.twitch.gql.type.GraphQLInt
import tv.twitch.gql.type.GraphQLString
import tv.twitch.gql.type.User

public object BitsProductsQuerySelections {
  /**
   * When promo is present, its id, title and type are all non-null.
   */
  private val __promo: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "title",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "type",
      type = GraphQLString.type.notNull()
    ).build()
  )

  /**
   * offerID carries a non-inverted condition on shouldGetOfferID, so it is selected only when that
   * boolean variable is true; otherwise it is left out, which its nullable type allows.
   * restrictedToCurrencies is non-null at both levels, so callers never receive null for the list
   * or for any entry.
   */
  private val __bitsProducts: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "amount",
      type = GraphQLInt.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "offerID",
      type = GraphQLID.type
    ).condition(listOf(
      CompiledCondition(
        name = "shouldGetOfferID",
        inverted = false
      )
    )).build(),
    CompiledField.Builder(
      name = "promo",
      type = BitsProductPromotion.type
    ).selections(__promo).build(),
    CompiledField.Builder(
      name = "type",
      type = BitsProductType.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "restrictedToCurrencies",
      type = GraphQLString.type.notNull().list().notNull()
    ).build()
  )

  /**
   * The bitsProducts list may be null but never contains null entries. provider is a fixed literal
   * rather than a variable.
   */
  private val __currentUser: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "bitsProducts",
      type = BitsProduct.type.notNull().list()
    ).arguments(listOf(
      CompiledArgument.Builder(
        name = "provider",
        value = "ANDROID"
      ).build()
    )).selections(__bitsProducts).build()
  )

  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "currentUser",
      type = User.type
    ).selections(__currentUser).build()
  )
}
