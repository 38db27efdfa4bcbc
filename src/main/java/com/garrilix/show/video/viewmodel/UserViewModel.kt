/*
 * Fetches the "me" page data and turns it into LiveData for the screen: a guest display name and a
 * filtered list of about entries. Along the way it saves the URLs of the privacy policy, user
 * agreement, FAQ and account cancellation entries through PolicyUrlProvider under fixed keys.
 */
package com.garrilix.show.video.viewmodel

import androidx.lifecycle.MutableLiveData
import com.garrilix.common.model.callshow.CallShowToolUserBean
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import unnamed.CallShowRepository
import unnamed.PolicyUrlProvider
import unnamed.ResultCallback
import unnamed.UserInfoManager

class UserViewModel : BaseViewModel() {
    val aboutList = MutableLiveData<List<CallShowToolUserBean.Result.About>>()
    val displayName = MutableLiveData<String>()
    val permissionButtonText = MutableLiveData<String>()
    val versionText = MutableLiveData<String>()
    val pendingCountText = MutableLiveData<String>()
    val buildText = MutableLiveData<String>()
    val pendingCountVisible = MutableLiveData<Boolean>()
    val permissionTipsVisible = MutableLiveData<Boolean>()

    /**
     * Does nothing when the result is null; otherwise both passes below read the same aboutList in
     * order.
     */
    fun requestToolUser() {
        CallShowRepository.getInstance(this).mePage(
            ResultCallback { result: CallShowToolUserBean.Result? ->
                result?.let {
                    val userName = UserInfoManager.getInstance().getNickname()
                    // The nickname follows the prefix "游客" (guest).
                    displayName.value = "游客: $userName"
                    val content2 = ArrayList<CallShowToolUserBean.Result.About>()

                    // First pass: saves the URL of each of the four known entries, matched by
                    // text. Entries with any other text are skipped here, and a repeated text
                    // overwrites the URL saved before it.
                    for (aboutBean in it.aboutList) {
                        when (aboutBean.text) {
                            "隐私政策" -> {
                                PolicyUrlProvider.putString("隐私政策",aboutBean.url)
                            }
                            "用户协议" -> {
                                PolicyUrlProvider.putString("用户协议",aboutBean.url)
                            }
                            "常见问题" -> {
                                PolicyUrlProvider.putString("常见问题",aboutBean.url)
                            }
                            "注销账户" -> {
                                // Stored under the shorter key "注销", not under the entry's own
                                // text.
                                PolicyUrlProvider.putString("注销",aboutBean.url)
                            }
                        }
                    }

                    // Second pass: drops the privacy-policy, user-agreement and cancel-account
                    // entries and keeps the rest in order, including the FAQ entry whose URL was
                    // also saved. For example, [隐私政策, 常见问题, X] becomes [常见问题, X].
                    for (aboutBean in it.aboutList) {
                        if (aboutBean.text != "隐私政策" && aboutBean.text != "用户协议" && aboutBean.text != "注销账户" && aboutBean.text != "用户协议") {
                            content2.add(aboutBean)

                        }
                    }

                    aboutList.value = content2
                }
            })
    }
}
