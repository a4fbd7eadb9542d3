/*
 * Home screen whose onCreate wires the buttons for camera, editor, collage, sticker, blur, store,
 * settings and unlock-all; the camera and album paths first pass Dexter permission checks, and
 * each denial keeps its dialog in permissionDialog so onPause can dismiss it. Launch buttons set
 * actionPending, which onResume clears before calling CloseHandlerThread.start, while onPause
 * calls CloseHandlerThread.cancel. The native ad is placed either by the listener set in onCreate
 * or by refreshAdViews on every resume. Ad buttons are hidden and the remaining buttons
 * re-anchored when remote config disables them or a purchase exists. Back needs two presses within
 * 2000 ms to leave.
 */
package com.renlevex.callafilter.activity

import android.Manifest
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.transition.ChangeBounds

import com.collagemag.activity.activity.store.StoreActivity
import com.karumi.dexter.Dexter
import com.karumi.dexter.MultiplePermissionsReport
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.multi.MultiplePermissionsListener
import com.renlevex.callafilter.R
import com.yanzhenjie.album.app.album.AlbumActivity

import unnamed.BannerAdManager
import unnamed.BoardCamImageConverter
import unnamed.CloseHandlerThread
import unnamed.EditorLauncher
import unnamed.InterstitialAdManager
import unnamed.IntroPreferences
import unnamed.LayoutConstraintSet
import unnamed.LayoutScene
import unnamed.NativeAdLibManager
import unnamed.PermissionDialog
import unnamed.PermissionDialogHelper
import unnamed.PipePermissionIntroHandler
import unnamed.PurchaseHelper
import unnamed.RemoteAdConfig
import unnamed.RewardedAdManager
import unnamed.SceneTransitions
import unnamed.StickerOptions
import unnamed.ViewAdAdapterListener

import galdevio.camera.com.adslib.locads.IconAdManager
import galdevio.camera.com.adslib.locads.IconAdManager2
import galdevio.camera.com.adslib.locads.LocalConfig
import galdevio.camera.com.adslib.nativead.NativeAdView

class MainActivity : AppBaseActivity()
{
    override fun onCreate(savedInstanceState : Bundle?)
    {
        super.onCreate(savedInstanceState)
        // The layout must be set before any findViewCached call, since lookups made earlier find
        // nothing.
        setContentView(R.layout.activity_main_new)
        (findViewCached(R.id.mainsettingbutton) as ImageButton).setOnClickListener { startActivity(Intent(this, AppConfigsActivity::class.java)) }
        (findViewCached(R.id.maincambutton) as CardView).setOnClickListener {
            // Set before the permission check, so the return to this screen, whether from the
            // permission prompt or from the camera, leads onResume to start CloseHandlerThread.
            actionPending = true
            // Both permissions are asked for together; the camera screen opens only when every one
            // of them is granted.
            Dexter.withActivity(this)
                    .withPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .withListener(object : MultiplePermissionsListener
                    {
                        override fun onPermissionsChecked(report : MultiplePermissionsReport?)
                        {
                            // A null report is handled exactly like a denial: dialog plus toast.
                            if(report != null)
                            {
                                if(report.areAllPermissionsGranted())
                                    startActivity(Intent(this@MainActivity, ImageCameraActivityNew::class.java))
                                else
                                {
                                    // Kept in permissionDialog so that onPause can dismiss it if it
                                    // is still showing.
                                    permissionDialog = PermissionDialogHelper.showPermissionDialog(this@MainActivity)
                                    Toast.makeText(this@MainActivity, "Permission Denied!", Toast.LENGTH_SHORT).show()
                                }
                            }
                            else
                            {
                                permissionDialog = PermissionDialogHelper.showPermissionDialog(this@MainActivity)
                                Toast.makeText(this@MainActivity, "Permission Denied!", Toast.LENGTH_SHORT).show()
                            }
                        }

                        // Shows the same permission dialog as a denial, without the toast, then
                        // lets Dexter ask the system again.
                        override fun onPermissionRationaleShouldBeShown(permissions : MutableList<PermissionRequest>?, token : PermissionToken?)
                        {
                            permissionDialog = PermissionDialogHelper.showPermissionDialog(this@MainActivity)
                            token?.continuePermissionRequest()
                        }
                    }).check()
        }
        (findViewCached(R.id.editbutton) as CardView).setOnClickListener { actionPending = true;checkStoragePermission(object : EditorLauncher.PermissionCallback
        {
            override fun onGranted()
            {
                // The album picker hands its result to ImageHandleAlbumCallback, which decodes the
                // last pick and opens the editor.
                AlbumActivity.start(this@MainActivity, ImageHandleAlbumCallback)
            }
        })
        }
        (findViewCached(R.id.collagebutton) as CardView).setOnClickListener { actionPending = true;EditorLauncher.openCollage(null) }
        (findViewCached(R.id.mainstickerbutton) as CardView).setOnClickListener { actionPending = true;EditorLauncher.openSticker(StickerOptions()) }
        (findViewCached(R.id.normalblurbutton) as CardView).setOnClickListener {
            actionPending = true
            checkStoragePermission(object : EditorLauncher.PermissionCallback
            {
                override fun onGranted()
                {
                    // Same flow as the edit button, but AutobgAlbumCallback receives the pick and
                    // opens the circle focus screen.
                    AlbumActivity.start(this@MainActivity, AutobgAlbumCallback)
                }
            })
        }
        (findViewCached(R.id.unlockallbutton) as ImageView).setOnClickListener { openUnlockAll() }
        // When a native ad finishes loading, root_bg is passed through BoardCamImageConverter with
        // 400 and the ad goes into nativeadcontainer, the same two steps refreshAdViews takes for
        // an ad that is already loaded. Clicks, closes and load failures are ignored.
        NativeAdLibManager.getInstance().setAdListener(object : ViewAdAdapterListener
        {
            override fun onViewAdLoaded(nativeAdView : NativeAdView)
            {
                BoardCamImageConverter.convert(findViewCached(R.id.root_bg) as ImageView, 400)
                NativeAdLibManager.getInstance().addAdView(findViewCached(R.id.nativeadcontainer) as FrameLayout)
            }

            override fun onViewAdClicked(nativeAdView : NativeAdView?) {}
            override fun onViewAdClosed(nativeAdView : NativeAdView?) {}
            override fun onViewAdFailedToLoad(error : String?, nativeAdView : NativeAdView?) {}
        })

        if(!IntroPreferences.isIntroShown(this, false))
            // The intro appears 1500 ms after creation and only while IntroPreferences reports it
            // as not yet shown.
            Handler().postDelayed({ PipePermissionIntroHandler.showIntro(this@MainActivity) }, 1500)

        // Either condition is enough: remote config turning ad buttons off, or a recorded
        // purchase.
        if(!RemoteAdConfig.getInstance().adButtonsEnabled || PurchaseHelper.isPurchased(this))
        {
            (findViewCached(R.id.adsbutton2) as CardView).visibility = View.GONE
            (findViewCached(R.id.adstextview2) as TextView).visibility = View.GONE
            (findViewCached(R.id.adstextview) as TextView).visibility = View.GONE
            (findViewCached(R.id.adsbutton) as CardView).visibility = View.GONE
            // Re-anchor the remaining buttons now that the ad buttons are gone
            val cs : LayoutConstraintSet = LayoutConstraintSet()
            // Cloning copies the layout's current constraints, so the edits below change only the
            // listed anchors and keep every other one.
            cs.clone(findViewCached(R.id.constraintLayout) as ConstraintLayout)
            // Each side of normalblurbutton that is reconnected is cleared first, so the old
            // anchor is removed rather than kept beside the new one; side 2 is cleared and left
            // unconnected.
            cs.clear(R.id.normalblurbutton, 1)
            cs.clear(R.id.normalblurbutton, 2)
            cs.clear(R.id.normalblurbutton, 4)
            cs.connect(R.id.normalblurbutton, 1, R.id.collagebutton, 1, 0)
            cs.connect(R.id.normalblurbutton, 4, R.id.storebutton, 4, 0)
            cs.clear(R.id.collagebutton, 2)
            cs.connect(R.id.collagebutton, 2, 0, 2, 0)
            // The edited constraints reach the layout only here; SceneTransitions.go with
            // ChangeBounds then runs on the same layout.
            cs.applyTo(findViewCached(R.id.constraintLayout) as ConstraintLayout)
            SceneTransitions.go(LayoutScene(findViewCached(R.id.constraintLayout) as ConstraintLayout), ChangeBounds())
        }

        // A purchase hides unlock-all; otherwise LocalConfig and IconAdManager2 configure the ad
        // cards, even when the block above has already hidden them because of remote config.
        if(PurchaseHelper.isPurchased(this))
            (findViewCached(R.id.unlockallbutton) as ImageView).visibility = View.GONE
        else
        {
            LocalConfig.instance().handleConfigViewForCardView(this, findViewCached(R.id.adsbuttonimageview) as ImageView
                , findViewCached(R.id.adsbuttonimageview) as ImageView, findViewCached(R.id.adstextview) as TextView)
            IconAdManager2.instance().handleConfigViewForCardView(findViewCached(R.id.adsbuttoncontainer2) as FrameLayout
                , findViewCached(R.id.adstextview2) as TextView)
        }

        (findViewCached(R.id.storebutton) as CardView).setOnClickListener {
            actionPending = true
            // Sets actionPending like the other launch buttons before leaving for the store.
            StoreActivity.start(this, 0, 1234)
        }
    }

    /**
     * Raised by launch buttons, read and lowered in onResume.
     */
    @JvmField var actionPending : Boolean = false

    override fun onDestroy()
    {
        // The ad managers are singletons, so they are torn down here when the home screen is
        // destroyed, before super.onDestroy.
        InterstitialAdManager.getInstance().destroy()
        RewardedAdManager.getInstance().destroy()
        NativeAdLibManager.getInstance().destroy()
        BannerAdManager.getInstance().destroyAll()
        IconAdManager.instance().onDestroy()
        super.onDestroy()
    }

    override fun onPause()
    {
        super.onPause()
        // Pairs with CloseHandlerThread.start in onResume.
        CloseHandlerThread.cancel()

        // Only the most recently shown dialog is checked, and only dismissed while still showing;
        // the reference is kept afterwards.
        if(permissionDialog != null)
        {
            if(permissionDialog!!.isShowing)
                permissionDialog!!.dismiss()
        }
    }

    /**
     * Each denial or rationale overwrites this with the newly shown dialog, so an earlier dialog
     * still open is no longer tracked.
     */
    @JvmField var permissionDialog : PermissionDialog? = null

    override fun onResume()
    {
        super.onResume()
        // Runs on every resume, so an ad that loaded while another screen was on top is placed on
        // return.
        refreshAdViews()
        if(actionPending)
        {
            // Lowered before the start call, so one launch gives exactly one
            // CloseHandlerThread.start on the next resume.
            actionPending = false
            CloseHandlerThread.start(this)
        }
    }

    /**
     * True only during the 2000 ms after a first back press.
     */
    @JvmField var exitPending : Boolean = false
    public fun setExitPending(pending : Boolean){exitPending = pending}
    public fun setActionPending(pending : Boolean){actionPending = pending}

    override fun onBackPressed()
    {
        // A second press inside the window finishes the activity normally.
        if(exitPending)
            super.onBackPressed()
        else
        {
            Toast.makeText(this, R.string.press_again_exit, Toast.LENGTH_SHORT).show()
            exitPending = true
            // Example: a press at 0 ms sets the flag, a press at 1500 ms exits, but a press at
            // 2500 ms finds the flag cleared and only shows the toast again.
            Handler().postDelayed({ setExitPending(false) }, 2000)
        }
    }

    /**
     * Created lazily on the first lookup and kept for the activity's lifetime.
     */
    @JvmField var viewCache : HashMap<Int, View?>? = null
    fun findViewCached(resId : Int) : View?
    {
        if(viewCache == null)
            viewCache = HashMap<Int, View?>()
        var view = viewCache!!.get(resId)
        // A null stored for a missing id reads back as null, so that id is looked up again and
        // stored again on every call.
        if(view == null)
        {
            view = findViewById(resId)
            viewCache!!.put(resId, view)
        }
        return view
    }

    fun refreshAdViews()
    {
        // An ad already loaded is attached at once; otherwise a load starts and the listener from
        // onCreate places the ad when it arrives.
        if(NativeAdLibManager.getInstance().isAdLoaded())
        {
            BoardCamImageConverter.convert(findViewCached(R.id.root_bg) as ImageView, 400)
            NativeAdLibManager.getInstance().addAdView(findViewCached(R.id.nativeadcontainer) as FrameLayout)
        }
        else
            NativeAdLibManager.getInstance().loadAd(this)
    }

    /**
     * With a null callback, a grant does nothing. A denial, a null report or a rationale request
     * shows the permission dialog, with no toast unlike the camera button. After a rationale
     * request the system is asked again.
     */
    fun checkStoragePermission(cbActionWithPermissionProved : EditorLauncher.PermissionCallback?)
    {
        // Only storage is requested here; the camera button asks for camera and storage itself.
        val mutablePermission = arrayListOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        Dexter.withActivity(this).withPermissions(mutablePermission).withListener(object : MultiplePermissionsListener
        {
            override fun onPermissionsChecked(report : MultiplePermissionsReport?)
            {
                if(report != null)
                {
                    if(report.areAllPermissionsGranted())
                    {
                        if(cbActionWithPermissionProved != null)
                            cbActionWithPermissionProved.onGranted()
                    }
                    else
                        permissionDialog = PermissionDialogHelper.showPermissionDialog(this@MainActivity)
                }
                else
                    permissionDialog = PermissionDialogHelper.showPermissionDialog(this@MainActivity)
            }

            override fun onPermissionRationaleShouldBeShown(permissions : MutableList<PermissionRequest>?, token : PermissionToken?)
            {
                permissionDialog = PermissionDialogHelper.showPermissionDialog(this@MainActivity)
                token?.continuePermissionRequest()
            }
        }).check()
    }
}
