package com.renlevex.callafilter.activity

import android.app.Activity
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.database.Cursor
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.os.ParcelFileDescriptor
import android.view.View
import android.widget.ImageView

import com.renlevex.callafilter.R

import java.io.File

import unnamed.PromptManager

/**
 * Shows a saved picture, shares it through a chooser, or goes back home.
 */
class PhotoShareActivity : AppBaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_photo_share)
        val file = File(intent.getStringExtra(EXTRA_PATH) ?: "")
        findViewById<ImageView>(R.id.shareimageview).setImageBitmap(BitmapFactory.decodeFile(file.path))

        findViewById<View>(R.id.sharebutton).setOnClickListener {
            val send = Intent(Intent.ACTION_SEND).setType("image/*")
                .putExtra(Intent.EXTRA_STREAM, Uri.parse("content://$AUTHORITY/${file.name}"))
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

    /** Serves the saved pictures (by file name) to the app chosen in the share chooser. */
    class Files : ContentProvider() {
        override fun onCreate() = true

        override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor =
            ParcelFileDescriptor.open(File(context!!.getExternalFilesDir(Environment.DIRECTORY_PICTURES),
                uri.lastPathSegment!!), ParcelFileDescriptor.MODE_READ_ONLY)

        override fun getType(uri: Uri) = "image/*"
        override fun query(u: Uri, p: Array<String>?, s: String?, a: Array<String>?, o: String?): Cursor? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, s: String?, a: Array<String>?) = 0
        override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<String>?) = 0
    }

    companion object {
        const val EXTRA_PATH = "path"
        const val AUTHORITY = "com.renlevex.callafilter.files"

        @JvmStatic
        fun start(activity: Activity, file: File) {
            activity.startActivity(Intent(activity, PhotoShareActivity::class.java).putExtra(EXTRA_PATH, file.absolutePath))
        }
    }
}
