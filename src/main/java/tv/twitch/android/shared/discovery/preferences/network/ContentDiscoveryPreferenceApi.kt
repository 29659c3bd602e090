/*
 * Reads and updates the user's content discovery preference over GraphQL, returning each result as
 * a single RxJava value. Both calls reuse the parse extensions from the mapper file to turn a
 * response into the app model. The update call first converts the preference with toGql.
 */
package tv.twitch.android.shared.discovery.preferences.network

import io.reactivex.Single
import javax.inject.Inject
import tv.twitch.android.network.graphql.GraphQlService
import tv.twitch.android.shared.discovery.preferences.pub.IContentDiscoveryPreferenceApi
import tv.twitch.android.shared.discovery.preferences.pub.models.ContentDiscoveryPreference
import tv.twitch.gql.DiscoveryPreferenceMutation
import tv.twitch.gql.DiscoveryPreferenceQuery

class ContentDiscoveryPreferenceApi @Inject constructor(private val graphQlService: GraphQlService) :
    IContentDiscoveryPreferenceApi {
    /**
     * fetchFromNetwork is passed unchanged as the third argument of singleForQuery.
     */
    override fun getDiscoveryPreference(fetchFromNetwork: Boolean): Single<ContentDiscoveryPreference> {
        return graphQlService.singleForQuery(DiscoveryPreferenceQuery(), {
            it.parse()
        }, fetchFromNetwork)
    }

    /**
     * The emitted value is parsed from the preference in the mutation response, not copied from
     * the argument.
     */
    override fun setDiscoveryPreference(preference: ContentDiscoveryPreference): Single<ContentDiscoveryPreference> {
        return graphQlService.singleForMutation(
            DiscoveryPreferenceMutation(preference.toGql()),
            {
                it.parse()
            }
        )
    }
}
