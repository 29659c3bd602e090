/*
 * Describes the query collection(id: $collectionId) { __typename ...CollectionModelFragment },
 * which fetches one collection by id and reads it through the shared fragment's selections.
 */
package tv.twitch.gql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import tv.twitch.gql.fragment.selections.CollectionModelFragmentSelections
import tv.twitch.gql.type.Collection
import tv.twitch.gql.type.GraphQLString

public object CollectionItemsQuerySelections {
  /**
   * __typename lets the runtime match the Collection type condition. This list sits above __root
   * because the object's initializers run in order.
   */
  private val __collection: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Collection",
      possibleTypes = listOf("Collection")
    ).selections(CollectionModelFragmentSelections.__root).build()
  )

  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "collection",
      type = Collection.type
    ).arguments(listOf(
      CompiledArgument.Builder(
        name = "id",
        value = CompiledVariable("collectionId")
      ).build()
    )).selections(__collection).build()
  )
}
