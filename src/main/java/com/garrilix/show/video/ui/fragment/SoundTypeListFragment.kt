/*
 * Shows a pull-to-refresh, load-more list of sounds for one category, previews them with a single
 * MediaPlayer, and sets a chosen sound as the phone ringtone. The list comes from the view model's
 * soundTypeListData, which createObserver passes to the adapter, while loadSounds and onResume
 * request pages from the view model. A row tap starts, pauses or resumes a preview, and
 * playingPosition is kept in step with each row's play flag. Setting a ringtone needs storage and
 * write-settings permission, shows a reward tips dialog, then downloads the file after a delay and
 * hands it to RingtoneHelper.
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
import android.text.TextUtils
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.garrilix.ad.msdk.presenter.AdPreloader
import com.garrilix.ad.msdk.presenter.RewardAdPresenter
import com.garrilix.common.event.ResultEvent
import com.garrilix.common.event.RewardAdRequestFinish
import com.garrilix.common.event.SetType
import com.garrilix.common.model.callshow.SoundTypeListBean
import com.garrilix.common.utils.OkGoDownloadUtil
import com.garrilix.common.utils.ToastUtils
import com.garrilix.common.webview.WebViewActivity
import com.garrilix.mvvm.base.BaseDbFragment
import com.garrilix.mvvm.ext.initRecyclerView
import com.garrilix.mvvm.ext.loadListData
import com.garrilix.show.R
import com.garrilix.show.databinding.FragmentSoundTypeListBinding
import com.garrilix.show.video.ui.adapter.SoundTypeListAdapter
import com.garrilix.show.video.ui.dialog.RewardTipsDialogFragment
import com.garrilix.show.video.ui.dialog.SetResultsDialogFragment
import com.garrilix.show.video.viewmodel.SoundTypeListViewModel
import com.vector.update_app.HttpManager
import java.io.File
import java.io.IOException
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.PermissionDialog
import unnamed.PermissionDialogListener
import unnamed.PolicyUrlProvider
import unnamed.RingtoneHelper
import unnamed.StoragePathUtils
import unnamed.UserInfoManager

/**
 * 描述 : 铃声界面
 */
class SoundTypeListFragment: BaseDbFragment<SoundTypeListViewModel, FragmentSoundTypeListBinding>() {

    /**
     * Audio URL of the row whose set-sound button was tapped last, assigned in the child-click
     * handler before the delayed download reads it.
     */
    private lateinit var soundUrl: String
    /**
     * Opens the system write-settings screen; its result only shows a toast if the permission is
     * still missing.
     */
    private lateinit var setSettingsLauncher: ActivityResultLauncher<Intent>
    /**
     * Created in initView, so it must not be touched before initView has run.
     */
    private lateinit var tipsDialogFragment: RewardTipsDialogFragment
    private lateinit var setResultsDialogFragment: SetResultsDialogFragment
    /**
     * Asks for storage permission; its callback goes on to the write-settings screen when that is
     * still missing.
     */
    private lateinit var permissionLauncher: ActivityResultLauncher<Array<String>>
    /**
     * The one preview player; null before the first tap or after a sound failed to load.
     */
    private var mediaPlayer: MediaPlayer? = null
    /**
     * Used both as the saved file name and as the ringtone title.
     */
    private lateinit var soundTitle: String
    /**
     * Adapter index of the row last tapped for preview, or -1 when no row owns the player.
     */
    private var playingPosition = -1
    private val soundAdapter: SoundTypeListAdapter by lazy {
        SoundTypeListAdapter()
    }

    /**
     * Category sent with every list request; initView replaces it with the "TYPE" argument.
     */
    private var type = "315873"
    private var tag = "SoundTypeListFragment"

    companion object{
        /**
         * Stores the category under "TYPE", the key initView reads back.
         */
        fun newInstance(type: String): SoundTypeListFragment {
            val args = Bundle()
            val fragment = SoundTypeListFragment()
            args.putString("TYPE", type)
            fragment.arguments = args
            return fragment
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun playSound(url: String, position: Int) {
        mediaPlayer = MediaPlayer().apply {
            try {
                setDataSource(url)
                prepareAsync()
                setOnPreparedListener { start() }
                setScreenOnWhilePlaying(true)
                setOnCompletionListener {
                    // Skips the row update for -1, the "no row" value.
                    if (position != -1) {
                        val data = (soundAdapter.data[position] as SoundTypeListBean.Result.Data.Data_2)
                        data.setPlay(false)
                        soundAdapter.notifyDataSetChanged()
                    }
                }
            } catch (e: IOException) {
                e.printStackTrace()
                // The row's sound cannot be loaded: its mark goes and no player is kept for it, so
                // the next tap on it tries again.
                (soundAdapter.data[position] as SoundTypeListBean.Result.Data.Data_2).setPlay(false)
                soundAdapter.notifyDataSetChanged()
                release()
                mediaPlayer = null
                return
            }
        }
    }

    /**
     * Refresh and load-more both reach the same view model call; only isRefresh tells it whether
     * to replace or extend the list.
     */
    private fun loadSounds(isRefresh: Boolean) {
        if (isRefresh) {
            mDatabind.refreshLayout.finishRefresh(8000)
            // A pull-to-refresh replaces the list, so any playing sound is stopped while its row
            // still exists, and a paused one no longer belongs to a row.
            stopPlayback()
            playingPosition = -1
        } else {
            mDatabind.refreshLayout.finishLoadMore(8000)
        }
        // Uses the same category and "20" argument as the empty-list request in onResume.
        mViewModel.requestSoundTypeList(isRefresh, type, "20")
    }

    /**
     * Confirming asks only for storage permission; the write-settings step follows in
     * permissionLauncher's callback, and cancelling only shows a toast.
     */
    private fun showPermissionDialog() {
        //设置dialog
        val permissionDialog = PermissionDialog(activity)
        permissionDialog.setListener(object : PermissionDialogListener {
            override fun onCancel() {
                ToastUtils.show("需要授权使用存储、系统设置权限，才能设置铃声哦")
            }

            override fun onConfirm() {
                permissionLauncher.launch(arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE))
            }
        })
        permissionDialog.setTitle("是否确认开启权限？")
        permissionDialog.setContent("为了能正常下载铃声并且设置到手机上使用，请允许使用手机的存储及系统设置权限")
        if (permissionDialog.isShowing) {
        } else permissionDialog.show()
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun initAdapter() {
        mDatabind.rvSound.initRecyclerView(
            LinearLayoutManager(context),
            soundAdapter,
            false
        )
        // Handles three cases. Example: with nothing playing, a tap on row 3 goes to the else
        // branch, flags row 3, and starts a new player, so playingPosition becomes 3. A second tap
        // while it plays pauses it and clears the flag. A third tap resumes from the paused point
        // and sets the flag again.
        soundAdapter.setOnItemClickListener { adapter, view, position ->
            if (playingPosition == position) {
                if (mediaPlayer != null && mediaPlayer!!.isPlaying) {
                    mediaPlayer!!.pause()
                    val data = (soundAdapter.data[position] as SoundTypeListBean.Result.Data.Data_2)
                    data.setPlay(false)
                    soundAdapter.notifyDataSetChanged()
                } else {
                    mediaPlayer?.start()
                    val data = (soundAdapter.data[position] as SoundTypeListBean.Result.Data.Data_2)
                    data.setPlay(true)
                    soundAdapter.notifyDataSetChanged()
                }
            } else {
                // All flags are cleared first so that only the newly tapped row shows as playing.
                for (index in 0 until soundAdapter.data.size){
                    val data = (soundAdapter.data[index] as SoundTypeListBean.Result.Data.Data_2)
                    data.setPlay(false)
                }
                val data = (soundAdapter.data[position] as SoundTypeListBean.Result.Data.Data_2)
                data.setPlay(true)
                soundAdapter.notifyDataSetChanged()
                // The previous player is stopped and released before playSound replaces the field
                // with a new one.
                releasePlayer()
                playSound(
                    (soundAdapter.data[position] as
                    SoundTypeListBean.Result.Data.Data_2).getAudiourl(),
                    position
                )
            }
            // This is set on every tap, including pause and resume of the same row, so the next
            // tap compares against the row just touched; a row whose sound could not load is not
            // kept.
            playingPosition = if (mediaPlayer != null) position else -1
        }

        // Handles the two buttons inside a row: set as ringtone, and set as color ring.
        soundAdapter.setOnItemChildClickListener { adapter,view,  position ->
            when(view.id){
                R.id.llSSoundTypeListSetSound -> {
                    activity?.let {
                        // Stops any preview before the ringtone flow starts.
                        stopPlayback()
                        // Both storage permission and write-settings permission are needed; if
                        // either is missing, the permission dialog is shown instead.
                        if (ContextCompat.checkSelfPermission(
                               it, Manifest.permission.WRITE_EXTERNAL_STORAGE
                            )
                            == PackageManager.PERMISSION_GRANTED
                            && Settings.System.canWrite(adapter.context)
                        ) {
                            //显示广告弹窗
                            showTipsDialog()
                            // The coroutine reads soundUrl and soundTitle only after the 3500 ms
                            // delay, by which time the two lines below have assigned them;
                            // downloadSound returns early if either is empty.
                            GlobalScope.launch {
                                delay(3500)
                                //下载
                                downloadSound(soundUrl, soundTitle)
                            }
                            // 设置铃声
                            soundUrl = (adapter.data[position] as SoundTypeListBean.Result.Data.Data_2).getAudiourl()
                            soundTitle = (adapter.data[position] as SoundTypeListBean.Result.Data.Data_2).getTitle()
                        } else {
                            showPermissionDialog()
                        }
                    }
                }
                // Opens the row's RingUl address in WebViewActivity with task "RingUl" and title
                // "设彩铃"; a row with an empty RingUl does nothing.
                R.id.llSSoundTypeListSetRingtone -> {
                    stopPlayback()
                    activity?.let {
                        if (!TextUtils.isEmpty((adapter.data[position] as SoundTypeListBean.Result.Data.Data_2).getRingUl())) {
                            val intent = Intent(activity, WebViewActivity::class.java)
                            val bundle = Bundle()
                            bundle.putString(
                                "Url",
                                (adapter.data[position] as SoundTypeListBean.Result.Data.Data_2).getRingUl()
                            )
                            bundle.putString("Task", "RingUl")
                            bundle.putString("Title", "设彩铃")
                            intent.putExtras(bundle)
                            startActivity(intent)
                        }
                    }
                }
            }
        }
    }


    /**
     * stop() can throw when the player is not in a stoppable state, so it is caught and release()
     * still runs. The field keeps the released player, and in the click handler playSound replaces
     * it at once.
     */
    private fun releasePlayer() {
        if (mediaPlayer != null) {
            try {
                mediaPlayer!!.stop()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            mediaPlayer!!.release()
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun stopPlayback() {
        if (mediaPlayer != null) {
            try {
                if (mediaPlayer!!.isPlaying) {
                    mediaPlayer!!.stop()
                    val data = (soundAdapter.data[playingPosition] as SoundTypeListBean.Result.Data.Data_2)
                    data.setPlay(false)
                    soundAdapter.notifyDataSetChanged()
                    playingPosition = -1
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Runs as the tips dialog's callback, loading and showing the DAI_RING ad only while the
     * fragment has an activity.
     */
    private fun showRewardAd() {
        val activity = activity
        if (activity != null) {
            val adPreloader = AdPreloader.getInstance(activity)
            adPreloader.load(SetType.DAI_RING, "", "")
            adPreloader.setListener(null)
            adPreloader.show(5000, activity)
        }
    }

    /**
     * Guards against stacking a second tips dialog when the set-sound button is tapped again.
     */
    private fun showTipsDialog(){
        if(!tipsDialogFragment.isTipShowing()){
            tipsDialogFragment.showWithType(childFragmentManager,tag,SetType.DAI_RING)
        }
    }


    /**
     * Saves the file under the "jlCallShow" directory with the title as its name, then tries to
     * make it the ringtone. On success the title is stored under "SET_SOUND_NAME" and the result
     * dialog is shown with type 2; on failure a toast is shown. Empty input or a detached fragment
     * returns without downloading.
     */
    private fun downloadSound(audioUrl: String,title: String) {
        if (TextUtils.isEmpty(audioUrl) || TextUtils.isEmpty(title)) return
        val activity = activity?: return
        val savePath = StoragePathUtils.getDirPath(activity,"jlCallShow")
        val okGoDownload = OkGoDownloadUtil()
        okGoDownload.download(audioUrl,savePath,title,object : HttpManager.FileCallback{
            override fun onBefore() {
            }

            override fun onProgress(
                progress: Float,
                totalSize: Long
            ) {
            }

            override fun onResponse(fileDownload: File) {
                // The download can finish after the page is gone, so nothing is shown or set then.
                if(isPageDestroyed()) return
                val fileDownloadPath = fileDownload.absolutePath
                if(RingtoneHelper.setRingtone(
                        activity,
                        fileDownloadPath, title
                    )){
                    PolicyUrlProvider.putString("SET_SOUND_NAME",title)
                    if(!setResultsDialogFragment.isShown()){
                        setResultsDialogFragment.showWithType(childFragmentManager,tag,2)
                    }
                }else {
                    ToastUtils.show("铃声设置失败")
                }
            }

            override fun onError(error: String) {
                if(isPageDestroyed()) return
                ToastUtils.show("下载失败")
            }
        })

    }

    /**
     * Each emission of the list is passed, with the adapter and refresh layout, to loadListData,
     * which updates both.
     */
    override fun createObserver() {
        mViewModel.soundTypeListData.observe(viewLifecycleOwner) {
            val listAdapter = soundAdapter
            val refreshLayout = mDatabind.refreshLayout
            loadListData(it, listAdapter, refreshLayout)
        }
    }

    /**
     * The category is read before any request goes out, and the dialogs are created before a row
     * can be tapped. EventBus registration is guarded because registering the same subscriber
     * twice throws.
     */
    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.setViewModel(mViewModel)
        arguments?.let {
            type = it.getString("TYPE", "315873")
        }
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        initAdapter()
        tipsDialogFragment = RewardTipsDialogFragment.newInstance()
        tipsDialogFragment.setCallback {
            showRewardAd()
        }
        setResultsDialogFragment = SetResultsDialogFragment.newInstance()
        mDatabind.refreshLayout.autoRefresh()
        //刷新与加载更多
        mDatabind.refreshLayout.setOnRefreshListener {
            loadSounds(true)
        }

        mDatabind.refreshLayout.setOnLoadMoreListener {
            loadSounds(false)
        }
        setSettingsLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()
            ) {
                if (!Settings.System.canWrite(mActivity)) {
                    ToastUtils.show("需要授权系统设置权限，才能设置铃声哦")
                }
            }
        // When every requested permission is granted and write-settings is still missing, the
        // write-settings screen for this package is opened. Nothing here starts the download, so
        // the user has to tap the set-sound button again.
        permissionLauncher =
            registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions(),
                ActivityResultCallback { result ->
                    if (result.values.all { it == true }) {
                        val activity = activity
                        if (activity != null && !Settings.System.canWrite(activity)) {
                            val intent = Intent(
                                android.provider.Settings.ACTION_MANAGE_WRITE_SETTINGS
                            ).apply {
                                data = Uri.parse("package:${activity.packageName}")
                            }
                            setSettingsLauncher.launch(intent)
                        }
                    } else {
                        ToastUtils.show("需要授权使用存储权限，才能设置铃声哦")
                    }
                })
    }

    override fun layoutId(): Int  = R.layout.fragment_sound_type_list


    /**
     * Reacts only to DAI_RING results, and shows the reward ad only when the app config's
     * isSsp_is_view is true.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onContinueEvent(event: ResultEvent) {
        if (event.setType == SetType.DAI_RING) {
            activity?.let {
                if (UserInfoManager.appConfig.isSsp_is_view)
                    RewardAdPresenter.getInstance(it)
                        .show(it, RewardAdRequestFinish)
            }
        }
    }

    /**
     * Releases the player and removes the EventBus subscription when the fragment leaves its
     * activity.
     */
    override fun onDetach() {
        super.onDetach()
        releasePlayer()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    /**
     * Stops a playing preview when the page goes to the background.
     */
    override fun onPause() {
        super.onPause()
        stopPlayback()
    }

    /**
     * Requests the first page again whenever the list is still empty on return, for example after
     * an earlier load failed.
     */
    override fun onResume() {
        super.onResume()
        if (soundAdapter.data.isEmpty()) {
            mViewModel.requestSoundTypeList(true, type, "20")
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }


}
