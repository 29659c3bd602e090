/*
 * Maps each topic entity kind to its raw snake_case string name.
 */
package tv.twitch.android.core.pubsub

enum class PubSubTopicEntityName(val rawTopicEntityName: String){
    ChannelId("channel_id"),
    CommerceLeaderboardId("commerce_leaderboard_id"),
    SquadStreamId("squad_stream_id"),
    UserId("user_id"),
}
