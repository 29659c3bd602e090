package tv.twitch.android.shared.callouts

/**
 * Parses the contents of [PrivateCalloutsCommonActionModel.postActionContent].
 */
interface PrivateCalloutsPostActionContentParser {
    /**
     * Tries to find the [targetKeyword] in the postActionContent. If it is in there,
     * then it will be returned, if it can't be found, the method will return null.
     */
    fun parseKeywordInPostActionContent(postActionContent: String?, targetKeyword: String): String?
}
