/*
 * Displays a picture file whose path arrives in the EXTRA_PATH extra, set by start or by
 * saveAndStart after a save succeeds. Share sends the same file through a chooser as a content URI
 * from FileProvider, with read permission granted. Home returns to MainActivity and closes this
 * screen.
 */
package com.renlevex.callafilter.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.Toast

import androidx.core.content.FileProvider

import com.renlevex.callafilter.R

import java.io.File

import unnamed.ImageSaveHelper
import unnamed.PromptManager

/**
 * Shows a saved picture, shares it through a chooser, or goes back home.
 */
class PhotoShareActivity : AppBaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_photo_share)
        val file = File(intent.getStringExtra(EXTRA_PATH) ?: "")
        // The file is decoded at full size for display.
        findViewById<ImageView>(R.id.shareimageview).setImageBitmap(BitmapFactory.decodeFile(file.path))

        findViewById<View>(R.id.sharebutton).setOnClickListener {
            val send = Intent(Intent.ACTION_SEND).setType("image/*")
                .putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(this, AUTHORITY, file))
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            startActivity(Intent.createChooser(send, getString(R.string.share_picture)))
        }
        findViewById<View>(R.id.homebutton).setOnClickListener {
            startActivity(Intent(this, MainActivity::class.java)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP))
            finish()
        }
        // Counts this shown picture; now and then it asks for a rating.
        PromptManager.helper.showPromptForType(this, true)
    }

    companion object {
        const val EXTRA_PATH = "path"
        /**
         * Must match the FileProvider authority declared for the app.
         */
        const val AUTHORITY = "com.renlevex.callafilter.files"

        @JvmStatic
        fun start(activity: Activity, file: File) {
            activity.startActivity(Intent(activity, PhotoShareActivity::class.java).putExtra(EXTRA_PATH, file.absolutePath))
        }

        /** Saves the picture as the editor does and opens it here; a failed save shows save_failed_new. */
        @JvmStatic
        fun saveAndStart(activity: Activity, bitmap: Bitmap) {
            // The callback runs its work through runOnUiThread, so starting the next screen and
            // showing the toast happen on the main thread whatever thread the save reports from.
            ImageSaveHelper.saveBitmap(activity, bitmap, true, null) { succeed, path ->
                activity.runOnUiThread {
                    if (succeed) start(activity, File(path))
                    else Toast.makeText(activity, R.string.save_failed_new, Toast.LENGTH_SHORT).show()
                }
            }
        }
    }
}
