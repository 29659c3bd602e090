/*
 * Keeps native code supplied with trusted root certificates as PEM text, loaded on a background
 * worker thread. When the handle is nonzero, the constructor starts a worker that first offers the
 * gzip cache from the app cache directory, then falls back to the bundled raw resource, and tells
 * native code it failed if neither is accepted. The worker then wakes hourly and re-exports the
 * Android CA store when the cache file is missing or the timestamp in shared preferences is at
 * least 24 hours old. The cache is rewritten only after native code accepts those roots, and
 * saveCacheRoots stores the file and the timestamp together.
 */
package com.amazonaws.ivs.broadcast;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.cert.X509Certificate;
import java.util.Enumeration;
import java.util.concurrent.TimeUnit;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

class CertValidator {
    private final Context mContext;
    private final File mCacheFile;
    private final SharedPreferences mSharedPrefs;

    /**
     * The most certificates native code is told to take from system or cached roots; the bundled
     * default list gets the smaller CERT_COUNT_DEFAULT.
     */
    private static final int CERT_COUNT_SYSTEM = 100;
    private static final int CERT_COUNT_DEFAULT = 30;

    private static final Charset CHARSET = StandardCharsets.US_ASCII;
    private static final String CACHE_FILE_NAME = "amazon-ivs-broadcast-sdk-trusted-roots-cache.pem.gz";

    /**
     * A refresh is due 24 hours after the stored timestamp, but the worker only checks once per
     * LOOP_INTERVAL_MS, so a refresh can start up to about an hour late.
     */
    private static final long CACHE_UPDATE_INTERVAL_MS = TimeUnit.HOURS.toMillis(24);
    private static final long LOOP_INTERVAL_MS = TimeUnit.HOURS.toMillis(1);

    private final long mHandle;

    static {
        Platform.loadBroadcastLibrary();
    }

    CertValidator(Context context, long handle) {
        mContext = context.getApplicationContext();
        mHandle = handle;
        mCacheFile = new File(mContext.getCacheDir(), CACHE_FILE_NAME);
        mSharedPrefs = SDKSharedPrefs.getSharedPrefs(mContext);

        // A zero handle means no native peer, so no worker starts and no roots are ever loaded.
        if (handle != 0) {
            Thread thread = new Thread(this::threadRunnable);
            thread.setName("IVS Stages certificate worker");
            thread.start();
        }
    }

    private boolean isTimeToUpdateFromSystem() {
        // A missing timestamp reads as 0, which makes the elapsed time huge and a refresh due; a
        // clock moved backwards gives a negative difference and delays the refresh.
        long lastUpdated = mSharedPrefs.getLong("last_trusted_roots_cache_updated", 0);
        long timeSinceLastUpdate = System.currentTimeMillis() - lastUpdated;
        return timeSinceLastUpdate >= CACHE_UPDATE_INTERVAL_MS;
    }

    private String loadCacheRoots() {
        if (!mCacheFile.exists()) {
            return null;
        }

        try (FileInputStream fileStream = new FileInputStream(mCacheFile)) {
            try (GZIPInputStream gzipStream = new GZIPInputStream(fileStream)) {
                StringBuilder sb = new StringBuilder();
                byte[] buffer = new byte[0x10000];
                while (true) {
                    int bytesRead = gzipStream.read( buffer );
                    // The end of the stream is -1, and a zero-byte read is also treated as the
                    // end.
                    if (bytesRead <= 0) {
                        break;
                    }
                    // Each chunk can be decoded on its own because US-ASCII uses one byte per
                    // character, so no character is split between reads.
                    sb.append(new String(buffer, 0, bytesRead, CHARSET));
                }
                return sb.toString();
            }
        } catch (Exception ex) {
            Logging.w("Error loading trusted roots cache", ex);
            return null;
        }
    }

    private void loadInitialRoots() {
        String cacheRoots = loadCacheRoots();
        // Falls back to the bundled list when the cache is missing, unreadable or rejected by
        // native code; the label and count tell native code which source it is getting.
        if (cacheRoots == null || !setLoadedRootsImpl(mHandle, cacheRoots, "cached", CERT_COUNT_SYSTEM)) {
            String defaultRoots = loadDefaultRoots();
            if (defaultRoots == null || !setLoadedRootsImpl(mHandle, defaultRoots, "default", CERT_COUNT_DEFAULT)) {
                setFailedToLoadRootsImpl(mHandle);
            }
        }
    }

    @SuppressLint("ApplySharedPref")
    private void saveCacheRoots(String roots) {
        long now = System.currentTimeMillis();
        // Writing to a timestamped temp file and then renaming it means a half-written file never
        // sits under the cache name.
        File tempFile = new File(mContext.getCacheDir(), "ivs-stages-trusted-roots-cache-temp-" + now + ".pem.gz");
        try (FileOutputStream fileStream = new FileOutputStream(tempFile)) {
            try (GZIPOutputStream gzipStream = new GZIPOutputStream(fileStream)) {
                gzipStream.write(roots.getBytes(CHARSET));
            }
        } catch (Exception ex) {
            Logging.w("Error saving trusted roots cache");
            tempFile.delete();
            return;
        }

        // The timestamp is stored only after a successful rename, so a failed save keeps the old
        // timestamp and the refresh is tried again on the next loop.
        if (tempFile.renameTo(mCacheFile)) {
            SharedPreferences.Editor editor = mSharedPrefs.edit();
            editor.putLong("last_trusted_roots_cache_updated", now);
            editor.commit();
        } else {
            tempFile.delete();
        }
    }

    private void threadRunnable() {
        loadInitialRoots();

        while (true) {
            // On the first pass this also runs when only default roots were loaded, because
            // loadInitialRoots never creates the cache file; accepted system roots then replace
            // the earlier set.
            if (!mCacheFile.exists() || isTimeToUpdateFromSystem()) {
                String systemRoots = loadSystemRoots();
                if (systemRoots != null) {
                    if (setLoadedRootsImpl(mHandle, systemRoots, "system", CERT_COUNT_SYSTEM)) {
                        saveCacheRoots(systemRoots);
                    }
                }
            }

            // An interrupt is only logged, and the loop keeps running, so this thread never ends.
            try {
                Thread.sleep(LOOP_INTERVAL_MS);
            } catch (InterruptedException e) {
                Logging.w("Interrupted", e);
            }
        }
    }

    String loadDefaultRoots() {
        try (InputStream stream = mContext.getResources().openRawResource(R.raw.ivs_default_trusted_ssl_root_list)) {
            StringBuilder sb = new StringBuilder();
            byte[] buffer = new byte[0x10000];
            while(true) {
                int bytesRead = stream.read(buffer, 0, buffer.length);
                if (bytesRead <= 0) {
                    break;
                }
                sb.append(new String(buffer, 0, bytesRead, CHARSET));
            }
            return sb.toString();
        } catch (Exception e) {
            Logging.e("Error loading default certificates", e);
            return null;
        }
    }

    String loadSystemRoots() {
        try {
            StringBuilder sb = new StringBuilder();
            KeyStore keyStore = KeyStore.getInstance("AndroidCAStore");
            if (keyStore != null) {
                keyStore.load(null, null);
                Enumeration<String> aliases = keyStore.aliases();
                while (aliases.hasMoreElements()) {
                    String alias = aliases.nextElement();
                    X509Certificate cert = (X509Certificate) keyStore.getCertificate(alias);
                    byte[] encoded = cert.getEncoded();
                    sb.append("-----BEGIN CERTIFICATE-----\n");
                    // Flag 0 is Base64.DEFAULT, which wraps lines and normally ends with a
                    // newline; the check below adds one if it is missing, so the END marker always
                    // starts its own line.
                    sb.append(Base64.encodeToString(encoded, 0));
                    if (sb.charAt(sb.length() - 1) != '\n') {
                        sb.append('\n');
                    }
                    sb.append("-----END CERTIFICATE-----\n");
                }
            }
            // A store with no aliases gives an empty string, not null, and that is still passed to
            // native code.
            return sb.toString();
        } catch (Exception e) {
            Logging.e("Error loading system certificates", e);
            return null;
        }
    }

    private native boolean setLoadedRootsImpl(long handle, String roots, String label, int maxCertCount);
    private native void setFailedToLoadRootsImpl(long handle);
}
