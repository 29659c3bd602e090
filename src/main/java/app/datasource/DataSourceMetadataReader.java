package app.datasource;

import androidx.media3.datasource.DataSource;

import java.util.Collections;
import java.util.List;
import java.util.Map;

/** Returns an empty metadata map for a {@link DataSource}. */
public final class DataSourceMetadataReader {

    public static Map<String, List<String>> getMetadata(DataSource dataSource) {
        // Always an empty, immutable map.
        return Collections.emptyMap();
    }
}
