/*
 * Opens several shop screens against StubServer with user 7 on the application. open() builds any
 * activity from an intent, and adapter() reads a screen's list data. The album, recommendation and
 * report tests use extras they set themselves. The ranking test goes from the shop page to the
 * ranking page through started intents, so the ranking sees only what the shop page passes on. The
 * last test checks the order of DiningOssUtil's credential store and its callback.
 */
package com.talvirio.hj.dining;

import static com.talvirio.hj.mine.AccountChangesTest.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alvilia.library.base.AppState;
import com.alvilia.library.utils.SPUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talvirio.hj.LifePlusApplication;
import com.talvirio.hj.R;
import com.talvirio.hj.dining.activity.DiningNetizenRecommendActivity;
import com.talvirio.hj.dining.activity.DiningShopAlbumActivity;
import com.talvirio.hj.dining.activity.DiningShopInfoActivity;
import com.talvirio.hj.dining.activity.DiningShopReportActivity;
import com.talvirio.hj.dining.activity.DiningTagRankActivity;
import com.talvirio.hj.dining.data.entity.ShopAlbumEntity;
import com.talvirio.hj.dining.utils.DiningOssUtil;
import com.talvirio.hj.mine.data.resp.User;
import com.talvirio.hj.testing.Sync;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** A restaurant's album, its netizen recommendations, the shop report and its ranking, as the stand-in serves them. */
@RunWith(RobolectricTestRunner.class)
public class DiningShopScreensTest {

    @Before
    public void setUp() {
        Sync.rx();
        StubServer.shared();
        User user = new User();
        user.setId(7);
        ((LifePlusApplication) RuntimeEnvironment.getApplication()).user = user;
    }

    /**
     * Sets the intent's component to the given class, so callers only supply extras.
     */
    private static <A extends Activity> A open(Class<A> type, Intent intent) {
        return Robolectric.buildActivity(type, intent.setClass(RuntimeEnvironment.getApplication(), type)).setup().get();
    }

    /**
     * Assumes the view with this id is a RecyclerView holding a BaseQuickAdapter.
     */
    private static BaseQuickAdapter<?, ?> adapter(Activity a, int id) {
        return (BaseQuickAdapter<?, ?>) ((RecyclerView) a.findViewById(id)).getAdapter();
    }

    @Test
    public void albumShowsPictureDishAndVideoTiles() {
        DiningShopAlbumActivity a = open(DiningShopAlbumActivity.class, new Intent().putExtra(DiningShopAlbumActivity.KEY_SELL_ID, 1));
        int tiles = 0;
        // Only image and video tiles are counted. Other item types in the album list are skipped.
        for (Object o : adapter(a, R.id.rv_shop_album).getData()) {
            ShopAlbumEntity e = (ShopAlbumEntity) o;
            if (e.getItemType() == ShopAlbumEntity.TYPE_ITEM_IMAGE || e.getItemType() == ShopAlbumEntity.TYPE_ITEM_VIDEO) {
                assertEquals(2, e.getCount());
                tiles++;
            }
        }
        // Exactly three tiles for shop 1, each with a count of 2.
        assertEquals(3, tiles);
    }

    @Test
    public void netizenRecommendListsTheShopsDishes() {
        // Shop 1's recommendation list holds three dishes.
        DiningNetizenRecommendActivity a = open(DiningNetizenRecommendActivity.class, new Intent().putExtra(DiningNetizenRecommendActivity.KEY_SELL_ID, 1));
        assertEquals(3, adapter(a, R.id.rv_netizen_recommend).getData().size());
    }

    @Test
    public void rankingFromTheShopPageMeasuresEachShopFromTheUsersPoint() {
        SPUtil.getInstance().setCache("regionId", "330106"); // the home's, at the start's point
        // goToPage only starts an intent, so the shop activity is built from the intent the
        // application recorded.
        DiningShopInfoActivity.Companion.goToPage(RuntimeEnvironment.getApplication(), 1);
        DiningShopInfoActivity shop = Robolectric.buildActivity(DiningShopInfoActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        // Polled, because the rank label is filled once the shop data arrives. The label joins the
        // tag name with the rank.
        assertTrue(Sync.until(() -> "Noodles第2名".equals(((TextView) shop.findViewById(R.id.tv_rank)).getText().toString())));
        View rank = shop.findViewById(R.id.rl_tag_rank_area);
        assertTrue(rank.isShown());
        // The rank area must be visible before the click, or the ranking page would not be reached
        // this way.
        click(rank);
        // The ranking screen is built from the intent the shop page started, so it gets exactly
        // the extras the shop page passes on.
        DiningTagRankActivity ranking = Robolectric.buildActivity(DiningTagRankActivity.class, shadowOf(shop).getNextStartedActivity()).setup().get();
        RecyclerView list = ranking.findViewById(R.id.rv_tag_rank);
        // Waits until all three ranked shops are bound before reading their distance labels.
        assertTrue(Sync.until(() -> adapter(ranking, R.id.rv_tag_rank).getData().size() == 3));
        // from the user's point, the start's: Lakeside Noodles there, Golden Dumpling House 147 m and
        // Green Leaf Cafe 294 m away, in km cut to one decimal
        assertEquals("0.0km 0.1km 0.2km", Sync.texts(list, R.id.tv_shop_highlight));
    }

    @Test
    public void shopReportNeedsTypeAndTextThenCloses() {
        DiningShopReportActivity a = open(DiningShopReportActivity.class, new Intent()
                .putExtra(DiningShopReportActivity.KEY_SELL_ID, 1).putExtra(DiningShopReportActivity.KEY_SELL_NAME, "Lakeside Noodles"));
        assertEquals("Lakeside Noodles", ((TextView) a.findViewById(R.id.tv_sell_name)).getText().toString());
        // Confirming checks the type first: with no type chosen, the type toast appears.
        a.findViewById(R.id.tv_btn_confirm).performClick();
        assertEquals("请选择违规类型", ShadowToast.getTextOfLatestToast());
        a.findViewById(R.id.rv_report_type_two).performClick();
        a.findViewById(R.id.tv_btn_confirm).performClick();
        // With a type chosen but no text, the description toast appears and the screen stays open.
        assertEquals("请填写违规行为描述", ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
        ((EditText) a.findViewById(R.id.et_advice_content)).setText("Rude waiter");
        a.findViewById(R.id.tv_btn_confirm).performClick();
        // With both filled in, the submit completes asynchronously and the screen finishes.
        assertTrue(Sync.until(a::isFinishing));
    }

    @Test
    public void ossTokenCallbackComesAfterTheNewCredentialsAreStored() {
        // Clearing the key id first means a stale value from an earlier test cannot satisfy the
        // check.
        AppState.getInstance().setAccessKeyId(null);
        // A one-element array lets the lambda hand its result back. "not called" marks that it has
        // not run yet.
        String[] seen = {"not called"};
        // The callback reads the key id at the moment it runs. The expected value can therefore
        // only appear if the new credentials were stored before the callback fired.
        DiningOssUtil.getOss(RuntimeEnvironment.getApplication(), () -> seen[0] = AppState.getInstance().getAccessKeyId());
        assertTrue(Sync.until(() -> !"not called".equals(seen[0])));
        assertEquals("stand-in", seen[0]);
    }
}
