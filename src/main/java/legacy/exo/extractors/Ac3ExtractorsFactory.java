package legacy.exo.extractors;

import android.net.Uri;

import com.google.android.exoplayer2.extractor.Extractor;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.extractor.ts.Ac3Extractor;

import java.util.List;
import java.util.Map;

/**
 * Supplies the fixed AC-3 extractor set to code that asks for an ExtractorsFactory.
 */
public final class Ac3ExtractorsFactory implements ExtractorsFactory {

    @Override
    public Extractor[] createExtractors() {
        // The extractor array comes from Ac3Extractor.FACTORY; this class adds nothing to it.
        return Ac3Extractor.FACTORY.createExtractors();
    }

    @Override
    public Extractor[] createExtractors(Uri uri, Map<String, List<String>> responseHeaders) {
        // The URI and header overload is handed to the interface default with this factory, so both
        // overloads stay tied to the same extractor set.
        return ExtractorsFactory.super.createExtractors(uri, responseHeaders);
    }

}
