/*
 * Shows the image picked in PhotoAlbumActivity, sends a bitmap of it to ApiSigner.translateImage
 * and replaces the view's content with the returned image. The URI travels as a string extra under
 * PHOTO_URI and init parses it back.
 */
package com.bytedance.android.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.graphics.BitmapFactory
import android.util.Base64
import android.widget.Toast

import androidx.core.view.drawToBitmap
import androidx.lifecycle.lifecycleScope

import com.bytedance.android.databinding.ActivityPhotoTranslationBinding
import com.bytedance.android.libui.ui.activity.BaseActivity
import com.bytedance.android.sign.ApiSigner
import com.gyf.immersionbar.ImmersionBar

import kotlinx.coroutines.launch

class PhotoTranslationActivity : BaseActivity<ActivityPhotoTranslationBinding>() {
    companion object {
        const val PHOTO_URI = "photo_uri"

        fun start(context: Context, photoUri: Uri) {
            context.startActivity(Intent(context, PhotoTranslationActivity::class.java).apply {
                putExtra(PHOTO_URI, photoUri.toString())
            })
        }
    }

    @SuppressLint("MissingPermission")
    override fun init() {
        binding.backImg.setOnClickListener {
            finish()
        }
        ImmersionBar.with(this).init()
        val photoImageUri = intent.getStringExtra(PHOTO_URI)
        binding.photoImage.setImageURI(Uri.parse(photoImageUri))
        // Posting waits until the view is laid out, since drawToBitmap needs a measured view; what
        // is sent is the view's rendering at its on-screen size, not the original file.
        binding.photoImage.post {
            Toast.makeText(this, "翻译中...", Toast.LENGTH_LONG).show()
            // lifecycleScope cancels this work if the activity is destroyed.
            lifecycleScope.launch {
                val translationImgBean = ApiSigner.translateImage(binding.photoImage.drawToBitmap())
                // A null result and Base64 that fails to decode both end in the same failure toast
                // and leave the original image shown.
                if (translationImgBean == null) {
                    Toast.makeText(this@PhotoTranslationActivity, "翻译失败", Toast.LENGTH_SHORT).show()
                    return@launch
                }
                val bitmapByteArray =
                    runCatching { Base64.decode(translationImgBean.image, Base64.DEFAULT) }.getOrNull()
                if (bitmapByteArray == null) {
                    Toast.makeText(this@PhotoTranslationActivity, "翻译失败", Toast.LENGTH_SHORT).show()
                    return@launch
                }
                val bitmap =
                    BitmapFactory.decodeByteArray(bitmapByteArray, 0, bitmapByteArray.size)
                binding.photoImage.setImageBitmap(bitmap)
            }
        }
        binding.remakeBtn.setOnClickListener {
            // Returns to the album through its reuse flags and closes this screen.
            PhotoAlbumActivity.start(this, true)
            finish()
        }
    }

    override fun getVB(): ActivityPhotoTranslationBinding {
        return ActivityPhotoTranslationBinding.inflate(layoutInflater)
    }
}
