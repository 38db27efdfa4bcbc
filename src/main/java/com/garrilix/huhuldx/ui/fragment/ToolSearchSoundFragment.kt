/*
 * Sound search screen: it shows hot words in a two-column grid, runs a search through the view
 * model while the user types or when a search is confirmed, and lists results that can be
 * previewed or downloaded and set as the ringtone. Results reach the screen through the view
 * model's hotWordList and searchResultList LiveData, which the observers copy into the two
 * adapters. Before each request, search() empties the result adapter. Playback state lives in
 * three places: the single mediaPlayer, currentPlayingPosition, and each result item's play flag.
 * The item click handler, stopPlayback, releasePlayer and the completion listener in playSound
 * keep these three in step.
 */
package com.garrilix.huhuldx.ui.fragment

import android.annotation.SuppressLint
import android.content.Intent
import android.media.MediaPlayer
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.hjq.bar.OnTitleBarListener
import com.garrilix.common.utils.OkGoDownloadUtil
import com.garrilix.common.utils.ToastUtils
import com.garrilix.huhuldx.R
import com.garrilix.huhuldx.databinding.ToolFragmentSearchSoundBinding
import com.garrilix.huhuldx.ui.adapter.ToolSoundHotAdapter
import com.garrilix.huhuldx.ui.adapter.ToolSoundTypeListAdapter
import com.garrilix.huhuldx.viewmodel.ToolSearchSoundViewModel
import com.garrilix.mvvm.base.BaseDbFragment
import com.garrilix.mvvm.ext.initRecyclerView
import com.lxj.xpopup.util.KeyboardUtils
import com.vector.update_app.HttpManager
import java.io.File
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import unnamed.RingtoneHelper
import unnamed.PolicyUrlProvider as SpUtil
import unnamed.StatusBarHelper
import unnamed.StoragePathUtils

class ToolSearchSoundFragment: BaseDbFragment<ToolSearchSoundViewModel,ToolFragmentSearchSoundBinding>() {

    private var mediaPlayer: MediaPlayer? = null

    override fun layoutId(): Int = R.layout.tool_fragment_search_sound

    private val soundHotAdapter by lazy { ToolSoundHotAdapter() }

    private val soundSearchAdapter by lazy { ToolSoundTypeListAdapter() }

    /**
     * -1 means no row is selected. Item clicks set it on every tap, and stopPlayback resets it
     * only when the player was actually playing.
     */
    private var currentPlayingPosition = -1  // 当前播放的位置

    /**
     * 在结构上引入 LiveData
     */
    override fun createObserver() {
        super.createObserver()
        // Each emission replaces the whole hot word list.
        mViewModel.hotWordList.observe(viewLifecycleOwner, Observer {
            soundHotAdapter.setList(it)
        })

        mViewModel.searchResultList.observe(viewLifecycleOwner, Observer {
            // The empty view is turned back on only here, because search() turns it off while a
            // request is pending. That way "no results" appears only after an answer arrives, not
            // during loading.
            soundSearchAdapter.isUseEmpty = true
            soundSearchAdapter.setList(it)
        })
    }

    override fun initData() {
        super.initData()
        // Asks for the hot list once per initData. The answer arrives through the hotWordList
        // observer.
        mViewModel.requestSoundHotList()
    }

    /**
     * 使用DatabingUtil点击事件的第二种方式 需要使用Bean类
     */
    inner class SearchActions {

        /**
         * 清空搜索记录
         */
        fun clearSearch() {
            mViewModel.searchKeyword.value = ""
        }

        /**
         * 搜索获焦
         */
        fun focusSearch() {
            // Restores focusability and shows the cursor, which search() and the scroll listener
            // hide.
            mDatabind.etSearch.isFocusable = true
            mViewModel.cursorVisible.value = true
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun stopPlayback() {
        // Acts only while the player reports isPlaying. A paused or still-preparing player is left
        // alone, and its position is kept.
        mediaPlayer?.apply {
            try {
                if (isPlaying) {
                    stop()
                    // getOrNull covers a list that a new search has already cleared. For example,
                    // position 3 in an empty list gives null, and the flag update is skipped.
                    soundSearchAdapter.data.getOrNull(currentPlayingPosition)?.play = false
                    soundSearchAdapter.notifyDataSetChanged()
                    currentPlayingPosition = -1  // 重置当前播放位置
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    private fun setupRecyclerViews() {
        // 热搜列表
        mDatabind.rvSoundHot.initRecyclerView(
            GridLayoutManager(context, 2),
            soundHotAdapter,
            false
        )
        // A hot word tap fills in the keyword and searches with the keyboard closed, as a
        // confirmed search does.
        soundHotAdapter.setOnItemClickListener { _, _, position ->
            mViewModel.searchKeyword.value = soundHotAdapter.data[position]
            search(soundHotAdapter.data[position], true)
        }

        // 搜索结果列表
        mDatabind.rvSoundSearch.initRecyclerView(
            LinearLayoutManager(context),
            soundSearchAdapter,
            false
        )
        soundSearchAdapter.setEmptyView(R.layout.tool_empty_search_sound)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // The listener is only installed on API 23 and above. It hides the keyboard and cursor
            // once the old scroll value is 3 or more in either direction, so changes of 0 to 2 are
            // ignored.
            mDatabind.rvSoundSearch.setOnScrollChangeListener(View.OnScrollChangeListener { v, scrollX,
                                                                                       scrollY, oldScrollX,
                                                                                       oldScrollY
                ->
                // 列表滚动时收起键盘
                if (oldScrollY >= 3 || oldScrollY <= -3) {
                    KeyboardUtils.hideSoftInput(mDatabind.etSearch)
                    mViewModel.cursorVisible.value = false
                }
            })
        }

        soundSearchAdapter.apply {
            // Example: with nothing playing, tapping row 2 takes the else branch and starts row 2.
            // Tapping row 2 again while it plays pauses it, and a third tap resumes it. In every
            // case currentPlayingPosition ends as the tapped row.
            setOnItemClickListener { _, _, position ->
                // 如果点击的是当前正在播放的项
                if (currentPlayingPosition == position) {
                    if (mediaPlayer?.isPlaying == true) {
                        // 如果正在播放，则暂停
                        mediaPlayer?.pause()
                        soundSearchAdapter.data[position].play = false
                        soundSearchAdapter.notifyDataSetChanged()  // 更新列表

                    } else if (!soundSearchAdapter.data[position].play) {
                        // 如果暂停或停止，则继续播放 (a row still marked while not playing is still
                        // preparing; it starts itself once prepared, and start() before that would fail)
                        mediaPlayer?.start()
                        soundSearchAdapter.data[position].play = true
                        soundSearchAdapter.notifyDataSetChanged()  // 更新列表
                    }
                } else {
                    // Every flag is cleared first, so only the newly tapped row shows as playing.
                    for (index in soundSearchAdapter.data.indices) {
                        soundSearchAdapter.data[index].play = false
                    }
                    soundSearchAdapter.data[position].play = true
                    soundSearchAdapter.notifyDataSetChanged()  // 更新列表
                    // The old player must be released before playSound runs, because playSound
                    // overwrites the mediaPlayer reference and the old instance could no longer be
                    // reached.
                    releasePlayer()
                    playSound(soundSearchAdapter.data[position].audiourl,position) // 播放新选择的音频
                }

                currentPlayingPosition = position
            }

            setOnItemChildClickListener { _, view, position ->
                when(view.id){
                    R.id.tvSetSound -> {
                        // 设置铃声
                        if (Settings.System.canWrite(context)) {
                            downloadAndSetSound(soundSearchAdapter.data[position].audiourl,
                                soundSearchAdapter.data[position].title)
                        } else {
                            openWriteSettings()
                        }
                    }
                }
            }
        }

    }

    /**
     * 打开写入设置界面,以便用户授予权限
     */
    private fun openWriteSettings() {
        val intent = Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS).apply {
            activity?.let {
                // The package URI opens the entry for this app. If the activity is gone, the
                // generic settings list opens instead.
                data = Uri.parse("package:${it.packageName}")
            }
        }
        startActivity(intent)
    }

    /**
     * 下载音频并设置为铃声
     */
    private fun downloadAndSetSound(url: String, title: String) {
        val downloadUtil = OkGoDownloadUtil()
        val savePath = activity?.let { StoragePathUtils.getDirPath(it, "jlCallShow") }
        // The file is saved under the title name in the directory returned by StoragePathUtils.
        // The callbacks below handle the outcome.
        downloadUtil.download(url, savePath!!, title, object : HttpManager.FileCallback {
            override fun onError(error: String) {
                // The download can finish after the page is gone, so both outcome callbacks check
                // isPageDestroyed before touching the UI.
                if (isPageDestroyed()) {
                    return
                }
                ToastUtils.show("下载失败")
            }

            override fun onResponse(file: File) {
                if (!isPageDestroyed()) {
                    activity?.let {
                        // Only a successful ringtone change stores the title under SET_SOUND_NAME
                        // through SpUtil.
                        if (RingtoneHelper.setRingtone(it, file.absolutePath, title)) {
                            ToastUtils.show("铃声设置完成")
                            SpUtil.putString("SET_SOUND_NAME", title)
                        } else {
                            ToastUtils.show("铃声设置失败")
                        }
                    }
                }
            }

            override fun onProgress(progress: Float, total: Long) {}

            override fun onBefore() {}
        })
    }

    /**
     * 搜索
     */
    private fun search(content: String, closeKeyboard: Boolean) {
        // closeKeyboard is true for confirmed actions (hot word, title bar button, IME search) and
        // false while typing, so the cursor stays visible during live search.
        val etSearch = mDatabind.etSearch
        if (closeKeyboard) {
            KeyboardUtils.hideSoftInput(etSearch)
            mViewModel.cursorVisible.value = false
            etSearch.clearFocus()
        } else {
            mViewModel.cursorVisible.value = true
        }
        // Empty content only adjusts the keyboard and cursor. No request is sent and the current
        // results stay.
        if (!TextUtils.isEmpty(content)) {
            // Old results are cleared and the empty view is suppressed until the searchResultList
            // observer delivers the new list.
            soundSearchAdapter.isUseEmpty = false
            soundSearchAdapter.data.clear()
            soundSearchAdapter.notifyDataSetChanged()
            mViewModel.hotWordsVisible.value = false
            mViewModel.requestSearchSoundList(content)
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.setClickHandler(SearchActions())
        mDatabind.setViewModel(mViewModel)
        StatusBarHelper.setNormalStyle(activity)
        setupRecyclerViews()

        // Waits 200 ms on the main thread before opening the keyboard for the search field.
        GlobalScope.launch(Dispatchers.Main) {
            delay(200)
            KeyboardUtils.showSoftInput(mDatabind.etSearch)
        }

        // 标题按钮事件监听
        mDatabind.titleBar
            .setOnTitleBarListener(object : OnTitleBarListener {
                override fun onLeftClick(view: View?) {
                    activity?.finish()
                }

                override fun onTitleClick(view: View?) {

                }

                override fun onRightClick(view: View?) {
                    search(mDatabind.etSearch.text.toString(), true)
                }
            })

        // 搜索框按键事件监听
        mDatabind.etSearch.setOnEditorActionListener(TextView.OnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                search(mDatabind.etSearch.text.toString(), true)
            }
            // Returning false lets the editor's default handling of the action continue after the
            // search.
            false
        })

        // 搜索框文字改变监听
        mDatabind.etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            // On every change the text is trimmed. The clear icon and the hot words switch
            // visibility, any playing preview stops, and a non-empty text starts a search with the
            // keyboard kept open. Clearing to "" shows the hot words and sends no request.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val content = mDatabind.etSearch.text.toString().trim()
                mViewModel.clearVisible.value = content.isNotEmpty()
                mViewModel.hotWordsVisible.value = content.isEmpty()
                // 停止音频播放
                stopPlayback()
                if (content.isNotEmpty()) {
                    search(content, false)
                }
            }

            override fun afterTextChanged(s: Editable?) {}
        })
    }

    /**
     * 播放音频
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun playSound(url: String,position: Int) {
        // 创建新的MediaPlayer
        mediaPlayer = MediaPlayer()

        mediaPlayer?.apply {
            try {
                setDataSource(url)
                // prepareAsync returns at once; playback begins only in the prepared listener, so
                // a tap made before preparation ends leaves isPlaying false, and the same-item
                // branch then leaves the still-marked row to start itself.
                prepareAsync()
                setOnPreparedListener { start() }  // 准备好后开始播放

                // 保持屏幕
                setScreenOnWhilePlaying(true)
                // Completion clears the row's flag but keeps currentPlayingPosition. Tapping the
                // same row again therefore finds isPlaying false and play false, and start()
                // replays the finished clip from the beginning.
                setOnCompletionListener {
                    if(position != -1){
                        soundSearchAdapter.data[position].play = false
                        soundSearchAdapter.notifyDataSetChanged()
                    }
                }

            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
    }

    /**
     * 释放播放器
     */
    private fun releasePlayer() {
        // Used both before a new clip starts and on detach. The reference is kept afterwards and
        // is replaced only by the next playSound.
        mediaPlayer?.apply {
            try {
                stop()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // Released even when stop() fails (a player still preparing or never prepared).
            release()
        }
    }

    override fun onDetach() {
        super.onDetach()
        // The player is released only on detach. onPause merely stops playback, so the player
        // object stays allocated while the fragment is paused.
        releasePlayer()
    }

    override fun onPause() {
        super.onPause()
        // Leaving the screen stops any playing preview and closes the keyboard. A paused preview
        // keeps its position.
        stopPlayback()
        KeyboardUtils.hideSoftInput(mDatabind.etSearch)
    }

}
