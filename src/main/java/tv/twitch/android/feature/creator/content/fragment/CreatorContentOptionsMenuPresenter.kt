/*
 * Gives the toolbar menu contract a content-screen type, with no members of its own.
 */
package tv.twitch.android.feature.creator.content.fragment

import tv.twitch.android.shared.creator.toolbar.CreatorModeToolbarMenu

interface CreatorContentOptionsMenuPresenter : CreatorModeToolbarMenu
