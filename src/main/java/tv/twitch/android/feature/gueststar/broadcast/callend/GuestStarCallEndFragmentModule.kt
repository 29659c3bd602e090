package tv.twitch.android.feature.gueststar.broadcast.callend

interface GuestStarCallEndFragmentModule {
    companion object {
        /**
         * Supplies the host from the fragment arguments, so the presenter's injected
         * GuestStarUserModel matches the one passed to create().
         */
        internal fun provideHostChannel(fragment: GuestStarCallEndFragment) = fragment.hostChannel
    }
}
