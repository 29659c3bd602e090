/* Stand-in for the IVS broadcast SDK's HTTP layer (the SDK is the app maker's own and is not used here; its package differs from com.amazonaws.ivs.net, whose Request/Response lack these members): reads the whole body from an input stream unless the request is cancelled. */
package com.amazonaws.ivs.broadcast.net;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public class InputStreamConsumer implements StreamConsumer {
    public interface Provider {
        InputStream getInputStream(int sizeEstimate) throws IOException;
    }

    private final Request request;
    private final Provider provider;

    public InputStreamConsumer(Request request, Provider provider) {
        this.request = request;
        this.provider = provider;
    }

    @Override
    public void consume(ReadCallback callback) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (InputStream in = provider.getInputStream(8192)) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1 && !request.isCancelled()) {
                out.write(buffer, 0, read);
            }
        } catch (IOException e) {
            callback.onError(e);
            return;
        }
        if (!request.isCancelled()) {
            callback.onData(ByteBuffer.wrap(out.toByteArray()));
        }
    }
}
