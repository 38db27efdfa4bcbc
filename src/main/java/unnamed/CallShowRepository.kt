package unnamed

import android.os.Handler
import android.os.Looper
import com.garrilix.common.app.AppConfig
import com.garrilix.common.bean.UpdateInfoBean
import com.garrilix.common.model.callshow.CallShowToolUserBean
import com.garrilix.common.model.callshow.CollectVideoTypeListBean
import com.garrilix.common.model.callshow.SoundHotListBean
import com.garrilix.common.model.callshow.SoundTypeBean
import com.garrilix.common.model.callshow.SoundTypeListBean
import com.garrilix.common.model.callshow.StoreVideoBean
import com.garrilix.common.model.callshow.VideoTypeBean
import com.garrilix.common.model.callshow.VideoTypeListBean
import com.zzxy.httplibrary.QdResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The one client of the backend (CallShowApi). Base URL: manifest meta-data "API_BASE_URL".
 * Every result reaches its callback on the main thread: the response data, or null when the call
 * failed or the backend refused it (code other than 200).
 */
class CallShowRepository private constructor() {

    /**
     * Built once, when getInstance first creates the repository. The !! throws at that point if
     * the meta-data read for API_BASE_URL returns null.
     */
    val api: CallShowApi = Retrofit.Builder()
        .baseUrl(AppMetaReader.getMetaData(AppConfig.instance, "API_BASE_URL")!!)
        .addConverterFactory(GsonConverterFactory.create())
        .callbackExecutor { Handler(Looper.getMainLooper()).post(it) }
        .build().create(CallShowApi::class.java)

    /** Runs one CallShowApi call and hands its data to the callback. */
    fun <T> call(call: Call<*>?, callback: ResultCallback<T>) = this.call(call, callback) { callback.onResult(null) }

    /** As call, but a refusal hands the backend's message to refused instead. */
    @Suppress("UNCHECKED_CAST")
    fun <T> call(call: Call<*>?, callback: ResultCallback<T>, refused: ResultCallback<String>) {
        (call as Call<QdResponse<T>>).enqueue(object : Callback<QdResponse<T>> {
            // The cast in call is unchecked, so T must match the data type the CallShowApi method
            // declares. Otherwise a ClassCastException surfaces in the callback, not here.
            override fun onResponse(c: Call<QdResponse<T>>, r: Response<QdResponse<T>>) {
                // A non-2xx HTTP status leaves body() null, so it reaches callback as null. Only a
                // present body with isSuccess false counts as a refusal.
                val body = r.body()
                if (body != null && !body.isSuccess) refused.onResult(body.msg) else callback.onResult(body?.data)
            }

            // Network and conversion failures log the request URL and pass null on. refused is
            // never called from here.
            override fun onFailure(c: Call<QdResponse<T>>, t: Throwable) {
                AdLogger.log("CallShowRepository", "${c.request().url()}: $t")
                callback.onResult(null)
            }
        })
    }

    fun videoType(px: String, ps: String, callback: ResultCallback<VideoTypeBean.Result>) =
        call(api.lanMuZiYuan(HEADER, ApiParams.buildAppPageParams(px, ps)), callback)

    fun videoTypeList(id: String, page: String, ps: String, callback: ResultCallback<VideoTypeListBean.Result>) =
        call(api.qcolresvr(HEADER, ApiParams.buildIdParams(id, page, ps)), callback)

    fun soundType(px: String, ps: String, callback: ResultCallback<SoundTypeBean.Result>) =
        call(api.csTypeList(HEADER, ApiParams.buildAppPageParams(px, ps)), callback)

    fun soundTypeList(id: String, page: String, ps: String, callback: ResultCallback<SoundTypeListBean.Result>) =
        call(api.qcolresCs(HEADER, ApiParams.buildIdParams(id, page, ps)), callback)

    fun soundHotList(callback: ResultCallback<SoundHotListBean.Result>) =
        call(api.qskw(HEADER, ApiParams.buildUidOnlyParams()), callback)

    /**
     * Search always asks for page "0" with 20 results. There is no paging for it.
     */
    fun searchSoundList(word: String, callback: ResultCallback<SoundTypeListBean.Result>) =
        call(api.searchCs(HEADER, ApiParams.buildSearchParams(word, "0", "20")), callback)

    fun toolUser(callback: ResultCallback<CallShowToolUserBean.Result>) =
        call(api.mePageConfig1(HEADER, ApiParams.buildUidOnlyParams()), callback)

    /** The show's 我的 rows (mePageConfig); the Tool's are toolUser's (mePageConfig1). */
    fun mePage(callback: ResultCallback<CallShowToolUserBean.Result>) =
        call(api.mePageConfig(HEADER, ApiParams.buildUidOnlyParams()), callback)

    fun newVersion(version: String, callback: ResultCallback<UpdateInfoBean>) =
        call(api.appUpdate(HEADER, ApiParams.buildVersionParams(version)), callback)

    fun collectVideoTypeList(callback: ResultCallback<CollectVideoTypeListBean.Result>) =
        call(api.storeVedioList(HEADER, ApiParams.buildUidOnlyParams()), callback)

    /**
     * storeVedio sends only the video data and quxiaoStoreVedio only the id. buildVideoParams gets
     * null for the other one.
     */
    fun requestStoreVideo(vedioData: String, callback: ResultCallback<StoreVideoBean>) =
        call(api.storeVedio(HEADER, ApiParams.buildVideoParams(vedioData, null)), callback)

    fun cancelVideo(vedioId: String, callback: ResultCallback<StoreVideoBean>) =
        call(api.quxiaoStoreVedio(HEADER, ApiParams.buildVideoParams(null, vedioId)), callback)

    companion object {
        /** Value of the HEADER header: the app id the parameters also carry. */
        const val HEADER = "60210"
        // lazy synchronizes by default, so concurrent first calls share one instance and one
        // Retrofit client.
        private val instance by lazy { CallShowRepository() }

        /** The owner (a view model or view) does not change the client. */
        @JvmStatic
        fun getInstance(owner: Any?) = instance
    }
}
