/*
 * Drives a ringtone search screen with a two-column grid of hot keywords and a list of search
 * results, both filled from the view model's LiveData and refreshed through performSearch. The
 * keyword grid, the title bar's right button, the keyboard search key and each text change all
 * call performSearch. Tapping a result streams its audio through the one MediaPlayer in
 * mediaPlayer, with playingPosition and each item's play flag kept in step so that one row shows
 * as playing. Setting a ringtone needs storage and system-settings write permission, requested
 * through the two launchers registered in initView; once both are held, a reward tip is shown and
 * the file is downloaded and handed to RingtoneHelper. EventBus registration happens in initView
 * and is undone in onDetach, which also releases the player.
 */
package com.garrilix.show.video.ui.fragment

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.PackageManager
import android.media.MediaPlayer
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.hjq.bar.OnTitleBarListener
import com.garrilix.ad.msdk.presenter.AdPreloader
import com.garrilix.ad.msdk.presenter.RewardAdPresenter
import com.garrilix.common.event.ResultEvent
import com.garrilix.common.event.SetType
import com.garrilix.common.event.WallpaperPermissionEvent
import com.garrilix.common.model.callshow.SoundTypeListBean
import com.garrilix.common.utils.OkGoDownloadUtil
import com.garrilix.common.utils.ToastUtils
import com.garrilix.common.webview.WebViewActivity
import com.garrilix.mvvm.base.BaseDbFragment
import com.garrilix.mvvm.ext.initRecyclerView
import com.garrilix.show.R
import com.garrilix.show.databinding.FragmentSearchSoundBinding
import com.garrilix.show.video.ui.adapter.SoundHotAdapter
import com.garrilix.show.video.ui.adapter.SoundTypeListAdapter
import com.garrilix.show.video.ui.dialog.RewardTipsDialogFragment
import com.garrilix.show.video.ui.dialog.SetResultsDialogFragment
import com.garrilix.show.video.viewmodel.SearchSoundViewModel
import com.lxj.xpopup.util.KeyboardUtils
import com.vector.update_app.HttpManager
import java.io.File
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.StoragePathUtils
import unnamed.PermissionDialogListener
import unnamed.PermissionDialog
import unnamed.PolicyUrlProvider
import unnamed.RingtoneHelper
import unnamed.UserInfoManager

/**
 * layoutId names the layout bound into mDatabind, and initView, initData and createObserver are
 * the hooks this screen overrides to set up views, load data and observe LiveData.
 */
class SearchSoundFragment : BaseDbFragment<SearchSoundViewModel, FragmentSearchSoundBinding>() {

    /*
        搜索热门铃声adapter
     */
    private val soundHotAdapter by lazy { SoundHotAdapter() }

    /*
        搜索结果铃声adapter
     */
    private val soundSearchAdapter by lazy { SoundTypeListAdapter() }
    /**
     * Null before the first preview tap and after a failed load; a tap on a different row replaces
     * it with a new instance.
     */
    private var mediaPlayer: MediaPlayer? = null
    /**
     * Adapter position of the last tapped row that still has a player, or -1 when there is none;
     * stopPlayer resets it only if the player was playing at that moment.
     */
    private var playingPosition = -1
    private lateinit var tipsDialogFragment: RewardTipsDialogFragment

    //设置结果弹窗
    private lateinit var setResultsDialogFragment: SetResultsDialogFragment
    /**
     * Url and title of the row whose set-sound button was tapped last; the delayed download
     * coroutine reads them.
     */
    private lateinit var soundUrl:String
    private lateinit var soundTitle:String
    private var TAG = "SearchSoundFragment"

    /*
        权限请求Launcher
     */
    private lateinit var setSettingsLauncher:ActivityResultLauncher<Intent>
    /**
     * Both launchers are assigned in initView, so requestStoragePermission and the settings step
     * depend on initView having run.
     */
    private lateinit var permissionLauncher: ActivityResultLauncher<Array<String>>


    /**
     * Sets up both lists and their click handlers, and is called once from initView.
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun initRecyclerViews(){

        /*
            设置搜索热门铃声RV
         */
        val soundHotRecyclerLayoutManager= GridLayoutManager(context, 2)
        mDatabind.rvSoundHot.initRecyclerView(soundHotRecyclerLayoutManager, soundHotAdapter, false)
        //搜索正热门铃声点击事件
        soundHotAdapter.setOnItemClickListener{ adapter, view, position ->
            //设置搜索关键词
            mViewModel.searchText.value = soundHotAdapter.data[position]
            //搜索
            performSearch(soundHotAdapter.data[position])
        }

        /*
            设置搜索结果铃声RV
         */
        val soundSearchRecyclerLayoutManager=LinearLayoutManager(context)
        mDatabind.rvSoundSearch.initRecyclerView(soundSearchRecyclerLayoutManager, soundSearchAdapter, false)
        // The empty layout appears only while isUseEmpty is true: performSearch turns it off
        // before clearing the list, and the searchResults observer turns it back on, so the empty
        // view does not flash between the clear and the arrival of the results.
        soundSearchAdapter.setEmptyView(R.layout.empty_search_sound)
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M){
            // View.setOnScrollChangeListener needs API 23, so on older devices scrolling never
            // hides the keyboard; otherwise any scroll whose previous offset is 3 or more pixels
            // either way hides it and clears the loading flag.
            mDatabind.rvSoundSearch.setOnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY ->
                if (oldScrollY>=3||oldScrollY<=-3){
                    //隐藏键盘
                    KeyboardUtils.hideSoftInput(mDatabind.etSearch)
                    mViewModel.loading.value = false
                }

            }
        }
        //搜索结果铃声点击事件
        soundSearchAdapter.setOnItemClickListener { adapter, view, position ->
            val item = adapter.data[position] as SoundTypeListBean.Result.Data.Data_2
            // 判断是否是同一个项目
            if (playingPosition == position) {
                // 如果是同一个项目，根据当前播放状态进行暂停或继续播放
                if (mediaPlayer?.isPlaying == true) {
                    // Pausing keeps the prepared player and its position, so the else branch's
                    // start resumes from the same point.
                    mediaPlayer?.pause()
                    item.play = false
                    adapter.notifyDataSetChanged()
                } else {
                    mediaPlayer?.start()
                    item.play = true
                    adapter.notifyDataSetChanged()
                }
            } else {
                // Clears the play flag on every row before marking the tapped one, so at most one
                // row shows as playing; each item is cast to Data_2, as elsewhere in this adapter.
                for (i in 0.. adapter.data.size-1){
                    val s = (adapter.data[i] as SoundTypeListBean.Result.Data.Data_2)
                    s.play = false
                }
                item.play = true
                adapter.notifyDataSetChanged()
                // 停止当前播放的音频并释放MediaPlayer
                stopAndReleasePlayer()

                // 播放铃声
                playSound(item.audiourl,position)
            }
            // Recorded for every tap, including pause and resume, so a second tap on the same row
            // toggles playback instead of restarting it; a row whose sound could not load is not
            // kept.
            playingPosition = if (mediaPlayer != null) position else -1
        }
        //搜索结果设置铃声点击事件
        soundSearchAdapter.setOnItemChildClickListener { adapter, view, position ->
            when(view.id){
                // Set-sound button: the download only starts when storage write permission and
                // Settings.System.canWrite are both granted; otherwise the permission dialog flow
                // begins.
                R.id.llSSoundTypeListSetSound -> {

                    // When the fragment has no activity, nothing in this branch runs.
                    activity?.apply {
                        //停止播放
                        stopPlayer()
                        //检查存储,设置权限
                        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)== PackageManager.PERMISSION_GRANTED
                            &&Settings.System.canWrite(adapter.context)
                        ){

                        //下载并设置铃声
                            showRewardTips()
                            // goto 广告 & download
                            GlobalScope.launch {
                                // The coroutine reads soundUrl and soundTitle only after this 3.5
                                // s wait; by then the two assignments just below, which run on the
                                // main thread right after launch returns, have set them to the
                                // tapped row.
                                delay(3500)
                                downloadRingtone(soundUrl,soundTitle)
                            }
                            //传值
                            soundUrl = (adapter.data[position] as SoundTypeListBean.Result.Data.Data_2).audiourl
                            soundTitle =  (adapter.data[position] as SoundTypeListBean.Result.Data.Data_2).title

                        }else{
                            //打开权限弹窗，申请存储权限，系统设置权限
                            requestStoragePermission()
                        }
                    }
                }
                // Ringback button: opens WebViewActivity with the row's ringUl as the Url extra
                // plus fixed Task and Title extras; a null or empty ringUl does nothing beyond
                // stopping playback.
                R.id.llSSoundTypeListSetRingtone -> {
                    //打开彩铃网页
                    activity?.apply {
                        //停止播放
                        stopPlayer()
                        val aspx = (adapter.data[position] as SoundTypeListBean.Result.Data.Data_2).ringUl
                        if (!TextUtils.isEmpty(aspx)){
                            val intent=Intent(this, WebViewActivity::class.java)
                            //传参
                            val bundle= Bundle()
                            bundle.putString("Url", aspx)
                            bundle.putString("Task","RingUl")
                            bundle.putString("Title","设彩铃")
                            //带入参数
                            intent.putExtras(bundle)
                            startActivity(intent)
                        }
                    }

                }
                else ->{}
            }
        }

    }


    /**
     * Builds a fresh player for the url and starts it once asynchronous preparation completes; the
     * caller releases any previous player first, since this overwrites the field.
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun playSound(recording: String, position: Int) {
        // 创建一个新的MediaPlayer实例
        mediaPlayer = MediaPlayer()

        // 设置数据源为铃声的URL
        try {
            mediaPlayer?.apply {
                setDataSource(recording)  // recording 是铃声的URL
                prepareAsync()
                // The listener is registered after prepareAsync. Preparation is reported through a
                // later callback, not during this call, so the start is not missed.
                setOnPreparedListener { mp ->
                    mp.start()  // 当MediaPlayer准备好后立即开始播放
                }
                //允许您的应用程序在音频播放时唤醒设备屏幕
                setScreenOnWhilePlaying(true)

                // On completion only the row's flag is cleared. playingPosition stays, so a later
                // tap on that row takes the resume branch, and start on a completed player plays
                // again from the beginning.
                setOnCompletionListener {
                    if (position != -1) {
                        (soundSearchAdapter.data[position] as SoundTypeListBean.Result.Data.Data_2).play = false
                        soundSearchAdapter.notifyDataSetChanged()
                    }
                }
            }
        } catch (e: IOException) {
            e.printStackTrace()
            // The row's sound cannot be loaded: its mark goes and no player is kept for it, so the
            // next tap on it tries again.
            (soundSearchAdapter.data[position] as SoundTypeListBean.Result.Data.Data_2).play = false
            soundSearchAdapter.notifyDataSetChanged()
            mediaPlayer?.release()
            mediaPlayer = null
        }
    }
    /**
     * The released player stays referenced in mediaPlayer; the next playSound replaces it, and the
     * try/catch absorbs the error that stop raises on a player that was never prepared, which is
     * released all the same.
     */
    private fun stopAndReleasePlayer() {
        mediaPlayer?.let {
            try{
                it.stop()
            }catch (e:Exception){
                e.printStackTrace()
            }
            it.release()


        }
    }
    /**
     * Stops without releasing, and only while playing; a paused player and its playingPosition are
     * left untouched, and row play flags are not cleared here.
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun stopPlayer() {
        mediaPlayer?.let {
            try {
                if (it.isPlaying) {
                    it.stop()
                    playingPosition = -1
                }
            }catch (e:Exception){
                e.printStackTrace()
            }

        }
    }

    /**
     * Click handlers given to the layout through setClickProxy and called from its bindings.
     */
    inner class ClickProxy{
        //清除搜索关键字
        fun clearSearch() {
            mViewModel.searchText.value=""
        }

        fun focusSearch() {
            mDatabind.etSearch.isFocusable = true
            // Focusing the field sets loading to true; a scroll, an explicit search or arriving
            // results set it back to false.
            mViewModel.loading.value=true
        }

    }
    override fun layoutId(): Int = R.layout.fragment_search_sound

    override fun initView(savedInstanceState: Bundle?) {
        // Passes the view model and the click handlers into the binding so that layout expressions
        // can use them.
        mDatabind.setClickProxy(ClickProxy())

        mDatabind.viewModel = mViewModel

        // 确保事件总线注册
        if (!EventBus.getDefault().isRegistered(this)) {
            // EventBus throws if the same subscriber registers twice, which is why the
            // isRegistered check comes first.
            EventBus.getDefault().register(this)
        }
        //初始化提示dialog
        tipsDialogFragment=RewardTipsDialogFragment.newInstance()
        // The callback's type argument is ignored, and any callback from the tips dialog starts
        // the ad.
        tipsDialogFragment.setCallback { type ->
            showAd()
        }
        //设置结果dialog
        setResultsDialogFragment=SetResultsDialogFragment.newInstance()
        //初始化RecyclerViews
        initRecyclerViews()

        //让键盘弹出
        GlobalScope.launch(Dispatchers.Main) {
            // Runs on the main dispatcher because it touches a view, and shows the keyboard 200 ms
            // after initView.
            delay(200)
            KeyboardUtils.showSoftInput((mDatabind.etSearch))
        }

        //TitleBar事件监听
        mDatabind.titleBar.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(view: View?) {
                activity?.apply {
                    finish()
                }
            }

            override fun onTitleClick(view: View?) {

            }

            override fun onRightClick(view: View?) {
                //搜索
                performSearch(mDatabind.etSearch.text.toString())
            }
        })
        //点击键盘搜索键
        mDatabind.etSearch.setOnEditorActionListener({ v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH){
                //搜索
                performSearch(mDatabind.etSearch.text.toString())
            }
            // Returning false leaves the editor action unconsumed, so the default handling still
            // runs after the search.
            false
        })
        //搜索编辑监听
        mDatabind.etSearch.addTextChangedListener(object :TextWatcher{
            override fun beforeTextChanged(
                p0: CharSequence?,
                p1: Int,
                p2: Int,
                p3: Int
            ) {

            }

            override fun onTextChanged(
                p0: CharSequence?,
                p1: Int,
                p2: Int,
                p3: Int
            ) {
                // Reads the trimmed field text rather than p0, so whitespace-only input counts as
                // empty: typing "  " sets isEmpty true and clears the list instead of searching.
                val inputText = mDatabind.etSearch.text.toString().trim()

                if (inputText.isNotEmpty()){
                    mViewModel.hasInput.value = true
                    mViewModel.isEmpty.value = false
                }else{
                    mViewModel.hasInput.value = false
                    mViewModel.isEmpty.value = true
                }

                stopPlayer()
                // 搜索
                if (inputText.isNotEmpty()) {
                    // Passing false keeps the keyboard up and sets loading to true, unlike
                    // searches started by a button or a keyword.
                    performSearch(inputText, false)
                } else {
                    soundSearchAdapter.setList(null)
                }

            }

            override fun afterTextChanged(p0: Editable?) {

            }

        })

        /*
            设置页返回
         */
        setSettingsLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            // 在这里检查是否已经获取到了 WRITE_SETTINGS 权限并根据需要设置响应
            if (!Settings.System.canWrite(mActivity)) {
                // Reached whatever the settings screen returns; only a missing write-settings
                // grant gives feedback.
                ToastUtils.show("需要授权系统设置权限，才能设置铃声哦")
            }
        }
        /*
            权限请求表单注册，请求存储权限并且检查是否有写入系统权限，若无则启动设置页
         */
        permissionLauncher = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()
        ) { permissions ->

            val allGranted = permissions.entries.all { it.value }

            // Only WRITE_EXTERNAL_STORAGE is requested, so allGranted reflects that one entry, and
            // all on an empty map is true. The settings screen opens only when canWrite is still
            // false.
            if (allGranted) {
                activity?.apply {
                    // 检查并请求WRITE_SETTINGS权限
                    if (!Settings.System.canWrite(this)) {
                        val intent = Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS)
                        // The package uri points the write-settings screen at this app's own
                        // entry.
                        intent.data = Uri.parse("package:${this.packageName}")
                        setSettingsLauncher.launch(intent)
                    }
                }

            } else {
                ToastUtils.show("需要授权使用存储权限，才能设置铃声哦")
            }
        }

    }

    /*
   请求存储权限
    */
    private fun requestStoragePermission(){
        //弹窗说明
        val permissionDialog = PermissionDialog(activity)
        permissionDialog.setListener(object :PermissionDialogListener{
            override fun onCancel() {
                ToastUtils.show("需要授权使用存储、系统设置权限，才能设置铃声哦")
            }

            override fun onConfirm() {
                // 启动权限请求
                permissionLauncher.launch(arrayOf(
                    Manifest.permission.WRITE_EXTERNAL_STORAGE))
            }

        })
        permissionDialog.setTitle("是否确认开启权限？")
        permissionDialog.setContent("为了能正常下载铃声并且设置到手机上使用，请允许使用手机的存储及系统设置权限")
        // The system permission request only starts from onConfirm, after the user accepts this
        // explanation dialog.
        if (!permissionDialog.isShowing)permissionDialog.show()

    }
    /*
            Ad
     */
    private fun showAd() {
        activity?.apply {
            // The preloader is loaded for the ringtone type with its listener cleared, then shown
            // with this activity.
            val instance = AdPreloader.getInstance(this)
            //加载广告,xjAdListener无需完成
            instance.load(SetType.RINGTONE,"","")
            instance.setListener(null)
            //显示广告
            instance.show(5000, this)
        }
    }
    /*
    下载设置铃声
     */
    private fun downloadRingtone(url: String,title: String){
        activity?.apply {
            val fileName = title
            val path= StoragePathUtils.getDirPath(this,"jlCallShow")
            // The file is saved under the row title as its name in the directory returned by
            // StoragePathUtils, so two rows with the same title use the same file name.
            OkGoDownloadUtil().download(url,path,fileName,object :HttpManager.FileCallback{
                override fun onError(e: String) {
                    // When isPageDestroyed reports true, the callback returns without a toast.
                    if (isPageDestroyed())return
                    ToastUtils.show("下载失败")
                }

                override fun onBefore() {

                }

                override fun onProgress(progress: Float, total: Long) {
                }

                override fun onResponse(file: File) {
                    if (isPageDestroyed())return
                    // 获取文件的真实路径
                    val realPath = file.absolutePath
                    // On success the result dialog is shown with type 2 unless it is already
                    // showing, and the file name is stored under SET_SOUND_NAME; on failure only a
                    // toast is shown.
                    if (RingtoneHelper.setRingtone(this@apply, realPath, fileName)){
                        //设置结果弹窗
                        if (!setResultsDialogFragment.isShown)setResultsDialogFragment.showWithType(
                            childFragmentManager,TAG,2)
                        PolicyUrlProvider.putString("SET_SOUND_NAME", fileName)
                    }else{
                        ToastUtils.show("铃声设置失败")
                    }
                }

            })
        }
    }

    /*
        显示提示
     */
    private fun showRewardTips() {
        //显示提示
        if (!tipsDialogFragment.isTipShowing){
            // Guarded by isTipShowing so that repeated taps do not stack the tips dialog.
            tipsDialogFragment.showWithType(
                childFragmentManager,TAG,
                SetType.RINGTONE
            )
        }
    }

    override fun initData() {
        super.initData()
        //初始化viewModel数据
        mViewModel.loadHotSounds()
    }

    /*
        观察数据
     */
    override fun createObserver() {
        super.createObserver()
        //订阅数据->搜索热词
        mViewModel.hotSounds.observe(viewLifecycleOwner){
            // Observers are tied to viewLifecycleOwner, so they stop when the view is destroyed.
            soundHotAdapter.setList(it)
        }
        //订阅数据->搜索到的铃声
        mViewModel.searchResults.observe(viewLifecycleOwner){
            // Each result delivery re-enables the empty layout and ends the loading state, so an
            // empty result list shows empty_search_sound.
            soundSearchAdapter.isUseEmpty = true
            soundSearchAdapter.setList(it)
            mViewModel.loading.value=false
        }

    }

    /*
    搜索铃声
    @param:搜索关键词
    @param:是否由输入完毕触发
     */

    private fun performSearch(keyword: String,isInputIsFinish:Boolean = true) {
        val view = mDatabind.etSearch
        // Explicit searches hide the keyboard and end loading; typed searches keep the keyboard
        // and show loading until the results arrive.
        if (isInputIsFinish){
            //隐藏键盘
            KeyboardUtils.hideSoftInput(view)
            mViewModel.loading.value = false
        }else{
            mViewModel.loading.value = true
        }

        // An empty keyword only changes the keyboard and the loading flag, and leaves the current
        // list and isEmpty as they were.
        if (!TextUtils.isEmpty(keyword)){
            //搜索
            soundSearchAdapter.isUseEmpty = false
            //清空
            soundSearchAdapter.setList(null)
            mViewModel.isEmpty.value = false
            mViewModel.search(keyword)
        }
    }

    override fun onDetach() {
        // Undoes the work of initView: releases the player and unregisters from EventBus, so
        // onContinueEvent no longer fires.
        super.onDetach()

        //停止播放
        stopAndReleasePlayer()

        // 确保事件总线取消注册
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    // 提供一个公开的消息订阅方法
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onContinueEvent(event: ResultEvent) {
        // Only ringtone results are handled here, and the reward ad is shown only when the app
        // config's isSsp_is_view flag is set.
        if (event.setType == SetType.RINGTONE){
            activity?.apply {
                //显示广告
                if (UserInfoManager.appConfig.isSsp_is_view){
                    RewardAdPresenter.getInstance(this).show(this, WallpaperPermissionEvent.DEFAULT)
                }
            }
        }
    }
    override fun onPause() {
        // Hides the keyboard whenever the fragment pauses, including when the settings or web view
        // screen opens.
        super.onPause()
        //隐藏键盘
        KeyboardUtils.hideSoftInput(mDatabind.etSearch)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
