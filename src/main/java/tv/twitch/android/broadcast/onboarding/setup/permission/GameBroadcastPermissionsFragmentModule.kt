package tv.twitch.android.broadcast.onboarding.setup.permission

import javax.inject.Named

class GameBroadcastPermissionsFragmentModule {
    /**
     * This is the tracking medium from the fragment arguments; it is null when there are no
     * arguments or no "medium" key.
     */
    @Named
    fun provideTrackingMedium(fragment: GameBroadcastPermissionsFragment): String? {
        return fragment.arguments?.getString("medium")
    }

}
