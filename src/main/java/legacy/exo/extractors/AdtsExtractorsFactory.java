package legacy.exo.extractors;

import android.net.Uri;

import com.google.android.exoplayer2.extractor.Extractor;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.extractor.ts.AdtsExtractor;

import java.util.List;
import java.util.Map;

/**
 * Supplies the fixed ADTS extractor set to code that asks for an ExtractorsFactory.
 */
public final class AdtsExtractorsFactory implements ExtractorsFactory {

    @Override
    public Extractor[] createExtractors() {
        // The extractor array comes from AdtsExtractor.FACTORY; this class adds nothing to it.
        return AdtsExtractor.FACTORY.createExtractors();
    }

    @Override
    public Extractor[] createExtractors(Uri uri, Map<String, List<String>> responseHeaders) {
        // The URI and header overload is handed to the interface default with this factory, so both
        // overloads stay tied to the same extractor set.
        return ExtractorsFactory.super.createExtractors(uri, responseHeaders);
    }

}
