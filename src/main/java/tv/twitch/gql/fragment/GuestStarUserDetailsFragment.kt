/*
 * Holds one user's id, login, display name and optional profile image URL as immutable Apollo
 * result data, compared, hashed and printed by all four values.
 */
package tv.twitch.gql.fragment

import com.apollographql.apollo3.api.Executable

class GuestStarUserDetailsFragment(id : String, login : String, displayName : String, profileImageURL : String?) : Executable.Data {
    val id: String
    val login: String
    val displayName: String
    val profileImageURL: String?

    init {
        this.id = id
        this.login = login
        this.displayName = displayName
        this.profileImageURL = profileImageURL
    }

    /**
     * Two instances are equal only when all four fields match, and a null profileImageURL matches
     * only another null.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GuestStarUserDetailsFragment) return false
        if (id != other.id) return false
        if (login != other.login) return false
        if (displayName != other.displayName) return false
        if (profileImageURL != other.profileImageURL) return false
        return true
    }

    override fun hashCode(): Int {
        // Folds the fields in declaration order with multiplier 31, and a null profileImageURL
        // adds 0, so objects that equals accepts hash alike.
        var result : Int = id.hashCode()
        result = 31 * result + login.hashCode()
        result = 31 * result + displayName.hashCode()
        result = 31 * result + (profileImageURL?.hashCode() ?: 0)
        return result;
    }

    override fun toString(): String {
        return "GuestStarUserDetailsFragment(id=$id, login=$login, displayName=$displayName, profileImageURL=$profileImageURL)"
    }
}
