package tv.twitch.android.models.communitypoints

// List of supported ways to earn community points.
enum class EarnType {

    // Earn from watching.
    WATCH,

    // Claim a bonus on top of watching.
    CLAIM,

    // Earned from being part of a raid.
    RAID,

    // You will instantly be awarded points the moment you follow a Channel.
    FOLLOW,

    // Experience bits for the first time in a channel.
    FIRST_CHEER,

    // You will instantly be gifted points when you receive your first gifted sub in a channel.
    FIRST_GIFT_SUB,

    // Stay on a channel for a few consecutive streams to gain points.
    WATCH_STREAK,

    // You will instantly be gifted points each time you subscribe (Tier 1) in a channel.
    TIER_1_SUB,

    // You will instantly be gifted points each time you subscribe (Tier 2) in a channel.
    TIER_2_SUB,

    // You will instantly be gifted points each time you subscribe (Tier 3) in a channel.
    TIER_3_SUB
}
