/*
 * Launches the system camera with a FileProvider URI for a fixed file in the app's external
 * pictures directory, granting it write access. On a successful result, it decodes that file at
 * screen size into ImageHolder.sourceBitmap and opens ImageHandleActivity. Every result ends this
 * screen.
 */
package com.renlevex.callafilter.activity

import android.content.Intent
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore

import androidx.core.content.FileProvider

import java.io.File

import unnamed.BitmapLoader
import unnamed.ImageHolder
import unnamed.ScreenUtils

/**
 * Takes one photo with the system camera into a file of the app's, then opens the editor on it.
 * A cancelled capture finishes back to home.
 */
class ImageCameraActivityNew : AppBaseActivity()
{
    private val REQUEST_CAPTURE = 7
    /**
     * The getter builds the same path each time, so every capture overwrites camera.jpg and the
     * decode reads the file the camera just wrote.
     */
    private val photoFile : File get() = File(getExternalFilesDir(Environment.DIRECTORY_PICTURES), "camera.jpg")

    override fun onCreate(savedInstanceState : Bundle?)
    {
        super.onCreate(savedInstanceState)
        // Launching only on a fresh create keeps a recreated activity from starting a second
        // capture.
        if(savedInstanceState == null)
            startActivityForResult(Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(this, PhotoShareActivity.AUTHORITY, photoFile))
                .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION), REQUEST_CAPTURE)
    }

    override fun onActivityResult(requestCode : Int, resultCode : Int, data : Intent?)
    {
        super.onActivityResult(requestCode, resultCode, data)
        if(requestCode == REQUEST_CAPTURE && resultCode == RESULT_OK)
        {
            // The screen's short side bounds both decode dimensions.
            val shortSide = ScreenUtils.getScreenShortSide(this)
            ImageHolder.sourceBitmap = BitmapLoader.decodeFile(photoFile.path, shortSide, shortSide)
            // A failed decode opens nothing, and the finish below still runs.
            if(ImageHolder.sourceBitmap != null)
                startActivity(Intent(this, ImageHandleActivity::class.java))
        }
        finish()
    }
}
