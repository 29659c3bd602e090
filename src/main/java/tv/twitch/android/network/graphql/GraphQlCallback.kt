package tv.twitch.android.network.graphql

/**
 * Receives the transformed result of a GraphQL query or mutation, or the news that it failed.
 */
interface GraphQlCallback<T> {
    fun onRequestSucceeded(model: T)

    fun onRequestFailed()
}
