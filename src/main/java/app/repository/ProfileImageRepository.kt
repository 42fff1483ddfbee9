package app.repository

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.webkit.MimeTypeMap
import app.display.toApiState
import app.tracing.Logger.logCreate
import app.tracing.Logger.logDebug
import app.tracing.Logger.logError
import app.tracing.Logger.logTrace
import api.interceptor.ApiService
import com.caldano.gritty.GrittyApplication
import com.caldano.gritty.api.models.ApiState
import com.caldano.gritty.api.models.toAccount
import com.caldano.gritty.repository.models.Account
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import javax.inject.Inject

/**
 * Turns an image Uri into a downscaled JPEG in the app cache and uploads it as a multipart part,
 * exposing the outcome as a Flow of ApiState; uploadProfileImage drives the steps in order:
 * decode, pick extension, write the cache file, build the part, call the API.
 */
class ProfileImageRepository @Inject constructor(
    private val api : ApiService,
) {
    init { logCreate() }

    private fun createImagePart(file: File): MultipartBody.Part {
        logTrace()
        val requestFile = file.asRequestBody("image".toMediaTypeOrNull())
        // The server receives the part under the form field "profile_image_file", with the cache
        // file's name as the filename.
        return MultipartBody.Part.createFormData("profile_image_file", file.name, requestFile)
    }

    private fun saveBitmapToCache(bitmap: Bitmap, activity: Context, extension: String): File? {
        logTrace()
        var fileOutputStream: FileOutputStream
        var file: File? = null

        try {
            // The name is fixed, so each upload overwrites the previous temp file; only the
            // extension varies, while the content is always JPEG.
            val cacheFile = File(activity.cacheDir, "temp_file.$extension")
            cacheFile.createNewFile()
            // Write the bitmap into the file as JPEG
            fileOutputStream = FileOutputStream(cacheFile)
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream)
            fileOutputStream.close()
            file = cacheFile
        } catch (ex: Exception) {
            logError { "ex=$ex" }
        }

        return file
    }

    private fun getFileExtension(uri: Uri, context: Context): String? {
        logTrace()

        val contentResolver = context.contentResolver
        val mimeType = contentResolver.getType(uri)
        // The extension comes from the resolver's MIME type, e.g. "image/png" gives "png".
        return MimeTypeMap.getSingleton().getExtensionFromMimeType(mimeType)
    }

    private fun decodeScaledBitmap(uri: Uri, context: Context, desiredSize: Int = 75): Bitmap? {
        logTrace()

        // Decode bitmap from a given uri, with optional size scaling
        val options = BitmapFactory.Options()
        // This first pass reads only the dimensions into options, so no pixel data is allocated.
        options.inJustDecodeBounds = true
        options.inSampleSize = 6
        var inputStream = runCatching { context.contentResolver.openInputStream(uri) }.getOrNull()
        BitmapFactory.decodeStream(inputStream, null, options)
        inputStream?.close()

        // Scale down options to what we'd need
        var scale = 1
        // The scale doubles while both halved sides stay at least desiredSize. Example: 1000x600
        // with a desiredSize of 75 goes 1, 2, 4, 8 and stops at 8, because 1000/8/2 = 62 < 75,
        // giving a 125x75 decode. If the bounds were never read, the sides stay non-positive and
        // scale stays 1.
        while (options.outWidth / scale / 2 >= desiredSize && options.outHeight / scale / 2 >= desiredSize) scale *= 2

        val optionsToDecode = BitmapFactory.Options()
        optionsToDecode.inSampleSize = scale

        // Finally, decode image data
        inputStream = runCatching { context.contentResolver.openInputStream(uri) }.getOrNull()
        val result = BitmapFactory.decodeStream(inputStream, null, optionsToDecode)
        inputStream?.close()

        return result
    }

    fun uploadProfileImage(imageFileUri: Uri): Flow<ApiState<Account>> {
        logTrace()
        val context = GrittyApplication.getInstance()
        val bitmap = decodeScaledBitmap(imageFileUri, context)
        // This error flow emits no Loading state first, unlike the upload path.
        if (bitmap == null) return flow {
            emit(ApiState.Error(null, Exception("ex_invalid_file")))
        }

        val extension = getFileExtension(imageFileUri, context)
        val file: File? = saveBitmapToCache(bitmap, context, extension ?: "")

        return when {
            file != null -> {
                val imagePart = createImagePart(file)
                api.uploadProfileImage(imagePart)
                .map {
                    logDebug { "map: AccountResponse=$it" }
                    // The response is converted to an Account and wrapped as Success.
                    ApiState.Success(it.toAccount()).toApiState()
                }.catch {
                    logError(it) { "emit(ApiState.Error(null, ex))" }
                    emit(ApiState.Error(null, it))
                }.onStart {
                    logDebug { "onStart: emit(ApiState.Loading(null))" }
                    emit(ApiState.Loading(null))
                }
            }

            else -> flow {
                emit(ApiState.Error(null, Exception("ex_invalid_file")))
            }
        }
    }}
