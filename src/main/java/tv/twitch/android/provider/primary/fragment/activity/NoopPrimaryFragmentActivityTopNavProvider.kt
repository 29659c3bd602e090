/*
 * Top nav provider whose profile setup and teardown do nothing; the edit and more-options
 * listeners passed in are never stored or invoked.
 */
package tv.twitch.android.provider.primary.fragment.activity

import javax.inject.Inject

class NoopPrimaryFragmentActivityTopNavProvider @Inject constructor() :
    PrimaryFragmentActivityTopNavProvider {
    override fun setUpForProfile(
        isOwnProfile: Boolean,
        moreButtonActive: Boolean,
        editProfileListener: Function0<Unit>,
        moreProfileOptionsClickListener: Function0<Unit>
    ) {
    }

    override fun tearDownForProfile() {
    }
}
