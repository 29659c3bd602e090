/*
 * Derives a cache key string for a DataSpec, preferring its explicit key and falling back to its
 * URI.
 */
package media.cache.utils;

import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.cache.CacheKeyFactory;

public final class CacheKeys {

    static {
        CacheKeyFactory defaultKeyFactory = CacheKeyFactory.DEFAULT;
    }

    public static String getCacheKey(DataSpec dataSpec) {
        // Any non-null key is returned unchanged; only a null key falls through to the URI, where
        // a null uri throws NullPointerException.
        if (dataSpec.key != null) {
            return dataSpec.key;
        }
        return dataSpec.uri.toString();
    }
}
