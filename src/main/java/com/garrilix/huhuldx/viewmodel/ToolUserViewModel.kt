/*
 * Backs the user page. requestToolUser sets the display name from the user manager, stores the
 * isVivo flag and the links of known about entries through PolicyUrlProvider, and posts the
 * remaining entries. requestNewVersion posts the version-check reply to updateInfo. The other
 * LiveData fields are not written here.
 */
package com.garrilix.huhuldx.viewmodel

import androidx.lifecycle.MutableLiveData
import com.garrilix.common.bean.UpdateInfoBean
import com.garrilix.common.model.callshow.CallShowToolUserBean
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import unnamed.ResultCallback as ApiObserver
import unnamed.CallShowRepository
import unnamed.PolicyUrlProvider
import unnamed.UserInfoManager as UserManager

class ToolUserViewModel : BaseViewModel() {
    var aboutList = MutableLiveData<List<CallShowToolUserBean.Result.About>>()
    val userName = MutableLiveData<String>()
    val buildText = MutableLiveData<String>()
    val versionText = MutableLiveData<String>()
    val pendingCountText = MutableLiveData<String>()
    val permissionButtonText = MutableLiveData<String>()

    val updateInfo = MutableLiveData<UpdateInfoBean>()


    //是否显示待开启权限数
    val pendingCountVisible = MutableLiveData<Boolean>()


    //是否显示权限提示
    val permissionTipsVisible = MutableLiveData<Boolean>()

    /**
     * Unlike the other requests, this one posts the reply without a null check.
     */
    fun requestNewVersion(version: String) {
        CallShowRepository.getInstance(this).newVersion(version, ApiObserver { result ->
            updateInfo.value = result
        })
    }

    fun requestToolUser() {
        CallShowRepository.getInstance(this).toolUser(ApiObserver { result ->
            result?.let { result ->
                userName.value = "游客: " + UserManager.getInstance().nickname
                //筛除不必要的关于功能列表
                val listNew = ArrayList<CallShowToolUserBean.Result.About>()
                // The flag is stored from every non-null reply before the about entries are read.
                PolicyUrlProvider.putBoolean("IS_VIVO", result.isVivo)
                result.aboutList.forEach {
                    // Entries matching one of the six labels have their URL saved and are dropped
                    // from the list, so only unmatched entries reach aboutList. One label is saved
                    // under a key different from its text, while the other five use the text
                    // itself as the key.
                    when (it.text) {
                        "第三方SDK列表" -> {
                            PolicyUrlProvider.putString("第三方SDK列表", it.url)
                        }
                        "应用权限说明" -> {
                            PolicyUrlProvider.putString("应用权限说明", it.url)
                        }
                        "常见问题" -> {
                            PolicyUrlProvider.putString("常见问题", it.url)
                        }
                        "注销账户" -> {
                            PolicyUrlProvider.putString("注销", it.url)
                        }
                        "用户协议" -> {
                            PolicyUrlProvider.putString("用户协议", it.url)
                        }
                        "隐私政策" -> {
                            PolicyUrlProvider.putString("隐私政策", it.url)
                        }
                        else -> listNew.add(it)
                    }
                }
                // Each reply posts a new list that replaces the earlier one, and an empty about
                // list posts an empty list.
                aboutList.value = listNew
            }
        })
    }
}
