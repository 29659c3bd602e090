/*
 * Looks up a user by login or by id and reads the follow state through UserFollowingInfoFragment:
 * follow time, notification settings and whether the user can be followed. Both variables are
 * Apollo Optionals that default to Absent, and Apollo leaves Absent variables out of the request.
 * A caller therefore sets whichever identifier it holds. The response adapter parses the user into
 * User, which holds the fragment data beside its __typename.
 */
package tv.twitch.gql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import java.io.IOException
import tv.twitch.gql.adapter.IsFollowingUserQuery_ResponseAdapter
import tv.twitch.gql.adapter.IsFollowingUserQuery_VariablesAdapter
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.UserFollowingInfoFragment
import tv.twitch.gql.selections.IsFollowingUserQuerySelections

/**
 * Nothing here requires either identifier, so with both Absent the query is still built and sent
 * with no user variables.
 */
data class IsFollowingUserQuery(
    val login: Optional<String> = Optional.Absent,
    val id: Optional<String> = Optional.Absent
) : Query<IsFollowingUserQuery.Data> {
    companion object {
        /**
         * The fragment definition follows the operation in the same string. __typename is selected
         * next to the spread and ends up in User.__typename.
         */
        val OPERATION_DOCUMENT: String =
        "query IsFollowingUserQuery(\$login: String, \$id: ID) { user(login: \$login, id: \$id) { __typename ...UserFollowingInfoFragment } }  fragment UserFollowingInfoFragment on User { self { follower { followedAt notificationSettings { isEnabled storiesSettingState } } canFollow } }"

    }

    override fun name(): String = "IsFollowingUserQuery"

    override fun document(): String = OPERATION_DOCUMENT

    override fun id(): String = "71f50acf0ccdd1e6de1dd912666203488b6622bd5c21c8c6e46162d4aa68c446"

    override fun adapter(): Adapter<Data> = IsFollowingUserQuery_ResponseAdapter.Data.obj()

    @Throws(IOException::class)
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) = IsFollowingUserQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)

    override fun rootField(): CompiledField = CompiledField.Builder(
            name = "data",
            type = tv.twitch.gql.type.Query.type
        ).selections(IsFollowingUserQuerySelections.__root)
        .build()

    data class Data(
        val user: User?
    ) : Query.Data

    /**
     * The fragment property is non-null, so every returned user carries parsed follow info. An
     * unknown user shows up only as Data.user being null.
     */
    data class User(
        val __typename: String,
        val userFollowingInfoFragment: UserFollowingInfoFragment
    )
}
