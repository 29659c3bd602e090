/*
 * Saves and loads byte blobs as named files in a subfolder of the app's files directory. Each file
 * holds the ASCII marker "ivs-gzip" followed by a gzip stream of the data. readFile checks the
 * marker before inflating and returns null on any I/O or format error. writeFile writes a sibling
 * file with a "-temp-save" suffix and then renames it onto the target name.
 */
package com.amazonaws.ivs.broadcast;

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

class DeviceConfigStorage {

	private static final String TAG = "DeviceConfig";
	private static final byte[] SIGNATURE = "ivs-gzip".getBytes(StandardCharsets.US_ASCII);

	private final Context mContext;
	private final String mDirectoryName;
	private final long mHandle;

	DeviceConfigStorage(Context context, String directoryName, long handle) {
		mContext = context.getApplicationContext();
		mDirectoryName = directoryName;
		mHandle = handle;
	}

	private File resolveFileName(String fileName, boolean checkFileExists) {
		File files = mContext.getFilesDir();
		File folder = new File(files, mDirectoryName);

		if(!folder.exists()) {
			// Reads and deletes pass true, so a missing folder gives null instead of being
			// created; writes pass false and create the folder. A missing file inside an existing
			// folder still gets a File back, and readFile then fails when it opens the file.
			if(checkFileExists) {
				return null;
			}
			folder.mkdirs();
		}

		return new File(folder, fileName);
	}

	boolean deleteFile(String fileName) {
		File file = resolveFileName(fileName, true);
		if(file == null) {
			return false;
		}
		return file.delete();
	}

	byte[] readFile(String fileName) {
		File file = resolveFileName(fileName, true);
		if(file == null) {
			return null;
		}

		try(FileInputStream s = new FileInputStream(file)) {
			byte[] sig = new byte[SIGNATURE.length];
			// A short read or different bytes count as a bad signature and are thrown into the
			// same catch, so every read failure ends in a log entry and a null result.
			if(s.read(sig) == SIGNATURE.length && Arrays.equals(sig, SIGNATURE)) {
				try (GZIPInputStream gs = new GZIPInputStream(s)) {
					ByteArrayOutputStream bs = new ByteArrayOutputStream();

					int bytesRead;
					byte[] buffer = new byte[16 * 1024];
					// Loops until read returns -1 at the end of the gzip data, collecting
					// everything in memory.
					while((bytesRead = gs.read( buffer )) > 0) {
						bs.write(buffer, 0, bytesRead);
					}

					return bs.toByteArray();
				}
			} else {
				throw new IOException("Invalid signature");
			}
		} catch(IOException ex) {
			Log.e(TAG, "Cannot read file " + file, ex);
		}

		return null;
	}

	boolean writeFile(String fileName, byte[] data) {
		File tempFile = resolveFileName(fileName + "-temp-save", false);
		if(tempFile == null) {
			return false;
		}

		File saveFile = resolveFileName(fileName, false);
		if(saveFile == null) {
			return false;
		}

		try (FileOutputStream s = new FileOutputStream(tempFile)) {
			s.write(SIGNATURE);

			try (GZIPOutputStream gs = new GZIPOutputStream(s)) {
				gs.write(data);
			}
		} catch(IOException ex) {
			Log.e(TAG, "Cannot read file " + tempFile, ex);
			return false;
		}

		// The result of the rename is the result of the write; if the rename fails, the earlier
		// file under the target name is left as it was.
		return tempFile.renameTo(saveFile);
	}
}
