/*
 * Writes a bitmap as a PNG into the shared Pictures directory under a name built from the current
 * time in milliseconds, and returns the file. The quality argument has no effect for PNG. Failing
 * to create the folder or to compress raises IOException.
 */
package unnamed

import android.content.Context
import android.graphics.Bitmap
import android.os.Environment
import java.io.File
import java.io.IOException

object BitmapSaver {
    /** Saves [bitmap] as a PNG in the public Pictures folder; throws when it can't. */
    fun save(context: Context, bitmap: Bitmap): File {
        val dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
        // An existing directory is used as it is; mkdirs runs only when the directory is missing.
        if (!dir.isDirectory && !dir.mkdirs()) throw IOException("cannot make $dir")
        val file = File(dir, "avatar_${System.currentTimeMillis()}.png")
        // use closes the stream even when compress fails and the IOException is thrown.
        file.outputStream().use { if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, it)) throw IOException("cannot write $file") }
        return file
    }
}
