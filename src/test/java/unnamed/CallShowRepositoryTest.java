/*
 * Robolectric tests that call the app's CallShowRepository against a BackendServer started on port
 * 18765 before the class. The await helper turns each callback into a blocking result. The tests
 * cover column paging, sound search, storing and cancelling a favourite, and the withdraw balance
 * check. BackendServer.start returns at once if a server already runs, so every test talks to the
 * same server, and state one test leaves there, such as favourites or spent gold, is still present
 * for the next.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.garrilix.common.bean.DrawVideoBean;
import com.garrilix.common.model.callshow.CallShowGoldCoinModel;
import com.garrilix.common.model.callshow.CollectVideoTypeListBean;
import com.garrilix.common.model.callshow.SoundTypeListBean;
import com.garrilix.common.model.callshow.StoreVideoBean;
import com.garrilix.common.model.callshow.VideoTypeListBean;
import com.google.gson.Gson;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import backend.BackendServer;

/** The app's client (CallShowRepository over CallShowApi, signed by ApiParams) against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class CallShowRepositoryTest {
    private final CallShowRepository repo = CallShowRepository.getInstance(null);

    @BeforeClass
    public static void startBackend() throws Exception {
        BackendServer.start(18765);
    }

    /** Makes the call and runs the main looper until its callback has the answer. */
    @SuppressWarnings("unchecked")
    private static <T> T await(Consumer<ResultCallback<T>> call) throws InterruptedException {
        // Slot 0 holds the callback's result and slot 1 records that the callback ran, so a null
        // result still ends the wait. The array lets the lambda write both.
        Object[] box = {null, false};
        call.accept(r -> {
            box[0] = r;
            box[1] = true;
        });
        // Idles the main looper every 10 ms for at most 1000 rounds, about ten seconds, before
        // failing with "no answer". Idling lets callbacks posted to the main looper run, and
        // without it the loop would only time out.
        for (int i = 0; !(boolean) box[1]; i++) {
            assertTrue("no answer", i < 1000);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return (T) box[0];
    }

    @Test
    public void columnPagesUntilEndOfListCode() throws Exception {
        List<String> ids = new ArrayList<>();
        // Reads column 314701 two items per page, starting from page 0. Five videos fill pages 0,
        // 1 and 2, with one video on the last, so page 3 must be the first answered with retcode
        // "2000", which ends the loop.
        for (int page = 0; ; page++) {
            String px = String.valueOf(page);
            VideoTypeListBean.Result r = await(cb -> repo.videoTypeList("314701", px, "2", cb));
            if ("2000".equals(r.data.retcode)) {
                assertEquals(3, page);
                break;
            }
            for (VideoTypeListBean.Result.Data.Data_2 v : r.data.data) ids.add(v.getId());
        }
        assertEquals(List.of("v101", "v102", "v103", "v104", "v105"), ids);
    }

    @Test
    public void searchMatchesTitleOrSinger() throws Exception {
        // "小林" matches two sounds, by title or by singer, and "月光" matches one. A word with no
        // match comes back as retcode "2000" with null data rather than an empty list.
        SoundTypeListBean.Result hits = await(cb -> repo.searchSoundList("小林", cb));
        assertEquals(2, hits.data.data.size());
        for (SoundTypeListBean.Result.Data.Data_2 s : hits.data.data) assertTrue(s.title.contains("小林") || s.singer.contains("小林"));
        assertEquals(1, CallShowRepositoryTest.<SoundTypeListBean.Result>await(cb -> repo.searchSoundList("月光", cb)).data.data.size());

        SoundTypeListBean.Result none = await(cb -> repo.searchSoundList("没有这首歌", cb));
        assertEquals("2000", none.data.retcode);
        assertNull(none.data.data);
    }

    @Test
    public void favouriteIsStoredListedAndCancelled() throws Exception {
        // Stores the second video of column 315873 by sending it as Gson JSON. The favourites list
        // must then end with that video, with its id under vedioId and store_num copied as
        // storeNum.
        VideoTypeListBean.Result page = await(cb -> repo.videoTypeList("315873", "0", "12", cb));
        VideoTypeListBean.Result.Data.Data_2 video = page.data.data.get(1);
        assertNotNull(CallShowRepositoryTest.<StoreVideoBean>await(cb -> repo.requestStoreVideo(new Gson().toJson(video), cb)));

        CollectVideoTypeListBean.Result list = await(repo::collectVideoTypeList);
        CollectVideoTypeListBean.Result.St st = list.stList.get(list.stList.size() - 1);
        assertEquals(video.id, st.vedioId);
        assertEquals(video.store_num, st.vedioData.storeNum);
        assertEquals(video.song.singer, st.vedioData.song.singer);
        // Reloading the column must now mark the stored video with is_store "1".
        page = await(cb -> repo.videoTypeList("315873", "0", "12", cb));
        assertEquals("1", page.data.data.get(1).is_store());

        // After the cancel, the id must be gone from the list. A second cancel gives null, which
        // is how a refused call reaches the callback.
        assertNotNull(CallShowRepositoryTest.<StoreVideoBean>await(cb -> repo.cancelVideo(video.id, cb)));
        list = await(repo::collectVideoTypeList);
        for (CollectVideoTypeListBean.Result.St s : list.stList) assertFalse(video.id.equals(s.vedioId));
        assertNull("a second cancel is refused", CallShowRepositoryTest.<StoreVideoBean>await(cb -> repo.cancelVideo(video.id, cb)));
    }

    @Test
    public void withdrawOverTheBalanceIsRefused() throws Exception {
        // Reads the gold balance, then the withdraw options from flow. At 10000 gold per unit of
        // money, option 2 costs more than the balance, so withdrawing it with prepay 2 must come
        // back null.
        int gold = ((DrawVideoBean) await(cb -> repo.call(repo.getApi().drawVideoIndex(CallShowRepository.HEADER, ApiParams.buildUidOnlyParams()), cb))).getGold();
        CallShowGoldCoinModel.Result flow = await(cb -> repo.call(repo.getApi().flow(CallShowRepository.HEADER, ApiParams.buildUidOnlyParams()), cb));
        CallShowGoldCoinModel.Result.L big = flow.lList.get(2);
        assertTrue(big.money * 10000 > gold);
        assertNull(await(cb -> repo.call(repo.getApi().withdraw(CallShowRepository.HEADER, ApiParams.buildWithdrawParams("1", big.id, "1", 2)), cb)));

        // Option 0 succeeds, and the balance must drop by exactly 3000 gold, so that option's
        // money is 0.3 at this rate.
        CallShowGoldCoinModel.Result.L small = flow.lList.get(0);
        assertNotNull(await(cb -> repo.call(repo.getApi().withdraw(CallShowRepository.HEADER, ApiParams.buildWithdrawParams("1", small.id, "1", 2)), cb)));
        DrawVideoBean after = await(cb -> repo.call(repo.getApi().drawVideoIndex(CallShowRepository.HEADER, ApiParams.buildUidOnlyParams()), cb));
        assertEquals(gold - 3000, after.getGold());
    }
}
