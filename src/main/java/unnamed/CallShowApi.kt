/*
 * Declares the Retrofit endpoints the app uses for accounts, coin rewards, withdrawals, video
 * templates, ringtones and update checks. Retrofit builds an implementation of the interface
 * below. Every method sends a form-encoded POST whose body fields come from the given map and
 * whose HEADER header carries the supplied string. Each returns an unstarted Call whose body is
 * parsed into a QdResponse around a model type. Nothing goes over the network until the caller
 * executes or enqueues that Call, and a Call can run only once, so clone it to repeat a request.
 * Paths are grouped by first segment, such as Users, JiXingLaiDian, KeXunShiPing and KeXunCaiLing.
 */
package unnamed

import com.garrilix.common.bean.DrawVideoBean
import com.garrilix.common.bean.DvCircleRedBean
import com.garrilix.common.bean.UpdateInfoBean
import com.garrilix.common.model.callshow.ALiAuthModel
import com.garrilix.common.model.callshow.BaseRequestModel
import com.garrilix.common.model.callshow.CallShowGoldCoinModel
import com.garrilix.common.model.callshow.CallShowToolUserBean
import com.garrilix.common.model.callshow.CollectVideoTypeListBean
import com.garrilix.common.model.callshow.DepositSuccessModel
import com.garrilix.common.model.callshow.MainShowMoneyTabModel
import com.garrilix.common.model.callshow.SoundHotListBean
import com.garrilix.common.model.callshow.SoundTypeBean
import com.garrilix.common.model.callshow.SoundTypeListBean
import com.garrilix.common.model.callshow.StoreVideoBean
import com.garrilix.common.model.callshow.UserLoginModel
import com.garrilix.common.model.callshow.VerificationCodeModel
import com.garrilix.common.model.callshow.VideoTypeBean
import com.garrilix.common.model.callshow.VideoTypeListBean
import com.garrilix.common.model.callshow.WithdrawalsRecordModel
import com.garrilix.common.model.callshow.YiDunVerifyModel
import com.zzxy.httplibrary.QdResponse
import retrofit2.Call
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Header
import retrofit2.http.POST

/**
 * Every path except appUpdate's is relative, so it is appended to the base URL, including any path
 * the base URL has. The leading slash in /Index/appUpdate makes Retrofit resolve it from the host
 * root instead, dropping any base path. Maps typed Map<String, String?> still must not hold a null
 * key or value, because Retrofit rejects a null field entry with an IllegalArgumentException while
 * building the request. Retrofit URL-encodes field names and values before sending. The nullable
 * Call and QdResponse types on the later methods only widen what Kotlin callers must null-check.
 */
interface CallShowApi {
    /**
     * 发送验证码
     */
    @FormUrlEncoded
    @POST("Yidun/sendCode")
    fun verificationCode(@Header("HEADER") header: String, @FieldMap params: Map<String, String>)
            : Call<QdResponse<VerificationCodeModel.Result>>

    /**
     * 用户信息重置
     */
    @FormUrlEncoded
    @POST("Users/clearUser")
    fun clearUser(@Header("HEADER") header: String, @FieldMap params: Map<String, String>)
            : Call<QdResponse<Any>>

    /**
     * 游客登录：用户 id 与应用配置
     */
    @FormUrlEncoded
    @POST("Users/login")
    fun login(@Header("HEADER") header: String, @FieldMap params: Map<String, String>)
            : Call<QdResponse<UserLoginModel.Result>>

    /*** 获取主界面底部赚钱 tab 开关 */
    @FormUrlEncoded
    @POST("JiXingLaiDian/getZqIsView")
    fun getZqIsView(@Header("HEADER") header: String, @FieldMap params: Map<String, String>)
            : Call<QdResponse<MainShowMoneyTabModel.Result>>

    /**
     * 绑定手机号
     */
    @FormUrlEncoded
    @POST("Users/bindPhone")
    fun bindPhone(@Header("HEADER") header: String, @FieldMap params: Map<String, String>)
            : Call<QdResponse<BaseRequestModel>>

    /**
     * 边刷视频边赚钱-----首页获取金币列表数据
     */
    @FormUrlEncoded
    @POST("JiXingLaiDian/index")
    fun drawVideoIndex(@Header("HEADER") header: String, @FieldMap params: Map<String, String>)
            : Call<QdResponse<DrawVideoBean>>

    /**
     * 一键认证
     */
    @FormUrlEncoded
    @POST("Yidun/oneclick")
    fun oneClickVerification(
        @Header("HEADER") header: String,
        @FieldMap params: Map<String, String>
    )
            : Call<QdResponse<BaseRequestModel>>

    /**
     * 支付宝用户认证
     */
    @FormUrlEncoded
    @POST("AliPay/userAuth")
    fun checkAliAuth(@Header("HEADER") header: String, @FieldMap params: Map<String, String>)
            : Call<QdResponse<BaseRequestModel>>

    /**
     * 验证码检测
     */
    @FormUrlEncoded
    @POST("Yidun/verify")
    fun yiDunVerify(@Header("HEADER") header: String, @FieldMap params: Map<String, String>)
            : Call<QdResponse<YiDunVerifyModel.Result>>

    /**
     * 边刷视频边赚钱-----看广告获取金币
     */
    @FormUrlEncoded
    @POST("Users/dspVideo")
    fun dspVideo(@Header("HEADER") header: String, @FieldMap params: Map<String, String>)
            : Call<QdResponse<Any>>

    /**
     * 边刷视频边赚钱-----图标点击事件领取金币
     */
    @FormUrlEncoded
    @POST("JiXingLaiDian/getZjRed")
    fun clickGetGold(@Header("HEADER") header: String, @FieldMap params: Map<String, String>)
            : Call<QdResponse<DvCircleRedBean>>

    /**
     * 边刷视频边赚钱-----通知消息红点
     */
    @FormUrlEncoded
    @POST("JiXingLaiDian/getFirstTapRed")
    fun getFirstTapRed(@Header("HEADER") header: String, @FieldMap params: Map<String, String>)
            : Call<QdResponse<DvCircleRedBean>>

    /**
     * 边刷视频边赚钱-----我的界面
     */
    @FormUrlEncoded
    @POST("JiXingLaiDianStore/mePageConfig")
    fun mePageConfig(
        @Header("HEADER") header: String,
        @FieldMap params: Map<String, String>
    )
            : Call<QdResponse<CallShowToolUserBean.Result>>

    /**
     * 我的界面配置
     */
    @FormUrlEncoded
    @POST("JiXingLaiDianStore/mePageConfig1")
    fun mePageConfig1(
        @Header("HEADER") header: String,
        @FieldMap params: Map<String, String>
    )
            : Call<QdResponse<CallShowToolUserBean.Result>>

    /***用户绑定微信
     */
    @FormUrlEncoded
    @POST("Users/bindwx")
    fun userBindwx(@Header("HEADER") header: String, @FieldMap params: Map<String, String>)
            : Call<QdResponse<BaseRequestModel>>

    /***提现
     */
    @FormUrlEncoded
    @POST("Users/withdraw")
    fun withdraw(@Header("HEADER") header: String, @FieldMap params: Map<String, String>)
            : Call<QdResponse<DepositSuccessModel.Result>>

    /**
     * 获取快讯分类栏目
     */
    @FormUrlEncoded
    @POST("KeXunShiPing/lanMuZiYuan")
    fun lanMuZiYuan(@Header("HEADER") header: String, @FieldMap params: Map<String, String>)
            : Call<QdResponse<VideoTypeBean.Result>>

    /**
     * 根据栏目ID获取快讯分类列表
     */
    @FormUrlEncoded
    @POST("KeXunShiPing/qcolresvr")
    fun qcolresvr(@Header("HEADER") header: String, @FieldMap params: Map<String, String>)
            : Call<QdResponse<VideoTypeListBean.Result>>

    /**
     * 获取金币信息
     */
    @FormUrlEncoded
    @POST("JiXingLaiDian/flow")
    fun flow(@Header("HEADER") header: String, @FieldMap params: Map<String, String>)
            : Call<QdResponse<CallShowGoldCoinModel.Result>>

    /**
     * 赚钱明细
     */
    @FormUrlEncoded
    @POST("JiXingLaiDian/flowList")
    fun flowList(@Header("HEADER") header: String, @FieldMap params: Map<String, String?>)
            : Call<QdResponse<WithdrawalsRecordModel.Result?>?>?


    /**
     * 收藏模板明细
     */
    @FormUrlEncoded
    @POST("JiXingLaiDianStore/storeVedioList")
    fun storeVedioList(@Header("HEADER") header: String, @FieldMap params: Map<String, String?>)
            : Call<QdResponse<CollectVideoTypeListBean.Result?>?>?

    /**
     * 收藏快讯视频模板
     */
    @FormUrlEncoded
    @POST("JiXingLaiDianStore/storeVedio")
    fun storeVedio(@Header("HEADER") header: String, @FieldMap params: Map<String, String?>)
            : Call<QdResponse<StoreVideoBean?>?>?

    /**
     * 取消收藏
     */
    @FormUrlEncoded
    @POST("JiXingLaiDianStore/quxiaoStoreVedio")
    fun quxiaoStoreVedio(
        @Header("HEADER") header: String,
        @FieldMap params: Map<String, String?>
    )
            : Call<QdResponse<StoreVideoBean?>?>?

    /**
     * 更新
     */
    @FormUrlEncoded
    @POST("/Index/appUpdate")
    fun appUpdate(@Header("HEADER") header: String, @FieldMap params: Map<String, String?>)
            : Call<QdResponse<UpdateInfoBean?>?>

    /**
     * 铃声分类栏目
     */
    @FormUrlEncoded
    @POST("KeXunCaiLing/lanMuZiYuan")
    fun csTypeList(@Header("HEADER") header: String, @FieldMap params: Map<String, String?>)
            : Call<QdResponse<SoundTypeBean.Result?>?>?

    /**
     * 铃声列表
     */
    @FormUrlEncoded
    @POST("KeXunCaiLing/qcolres")
    fun qcolresCs(@Header("HEADER") header: String, @FieldMap params: Map<String, String?>)
            : Call<QdResponse<SoundTypeListBean.Result?>?>?

    /**
     * 铃声搜索
     */
    @FormUrlEncoded
    @POST("KeXunCaiLing/search")
    fun searchCs(@Header("HEADER") header: String, @FieldMap params: Map<String, String?>)
            : Call<QdResponse<SoundTypeListBean.Result?>?>?

    /**
     * 铃声热搜
     */
    @FormUrlEncoded
    @POST("KeXunCaiLing/qskw")
    fun qskw(@Header("HEADER") header: String, @FieldMap params: Map<String, String?>)
            : Call<QdResponse<SoundHotListBean.Result?>?>?

    /**
     * 支付宝登录授权字符串
     */
    @FormUrlEncoded
    @POST("AliPay/authStr")
    fun authStr(@Header("HEADER") header: String, @FieldMap params: Map<String, String?>)
            : Call<QdResponse<ALiAuthModel.Result?>?>?
}
