/*
 * Declares the single field the ad-identity connect mutation reads back, identityURL. That field
 * is a nullable string. __connectAdIdentity is declared before __root because object properties
 * initialize in order.
 */
package tv.twitch.gql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import tv.twitch.gql.type.ConnectAdIdentityPayload
import tv.twitch.gql.type.GraphQLString

object RegisterAmazonIdentityMutationSelections {
    private val __connectAdIdentity = listOf<CompiledSelection>(
        CompiledField.Builder(
            name = "identityURL",
            type = GraphQLString.type
        ).build()
    )

    /**
     * The whole input object comes from the operation variable input and is not assembled field by
     * field here.
     */
    val __root = listOf<CompiledSelection>(
        CompiledField.Builder(
            name = "connectAdIdentity",
            type = ConnectAdIdentityPayload.type
        )
            .arguments(
                listOf(
                    CompiledArgument.Builder("input", CompiledVariable("input")).build()
                )
            )
            .selections(__connectAdIdentity)
            .build()
    )
}
