/*
 * Models the outcome of creating an unban request as a closed set. Success carries a request id
 * and Error carries a CreateUnbanRequestError, so a when over the response needs no else branch.
 */
package tv.twitch.android.shared.chat.pub.model.unbanrequests

sealed class CreateUnbanRequestResponse {
    class Success(val requestId: String) : CreateUnbanRequestResponse() {
        override fun toString(): String {
            return "Success(requestId=$requestId)"
        }

        override fun hashCode(): Int {
            return requestId.hashCode()
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            // Equality is by requestId alone, so two Success values with the same id compare
            // equal.
            if (other !is Success) return false

            if (requestId != other.requestId) return false

            return true
        }
    }

    class Error(val error: CreateUnbanRequestError) : CreateUnbanRequestResponse() {
        override fun toString(): String {
            return "Error(error=$error)"
        }

        override fun hashCode(): Int {
            return error.hashCode()
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Error) return false

            return error == other.error
        }
    }
}
