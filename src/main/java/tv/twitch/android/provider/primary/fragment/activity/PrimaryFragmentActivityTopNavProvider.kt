/*
 * Sets up the top navigation for a profile screen with two click callbacks, and has a matching
 * teardown call.
 */
package tv.twitch.android.provider.primary.fragment.activity

interface PrimaryFragmentActivityTopNavProvider {
    fun setUpForProfile(
        isOwnProfile: Boolean,
        moreButtonActive: Boolean,
        editProfileListener: () -> Unit,
        showMoreProfileContextMenu: () -> Unit
    )

    fun tearDownForProfile()
}
