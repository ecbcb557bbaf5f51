/*
 * Loads images into ImageView instances with Glide and shrinks image files on disk. The two
 * builders supply the RequestOptions that setImageUrl and displayImage apply, each with its own
 * error drawable. compressAndGenImage calls revitionImageSize to decode the file downsampled by a
 * power of two until both sides are at most 1500 pixels. It then re-encodes the bitmap as JPEG at
 * falling quality until it fits maxSize kilobytes and writes the bytes to outPath.
 */
package com.stone.dudufreightshipper.common.utiles

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.text.TextUtils
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.stone.dudufreightshipper.R
import java.io.BufferedInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException

class ImageUtil  {
    @SuppressLint("CheckResult")
    fun apply(): RequestOptions {
        val options = RequestOptions()
        options.error(R.mipmap.touxiang)
        return options
    }

    @SuppressLint("CheckResult")
    fun applyNoError(): RequestOptions{
        val options = RequestOptions()
        options.centerCrop()
        options.error(R.mipmap.ic_launcher)
        return options
    }
    /**
     * 提供加载网络图片方法
     */
    fun setImageUrl(view: ImageView, url: String) {
        try {
            // Glide first shows a preview at 5% of full size while the full image loads; if
            // loading fails, the error drawable from apply is shown.
            Glide.with(view.context).load(url).apply(apply()).thumbnail(.05f).into(view)
        } catch (e: Exception) {
        }
    }

    fun displayImage(resource: Int, imageView: ImageView) {
        Glide.with(imageView.context).load(resource).apply(applyNoError()).thumbnail(.05f).into(imageView)
    }

    /*
     * 通过指定图片保存路径，最大图片大小（单位K）来压缩图片
     */
    @Throws(IOException::class)
    fun compressAndGenImage(imgPath: String?, outPath: String, maxSize: Int) {
        if (imgPath == null || TextUtils.isEmpty(imgPath)) {
            return
        }
        val bitmap = revitionImageSize(imgPath)
        if (bitmap != null) {
            val baos = ByteArrayOutputStream()
            var options = 100
            bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos)
            //If the size of bitmap you have is not correct,
            //then enter loop for compression
            val size = baos.toByteArray().size
            // Quality steps 100, 90, ... down to 0, and the loop stops at 0 even if the data is
            // still larger than maxSize. The size is floored to whole KB, so 205,000 bytes counts
            // as 200 KB and passes a maxSize of 200.
            while (baos.toByteArray().size / 1024 > maxSize && options > 0) {
                baos.reset()
                options -= 10
                bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos)
            }

            val fos = FileOutputStream(outPath)
            try {
                fos.write(baos.toByteArray())
                fos.flush()
            } finally {
                fos.close()
            }
        }
    }


    /**
     * 根据路径得到图片并压缩
     */
    @Throws(IOException::class)
    fun revitionImageSize(path: String): Bitmap? {
        val maxSize = 1500  // 宽高上限（像素）
        var max = 0

        val `is` = BufferedInputStream(FileInputStream(File(path)))
        val options = BitmapFactory.Options()
        options.inJustDecodeBounds = true
        BitmapFactory.decodeStream(`is`, null, options)
        `is`.close()

        // 按2的幂缩小，直到宽高都不超过上限
        while (options.outWidth shr max > maxSize || options.outHeight shr max > maxSize) {
            max += 1
        }

        // The first stream was used up reading the bounds, so the file is opened again for the
        // real decode.
        val bis = BufferedInputStream(FileInputStream(File(path)))
        // For a 4000x3000 image, halving once gives 2000x1500, whose width is still over 1500. So
        // max becomes 2, inSampleSize becomes 4, and the result is about 1000x750.
        options.inSampleSize = Math.pow(2.0, max.toDouble()).toInt()
        options.inJustDecodeBounds = false
        return bis.use { BitmapFactory.decodeStream(it, null, options) }
    }
}
