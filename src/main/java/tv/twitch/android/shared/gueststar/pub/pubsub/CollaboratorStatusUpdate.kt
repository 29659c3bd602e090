/*
 * Pubsub payload for a change to a collaborator list; Gson fills its fields by reflection, and
 * hand-written equality compares all three fields.
 */
package tv.twitch.android.shared.gueststar.pub.pubsub

import com.google.gson.annotations.SerializedName

class CollaboratorStatusUpdate {
    /**
     * Gson sets lateinit fields by reflection, and reading one that was never set throws.
     */
    @SerializedName("operation")
    lateinit var operation: CollaboratorOperation
        private set

    @SerializedName("collaborators")
    lateinit var collaborators: List<CollaboratorUserModel>
        private set

    /**
     * Stays null when the JSON has no collab_status.
     */
    @SerializedName("collab_status")
    var collabStatus: CollabStatus? = null
        private set

    /**
     * Reading an unset lateinit field on either side throws here.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CollaboratorStatusUpdate) return false

        if (operation != other.operation) return false
        if (collaborators != other.collaborators) return false
        if (collabStatus != other.collabStatus) return false

        return true
    }

    /**
     * Data-class style hash: each field is folded in with factor 31, and a null collabStatus adds
     * 0.
     */
    override fun hashCode(): Int {
        var result = operation.hashCode()
        result = 31 * result + collaborators.hashCode()
        result = 31 * result + (collabStatus?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "CollaboratorStatusUpdate(operation=$operation, collaborators=$collaborators, collabStatus=$collabStatus)"
    }
}
