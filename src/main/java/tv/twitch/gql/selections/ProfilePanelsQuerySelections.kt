/*
 * Describes, as Apollo compiled selections, the profile panels query: one user, looked up with id
 * and login arguments bound to operation variables of those names, and that user's panels. Lists
 * are declared leaf first because object initializers run in order and each parent references its
 * child list.
 */
package tv.twitch.gql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledListType
import com.apollographql.apollo3.api.CompiledNotNullType
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import tv.twitch.gql.type.GraphQLID
import tv.twitch.gql.type.GraphQLString
import tv.twitch.gql.type.Panel
import tv.twitch.gql.type.PanelType
import tv.twitch.gql.type.User

public object ProfilePanelsQuerySelections {
  /**
   * All four fields are nullable strings, so a default panel may lack any of them.
   */
  private val __onDefaultPanel: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "description",
      type = GraphQLString.type
    )
    .build(),
    CompiledField.Builder(
      name = "imageURL",
      type = GraphQLString.type
    )
    .build(),
    CompiledField.Builder(
      name = "linkURL",
      type = GraphQLString.type
    )
    .build(),
    CompiledField.Builder(
      name = "title",
      type = GraphQLString.type
    )
    .build()
  )

  /**
   * Every panel gets __typename, id and type; the DefaultPanel fragment adds __onDefaultPanel's
   * fields only when __typename matches DefaultPanel, so other panel types carry just these three.
   */
  private val __panels: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = CompiledNotNullType(GraphQLString.type)
    )
    .build(),
    CompiledField.Builder(
      name = "id",
      type = CompiledNotNullType(GraphQLID.type)
    )
    .build(),
    CompiledField.Builder(
      name = "type",
      type = CompiledNotNullType(PanelType.type)
    )
    .build(),
    CompiledFragment.Builder(
      typeCondition = "DefaultPanel",
      possibleTypes = listOf(
        "DefaultPanel"
      )
    )
    .selections(__onDefaultPanel)
    .build()
  )

  /**
   * panels is a non-null list whose elements may still be null.
   */
  private val __user: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "panels",
      type = CompiledNotNullType(CompiledListType(Panel.type))
    )
    .selections(__panels)
    .build()
  )

  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "user",
      type = User.type
    )
    .arguments(listOf(
      CompiledArgument.Builder(
        name = "id",
        value = CompiledVariable("id")
      )
      .build(),
      CompiledArgument.Builder(
        name = "login",
        value = CompiledVariable("login")
      )
      .build()
    ))
    .selections(__user)
    .build()
  )
}
