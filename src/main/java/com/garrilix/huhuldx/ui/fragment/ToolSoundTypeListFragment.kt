/*
 * Shows a paged list of sound clips for one category, plays a tapped clip through a single
 * MediaPlayer, and can download a clip and set it as the system ringtone. The category comes from
 * the fragment arguments and is sent with the fixed value "12" to the view model, and the results
 * come back through soundTypeLiveData into the adapter and refresh layout. Playback state is
 * spread across mediaPlayer, playingPosition and each row's play flag, and the item click handler
 * keeps these in step. Pausing the fragment or pulling to refresh stops playback, and setting a
 * ringtone first needs the write-settings grant.
 */
package com.garrilix.huhuldx.ui.fragment

import android.annotation.SuppressLint
import android.content.Intent
import android.media.MediaPlayer
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.garrilix.common.app.appViewModel
import com.garrilix.common.utils.OkGoDownloadUtil
import com.garrilix.common.utils.ToastUtils
import com.garrilix.huhuldx.R
import com.garrilix.huhuldx.databinding.ToolFragmentSoundTypeListBinding
import com.garrilix.huhuldx.ui.adapter.ToolSoundTypeListAdapter
import com.garrilix.huhuldx.viewmodel.ToolSoundTypeListViewModel
import com.garrilix.mvvm.base.BaseDbFragment
import com.garrilix.mvvm.ext.initRecyclerView
import com.garrilix.mvvm.ext.loadListData
import com.vector.update_app.HttpManager
import java.io.File
import java.io.IOException
import unnamed.PolicyUrlProvider
import unnamed.RingtoneHelper
import unnamed.StoragePathUtils

class ToolSoundTypeListFragment : BaseDbFragment<ToolSoundTypeListViewModel, ToolFragmentSoundTypeListBinding>() {


    companion object {
        /**
         * Builds an instance that carries the category under the "TYPE" key, which initView reads
         * back.
         */
        fun newInstance(type: String): ToolSoundTypeListFragment {
            val args = Bundle()
            val fragment = ToolSoundTypeListFragment()
            args.run { putString("TYPE", type) }
            fragment.arguments = args
            return fragment
        }
    }

    private val soundAdapter by lazy { ToolSoundTypeListAdapter() }
    /**
     * Player for the current clip. playSound replaces it and releasePlayer frees it, so only one
     * clip is held at a time.
     */
    private var mediaPlayer: MediaPlayer? = null
    /**
     * Adapter index of the row last tapped, or -1 when none is selected; stopPlayback uses it to
     * clear that row's play flag.
     */
    private var playingPosition = -1

    /**
     * Category used when the arguments carry no "TYPE"; initView's argument read falls back to the
     * same value.
     */
    private var type: String = "315873"

    // 停止播放并重置状态
    @SuppressLint("NotifyDataSetChanged")
    private fun stopPlayback() {
        // Acts only while a clip is actually playing, so a paused or still-preparing player keeps
        // its row flag and playingPosition.
        mediaPlayer?.let {
            try {
                if (it.isPlaying) {
                    it.stop()
                    soundAdapter.data[playingPosition].play = false
                    soundAdapter.notifyDataSetChanged()
                    playingPosition = -1
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Opens the system screen where the user can let this app modify system settings, which
     * setting a ringtone needs. The package URI limits that screen to this app when an activity is
     * attached.
     */
    private fun requestWriteSettingsPermission() {
        //确定将步骤的意图设置为意图 ACTION_MANAGE_WRITE_SETTINGS。
        val ACTION_MANAGE_WRITE_SETTINGS = Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS)
        activity?.let {
            ACTION_MANAGE_WRITE_SETTINGS.data = Uri.parse("package:${it.packageName}")
        }
        startActivity(ACTION_MANAGE_WRITE_SETTINGS)
    }

    override fun layoutId(): Int = R.layout.tool_fragment_sound_type_list

    /**
     * Each emission is handed to loadListData along with the adapter and refresh layout, which
     * places the page into the list and ends the refresh or load-more state.
     */
    override fun createObserver() {
        mViewModel.soundTypeLiveData.observe(viewLifecycleOwner) { data ->
            loadListData(data, soundAdapter, mDatabind.refreshLayout)
        }
    }

    override fun initView(savedInstanceState: Bundle?) {

        mDatabind.setViewModel(mViewModel)

        arguments?.getString("TYPE","315873")?.let {
            type = it
        }

        setupList()

        // 自动刷新
        mDatabind.refreshLayout.autoRefresh()

        // 下拉刷新
        mDatabind.refreshLayout.setOnRefreshListener {
            loadSounds(true)
        }

        // 上拉加载更多
        mDatabind.refreshLayout.setOnLoadMoreListener {
            loadSounds(false)
        }
    }

    private fun loadSounds(isRefresh: Boolean) {
        if (isRefresh) {
            // 8秒后结束刷新状态
            mDatabind.refreshLayout.finishRefresh(8000, false, null)
            // 停止当前播放的音效
            stopPlayback()

        } else {
            // Load-more gets the same 8-second cap as refresh, but playback keeps going.
            mDatabind.refreshLayout.finishLoadMore(8000, false, false)
        }
        // isRefresh, the current type and the fixed "12" all go to the view model, so refresh and
        // load-more differ only in that flag.
        mViewModel.getSoundTypeList(isRefresh, type, "12")
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun setupList() {
        mDatabind.rvSound.initRecyclerView(
                LinearLayoutManager(context),
                soundAdapter,
                false
        )
        // 监听recyclerView的滚动
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            mDatabind.rvSound.setOnScrollChangeListener(object : View.OnScrollChangeListener {
                override fun onScrollChange(v: View?, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
                    // A vertical offset of 5 or more in either direction counts as a scroll and
                    // tells the app-wide view model to close the loading indicator. Below API
                    // level M no listener is set.
                    if (oldScrollY >= 5 || oldScrollY <= -5) {
                        // yes we scrolled
                        appViewModel().closeLoadingEvent().setValue(true)
                    }
                }
            })
        }

        // Tapping the current row toggles pause and resume on the existing player. Tapping another
        // row clears every play flag, marks only the new row, drops the old player and streams the
        // new URL. playingPosition is set last in both branches.
        soundAdapter.setOnItemClickListener { _, _, position ->
            if (playingPosition == position) {
                // Example: row 2 is playing and tapped, so it pauses and its flag turns false. A
                // second tap finds it not playing and unmarked, so it resumes and is marked again.
                if (mediaPlayer?.isPlaying == true) {
                    mediaPlayer?.pause()
                    soundAdapter.data[position].play = false
                    soundAdapter.notifyDataSetChanged()
                } else if (!soundAdapter.data[position].play) {
                    // A row still marked while not playing is still preparing; it starts itself
                    // once prepared, and start() before that would fail.
                    mediaPlayer?.start()
                    soundAdapter.data[position].play = true
                    soundAdapter.notifyDataSetChanged()
                }

            } else {
                for (i in 0 until soundAdapter.data.size) {
                    soundAdapter.data[i].play = false
                }
                soundAdapter.data[position].play = true
                soundAdapter.notifyDataSetChanged()
                // The old player has to be released before playSound overwrites mediaPlayer,
                // otherwise it keeps its resources with nothing left pointing at it.
                releasePlayer()
                playSound(soundAdapter.data[position].audiourl, position)
            }
            playingPosition = position
        }

        soundAdapter.setOnItemChildClickListener { _, view, position ->
            when (view.id) {
                R.id.tvSetSound -> {
                    // Without the write-settings grant the user is sent to the settings screen and
                    // must tap again after coming back.
                    if (Settings.System.canWrite(soundAdapter.context)) {
                        downloadAndSetRingtone(soundAdapter.data[position].audiourl, soundAdapter.data[position].title)
                    } else {
                        requestWriteSettingsPermission()
                    }

                }
            }

        }
    }

    private fun downloadAndSetRingtone(url: String, name: String) {

        // Saves the clip under its title in the directory StoragePathUtils returns for
        // "jlCallShow".
        OkGoDownloadUtil().download(url, activity?.run { StoragePathUtils.getDirPath(this, "jlCallShow") }!!, name, object : HttpManager.FileCallback {
            override fun onError(error: String) {
                // The download can finish after the page is gone, so both result callbacks return
                // early instead of touching the fragment.
                if (isPageDestroyed()) return
                ToastUtils.show("下载失败")
            }
            override fun onBefore() {

            }
            override fun onProgress(progress: Float, max: Long) {

            }

            override fun onResponse(file: File) {
                // 设置为系统铃声
                if (isPageDestroyed()) return
                activity?.run {
                    val path = file.absolutePath
                    // Only when the ringtone is applied is the title stored under "SET_SOUND_NAME"
                    // through PolicyUrlProvider.
                    if (RingtoneHelper.setRingtone(this, path, name)) {
                        ToastUtils.show("铃声设置完成")
                        PolicyUrlProvider.putString("SET_SOUND_NAME",name)
                    } else {
                        ToastUtils.show("铃声设置失败")
                    }
                }
            }

        })

    }

    private fun releasePlayer() {
        mediaPlayer?.let {
            try {
                // stop() can throw on a player that never reached a prepared or started state, so
                // it is wrapped.
                it.stop()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // Released even when stop() fails (a player still preparing or never prepared).
            it.release()
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun playSound(audioUrl: String, position: Int) {
        // prepareAsync returns at once and the prepared listener starts the clip, so a row can be
        // marked as playing before any sound is heard.
        mediaPlayer = MediaPlayer()
        try {
            mediaPlayer?.setDataSource(audioUrl)
            mediaPlayer?.prepareAsync()
            mediaPlayer?.setOnPreparedListener { mp ->
                mp.start()
            }
            mediaPlayer?.setScreenOnWhilePlaying(true)
            // When the clip ends, the row captured at creation is unmarked while playingPosition
            // stays the same, so tapping that row again takes the start branch and plays it again.
            mediaPlayer?.setOnCompletionListener { mp ->
                if (position != -1) {
                    soundAdapter.data[position].play = false
                    soundAdapter.notifyDataSetChanged()
                }
            }
        } catch (e: IOException) {
            // A failure in setDataSource is only logged, and the row stays marked.
            e.printStackTrace()
        }
    }


    override fun onDetach() {
        super.onDetach()
        // Frees the player once the fragment leaves its activity.
        releasePlayer()
    }

    override fun onPause() {
        super.onPause()
        // 停止当前播放的音效
        stopPlayback()
    }

    override fun onResume() {
        super.onResume()
        // Loads again on resume only when the adapter is still empty.
        if (soundAdapter.data.isEmpty()) {
            mViewModel.getSoundTypeList(true,type, "12")
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
