/*
 * Two presets; ProfileCardResponse parcels one by its constant name, so renaming changes the
 * format.
 */
package tv.twitch.android.models.profile

enum class HeroPreset {
    CreatorColour,
    CustomBannerImage,
}
