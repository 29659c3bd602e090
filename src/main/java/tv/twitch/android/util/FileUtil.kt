package tv.twitch.android.util

import android.content.Context
import android.content.res.Resources
import android.os.Environment
import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.DataInputStream
import java.io.File
import java.io.FileOutputStream
import java.io.FileWriter
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.io.PrintWriter
import java.io.RandomAccessFile
import java.util.Scanner

/**
 * This object handles reading/writing data to files
 */
object FileUtil {
    private const val EXTERNAL_STORAGE_SYS_ENV_KEY    = "EXTERNAL_STORAGE"
    private const val TWITCH_DEBUG_DIR = "twitch_debug"

    /**
     * Retrieves a sub-directory contained by a parent directory.
     * If the sub-directory already exists, it is returned.
     * If it does not exist, it is created before being returned.
     *
     * @param parent The parent directory containing the sub-directory.
     * @param dirName The sub-directory's name.
     *
     * @return the created subdirectory in the parent directory.
     */
    @JvmStatic
    fun getOrCreateDirectory(parent: File, dirName: String): File {
        val newDirectory = File(parent, dirName)
        if (!newDirectory.exists()) {
            // The mkdir result is ignored, so the returned File may not exist if creation fails;
            // parent directories are not created.
            newDirectory.mkdir()
        }
        return newDirectory
    }

    private fun readContentsFromFile(file: File): String {
        val buffer = RandomAccessFile(file, "r").use { randomAccessFile ->
            // The length is truncated to Int, so files over Int.MAX_VALUE bytes give a wrong or
            // negative buffer size.
            val bytes = ByteArray(randomAccessFile.length().toInt())
            randomAccessFile.readFully(bytes)
            bytes
        }
        // Decodes with the platform default charset.
        return String(buffer)
    }

    /**
     * Reads the specified file to a string
     *
     * @param path the file path
     * @return a string with the file content, or null if it can't be read
     */
    @JvmStatic
    fun readFile(path: String?): String? = path?.let { readFile(File(it)) }

    /**
     * Reads a resource file into a string
     *
     * @param resourceName the resource path
     * @return a string with the file content, or empty string if the file isn't resolved
     */
    @JvmStatic
    fun readResourceFile(resourceName: String): String = readFile(FileUtil::class.java.classLoader?.getResource(resourceName)?.path).orEmpty()

    /**
     * Reads an InputStream into a string
     *
     * @return a string with the file content
     */
    @JvmStatic
    @Throws(IOException::class)
    fun InputStream.readToString(): String {
        val reader = BufferedReader(InputStreamReader(this))
        val builder = StringBuilder()
        while (true) {
            // Line terminators are normalised: every line, including the last, ends with '\n' in
            // the result.
            val line = reader.readLine() ?: break
            builder.append(line)
            builder.append('\n')
        }
        return builder.toString()
    }

    /**
     * Appends the specified content to a file on a new line
     *
     * @param file    the file to append to
     * @param content the content to be appended
     */
    @Throws(IOException::class)
    fun appendContentToFileInNewLine(file: File, content: String) {
        // FileWriter in append mode creates the file if missing; println adds the platform line
        // separator after the content.
        val out = PrintWriter(BufferedWriter(FileWriter(file, true)))
        out.println(content)
        out.close()
    }

    /**
     * Retrieve a local debug directory in the devices external storage for the twitch android client
     * This method will create a new sub-directory under external storage if it doesn't exist yet.
     *
     * @param dirName the directory name
     *
     * @return the directory or null if it is not able to retrieve it
     */
    fun getOrCreateDirInExternalDebugDataFolder(dirName: String): File? {
        val externalStorage = System.getenv(EXTERNAL_STORAGE_SYS_ENV_KEY)
        if (externalStorage != null) {
            // Builds EXTERNAL_STORAGE/<Downloads>/twitch_debug/<dirName>, creating each missing
            // level one at a time.
            getOrCreateDirectory(File(externalStorage, Environment.DIRECTORY_DOWNLOADS), TWITCH_DEBUG_DIR)?.let { twitchDebugDir ->
                getOrCreateDirectory(twitchDebugDir, dirName)?.let { return it }
            }
        }
        // Reached only when the environment variable is unset, since getOrCreateDirectory never
        // returns null.
        Logger.e("Not able to get external storage dir!")
        return null
    }

    /**
     * Retrieves a random UUID and stores it in a file with the supplied name.
     *
     * @param context The context from which the file is created.
     * @param fileName The name of the file that contains/will contain a random UUID.
     *
     * @return The random ID, as a String. If a file with the specified name already existed,
     * the String content of that file is returned. If such a file did not exist, a new one
     * is created, and the random String that was created is returned.
     * Otherwise, if an exception is thrown, returns null.
     */
    fun randomUUIDFromFile(context: Context, fileName: String): String?{
        val newFile = File(context.filesDir, fileName)

        return try {
            if (!newFile.exists()) {
                // A new file gets a 32-character hex id, and the same value is returned after
                // writing, so first and later calls agree.
                writeContentToFile(newFile, RandomUtil.generateRandomHexadecimal32Characters())
            } else {
                readContentsFromFile(newFile)
            }
        } catch (e: IOException) {
            // Read or write failures yield null rather than throwing; other exception types still
            // propagate.
            null
        }
    }

    /**
     * Reads the content of a resource file in the raw folder.
     *
     * @param resources The resources instance.
     * @param resourceID The resource.
     *
     * @return The content of the resource file, in bytes.
     *
     * @throws IOException if there is an error while reading from the DataInputStream.
     */
    @Throws(IOException::class)
    fun readRawResourceToBytes(resources: Resources, resourceID: Int): ByteArray {
        val inputStream = resources.openRawResource(resourceID)
        // available() is used as the full resource size; if it reports less, only that many bytes
        // are read.
        val buffer = ByteArray(inputStream.available())
        DataInputStream(inputStream).use { it.readFully(buffer) }
        return buffer
    }

    /**
     * Reads the content of a resource file in the raw folder.
     *
     * @param resources The resources instance.
     * @param resourceID The resource.
     *
     * @return The content of the resource file, as a String.
     *
     * @throws IOException if there is an error while reading from the DataInputStream.
     */
    @Throws(IOException::class)
    fun readRawResourceToString(resources: Resources, resourceID: Int): String {
        return String(readRawResourceToBytes(resources, resourceID))
    }

    /**
     * Writes bytes to a file denoted by a filePath..
     *
     * @param filePath The path to the file.
     * @param content The content to be written in the file.
     *
     * @return The content argument.
     *
     * @throws IOException if there is an error while closing the file output stream.
     */
    @Throws(IOException::class)
    fun writeContentToFile(filePath: File, content: String): String {
        FileOutputStream(filePath).use { outputStream ->
            // Overwrites any existing content; bytes use the platform default charset.
            outputStream.write(content.toByteArray())
        }
        return content
    }

    @JvmStatic
    fun readFile(file: File): String? {
        try {
            // The file length only presizes the builder; the result can differ in length once
            // separators are normalised.
            val text = StringBuilder(file.length().toInt())
            val scanner = Scanner(file)

            // Each line is rejoined with the system line separator, so the output ends with one
            // even if the file did not.
            val NL = System.getProperty("line.separator")

            scanner.use {
                while (scanner.hasNextLine()) {
                    text.append(scanner.nextLine() + NL)
                }
            }
            return text.toString()
        } catch (e: Exception) {
            // Any failure, including a missing file, gives null.
            return null;
        }
    }
}
