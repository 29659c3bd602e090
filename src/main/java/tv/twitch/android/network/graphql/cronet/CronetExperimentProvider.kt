/*
 * Flags that TwitchApolloClient reads to choose its Cronet-backed client.
 */
package tv.twitch.android.network.graphql.cronet

/**
 * Provides Cronet Experiment information
 */
interface CronetExperimentProvider {
    fun useTwitchCronetInterceptor(): Boolean
    fun useGoogleCronetInterceptor(): Boolean
}
