/*
 * Handles a finished album pick for the image editor: the last chosen file is decoded with the
 * screen's short side passed as both size arguments, kept in ImageHolder.sourceBitmap, and
 * ImageHandleActivity is started.
 */
package com.renlevex.callafilter.activity

import android.content.Intent

import com.yanzhenjie.album.AlbumFile
import com.yanzhenjie.album.app.album.AlbumActivity

import unnamed.AlbumResultAction
import unnamed.BitmapLoader
import unnamed.ImageHolder
import unnamed.ScreenUtils

object ImageHandleAlbumCallback : AlbumResultAction<ArrayList<AlbumFile>, AlbumActivity>
{
    override fun onAction(result : ArrayList<AlbumFile>, source : AlbumActivity)
    {
        // With no files returned, nothing happens.
        if(result.size > 0)
        {
            val albumFile = result[result.size - 1]
            val shortSide = ScreenUtils.getScreenShortSide(source)
            ImageHolder.sourceBitmap = BitmapLoader.decodeFile(albumFile.path, shortSide, shortSide)
            source.startActivity(Intent(source, ImageHandleActivity::class.java))
        }
    }
}
