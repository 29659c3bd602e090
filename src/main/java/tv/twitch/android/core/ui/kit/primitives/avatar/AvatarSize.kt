package tv.twitch.android.core.ui.kit.primitives.avatar

/**
 * The value maps to R.dimen.avatar_size_<AvatarSize.value>.
 */
enum class AvatarSize {
    /**
     * Order matters: XML attribute values index into this enum by ordinal, so reordering or
     * inserting entries changes the size inflated layouts get.
     */
    EXTRA_EXTRA_LARGE,
    EXTRA_LARGE,
    LARGE,
    DEFAULT,
    SMALL,
    TINY
}
