/*
 * Runs the photo filter editing screen. It loads a source bitmap, computes a mask for it once on a
 * worker thread, and shows the result in autobgContainerView, which is redrawn from copies of two
 * FilterState objects: one for the background tab and one for the people tab. List adapters and
 * adjust views call back through the delegate interfaces. A picked item is stored in
 * curFilterInfo, written into the current tab's state 300 ms later by applyCurFilterInfo, and the
 * seek bar is then rebound to that filter type. Two ConstraintSets switch between the main layout
 * and the edit layout with an animated transition, and locked filters block saving.
 */
package com.renlevex.callafilter.activity

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.opengl.GLSurfaceView
import android.os.Bundle
import android.os.Handler
import android.view.MotionEvent
import android.view.View
import android.widget.Toast

import androidx.recyclerview.widget.RecyclerView
import androidx.transition.ChangeBounds

import com.collagemag.activity.activity.ImageCropActivity
import com.renlevex.callafilter.R
import com.renlevex.callafilter.view.AnimateButton
import com.renlevex.callafilter.view.BlendFilterExtraFunctionView

import java.io.File
import java.text.DecimalFormat

import kotlinx.android.synthetic.main.activity_polarr_image.*

import org.wysaid.view.CameraGLSurfaceViewWithFrameRender
import org.wysaid.view.ImageGLSurfaceView

import unnamed.AdConfigManager
import unnamed.AdUnlockHelper
import unnamed.AdjustTypeListAdapter
import unnamed.AutoBgConstant
import unnamed.BannerAdManager
import unnamed.BaseFilterInfo
import unnamed.BgNormalFilterInfo
import unnamed.BitmapUtils
import unnamed.CircleSurroundImageInfo
import unnamed.ColorBlendFilterInfo
import unnamed.ConstraintSet
import unnamed.DustFilterInfo
import unnamed.ErrorReporter
import unnamed.FilterListAdapter
import unnamed.FilterListDelegate
import unnamed.FilterListProvider
import unnamed.FilterLockState
import unnamed.FilterState
import unnamed.FilterTaskManager
import unnamed.FilterType
import unnamed.FilterTypeDelegate
import unnamed.FilterTypeInfo
import unnamed.GradientFilterInfo
import unnamed.ImageFilterDelegate
import unnamed.ImageSaveHelper
import unnamed.LightLeakFilterInfo
import unnamed.LoadingDialog
import unnamed.LookupFilterInfo
import unnamed.MaskFilterInfo
import unnamed.MaskProcessor
import unnamed.NetworkUtils
import unnamed.OnConfirmListener
import unnamed.PopupDialog
import unnamed.Scene
import unnamed.ShareData
import unnamed.TextureTypeListAdapter
import unnamed.ThreeDFilterInfo
import unnamed.TransitionManager
import unnamed.ViewAnimUtils
import unnamed.WatchAdDialogHelper

import galdevio.camera.com.adslib.locads.LocalConfig
import galdevio.camera.com.commonlib.CenterLinearManager
import galdevio.camera.com.commonlib.TwoLineSeekBar

/**
 * 图片滤镜加工
 */
class ImageHandleActivity : AppBaseActivity(), ImageFilterDelegate,
    FilterListDelegate, FilterTypeDelegate {
    /**
     * Last value reported by onSeekChanged while the seek bar is dragged.
     */
    private var sliderValue:Float = 0f
    /**
     * Every adapter stays null until its init method runs from onCreate, so each use goes through
     * a safe call. updateBgFilterTagState has to run after all of them exist.
     */
    private var bgFilterAdapter:FilterListAdapter?=null
    private var lookupfilterAdapter: FilterListAdapter? =null
    private var bgTextureAdapter: TextureTypeListAdapter?=null
    private var peopleTextureAdapter: TextureTypeListAdapter?=null
    private var adjustAdapter: AdjustTypeListAdapter?=null
    private var leakAdapter: FilterListAdapter?=null
    private var dustAdapter: FilterListAdapter?=null
    private var threeDAdapter: FilterListAdapter?=null
    private var lomomaskAdapter: FilterListAdapter?=null
    private var colorAdapter: FilterListAdapter?=null
    private var extraAdapter: FilterListAdapter?=null
    //数据
    private var curFilterInfo:BaseFilterInfo?=null
    /**
     * Scaled thumbnail of the source, built by refreshMaterialShowBitmap and handed to the 3D,
     * background and lookup adapters.
     */
    var previewBitmap:Bitmap?=null
    private var dialog: LoadingDialog? = null
    /**
     * Number of showProgressTextView calls whose 1.5 s timer is still pending. The label fades
     * only when the last timer brings it back to zero, so a quick second tap keeps it visible.
     */
    private var progressShowCount:Int = 0
    /**
     * Last background normal filter picked. The seek bar writes its intensity here while
     * currentFilterType is OTHERCONFIG.
     */
    private var bgnormalFilterInfo: BgNormalFilterInfo?=null

    //标识是否应该更新当前的滤镜效果图，为true时应该更新，为false时不应该更新
    private var refreshBitmap:Boolean = true

    /**
     * Consumes a pending ShareData.filterState once. Both tab states are reset from it, the filter
     * list adapters named below are given bgFilterState (never the people state), and the shared
     * value is cleared. When the shared value is null nothing happens.
     */
    open fun updateBgFilterTagState(){
        val filterState = ShareData.filterState

        if(filterState !=null){
            bgFilterState.FilterListReset(filterState)
            peopleFilterState.FilterListReset(ShareData.filterState)
            dustAdapter?.updateBgFilterState(bgFilterState)
            lookupfilterAdapter?.updateBgFilterState(bgFilterState)
            leakAdapter?.updateBgFilterState(bgFilterState)
            threeDAdapter?.updateBgFilterState(bgFilterState)
            colorAdapter?.updateBgFilterState(bgFilterState)
            lomomaskAdapter?.updateBgFilterState(bgFilterState)
            extraAdapter?.updateBgFilterState(bgFilterState)
            // Cleared only after use, so the same pending state is not applied a second time on a
            // later call.
            ShareData.filterState = null
        }
    }
    //当前处于背景选中还是人脸选中状态
    private var bgflag:Boolean = true
    //背景滤镜状态
    private var bgFilterState = FilterState()
    //人脸滤镜状态
    private var peopleFilterState = FilterState()
    //获取当前所处的滤镜状态
    fun getCurFilterState():FilterState{
        // Returns the live object rather than a copy, so a caller's changes go straight into that
        // tab's state until refreshFilterResult sends a copy to the view.
        return if (bgflag){
            bgFilterState
        }else{
            peopleFilterState
        }
    }

    /**
     * Created lazily on the worker thread in analyzeBitmap and reused by every later analysis in
     * this instance.
     */
    private var maskProcesser:MaskProcessor?=null

    //主界面约束组-A
    private val viewconstraintSetA =ConstraintSet()
    //主界面约束组-B
    private val viewconstraintSetB =ConstraintSet()

    /**
     * True while set B (main layout) is in use and false while set A (edit layout) is.
     * animateLayout writes it, and bitmapConstraintLayout reapplies the matching set on resume.
     */
    private var viewconstraintflag = true

    /**
     * Filter type that the seek bar and the extra function button act on. It is set by list
     * clicks, by the background and ribbon buttons, and by applyCurFilterInfo.
     */
    private var currentFilterType:FilterType= FilterType.FILTER_LOOKUP
    private var lastFilterType:FilterType= FilterType.FILTER_NONE


    /**
     * After a successful crop, ShareData.sourceBitmap becomes the new mask source and
     * needReCreateMask is set, so the onResume that follows analyses it again. Every other result,
     * including a cancelled crop, is passed to apppurchaseview.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

        super.onActivityResult(requestCode, resultCode, data)
        if(requestCode == REQUEST_CROP && resultCode == RESULT_OK){
            AutoBgConstant.maskBmpInfo.sourceBitmap = ShareData.sourceBitmap
            needReCreateMask = true
        }
        //购买界面返回
        else
        {
            apppurchaseview.apppurchaseOnActResult(requestCode,resultCode,data)
        }
    }

    /**
     * All lists, adjust views and tab buttons are built before the constraint sets are cloned and
     * before updateBgFilterTagState runs. The bitmap itself is loaded later, in onResume.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_polarr_image)
        initBannerAd()
        setImageEvent()
        initFilterBtnList()
        initLookupFilterList()
        initAdjustViewDelegates()
        initLightLeakFilterList()
        initDustFilterList()
        initlomoFuncFilterList()
        initGradientFilterList()
        initThreeDFilterList()
        initRibbonFilterList()
        initBgListView()
        initFilterExtraFuncView()
        initFilterTabButtons()
        // Cloned only after every view is set up, so both sets start from the layout as inflated
        // and configured.
        createConstraintSets()

        updateBgFilterTagState()        //此句一定要在所有的adpter都创建赋值完成后再执行

        // Posted to the view's queue so that selecting the background filter button runs after the
        // first layout pass.
        othertexturebutton.post {
            selectFilterButton(bgfilterbutton)
        }
    }

    /**
     * 上方切换按钮
     */
    private fun filterTabButtonUpdate(){
        // Marks the tab button that matches bgflag and swaps the adapter on texturetypelistview
        // between the background and people lists. The filter states themselves are not touched.
        if(bgflag){
            bgfilterchangebutton.isSelected = true
            peoplefilterchangebutton.isSelected = false

            texturetypelistview.adapter = bgTextureAdapter
        }else{
            bgfilterchangebutton.isSelected = false
            peoplefilterchangebutton.isSelected = true

            texturetypelistview.adapter = peopleTextureAdapter
        }
    }
    /**
     * performClick at the end runs the background listener, so the screen always starts on the
     * background tab with the background texture list.
     */
    private fun initFilterTabButtons(){
        bgfilterchangebutton.setOnClickListener {
            bgflag = true
            filterTabButtonUpdate()
        }

        peoplefilterchangebutton.setOnClickListener {
            bgflag = false
            filterTabButtonUpdate()
        }
        //默认选中第一个按钮
        bgfilterchangebutton.performClick()
    }

    /**
     * Each adjust view gets this activity as its ImageFilterDelegate, whose getFilterState and
     * onFilterChanged act on the tab that bgflag selects.
     */
    open fun initAdjustViewDelegates(){
        normalAdjustView.setFilterDelegate(this)
        colormulAdjustView.setFilterDelegate(this)
        colorbalanceAdjustView.setFilterDelegate(this)
        colorlevelAdjustView.setFilterDelegate(this)
        whitebalanceAdjustView.setFilterDelegate(this)
        shadowhighlightAdjustView.setFilterDelegate(this)
        hslAdjustView.setFilterDelegate(this)
        hsvAdjustView.setFilterDelegate(this)
        vignetteAdjustView.setFilterDelegate(this)
        hazeAdjustView.setFilterDelegate(this)
    }

    //是否已经创建滤镜效果图，true为没，false为已经
    private var needReCreateMask:Boolean = true

    /**
     * Request code for ImageCropActivity, matched in onActivityResult.
     */
    val REQUEST_CROP = 1232
    /**
     * Called on every resume. The bitmap is picked in this order: ShareData.sourceBitmap, then the
     * previous mask source, then the bundled drawable. The first and third choices are recorded as
     * the mask source. Then either a new analysis starts, or the saved tab states are drawn again
     * if refreshBitmap allows it.
     */
    open fun bitmapConstraintLayout(){
        val sourceBitmap = ShareData.sourceBitmap
        val bitmap: Bitmap
        if (sourceBitmap != null) {
            bitmap = sourceBitmap
            AutoBgConstant.maskBmpInfo.sourceBitmap = bitmap
        } else {
            val lastBitmap = AutoBgConstant.maskBmpInfo?.sourceBitmap
            if (lastBitmap != null) {
                bitmap = lastBitmap
            } else {
                bitmap = BitmapFactory.decodeResource(resources, R.drawable.bitmap1)
                AutoBgConstant.maskBmpInfo.sourceBitmap = bitmap
            }
        }
        // The ratio keeps the raw pixel sizes. For example, a 4000x3000 bitmap gives "4000:3000",
        // which is applied to autobgContainerView in both sets so the frame fits the picture in
        // either layout.
        viewconstraintSetA.setDimensionRatio(R.id.autobgContainerView,"${bitmap.width}:${bitmap.height}")
        viewconstraintSetB.setDimensionRatio(R.id.autobgContainerView,"${bitmap.width}:${bitmap.height}")
        // Reapplying the set that matches viewconstraintflag keeps whichever layout, edit or main,
        // was shown before the pause.
        if (viewconstraintflag) viewconstraintSetB.applyTo(constraintLayout)
        else viewconstraintSetA.applyTo(constraintLayout)

        // Cleared before the analysis starts, so later resumes do not start a second analysis;
        // a failed analysis sets it again.
        if(needReCreateMask){
            needReCreateMask = false
            autobgContainerView.setMaskBmpInfo(AutoBgConstant.maskBmpInfo)
            // The mask is produced in the background, while the thumbnail below is built at once
            // from the unmasked bitmap.
            analyzeBitmap(bitmap)
            refreshMaterialShowBitmap(bitmap)      //更新缩略图
        }
        else{
            // refreshBitmap starts true and focusbutton sets it again. So this redraw runs on the
            // first resume that does not analyse, and again after returning from
            // ImageReCropActivity.
            if((AutoBgConstant.maskBmpInfo!=null) && refreshBitmap ){
                refreshBitmap = false
                autobgContainerView.setMaskBmpInfo(AutoBgConstant.maskBmpInfo)

                //再次显示上次正在处理的滤镜效果图
                autobgContainerView.setCurrentInfo(bgFilterState.FilterListCopy(),peopleFilterState.FilterListCopy())
            }
        }
    }

    /**
     * The container is shown, and BannerAdManager is attached and asked to show, only when
     * NetworkUtils.isNetworkConnected(this) returns false and LocalConfig asks for banner ads.
     * Otherwise the container is GONE.
     */
    private fun initBannerAd(){
        if (!NetworkUtils.isNetworkConnected(this) && LocalConfig.instance().needShowBannerAds) {
            bannerAdContainer.visibility = View.VISIBLE
            BannerAdManager.getInstance().onActivityAttached(this)
            BannerAdManager.getInstance().show(this, bannerAdContainer)
        }
        else {
            bannerAdContainer.visibility = View.GONE
        }
    }

    /**
     * Shows the panel that belongs to btn, and hides and deselects the other buttons' panels. The
     * filter change container is visible only for the edit and texture buttons. Only the
     * background and ribbon buttons change currentFilterType, to OTHERCONFIG and RIBBON.
     * presetbarbutton matches no branch, so clicking it hides every panel and only marks it
     * selected.
     */
    private fun selectFilterButton(btn: AnimateButton) {
        if(btn==bgfilterbutton){
            this.currentFilterType = FilterType.OTHERCONFIG
            ViewAnimUtils.show(bgfilterlistview)
        }
        else{
            bgfilterbutton.isSelected = false
            ViewAnimUtils.hide(bgfilterlistview)
        }
        if(btn==ribbonbutton){
            this.currentFilterType = FilterType.RIBBON
            ViewAnimUtils.show(ribbonlistviewContainer)
        }
        else{
            ribbonbutton.isSelected = false
            ViewAnimUtils.hide(ribbonlistviewContainer)
        }
        if(btn==othertexturebutton)
            ViewAnimUtils.show(texturetypelistview)
        else {
            othertexturebutton.isSelected = false
            ViewAnimUtils.hide(texturetypelistview)
        }

        if (btn == editbarbutton)
            ViewAnimUtils.show(adjusttypelistview)
        else {
            editbarbutton.isSelected = false
            ViewAnimUtils.hide(adjusttypelistview)
        }

        if (btn==editbarbutton || btn ==othertexturebutton)
            ViewAnimUtils.show(filterchangecontainer)
        else
            ViewAnimUtils.hide(filterchangecontainer)
        btn.setSelected(true)
    }

    /**
     * Every list init follows the same steps: a horizontal CenterLinearManager, a
     * FilterListAdapter over the provider's list, and this activity as delegate, so a tap reaches
     * onFilterItemClick. The second constructor argument is true for the leak, dust, gradient and
     * mask lists and false for the 3D, background and lookup lists.
     */
    open fun initLightLeakFilterList(){
        val layoutManager = CenterLinearManager(this,
            RecyclerView.HORIZONTAL, false)
        leaklistview.setLayoutManager(layoutManager)

        leakAdapter = FilterListAdapter(FilterListProvider.getLightLeakList(),true)
        leaklistview.adapter = leakAdapter
        leakAdapter?.setDelegate(this)
    }

    /**
     * Dust list. A selection from it goes to setDustFilter in applyCurFilterInfo, and
     * showFilterTypeSelectView shows it for FilterType.Grain.
     */
    open fun initDustFilterList(){
        val layoutManager =  CenterLinearManager(this,
            RecyclerView.HORIZONTAL, false)
        dustlistview2.setLayoutManager(layoutManager)

        dustAdapter = FilterListAdapter(FilterListProvider.getDustList(),true)
        dustlistview2.adapter = dustAdapter
        dustAdapter?.setDelegate(this)
    }

    /**
     * 滤镜数据：渐变
     */
    open fun initGradientFilterList(){
        // Kept in colorAdapter and colorlistview, which showFilterTypeSelectView shows for
        // FilterType.Gradient. A pick starts at 0.5 if its stored value is 0.
        val layoutManager =  CenterLinearManager(this,
            RecyclerView.HORIZONTAL, false)
        colorlistview.setLayoutManager(layoutManager)
        colorAdapter = FilterListAdapter(FilterListProvider.getGradientList(),true)
        colorlistview.adapter = colorAdapter
        colorAdapter?.setDelegate(this)

    }

    /**
     * 滤镜数据：蒙版
     */
    open fun initlomoFuncFilterList(){
        // Kept in lomomaskAdapter and lomomaskview, which are shown for FilterType.MASKILTER. A
        // pick starts at 0.5 if its stored value is 0.
        val layoutManager =  CenterLinearManager(this,
            RecyclerView.HORIZONTAL, false)
        lomomaskview.setLayoutManager(layoutManager)
        lomomaskAdapter = FilterListAdapter(FilterListProvider.getMaskList(),true)
        lomomaskview.adapter = lomomaskAdapter
        lomomaskAdapter?.setDelegate(this)

    }

    /**
     * 3D list. Besides its filter items, it receives previewBitmap from refreshMaterialShowBitmap.
     */
    open fun initThreeDFilterList(){
        val layoutManager =  CenterLinearManager(this,
            RecyclerView.HORIZONTAL, false)
        threedlistview2.setLayoutManager(layoutManager)

        threeDAdapter = FilterListAdapter(FilterListProvider.getThreeDList(),false)
        threedlistview2.adapter = threeDAdapter
        threeDAdapter?.setDelegate(this)
    }

    /**
     * Runs from onCreate before any list exists. The listeners set here act only when triggered,
     * by which time their targets are built. Both tab states get isLockFilter set first.
     */
    open fun setImageEvent(){
        peopleFilterState.isLockFilter =true
        bgFilterState.isLockFilter =true

        // While the compare button is held, the original bitmap is shown. MOVE events keep it
        // shown, and any other action, such as UP or CANCEL, restores the filtered view. Returning
        // true consumes the whole gesture.
        compareButton.setOnTouchListener { _, event ->
            if (event!!.action == MotionEvent.ACTION_DOWN){
                autobgContainerView.setOriginalBmpEnable(true)
            }
            else if(event.action != MotionEvent.ACTION_MOVE){
                autobgContainerView.setOriginalBmpEnable(false)
            }
            true

        }
        // The current mask source is handed over through ShareData. Only a RESULT_OK answer makes
        // onActivityResult ask for a new mask.
        cropbutton.setOnClickListener {
            ShareData.sourceBitmap = AutoBgConstant.maskBmpInfo.sourceBitmap
            startActivityForResult(Intent(this, ImageCropActivity::class.java), REQUEST_CROP)
        }

        focusbutton.isSelected = false
        // refreshBitmap is set before leaving, so the next onResume sends both saved tab states to
        // the view again.
        focusbutton.setOnClickListener {
            refreshBitmap = true
            startActivity(Intent(this, ImageReCropActivity::class.java))
        }

        savebutton.setOnClickListener {
            saveImageFile()
        }

        backcapturebutton2.setOnClickListener {
            onBackPressed()
        }

        ribbonbutton.setOnClickListener {
            selectFilterButton(it as AnimateButton)
        }
        bgfilterbutton.setOnClickListener { selectFilterButton(it as AnimateButton) }
        othertexturebutton.setOnClickListener {
            selectFilterButton(it as AnimateButton)
        }
        editbarbutton.setOnClickListener {
            selectFilterButton(it as AnimateButton)
        }
        presetbarbutton.setOnClickListener {
            selectFilterButton(it as AnimateButton)
        }

        lookupfilterSeekBar.setOnSeekChangeListener(object : TwoLineSeekBar.OnSeekChangeListener {
            // The value is applied on release. OTHERCONFIG writes the intensity into the
            // background normal filter and renders only the background. RIBBON sets the surround
            // alpha. Any other type is applied to the current tab's state, which is re-rendered.
            override fun onSeekStopped(value: Float, lastValue: Float) {
                if (currentFilterType == FilterType.OTHERCONFIG) {
                    if (bgnormalFilterInfo != null) {
                        bgnormalFilterInfo?.intensity = value
                        bgFilterState.putFilterItem(bgnormalFilterInfo!!.toFilterItem())
                        autobgContainerView.setCurrentInfo(bgFilterState.FilterListCopy(), null)
                    }
                }// 气泡滤镜
                else if (currentFilterType == FilterType.RIBBON) {
                    autobgContainerView.setSurroundInfoAlpha(value)
                }
                else {
                    getCurFilterState().setFilterIntensityValue(value, currentFilterType)
                    refreshFilterResult()
                }
                // The label shown while dragging is hidden once the value has been applied.
                hideProgressTextView()
            }

            // Runs during the drag. It shows the value with two decimals (0.5 shows as "0.50") and
            // previews only the ribbon alpha. Other types wait for onSeekStopped.
            override fun onSeekChanged(value: Float, lastValue: Float) {
                sliderValue = value
                displayProgress(DecimalFormat("##0.00").format(value))
                if (currentFilterType == FilterType.RIBBON) {
                    autobgContainerView.setSurroundInfoAlpha(value)
                }
            }

            override fun onSeekStarted() {}
        })

        //特效展示界面底部按钮响应
        filterconpletebutton.setOnClickListener {
            // Returns to the main layout, set B.
            animateLayout(false)
        }
    }

    /**
     * Background list. Confirming the analysis dialog clicks its item at position 1, and it also
     * receives previewBitmap.
     */
    open fun initBgListView(){
        val layoutManager =  CenterLinearManager(this,
            RecyclerView.HORIZONTAL, false)
        bgfilterlistview.setLayoutManager(layoutManager)

        bgFilterAdapter = FilterListAdapter(FilterListProvider.getBgFunctionListInfo(),false)
        bgfilterlistview.adapter = bgFilterAdapter
        bgFilterAdapter?.setDelegate(this)
    }

    /**
     * Lookup list. Its items set currentFilterType to FILTER_LOOKUP in onFilterItemClick, and it
     * receives previewBitmap.
     */
    open fun initLookupFilterList(){
        val layoutManager =  CenterLinearManager(this,
            RecyclerView.HORIZONTAL, false)
        lookupfilterlistview.setLayoutManager(layoutManager)

        lookupfilterAdapter = FilterListAdapter(FilterListProvider.getLookupList(),false)
        lookupfilterlistview.adapter = lookupfilterAdapter
        lookupfilterAdapter?.setDelegate(this)
    }

    /**
     * 滤镜数据：textureTypeListAdapter和adjustAdapter滤镜
     */
    open fun initFilterBtnList(){
        // Both texture adapters are built up front, and filterTabButtonUpdate only swaps them on
        // texturetypelistview. The adjust list starts hidden until the edit button shows it.
        val layoutManager =  CenterLinearManager(this,
            RecyclerView.HORIZONTAL, false)
        texturetypelistview.setLayoutManager(layoutManager)

        bgTextureAdapter = TextureTypeListAdapter(FilterListProvider.getBgTextureTypeList())
        bgTextureAdapter?.setDelegate(this)

        peopleTextureAdapter = TextureTypeListAdapter(FilterListProvider.getPeopleTextureTypeList())
        peopleTextureAdapter?.setDelegate(this)

        //设置默认列表1
        texturetypelistview.adapter = bgTextureAdapter

        //adjust List
        val layoutManager2 =  CenterLinearManager(this,
            RecyclerView.HORIZONTAL, false)
        adjusttypelistview.setLayoutManager(layoutManager2)
        adjustAdapter = AdjustTypeListAdapter(FilterListProvider.getAdjustTypeList())
        adjusttypelistview.adapter = adjustAdapter
        adjustAdapter?.setDelegate(this)
        adjusttypelistview.visibility = View.GONE
    }

    /**
     * The extra function view gets no GL surface. It reads the type and state from this activity,
     * where getFilterState sets isLockFilter on the tab's state before returning it, and
     * UpdateRenderStruct redraws the current tab.
     */
    open fun initFilterExtraFuncView(){
        blendfilterextrafuncview.setDelegate(object : BlendFilterExtraFunctionView.Delegate {
            override fun getGLSurfaceView(): GLSurfaceView? {
               return null
            }

            override fun GetRenderStruct(): FilterType {
                return currentFilterType
            }

            override fun getFilterState(): FilterState {
                if (bgflag){
                    bgFilterState.isLockFilter = true
                    return (bgFilterState)
                }else{
                    peopleFilterState.isLockFilter = true
                    return (peopleFilterState)
                }

            }

            override fun UpdateRenderStruct() {
               refreshFilterResult()
            }

        })
    }

    /**
     * 滤镜数据：滤镜拖动条信息更新
     */
    open fun  bindSeekbarInfo(filterSeekBar: TwoLineSeekBar, filterModel: FilterType){
        // OTHERCONFIG always reads the background state, since only applyCurFilterInfo's
        // background branch writes it. Every other type reads the current tab's state.
        var filterState:FilterState
        if (filterModel == FilterType.OTHERCONFIG){
            filterState = bgFilterState
        }else{
            filterState = getCurFilterState()
        }
        var filterPointer = filterState.GetFilterItem(filterModel)
        // The ribbon is drawn with the alpha its view keeps.
        if (filterModel == FilterType.RIBBON) filterPointer.value = autobgContainerView.surroundAlpha
        filterPointer?.let{
            // The bar is reset before the range is set, and the value is set last so that it lands
            // inside the new range, with the item's default and step values.
            filterSeekBar.reset()
            filterSeekBar.setValueRange(filterPointer.minValue, filterPointer.maxValue, filterPointer.defaultValue,filterPointer.stepValue)
            filterSeekBar.setValue(filterPointer.value)
        }

    }

    /**
     * 当前处于调节模式，将其它配置隐藏并显示当前需要调节的模式配置
     */
    open fun showFilterTypeSelectView(filterModel: FilterType){
        // Each list and adjust view is visible only when filterModel matches its type, so one call
        // hides all the rest. The six basic types share normalAdjustView, which is told the type.
        // Each other type has its own view, whose updateCollectionBtnState is called when it is
        // shown.
        currentFilterType = filterModel
        if (filterModel != FilterType.FILTER_LOOKUP){
            lookupfilterlistview.visibility = View.GONE
        }
        else{
            lookupfilterlistview.visibility = View.VISIBLE
        }

        if (filterModel != FilterType.LightLeak){
            leaklistview.visibility = View.GONE
        }
        else{
            leaklistview.visibility = View.VISIBLE
        }

        if (filterModel != FilterType.Grain){
            dustlistview2.visibility = View.GONE
        }else{
            dustlistview2.visibility = View.VISIBLE
        }

        if (filterModel != FilterType.ThreeD_Effect){
            threedlistview2.visibility = View.GONE
        }else{
            threedlistview2.visibility = View.VISIBLE
        }

        if (filterModel != FilterType.Gradient){
            colorlistview.visibility = View.GONE
        }else{
            colorlistview.visibility = View.VISIBLE
        }

        if (filterModel != FilterType.MASKILTER){
            lomomaskview.visibility = View.GONE
        }else{
            lomomaskview.visibility = View.VISIBLE
        }

        if (filterModel == FilterType.EXPOSURE
            || filterModel == FilterType.BRIGHTNESS
            || filterModel == FilterType.HUE ||
            filterModel == FilterType.BLUR ||
            filterModel == FilterType.SHARPEN ||
            filterModel == FilterType.CONTRAST
        ){
            normalAdjustView.visibility = View.VISIBLE
            normalAdjustView.setCurrentFilterInfo(filterModel)
        }else{
            normalAdjustView.visibility = View.GONE
        }


        if (filterModel == FilterType.VIGNETTE){
            vignetteAdjustView.setVisibility(View.VISIBLE)
            vignetteAdjustView.updateCollectionBtnState()

        }else{
            vignetteAdjustView.setVisibility(View.GONE)
        }

        if (filterModel == FilterType.COLORLEVEL){
            colorlevelAdjustView.setVisibility(View.VISIBLE)
            colorlevelAdjustView.updateCollectionBtnState()
        }else{
            colorlevelAdjustView.setVisibility(View.GONE)
        }

        if (filterModel == FilterType.COLORBALANCE){
            colorbalanceAdjustView.setVisibility(View.VISIBLE)
            colorbalanceAdjustView.updateCollectionBtnState()
        }else{
            colorbalanceAdjustView.setVisibility(View.GONE)
        }

        if (filterModel == FilterType.WHITEBALNACE){
            whitebalanceAdjustView.setVisibility(View.VISIBLE)
            whitebalanceAdjustView.updateCollectionBtnState()
        }else{
            whitebalanceAdjustView.setVisibility(View.GONE)
        }

        if (filterModel == FilterType.COLORLEVEL){
            colorlevelAdjustView.setVisibility(View.VISIBLE)
            colorlevelAdjustView.updateCollectionBtnState()
        }else{
            colorlevelAdjustView.setVisibility(View.GONE)
        }

        if (filterModel == FilterType.COLORM){
            colormulAdjustView.setVisibility(View.VISIBLE)
            colormulAdjustView.updateCollectionBtnState()
        }else{
            colormulAdjustView.setVisibility(View.GONE)
        }

        if (filterModel == FilterType.HSL){
            hslAdjustView.setVisibility(View.VISIBLE)
            hslAdjustView.updateCollectionBtnState()
        }else{
            hslAdjustView.setVisibility(View.GONE)
        }

        if (filterModel == FilterType.HSV){
            hsvAdjustView.setVisibility(View.VISIBLE)
            hsvAdjustView.updateCollectionBtnState()
        }else{
            hsvAdjustView.setVisibility(View.GONE)
        }

        if (filterModel == FilterType.Shadowhighlight){
            shadowhighlightAdjustView.setVisibility(View.VISIBLE)
            shadowhighlightAdjustView.updateCollectionBtnState()
        }else{
            shadowhighlightAdjustView.setVisibility(View.GONE)
        }

        if (filterModel == FilterType.HAZE){
            hazeAdjustView.setVisibility(View.VISIBLE)
            hazeAdjustView.updateCollectionBtnState()
        }else{
            hazeAdjustView.setVisibility(View.GONE)
        }

    }

    /**
     * Set B keeps the inflated layout and serves as the main screen. In set A, the top bar moves
     * above the screen and the bottom bar below it, and filtertypetextview is pinned to the top
     * with the banner under it. The filter list is pinned to the bottom, with the purchase view
     * and seek bar stacked on it. Both clones need setContentView done first.
     */
    private fun createConstraintSets(){
        //构建约束
        viewconstraintSetB.clone(constraintLayout)
        //修改约束，即可到达动画的执行点
        viewconstraintSetA.clone(constraintLayout)

        // 3 = 顶部, 4 = 底部, 0 = 父布局
        viewconstraintSetA.clear(R.id.filtertypetextview,4)
        viewconstraintSetA.connect(R.id.filtertypetextview, 3,0,3,0)
        viewconstraintSetA.clear(R.id.topbarcontainer,3)
        viewconstraintSetA.connect(R.id.topbarcontainer, 4,0,3,0)
        viewconstraintSetA.clear(R.id.bottombarcontainer,4)
        viewconstraintSetA.connect(R.id.bottombarcontainer, 3,0,4,0)
        viewconstraintSetA.connect(R.id.bannerAdContainer, 3,R.id.filtertypetextview,4,0)
        viewconstraintSetA.clear(R.id.filterlistviewcontainer,3)
        viewconstraintSetA.connect(R.id.filterlistviewcontainer, 4,0,4,0)
        viewconstraintSetA.clear(R.id.apppurchaseview,4)
        viewconstraintSetA.connect(R.id.apppurchaseview, 4,R.id.filterlistviewcontainer,3)
        viewconstraintSetA.clear(R.id.lookupfilterSeekBar,4)
        viewconstraintSetA.connect(R.id.lookupfilterSeekBar, 4,R.id.filterlistviewcontainer,3,0)

    }

    /**
     * 将广告、购买和保存锁定视图的可见性同步到两组约束中
     */
    open fun updateAdStyle(){
        // Each view's current visibility is written into both sets through setViewVisibility, so
        // the value each set carries matches the screen when animateLayout or
        // bitmapConstraintLayout applies it.
        setViewVisibility(apppurchaseview, apppurchaseview.visibility)
        setViewVisibility(bannerAdContainer, bannerAdContainer.visibility)
        setViewVisibility(savelockview, savelockview.visibility)
    }

    /**
     * Keeps set A, set B and the view in step. Setting only view.visibility would leave both sets
     * holding the earlier value.
     */
    fun setViewVisibility(view: View, visibility: Int){
        viewconstraintSetA.setVisibility(view.id, visibility)
        viewconstraintSetB.setVisibility(view.id, visibility)
        view.visibility = visibility
    }

    /**
     * When AutoBgConstant reports a locked filter, the save lock and purchase view are shown with
     * lockText, falling back to AutoBgConstant.getNearStrList() when the caller passes an empty
     * string. Otherwise both are hidden. updateAdStyle then copies the new visibilities into both
     * sets.
     */
    open fun updateSaveLockState(lockInfo:String){
        var lockText = lockInfo
        if (AutoBgConstant.hasLockedFilter()){
            if(lockText.isEmpty())
                lockText = AutoBgConstant.getNearStrList()
            savelockview.visibility = View.VISIBLE
            apppurchaseview.updateAppPurchaseLayoutState(lockText)
        }
        else{
            savelockview.visibility = View.GONE
            apppurchaseview.hideAppPurchaseView()
        }
        updateAdStyle()
    }

    /**
     * Refused with a toast while the save lock is visible. Otherwise the result bitmap is taken on
     * the UI thread and passed to ImageSaveHelper. The callback posts back to the UI thread before
     * it opens PhotoShareActivity or shows the failure, and it closes the loading dialog on both
     * paths.
     */
    private fun saveImageFile() {
        if(savelockview.visibility == View.VISIBLE){
            Toast.makeText(this,resources.getString(R.string.please_unlock_all),Toast.LENGTH_SHORT).show()
            return
        }
        showLoadingDialog("")
        runOnUiThread {
            val bmp = autobgContainerView.getResultBitmap()
            // A null result saves nothing and closes the loading dialog at once with a failure
            // toast.
            if(bmp !=null){
                ImageSaveHelper.saveBitmap(this, bmp, true, null, object : ImageSaveHelper.SaveCallback {
                    override fun onSaveDone(succeed: Boolean, path: String) {
                        this@ImageHandleActivity.runOnUiThread {
                            if (succeed) PhotoShareActivity.start(this@ImageHandleActivity, File(path))
                            else Toast.makeText(this@ImageHandleActivity, R.string.save_failed_new, Toast.LENGTH_SHORT).show()
                            dismissLoadingDialog()
                        }
                    }
                })
            }
            else
            {
                Toast.makeText(this,R.string.save_failed_new,Toast.LENGTH_SHORT).show()
                dismissLoadingDialog()
            }
        }
    }

    /**
     * 根据当前选中的滤镜信息更新滤镜状态
     */
    open fun applyCurFilterInfo(){
        // Runs 300 ms after a list click. The class of curFilterInfo picks the FilterState setter
        // on the current tab. Mask, gradient and 3D items start at 0.5, and color blend at 1.0,
        // when their stored value is 0, so a first pick is visible. Ribbon items go straight to
        // the view, and background normal items always go to bgFilterState. The seek bar is
        // rebound afterwards for the resulting currentFilterType.
        val filterInfo = curFilterInfo
        if (filterInfo is LightLeakFilterInfo) {
            getCurFilterState().setLightLeakFilter(filterInfo.filterSource)
            refreshFilterResult()
        } else if (filterInfo is FilterTypeInfo) {
            // A type entry only changes the current and last types and does not redraw anything.
            lastFilterType = filterInfo.filterType!!
            currentFilterType = lastFilterType
        } else if (filterInfo is DustFilterInfo) {
            getCurFilterState().setDustFilter(filterInfo.filterSource)
            refreshFilterResult()
        } else if (filterInfo is LookupFilterInfo) {
            getCurFilterState().setLookupFilter(filterInfo.filterSource)
            refreshFilterResult()
        } else if (filterInfo is MaskFilterInfo) {
            getCurFilterState().setMaskFilter(filterInfo.filterSource)
            val filterItem = getCurFilterState().GetFilterItem(FilterType.MASKILTER)
            if (filterItem.value == 0.0f) {
                filterItem.value = 0.5f
            }
            refreshFilterResult()
        } else if (filterInfo is GradientFilterInfo) {
            getCurFilterState().setGradientFilter(filterInfo.filterSource)
            val filterItem = getCurFilterState().GetFilterItem(FilterType.Gradient)
            if (filterItem.value == 0.0f) {
                filterItem.value = 0.5f
            }
            refreshFilterResult()
        } else if (filterInfo is ColorBlendFilterInfo) {
            getCurFilterState().setColorBlendColor(filterInfo.getRed(), filterInfo.getGreen(), filterInfo.getBlue())
            // blendReversed turns blending off. The color is stored in either case.
            if (filterInfo.blendReversed) {
                getCurFilterState().setColorBlendEnabled(false)
            } else {
                getCurFilterState().setColorBlendEnabled(true)
            }
            val filterItem = getCurFilterState().GetFilterItem(FilterType.ColorBlend)
            if (filterItem.value == 0.0f) {
                filterItem.value = 1.0f
            }
            refreshFilterResult()
        } else if (filterInfo is ThreeDFilterInfo) {
            getCurFilterState().setThreeDFilter(filterInfo)
            val filterItem = getCurFilterState().GetFilterItem(FilterType.ThreeD_Effect)
            if (filterItem.value == 0.0f) {
                filterItem.value = 0.5f
            }
            refreshFilterResult()
        } else if (filterInfo is CircleSurroundImageInfo) {
            // Ribbon items bypass FilterState. The view keeps them along with the alpha the seek
            // bar sets.
            autobgContainerView.setCircleSurroundInfo(filterInfo)
        } else if (filterInfo is BgNormalFilterInfo) {
            currentFilterType = FilterType.OTHERCONFIG
            bgnormalFilterInfo = filterInfo
            bgFilterState.putFilterItem(filterInfo.toFilterItem())
            val filterItem = bgFilterState.GetFilterItem(FilterType.OTHERCONFIG)
            // The item's range comes from the info, and a value at or above the maximum is
            // clamped. For example, a stored 1.0 with maxIntensity 0.8 becomes 0.8. A value below
            // minIntensity is left as it is.
            filterItem.minValue = filterInfo.minIntensity
            filterItem.maxValue = filterInfo.maxIntensity
            if (filterItem.value >= filterItem.maxValue) {
                filterItem.value = filterItem.maxValue
            }
            // Only the background list is sent, with null for the people list.
            autobgContainerView.setCurrentInfo(bgFilterState.FilterListCopy(), null)
        }
        bindSeekbarInfo(lookupfilterSeekBar, currentFilterType)
    }

    /**
     * FilterTaskManager is stopped first. The mask data and the shared source bitmap are then
     * cleared, and the purchase view, the image view and the ad dialog helper are released before
     * the base class is destroyed.
     */
    override fun onDestroy() {
        dialog?.dismiss()

        FilterTaskManager.getInstance().stop()

        AutoBgConstant.clearMask()
        val maskInfo = AutoBgConstant.maskBmpInfo
        if (maskInfo != null) {
            maskInfo.sourceBitmap = null
            maskInfo.maskBitmap = null
        }

        // With both sources cleared, the next instance of this screen falls back to the bundled
        // drawable in bitmapConstraintLayout, unless a new ShareData.sourceBitmap is set first.
        ShareData.sourceBitmap = null
        apppurchaseview.destroy()
        autobgContainerView.release()
        WatchAdDialogHelper.release(this)
        super.onDestroy()

    }


    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Every resume, including the first, goes through bitmapConstraintLayout, which decides
        // between analysing and redrawing.
        bitmapConstraintLayout()
    }

    /**
     * The mask is computed on a worker thread, and the MaskProcessor is created once and reused.
     * The result replaces AutoBgConstant.maskBmpInfo and is applied on the main thread. Any
     * Throwable is reported and the progress is closed.
     */
    private fun analyzeBitmap(bitmap:Bitmap){
        // The progress dialog opens before the thread starts and is closed on the UI thread on
        // both the success and failure paths.
        showProgressDialog()
        Thread(Runnable {
            try {
                if (maskProcesser == null) {
                    maskProcesser = MaskProcessor(this, false)
                }
                // maskBmpInfo is replaced from the worker thread. The view reads the new value
                // only inside the runOnUiThread block below.
                AutoBgConstant.maskBmpInfo = maskProcesser!!.process(bitmap)
                runOnUiThread {
                    autobgContainerView.setMaskBmpInfo(AutoBgConstant.maskBmpInfo)
                    // Only the people tab's list is sent after analysis, with null for the
                    // background list.
                    autobgContainerView.setCurrentInfo(null, peopleFilterState.FilterListCopy())

                    dismissProgressDialog()
                    PopupDialog.Builder(this)
                        .asConfirm(
                            "",
                            this.resources.getString(R.string.picture_analysis_complete),
                            this.resources.getString(R.string.cancel_new),
                            this.resources.getString(R.string.ok_new),
                            object : OnConfirmListener {
                                override fun onConfirm() {
                                    // Confirm calls performItemClick(1) on the background
                                    // list adapter. Cancel goes to EmptyCallback.
                                    bgFilterAdapter?.performItemClick(1)
                                }
                            }, EmptyCallback,false)
                        .show()
                }
            } catch (t: Throwable) {
                ErrorReporter.report(t)
                // The progress closes, and the next resume starts the analysis again.
                runOnUiThread {
                    needReCreateMask = true
                    dismissProgressDialog()
                }
            }
        }).start()
    }

    open fun initRibbonFilterList(){
        // The ribbon container calls back into this activity as its delegate, which is how ribbon
        // items reach onFilterItemClick.
        ribbonlistviewContainer.setDelegate(this)
    }

    //生成缩略图并更新到列表中
    fun  refreshMaterialShowBitmap(bitmap:Bitmap){
        // The thumbnail's shorter side is 200 px, and the ratio is kept with integer division. For
        // example, 1080x1920 gives 200x355, 4000x3000 gives 266x200, and a square gives 200x200. A
        // bitmap with zero height throws and is reported. The lookup adapter sits in its own try
        // block, so it still gets whatever previewBitmap holds when the first block fails.
        runOnUiThread {
            try {
                var scaledWidth = 200
                val landscapeWidth = bitmap.width * 200 / bitmap.height
                val scaledHeight: Int
                if (bitmap.width < bitmap.height) {
                    scaledHeight = bitmap.height * 200 / bitmap.width
                } else {
                    scaledWidth = landscapeWidth
                    scaledHeight = 200
                }
                previewBitmap = BitmapUtils.scaleBitmap(bitmap, false, scaledHeight, scaledWidth)
                threeDAdapter?.setPreviewBitmap(previewBitmap)
                threeDAdapter?.notifyDataSetChanged()
                bgFilterAdapter?.setPreviewBitmap(previewBitmap)
                bgFilterAdapter?.notifyDataSetChanged()
            } catch (t: Throwable) {
                ErrorReporter.report(t)
            }
            try {
                lookupfilterAdapter?.setPreviewBitmap(previewBitmap)
                lookupfilterAdapter?.notifyDataSetChanged()
            } catch (t: Throwable) {
                ErrorReporter.report(t)
            }
        }
    }

    private fun refreshFilterResult(){
        // Only the current tab's list is sent, as a copy, with null for the other one. Callers
        // change the live state first and then call this.
        if (bgflag) {
            autobgContainerView.setCurrentInfo(bgFilterState.FilterListCopy(), null)
        } else {
            autobgContainerView.setCurrentInfo(null, peopleFilterState.FilterListCopy())
        }
    }

    private fun animateLayout(showEditLayout:Boolean) {
        // The banner and purchase view are brought to the front, and their visibilities are synced
        // into both sets, before the change. True applies set A (edit layout) and false applies
        // set B. The Scene and ChangeBounds transition then animates the move between the two.
        bannerAdContainer.bringToFront()
        apppurchaseview.bringToFront()
        updateAdStyle()

        this.viewconstraintflag = !showEditLayout
        if(showEditLayout)
            viewconstraintSetA.applyTo(constraintLayout)
        else
            viewconstraintSetB.applyTo(constraintLayout)
        TransitionManager.go(Scene(constraintLayout), ChangeBounds())
    }

    override fun onFilterChanged(){
        // Adjust views report a change here, and the current tab is redrawn from its live state.
        refreshFilterResult()
    }

    override fun getFilterState(): FilterState {
        return getCurFilterState()
    }

    override fun onFilterTypeClick(filter: BaseFilterInfo?) {
        //观看广告而获取滤镜
        if (filter!!.lockState!! == FilterLockState.LOCK_WATCHADVIDEO && !NetworkUtils.isNetworkConnected(this, filter.lockKey, "Adjust tool")) {
            var title = "Adjust tool"
            WatchAdDialogHelper.showDialog(this,R.drawable.dialog_header,title,object :WatchAdDialogHelper.OnWatchAdListener
            {
                override fun onWatchAd(){
                    showRewardAd()
                }
            })
            return
        }

        if (filter.filterType == FilterType.FILTER_NONE) {
            if (bgflag) bgFilterState = FilterState() else peopleFilterState = FilterState()
            refreshFilterResult()
            return
        }
        showFilterTypeSelectView(filter.filterType!!)
        filtertypetextview.text = filter.infoName
        animateLayout(true)
    }

    override fun getImageGLSurfaceView(): ImageGLSurfaceView? {
        // This screen draws through autobgContainerView and exposes no ImageGLSurfaceView.
        return null
    }

    override fun onExtraFunctionClick() {
        // For any type other than lookup, OTHERCONFIG and RIBBON, the extra function view is shown
        // with the selected item's name, provided an item has been picked. For those three types
        // the seek bar is toggled instead, and it is rebound to currentFilterType each time it is
        // shown.
        if(currentFilterType != FilterType.FILTER_LOOKUP &&
            currentFilterType != FilterType.OTHERCONFIG &&
            currentFilterType != FilterType.RIBBON
        ){
            if (curFilterInfo != null) {
                blendfilterextrafuncview.showFilterName(curFilterInfo!!.infoName)
                updateAdStyle()
            }
        }
        else {
            if(lookupfilterSeekBar.visibility == View.VISIBLE)
                ViewAnimUtils.hide(lookupfilterSeekBar)
            else
            {
                bindSeekbarInfo(lookupfilterSeekBar,currentFilterType)
                ViewAnimUtils.show(lookupfilterSeekBar)
            }
        }
    }

    override fun onFilterItemClick(baseFilterInfo: BaseFilterInfo, position: Int) {
        // Stores the item, scrolls its list to it, and flashes its name for 1.5 s. It then updates
        // the lock state and applies the item 300 ms later through applyCurFilterInfo. Lookup
        // items show shortName instead of infoName, and only lookup items change currentFilterType
        // here.
        this.curFilterInfo = baseFilterInfo
        val selectedInfo = this.curFilterInfo
        if (selectedInfo is LightLeakFilterInfo) {
            leaklistview.smoothScrollToPosition(position)
        } else if (selectedInfo is LookupFilterInfo) {
            currentFilterType = FilterType.FILTER_LOOKUP
            lookupfilterlistview.smoothScrollToPosition(position)
        } else if (selectedInfo is DustFilterInfo) {
            dustlistview2.smoothScrollToPosition(position)
        } else if (selectedInfo is MaskFilterInfo) {
            lomomaskview.smoothScrollToPosition(position)
        } else if (selectedInfo is ThreeDFilterInfo) {
            threedlistview2.smoothScrollToPosition(position)
        } else if (selectedInfo is GradientFilterInfo) {
            colorlistview.smoothScrollToPosition(position)
        } else if (selectedInfo is BgNormalFilterInfo) {
            bgfilterlistview.smoothScrollToPosition(position)
        }

        val shownInfo = this.curFilterInfo
        if (shownInfo is LookupFilterInfo) {
            showProgressTextView(shownInfo.shortName!!)
        } else {
            showProgressTextView(shownInfo?.infoName!!)
        }

        // An ad-locked item is marked locked when the three-argument NetworkUtils check returns
        // false. A background normal item is unlocked again when count unlock is enabled and the
        // click count is above the limit, or when AdUnlockHelper reports an unlock. For example,
        // with a limit of 3, a count of 4 unlocks it, while 3 falls through to the hasUnlocked
        // check. Every other item is marked unlocked.
        if (baseFilterInfo.lockState == FilterLockState.LOCK_WATCHADVIDEO) {
            if (!NetworkUtils.isNetworkConnected(this, baseFilterInfo.lockKey, baseFilterInfo.filterType.getCurString())) {
                AutoBgConstant.updateLockedFilter(baseFilterInfo, true)
                if (baseFilterInfo is BgNormalFilterInfo) {
                    if (AdConfigManager.getInstance().countUnlockEnabled && AdUnlockHelper.getClickCount(this) > AdConfigManager.getInstance().countUnlockLimit) {
                        AdUnlockHelper.handleCountReached(this)
                        AutoBgConstant.updateLockedFilter(baseFilterInfo, false)
                    } else if (AdUnlockHelper.hasUnlocked(this)) {
                        AutoBgConstant.updateLockedFilter(baseFilterInfo, false)
                    }
                }
            } else {
                AutoBgConstant.updateLockedFilter(baseFilterInfo, false)
            }
        } else {
            AutoBgConstant.updateLockedFilter(baseFilterInfo, false)
        }
        updateSaveLockState("")
        // Each click posts its own apply. When two clicks land within 300 ms, both runs apply the
        // latest curFilterInfo.
        Handler().postDelayed({
            applyCurFilterInfo()
        }, 300)
    }

    override fun getCameraGLSurfaceView(): CameraGLSurfaceViewWithFrameRender? {
        return null
    }

    private fun showProgressTextView(value:String) {
        // For example, taps at 0 s and 1 s raise the count to 2. The first timer, at 1.5 s, drops
        // it to 1 and leaves the label shown. The second, at 2.5 s, drops it to 0 and fades the
        // label out over 300 ms.
        progressShowCount++
        showProgressTextView.text = value
        showProgressTextView.visibility = View.VISIBLE
        showProgressTextView.bringToFront()

        Handler().postDelayed({
            progressShowCount--
            if (progressShowCount == 0){
                showProgressTextView.clearAnimation()
                ViewAnimUtils.fadeOut(showProgressTextView, 300)
            }
        }, 1500)
    }
    override fun onProgressTextChange(content: String, enabled: Boolean) {
        // Delegate callback. When enabled, it shows content in the same label without touching
        // progressShowCount. When not enabled, it hides the label.
        if (enabled) {
            displayProgress(content)
        } else {
            hideProgressTextView()
        }
    }

    private fun displayProgress(content: String) {
        // Shared by the seek bar drag and by onProgressTextChange. It sets the text before the
        // label is shown.
        showProgressTextView.text = content
        ViewAnimUtils.show(showProgressTextView)
    }

    private fun hideProgressTextView() {
        // Hides the label at once, whatever progressShowCount is. A pending timer can still run
        // its fade later.
        ViewAnimUtils.hide(showProgressTextView)
    }

}
