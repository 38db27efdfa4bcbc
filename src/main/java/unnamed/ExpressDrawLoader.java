/*
 * Loads express draw ads for a SlotRequest. It reports either the SDK error code and message, or a
 * one-element list that wraps the loaded object in MediationDrawManagerImpl. buildSlot supplies
 * the slot, with its size taken from the request or the context, deep links on and three ads.
 */
package unnamed;

import com.bykv.vk.openvk.TTVfNative;
import com.bykv.vk.openvk.VfSlot;
import com.bytedance.sdk.dp.utils.InnerManager;

import java.util.ArrayList;
import java.util.List;

class ExpressDrawLoader extends BaseAdLoader {

    public ExpressDrawLoader(SlotRequest videoRequest) {
        super(videoRequest);
    }

    @Override
    protected void loadAd() {
        VfSlot vfSlot = buildSlot().build();
        vfNative.loadExpressDrawVf(vfSlot, new TTVfNative.NtExpressVfListener() {
            @Override
            public void onError(int code, String message) {
                report(code, message);
            }

            @Override
            public void onNtExpressVfLoad(NtExpressVfObject expressDrawFeedAd) {
                List<MediationBaseManager> list =new ArrayList<>();
                list.add(new MediationDrawManagerImpl(expressDrawFeedAd));
                report(list);
            }
        });
    }

    protected VfSlot.Builder buildSlot() {
        int expressViewWidth;
        int expressViewHeight;
        // 未指定宽高时，根据上下文计算
        if (request.getWidth() == 0 && request.getHeight() == 0) {
            // Only a 0 by 0 request reaches here; a request with a single dimension set, such as
            // 300 by 0, takes the else branch and keeps 300 and 0 as given.
            expressViewWidth = com.bytedance.sdk.dp.utils.u15e2.ᡶ(com.bytedance.sdk.dp.utils.u15e2.ჵ(InnerManager.getContext()));
            expressViewHeight = com.bytedance.sdk.dp.utils.u15e2.ᡶ(com.bytedance.sdk.dp.utils.u15e2.ᠽ(InnerManager.getContext()));
        } else {
            expressViewWidth = request.getWidth();
            expressViewHeight = request.getHeight();
        }
        return SlotBuilderFactory.newBuilder(request)
                .setCodeId(request.getCodeId())
                .setSupportDeepLink(true)
                .setExpressViewAcceptedSize(expressViewWidth, expressViewHeight)
                .setAdCount(3);
    }
}
