/*
 * The two creator clusters that CreatorClusterProvider can resolve.
 */
package tv.twitch.android.shared.creator.home.creatorcluster

sealed class CreatorCluster {
    object Default : CreatorCluster()
    object PreAffiliate : CreatorCluster()
}
