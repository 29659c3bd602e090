/*
 * Stores byte blobs as files in a named subdirectory of the app's private files directory. Each
 * file holds the ASCII signature "ivs-gzip" followed by a gzip stream of the body. writeFile
 * compresses into a temporary sibling file and renames it onto the target, and readFile checks the
 * signature before inflating. All three operations build their paths through resolveFileName and
 * report failure as false or null.
 */
package com.amazonaws.ivs.player;

import android.content.Context;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

class DeviceConfigStorage
{
    private static final String TAG = "DeviceConfig";
    private static final byte[] SIGNATURE = "ivs-gzip".getBytes(StandardCharsets.US_ASCII);

    private final Context mContext;
    private final String mDirectoryName;
    private final long mHandle;

    DeviceConfigStorage(Context context, String directoryName, long native_handle)
    {
        // The application context outlives any activity context that may be passed in.
        mContext = context.getApplicationContext();
        mDirectoryName = directoryName;
        mHandle = native_handle;
    }

    /**
     * When requireExistence is true, a missing directory yields null; otherwise the directory is
     * created. Only the directory is checked, so the returned File may name a file that does not
     * exist.
     */
    private File resolveFileName(String fileName, boolean requireExistence)
    {
        File directory = new File(mContext.getFilesDir(), mDirectoryName);
        if (!directory.exists())
        {
            if (requireExistence)
                return null;
            directory.mkdirs();
        }
        return new File(directory, fileName);
    }

    boolean deleteFile(String fileName)
    {
        File file = resolveFileName(fileName, true);
        if (file == null)
            return false;
        return file.delete();
    }

    byte[] readFile(String fileName)
    {
        File file = resolveFileName(fileName, true);
        if (file == null)
            return null;

        try (FileInputStream stream = new FileInputStream(file))
        {
            byte[] signature = new byte[SIGNATURE.length];
            // A short read or a mismatched 8-byte prefix is rejected before any decompression; the
            // exception reaches the catch below, so the caller gets null.
            if (stream.read(signature) != signature.length || !Arrays.equals(signature, SIGNATURE))
                throw new IOException("Invalid signature");

            try (GZIPInputStream zipInput = new GZIPInputStream(stream))
            {
                ByteArrayOutputStream uncompressed = new ByteArrayOutputStream();
                int n;
                byte[] data = new byte[16384];
                // Inflates in 16 KiB chunks until read reports the end of the stream.
                while ((n = zipInput.read(data)) > 0)
                    uncompressed.write(data, 0, n);

                return uncompressed.toByteArray();
            }
        }
        catch (IOException e)
        {
            // A missing file also ends up here, because FileInputStream throws
            // FileNotFoundException, which is an IOException.
            Log.e(TAG, "Cannot read file " + file, e);
            return null;
        }
    }

    boolean writeFile(String fileName, byte[] body)
    {
        // First write everything to a temp file
        File temp = resolveFileName(fileName + "-temp-save", false);
        if (temp == null)
            return false;

        // Then rename to a final name, so the final file only appears once everything was written
        File file = resolveFileName(fileName, false);
        if (file == null)
            return false;

        try (FileOutputStream stream = new FileOutputStream(temp))
        {
            // The signature is written raw, ahead of the gzip header, which is the layout readFile
            // expects.
            stream.write(SIGNATURE);
            // Closing the GZIPOutputStream writes the gzip trailer before the outer stream closes.
            try (GZIPOutputStream zipOutput = new GZIPOutputStream(stream))
            {
                zipOutput.write(body);
            }
        }
        catch (IOException e)
        {
            Log.e(TAG, "Cannot read file " + temp, e);
            return false;
        }
        // The rename result is the method's result; a failed write returns false before this point
        // and leaves any earlier file at the final name untouched.
        return temp.renameTo(file);
    }
}
