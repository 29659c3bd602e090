package tv.twitch.android.core.ui.kit.primitives.avatar

/**
 * The value maps to the dimen resource used for the avatar's width and height.
 */
enum class AvatarStoriesSize {
    /**
     * Order must match the avatarStories_size XML values, since they are used as ordinals.
     */
    EXTRA_EXTRA_LARGE,
    EXTRA_LARGE,
    LARGER_72,
    LARGER_64,
    LARGE
}
