/*
 * Describes a GraphQL mutation for the Apollo Kotlin runtime that sends a user ID and a new login
 * and reads back an error code, the updated user, or both. The runtime takes the operation text
 * from document(), writes the two variables through serializeVariables, and parses the reply with
 * the adapter from adapter() into Data, then ChangeUsername, then Error and User. User carries its
 * __typename plus the fields of CurrentUserModelFragment, which the text defines along with the
 * UserModelFragment it spreads. Every class here compares and hashes by value, so two mutations
 * with equal arguments are equal.
 */
package tv.twitch.gql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import java.io.IOException
import tv.twitch.gql.adapter.ChangeUsernameMutation_ResponseAdapter
import tv.twitch.gql.adapter.ChangeUsernameMutation_VariablesAdapter
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.CurrentUserModelFragment
import tv.twitch.gql.selections.ChangeUsernameMutationSelections
import tv.twitch.gql.type.ChangeUsernameErrorCode

class ChangeUsernameMutation(
	val userID: String,
	val newLogin: String
) : Mutation<ChangeUsernameMutation.Data> {
	/**
	 * obj() wraps the generated Data adapter as an object adapter, which the runtime uses to build
	 * Data from the JSON under the root field.
	 */
	override fun adapter(): Adapter<Data> = ChangeUsernameMutation_ResponseAdapter.Data.obj()

	override fun document() = OPERATION_DOCUMENT

	override fun equals(other: Any?): Boolean {
		if (this === other) {
			return true
		}
		if (other !is ChangeUsernameMutation) {
			return false
		}
		if (userID != other.userID) {
			return false
		}
		if (newLogin != other.newLogin) {
			return false
		}
		return true
	}

	/**
	 * Folds both arguments with the multiplier 31, so mutations that equals treats as equal always
	 * get equal hashes.
	 */
	override fun hashCode() = userID.hashCode() * 31 + newLogin.hashCode()

	/**
	 * Fixed operation identifier that Apollo can send for persisted queries in place of the full
	 * document text.
	 */
	override fun id() = "0e48ee594489b3005e0a8b406ec04c2544653fa5f603519eb99c127285395505"

	override fun name() = "ChangeUsernameMutation"

	/**
	 * Root field named data of the schema's Mutation type, carrying the selection tree from
	 * ChangeUsernameMutationSelections for the runtime to walk when it reads the response.
	 */
	override fun rootField() = CompiledField.Builder(name = "data", type = tv.twitch.gql.type.Mutation.type)
		.selections(selections = ChangeUsernameMutationSelections.__root)
		.build()

	@Throws(IOException::class)
	override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
		// The adapter receives this whole object and writes userID and newLogin as the document's
		// $userID and $newLogin variables.
		ChangeUsernameMutation_VariablesAdapter.toJson(writer, customScalarAdapters, value = this)
	}

	override fun toString() = "ChangeUsernameMutation(userID=$userID, newLogin=$newLogin)"

	/**
	 * Both parts are nullable, so a reply can hold an error, a user, both or neither, and callers
	 * must check each one.
	 */
	class ChangeUsername(
		val error: Error?,
		val user: User?
	) {
		override fun equals(other: Any?): Boolean {
			if (this === other) {
				return true
			}
			if (other !is ChangeUsername) {
				return false
			}
			if (error != other.error) {
				return false
			}
			if (user != other.user) {
				return false
			}
			return true
		}

		/**
		 * A null part adds 0, so ChangeUsername(null, null) hashes to 0.
		 */
		override fun hashCode() = (error?.hashCode() ?: 0) * 31 + (user?.hashCode() ?: 0)

		override fun toString() = "ChangeUsername(error=$error, user=$user)"
	}

	class Data(
		val changeUsername: ChangeUsername?
	) : Mutation.Data {
		override fun equals(other: Any?): Boolean {
			if (this === other) {
				return true
			}
			if (other !is Data) {
				return false
			}
			if (changeUsername != other.changeUsername) {
				return false
			}
			return true
		}

		override fun hashCode() = changeUsername?.hashCode() ?: 0

		override fun toString() = "Data(changeUsername=$changeUsername)"
	}

	/**
	 * code is non-null and limited to the values of the ChangeUsernameErrorCode enum.
	 */
	class Error(
		val code: ChangeUsernameErrorCode
	) {
		override fun equals(other: Any?): Boolean {
			if (this === other) {
				return true
			}
			if (other !is Error) {
				return false
			}
			if (code != other.code) {
				return false
			}
			return true
		}

		override fun hashCode() = code.hashCode()

		override fun toString() = "Error(code=$code)"
	}

	/**
	 * __typename is kept beside the fragment data because the document selects it right before
	 * spreading CurrentUserModelFragment.
	 */
	class User(
		val __typename: String,
		val currentUserModelFragment: CurrentUserModelFragment
	) {
		override fun equals(other: Any?): Boolean {
			if (this === other) {
				return true
			}
			if (other !is User) {
				return false
			}
			if (__typename != other.__typename) {
				return false
			}
			if (currentUserModelFragment != other.currentUserModelFragment) {
				return false
			}
			return true
		}

		override fun hashCode() = __typename.hashCode() * 31 + currentUserModelFragment.hashCode()

		override fun toString() = "User(__typename=$__typename, currentUserModelFragment=$currentUserModelFragment)"
	}

	companion object {
		/**
		 * Returns the same literal on every access; the escaped \$ keeps $userID and $newLogin as
		 * GraphQL variables rather than Kotlin string templates. Both fragment definitions must
		 * stay in the text, since GraphQL rejects a spread whose fragment is not defined.
		 */
		val OPERATION_DOCUMENT: String
			get() = "mutation ChangeUsernameMutation(\$userID: ID!, \$newLogin: String!) { changeUsername(input: { userID: \$userID login: \$newLogin } ) { error { code } user { __typename ...CurrentUserModelFragment } } }  fragment UserModelFragment on User { id login displayName primaryColorHex chatColor description profileImageURL(width: 300) bannerImageURL roles { isStaff } createdAt hasTurbo }  fragment CurrentUserModelFragment on User { __typename ...UserModelFragment accountHealth { isVerifiedEmail } }"
	}
}
