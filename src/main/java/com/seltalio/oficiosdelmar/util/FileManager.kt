/*
 * Reads files bundled in the app's assets, returning text as a UTF-8 string and decoding images
 * from the images folder into bitmaps.
 */
package com.seltalio.oficiosdelmar.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Log
import java.nio.charset.StandardCharsets

object FileManager {
    fun loadFileFromAssets(context: Context, filePath: String): String {
        val ins = context.assets.open(filePath)
        // Sizes the buffer from the bytes reported available on the opened stream, then fills it
        // with a single read call.
        val size = ins.available()
        val buffer = ByteArray(size)
        ins.read(buffer)
        ins.close()
        return String(buffer,StandardCharsets.UTF_8)
    }

    fun loadImageFromAssets(context: Context, imageName: String): Bitmap? {
        return try {
            context.assets.open("images/$imageName").use { inputStream ->
                BitmapFactory.decodeStream(inputStream)
            }
        } catch (e: Exception) {
            // A failure to open or decode the image is logged here and gives null instead of
            // throwing.
            Log.e("IMAGE_ERROR", e.localizedMessage)
            null
        }
    }
}
