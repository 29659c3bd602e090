/*
 * Reads the stored content length and redirect URI out of cache ContentMetadata.
 */
package media.cache.utils;

import android.net.Uri;

import com.google.android.exoplayer2.upstream.cache.ContentMetadata;

public final class ContentMetadataHelper {

    public static long getContentLength(ContentMetadata contentMetadata) {
        // Returns -1 when no length is stored under this key.
        return contentMetadata.get("exo_len", -1L);
    }

    public static Uri getRedirectedUri(ContentMetadata contentMetadata) {
        // The cast selects the String overload of get; an absent key yields null, which is
        // returned instead of being parsed.
        String uriString = contentMetadata.get("exo_redir", (String) null);
        return uriString == null ? null : Uri.parse(uriString);
    }
}
