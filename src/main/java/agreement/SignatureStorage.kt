/*
 * Saves and deletes a signature bitmap kept as a single PNG file in the app's external pictures
 * directory, and formats the current time as an ISO date-time string.
 */
package agreement

import android.content.Context
import android.graphics.Bitmap
import android.os.Environment
import app.core.toIsoDateTimeString
import app.tracing.Logger
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import org.joda.time.DateTime

fun currentTimestamp(): String {
    Logger.instance.logCall()
    return DateTime.now().toIsoDateTimeString()
}

fun deleteSignature(context: Context) {
    Logger.instance.logCall()
    val dir: File? = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
    val file = File(dir, "MT_signature.png")
    // Uses the same fixed file name as saveSignature, and the delete result is ignored.
    file.delete()
}

fun Bitmap.saveSignature(context: Context): String {
    Logger.instance.logCall()
    val dir: File? = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
    val file = File(dir, "MT_signature.png")
    // An IOException raised while compressing is logged and not rethrown, and the absolute path is
    // returned either way.
    FileOutputStream(file).use { _ ->
        try {
            FileOutputStream(file).use { out ->
                this.compress(Bitmap.CompressFormat.PNG, 100, out)
            }
        } catch (e: IOException) {
            Logger.instance.logLazy { "problem saving $file, ex=$e" }
        }
    }
    return file.absolutePath
}
