package tv.twitch.android.feature.tos.update.pub

data class PolicySet(
    val termsOfService: PolicyUpdateModel?,
    val saleTerms: PolicyUpdateModel?,
    val privacyNotice: PolicyUpdateModel?
) {
    /**
     * Helper function to determine if none of the policies in this set have
     * pending updates, meaning we do not need to show any kind of dialog to the user.
     *
     * @return true if none of the members in this PolicySet have pending updates.
     */
    fun isEmpty(): Boolean {
        // A null field means that policy has no pending update, so an all-null set needs no
        // dialog.
        return termsOfService == null && saleTerms == null && privacyNotice == null
    }
}
