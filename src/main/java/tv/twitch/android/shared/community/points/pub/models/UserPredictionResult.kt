/*
 * Sealed result of a user prediction request: Success holds the resulting Prediction and a
 * transaction id, Error holds a UserPredictionErrorCode, so a when over both cases needs no else
 * branch.
 */
package tv.twitch.android.shared.community.points.pub.models

sealed class UserPredictionResult {

    class Success(
        val result: Prediction,
        val transactionId: String
    ): UserPredictionResult() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Success) return false

            if (result != other.result) return false
            if (transactionId != other.transactionId) return false

            return true
        }

        /**
         * result1 avoids shadowing the result property; the hash mixes both fields with multiplier
         * 31, consistent with equals.
         */
        override fun hashCode(): Int {
            var result1 = result.hashCode()
            result1 = 31 * result1 + transactionId.hashCode()
            return result1
        }

        override fun toString(): String {
            return "Success(result=$result, transactionId=$transactionId)"
        }

    }

    class Error(
        val code: UserPredictionErrorCode
    ): UserPredictionResult() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Error) return false

            if (code != other.code) return false

            return true
        }

        /**
         * Equality and hash depend only on the code, so two Errors with the same code are
         * interchangeable, even as map keys.
         */
        override fun hashCode(): Int {
            return code.hashCode()
        }

        override fun toString(): String {
            return "Error(code=$code)"
        }
    }

}
