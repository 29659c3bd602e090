/*
 * Builds the two full palettes of the Compose theme, one per mode, by filling every
 * TwitchCoreUIColors slot from a color resource. Both builders are composable because
 * colorResource reads the resources of the current composition, so they can only be called from
 * composable code and resolve the colors on each call. The two argument lists follow the same
 * slots in the same order, which makes a slot easy to compare across modes. Several slots match in
 * both modes: the brand backgrounds, status label text, the state colors, the black primary
 * backgrounds with white text, link hover and pressed, and the active shimmer.
 */
package tv.twitch.android.core.ui.kit.compose.theme

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import tv.twitch.android.core.ui.kit.resources.R

/**
 * Dark mode takes the low end of the hinted grey scale for surfaces, from hinted_grey_1 for the
 * canvas up to hinted_grey_4. It takes the high end for text, from hinted_grey_14 for primary down
 * to 9 for tertiary. Links, the wider dividers and the inactive shimmer use the opac_gd resources.
 * Some resources fill several slots: hinted_grey_3 backs both chatLayerLeft and subtleLayerAbove,
 * and red_10 backs the red charm icon, red status background, link hover and stateRedDefault5.
 * Changing one of those resource values moves all of its slots together.
 */
@Composable
internal fun darkThemeColors() = TwitchCoreUIColors(
    // Background
    // Default background in App
    canvas = colorResource(id = R.color.hinted_grey_1),
    // Default card background in App
    cardDefault = colorResource(id = R.color.hinted_grey_2),
    // Background for chat view
    chatLayerLeft = colorResource(id = R.color.hinted_grey_3),
    // Background for cards and content in chat
    chatLayerRight = colorResource(id = R.color.hinted_grey_4),
    // Subtle differentiation for a higher layer of a cards
    subtleLayerAbove = colorResource(id = R.color.hinted_grey_3),

    // Brand
    // Brand color used as background
    backgroundBrand = colorResource(id = R.color.twitch_purple_7),
    // Brand color used in pressed state
    backgroundBrandPressed = colorResource(id = R.color.twitch_purple_6),
    // Brand color used in hover state
    backgroundBrandHover = colorResource(id = R.color.twitch_purple_5),

    // Text
    textPrimary = colorResource(id = R.color.hinted_grey_14),
    textSecondary = colorResource(id = R.color.hinted_grey_12),
    textTertiary = colorResource(id = R.color.hinted_grey_9),

    // Colored text
    textRed = colorResource(id = R.color.red_11),
    textOrange = colorResource(id = R.color.orange_11),
    textGreen = colorResource(id = R.color.green_11),
    textBlue = colorResource(id = R.color.blue_11),
    textPurple = colorResource(id = R.color.twitch_purple_11),

    // Status label text
    textStatusLabelRed = colorResource(id = R.color.red_11),
    textStatusLabelOrange = colorResource(id = R.color.orange_13),
    textStatusLabelGreen = colorResource(id = R.color.green_13),
    textStatusLabelBlue = colorResource(id = R.color.blue_12),
    textStatusLabelPurple = colorResource(id = R.color.twitch_purple_11),

    // Text icons for charms
    textIconCharmRed = colorResource(id = R.color.red_10),
    textIconCharmOrange = colorResource(id = R.color.orange_12),
    textIconCharmGreen = colorResource(id = R.color.green_13),
    textIconCharmBlue = colorResource(id = R.color.blue_10),
    textIconCharmPurple = colorResource(id = R.color.twitch_purple_10),

    // Status labels backgrounds
    backgroundStatusLabelRed = colorResource(id = R.color.red_10),
    backgroundStatusLabelOrange = colorResource(id = R.color.orange_12),
    backgroundStatusLabelGreen = colorResource(id = R.color.green_12),
    backgroundStatusLabelBlue = colorResource(id = R.color.blue_10),
    backgroundStatusLabelPurple = colorResource(id = R.color.twitch_purple_10),

    // Link Text color
    textLinkDefault = colorResource(id = R.color.opac_gd_2),
    textLinkVisited = colorResource(id = R.color.hinted_grey_6),
    textLinkHover = colorResource(id = R.color.red_10),
    textLinkPressed = colorResource(id = R.color.orange_12),

    // Text for brand buttons with text only
    textBrandButtonLarge = colorResource(id = R.color.green_12),
    textBrandButtonMedium = colorResource(id = R.color.blue_10),
    textBrandButtonSmall = colorResource(id = R.color.twitch_purple_10),

    // Divider / Border colors
    dividerDefault10 = colorResource(id = R.color.twitch_purple_9),
    dividerDefault15 = colorResource(id = R.color.twitch_purple_8),
    dividerDefault25 = colorResource(id = R.color.twitch_purple_7),
    dividerDefault15On3rd = colorResource(id = R.color.opac_gd_1),
    dividerDefault50 = colorResource(id = R.color.opac_gd_2),
    dividerDefault30 = colorResource(id = R.color.opac_gd_3),

    // State colors default
    stateRedDefault5 = colorResource(id = R.color.red_10),
    stateRedDefault6 = colorResource(id = R.color.red_12),
    stateRedDefault7 = colorResource(id = R.color.red_14),

    stateOrangeDefault5 = colorResource(id = R.color.orange_12),
    stateOrangeDefault6 = colorResource(id = R.color.orange_14),
    stateOrangeDefault7 = colorResource(id = R.color.orange_15),

    stateGreenDefault5 = colorResource(id = R.color.green_12),
    stateGreenDefault6 = colorResource(id = R.color.green_14),
    stateGreenDefault7 = colorResource(id = R.color.green_15),

    stateBlueDefault5 = colorResource(id = R.color.blue_11),
    stateBlueDefault6 = colorResource(id = R.color.blue_13),
    stateBlueDefault7 = colorResource(id = R.color.blue_15),

    backgroundPrimaryNeutral = colorResource(id = R.color.black),
    backgroundPrimaryPositive = colorResource(id = R.color.black),
    backgroundPrimaryCaution = colorResource(id = R.color.black),
    backgroundPrimaryNegative = colorResource(id = R.color.black),
    textPrimaryOnBackground = colorResource(id = R.color.white),
    backgroundOverlay9 = colorResource(id = R.color.hinted_grey_14),
    backgroundOverlay11 = colorResource(id = R.color.twitch_purple_11),
    shimmerActive = colorResource(id = R.color.red_9),
    shimmerInactive = colorResource(id = R.color.opac_gd_5),
)

/**
 * Light mode reverses the dark grey scale. Surfaces take the high end, hinted_grey_13 to 15 or
 * white, and text takes the low end, from hinted_grey_1 for primary to hinted_grey_7 for tertiary.
 * Colored text uses step 7 of each hue and status backgrounds use step 8, both lower steps than in
 * dark mode. The opac_gl resources replace opac_gd for links, dividers and the inactive shimmer.
 * White fills both cardDefault and subtleLayerAbove, so those two surfaces match here even though
 * they differ in dark mode.
 */
@Composable
internal fun lightThemeColors() = TwitchCoreUIColors(
    // Background
    // Default background in App
    canvas = colorResource(id = R.color.hinted_grey_15),
    // Default card background in App
    cardDefault = colorResource(id = R.color.white),
    // Background for chat view
    chatLayerLeft = colorResource(id = R.color.hinted_grey_14),
    // Background for cards and content in chat
    chatLayerRight = colorResource(id = R.color.hinted_grey_13),
    // Subtle differentiation for a higher layer of a cards
    subtleLayerAbove = colorResource(id = R.color.white),

    // Brand
    // Brand color used as background
    backgroundBrand = colorResource(id = R.color.twitch_purple_7),
    // Brand color used in pressed state
    backgroundBrandPressed = colorResource(id = R.color.twitch_purple_6),
    // Brand color used in hover state
    backgroundBrandHover = colorResource(id = R.color.twitch_purple_5),

    // Text
    textPrimary = colorResource(id = R.color.hinted_grey_1),
    textSecondary = colorResource(id = R.color.hinted_grey_3),
    textTertiary = colorResource(id = R.color.hinted_grey_7),

    // Colored text
    textRed = colorResource(id = R.color.red_7),
    textOrange = colorResource(id = R.color.orange_7),
    textGreen = colorResource(id = R.color.green_7),
    textBlue = colorResource(id = R.color.blue_7),
    textPurple = colorResource(id = R.color.twitch_purple_7),

    // Status label text
    textStatusLabelRed = colorResource(id = R.color.red_11),
    textStatusLabelOrange = colorResource(id = R.color.orange_13),
    textStatusLabelGreen = colorResource(id = R.color.green_13),
    textStatusLabelBlue = colorResource(id = R.color.blue_12),
    textStatusLabelPurple = colorResource(id = R.color.twitch_purple_11),

    // Text icons for charms
    textIconCharmRed = colorResource(id = R.color.red_9),
    textIconCharmOrange = colorResource(id = R.color.orange_9),
    textIconCharmGreen = colorResource(id = R.color.green_9),
    textIconCharmBlue = colorResource(id = R.color.blue_9),
    textIconCharmPurple = colorResource(id = R.color.twitch_purple_9),

    // Status labels backgrounds
    backgroundStatusLabelRed = colorResource(id = R.color.red_8),
    backgroundStatusLabelOrange = colorResource(id = R.color.orange_8),
    backgroundStatusLabelGreen = colorResource(id = R.color.green_8),
    backgroundStatusLabelBlue = colorResource(id = R.color.blue_8),
    backgroundStatusLabelPurple = colorResource(id = R.color.twitch_purple_8),

    // Link Text color
    textLinkDefault = colorResource(id = R.color.opac_gl_2),
    textLinkVisited = colorResource(id = R.color.hinted_grey_12),
    textLinkHover = colorResource(id = R.color.red_10),
    textLinkPressed = colorResource(id = R.color.orange_12),

    // Text for brand buttons with text only
    textBrandButtonLarge = colorResource(id = R.color.green_12),
    textBrandButtonMedium = colorResource(id = R.color.blue_10),
    textBrandButtonSmall = colorResource(id = R.color.twitch_purple_9),

    // Divider / Border colors
    dividerDefault10 = colorResource(id = R.color.twitch_purple_9),
    dividerDefault15 = colorResource(id = R.color.twitch_purple_8),
    dividerDefault25 = colorResource(id = R.color.twitch_purple_7),
    dividerDefault15On3rd = colorResource(id = R.color.opac_gl_1),
    dividerDefault50 = colorResource(id = R.color.opac_gl_2),
    dividerDefault30 = colorResource(id = R.color.opac_gl_3),

    // Default State colors
    stateRedDefault5 = colorResource(id = R.color.red_10),
    stateRedDefault6 = colorResource(id = R.color.red_12),
    stateRedDefault7 = colorResource(id = R.color.red_14),

    stateOrangeDefault5 = colorResource(id = R.color.orange_12),
    stateOrangeDefault6 = colorResource(id = R.color.orange_14),
    stateOrangeDefault7 = colorResource(id = R.color.orange_15),

    stateGreenDefault5 = colorResource(id = R.color.green_12),
    stateGreenDefault6 = colorResource(id = R.color.green_14),
    stateGreenDefault7 = colorResource(id = R.color.green_15),

    stateBlueDefault5 = colorResource(id = R.color.blue_11),
    stateBlueDefault6 = colorResource(id = R.color.blue_13),
    stateBlueDefault7 = colorResource(id = R.color.blue_15),

    backgroundPrimaryNeutral = colorResource(id = R.color.black),
    backgroundPrimaryPositive = colorResource(id = R.color.black),
    backgroundPrimaryCaution = colorResource(id = R.color.black),
    backgroundPrimaryNegative = colorResource(id = R.color.black),
    textPrimaryOnBackground = colorResource(id = R.color.white),
    backgroundOverlay9 = colorResource(id = R.color.hinted_grey_1),
    backgroundOverlay11 = colorResource(id = R.color.twitch_purple_7),
    shimmerActive = colorResource(id = R.color.red_9),
    shimmerInactive = colorResource(id = R.color.opac_gl_5),
)
