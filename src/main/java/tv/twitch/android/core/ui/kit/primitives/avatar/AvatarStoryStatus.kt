package tv.twitch.android.core.ui.kit.primitives.avatar

/**
 * The value selects the halo rendered behind the avatar.
 * - UNSEEN uses a gradient halo.
 * - SEEN uses the color avatar_halo_seen.
 * - SEEN_LARGER_HALO and UNSEEN_LARGER_HALO use the larger halo background.
 */
enum class AvatarStoryStatus {
    /**
     * Order must match the avatarStories_storyStatus XML values, because the constructor looks
     * them up by ordinal.
     */
    NONE,
    SEEN,
    UNSEEN,
    SEEN_LARGER_HALO,
    UNSEEN_LARGER_HALO
}
