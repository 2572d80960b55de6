/*
 * Drives the points screens under Robolectric against the shared stub server. Each test starts a
 * screen, waits with Sync.until for the server's answers to reach its views, then clicks through
 * to the next screen. signIn runs before every test and puts a user with id 7 and a region id into
 * the app's shared state. started turns the intent that a goToPage call or a click last fired into
 * the next activity, so it must follow that call directly. One test reads the exchange records
 * straight from the server over HTTP, to check the count that an exchange adds.
 */
package com.talvirio.hj.integral;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonParser;
import com.alvilia.library.utils.SPUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.talvirio.hj.LifePlusApplication;
import com.talvirio.hj.R;
import com.talvirio.hj.integral.activity.IntegraShopCenterActivity;
import com.talvirio.hj.integral.activity.IntegralCenterActivity;
import com.talvirio.hj.integral.activity.IntegralDetailedActivity;
import com.talvirio.hj.integral.activity.IntegralExchangeActivity;
import com.talvirio.hj.integral.activity.IntegralMallActivity;
import com.talvirio.hj.integral.activity.IntegralMallDetailActivity;
import com.talvirio.hj.integral.activity.IntegralSearchShopActivity;
import com.talvirio.hj.integral.activity.SeeQRcodeActivity;
import com.talvirio.hj.mine.data.resp.User;
import com.talvirio.hj.welfare.data.resp.IntegralSearchShopResp;
import com.talvirio.hj.testing.Sync;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import android.os.Looper;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.plugins.RxJavaPlugins;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import stubserver.StubServer;

/** The points centre, mall, goods detail with its exchange, and the records. */
@RunWith(RobolectricTestRunner.class)
public class IntegralScreensTest {
    /**
     * Every goToPage call starts from this application, so its shadow holds the intent that
     * started reads next.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void signIn() {
        StubServer.shared();
        Sync.rx();
        User user = new User();
        user.setId(7);
        // Stored on the application singleton, so every screen started in the test finds a
        // signed-in user with id 7.
        LifePlusApplication.getInstance().user = user;
        // The region id goes into SPUtil's cache under "regionId", where it lasts for the whole
        // test.
        SPUtil.getInstance().setCache("regionId", "1");
    }

    /**
     * Builds and sets up the activity from the intent most recently started on the application.
     * getNextStartedActivity removes that intent from the shadow's queue, so each call uses up
     * exactly one started intent, and the calls must come in the same order as the starts.
     */
    private <T extends Activity> T started(Class<T> type) {
        return Robolectric.buildActivity(type, Shadows.shadowOf(app).getNextStartedActivity()).setup().get();
    }

    /**
     * Searches the view tree depth first and returns the first TextView whose text equals the
     * string, or null when none does. contentEquals compares the CharSequence by its characters,
     * so styled text still matches.
     */
    private static TextView findText(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            return (TextView) v;
        }
        // The instanceof check in the loop condition ends the loop at once for a leaf view, so
        // only groups have their children searched.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            TextView t = findText(((ViewGroup) v).getChildAt(i), text);
            if (t != null) {
                return t;
            }
        }
        return null;
    }

    /**
     * Posts an empty JSON object to getExchangeRecord at the base URL taken from the hj.baseUrl
     * system property, and counts the entries in the reply's obj array. For example, an obj
     * holding three records gives 3. The call blocks the calling thread until the reply is read.
     */
    private static int exchangeRecords() throws Exception {
        Request request = new Request.Builder().url(System.getProperty("hj.baseUrl") + "integration/getExchangeRecord")
                .post(RequestBody.create(MediaType.parse("application/json"), "{}")).build();
        return new JsonParser().parse(new OkHttpClient().newCall(request).execute().body().string())
                .getAsJsonObject().getAsJsonArray("obj").size();
    }

    @Test
    public void centreShowsPointsAndGoodsAndTheMallItsGoodsEachWithItsDetail() {
        // answers arrive after the screen is set up, as on a device (the screen relies on that order)
        RxJavaPlugins.setIoSchedulerHandler(s -> AndroidSchedulers.from(Looper.getMainLooper()));
        // goToPage fires its intent on the application, and started on the next line consumes it.
        IntegralCenterActivity.goToPage(app);
        IntegralCenterActivity centre = started(IntegralCenterActivity.class);
        // Polls until a row with this goods name is somewhere in the window's view tree. Only then
        // has the centre's answer been bound.
        assertTrue(Sync.until(() -> findText(centre.getWindow().getDecorView(), "Pork Dumplings") != null));
        assertEquals("0", ((TextView) centre.findViewById(R.id.tv_my_integrals)).getText().toString()); // Mia's own: she has no sign-ins

        IntegralMallActivity.Companion.goToPage(app);
        IntegralMallActivity mall = started(IntegralMallActivity.class);
        assertTrue(Sync.until(() -> findText(mall.getWindow().getDecorView(), "Jasmine Tea") != null));

        // Sync.row gives the view at adapter position 2 of the mall list. Clicking it starts the
        // detail screen for that item, which started then builds.
        Sync.row(mall.findViewById(R.id.rv), 2).performClick();
        IntegralMallDetailActivity detail = started(IntegralMallDetailActivity.class);
        assertTrue(Sync.until(() -> "Jasmine Tea".contentEquals(((TextView) detail.findViewById(R.id.tv_good_name)).getText())));
        // The points cost shown for this item comes from the server's answer, and it is 4 for this
        // goods item.
        assertEquals("4", ((TextView) detail.findViewById(R.id.tv_integral_count)).getText().toString());
    }

    @Test
    public void theMallSearchListsTheGoodsHoldingTheWord() {
        // Built without an intent: the search works from what is typed into et_search.
        IntegralSearchShopActivity search = Robolectric.buildActivity(IntegralSearchShopActivity.class).setup().get();
        TextView keyword = search.findViewById(R.id.et_search);
        keyword.setText("tea");
        // IME_ACTION_SEARCH runs the screen's search the same way the keyboard's search key does.
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        BaseQuickAdapter<?, ?> goods = (BaseQuickAdapter<?, ?>) ((RecyclerView) search.findViewById(R.id.integral_search_shop_list)).getAdapter();
        // The keyword has to match exactly one goods item, and its name is checked next.
        assertTrue(Sync.until(() -> goods.getData().size() == 1));
        assertEquals("Jasmine Tea", ((IntegralSearchShopResp) goods.getData().get(0)).getGoodName());
    }

    @Test
    public void anExchangeReachesTheStandInsRecords() throws Exception {
        // Counted before the exchange, so that afterwards the count must be exactly one higher.
        int before = exchangeRecords();
        IntegralMallDetailActivity.goToPage(app, 1);
        IntegralMallDetailActivity detail = started(IntegralMallDetailActivity.class);
        assertTrue(Sync.until(() -> "Beef Noodles".contentEquals(((TextView) detail.findViewById(R.id.tv_good_name)).getText())));

        // Redeem opens a confirmation dialog, and its btn_pos button sends the exchange.
        detail.findViewById(R.id.tv_redeem).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_pos).performClick();
        // A fragment added to the detail screen marks the exchange as done on screen. The server
        // is counted again only after that.
        assertTrue(Sync.until(() -> detail.getSupportFragmentManager().getFragments().size() > 0));
        assertEquals(before + 1, exchangeRecords());
    }

    @Test
    public void recordsShowPointsAndExchanges() {
        // Switches the shared user to id 1, whose records are stored on the server, before the
        // screen is opened.
        LifePlusApplication.getInstance().user.setId(1); // Lily's stored records
        IntegralDetailedActivity.Companion.goToPage(app);
        IntegralDetailedActivity records = started(IntegralDetailedActivity.class);
        View screen = records.getWindow().getDecorView();
        // The sign-in label, read from the app's string resources, has to appear among the points
        // records.
        assertTrue(Sync.until(() -> findText(screen, app.getString(R.string.str_sign)) != null));

        // Tapping rl_exchange switches to the exchange records, where a goods name must then
        // appear.
        records.findViewById(R.id.rl_exchange).performClick();
        assertTrue(Sync.until(() -> findText(screen, "Pork Dumplings") != null));
    }

    @Test
    public void anUsableExchangeOpensItsQrCode() {
        IntegralExchangeActivity.Companion.goToPage(app);
        IntegralExchangeActivity exchanges = started(IntegralExchangeActivity.class);
        RecyclerView list = exchanges.findViewById(R.id.rv_integral_exchange);
        // More than one child row means the list has been filled from the server's answer.
        assertTrue(Sync.until(() -> list.getChildCount() > 1));
        // Tapping the first exchange starts SeeQRcodeActivity, which started builds next.
        list.getChildAt(0).performClick();

        SeeQRcodeActivity qr = started(SeeQRcodeActivity.class);
        assertTrue(Sync.until(() -> "Beef Noodles".contentEquals(((TextView) qr.findViewById(R.id.tv_shop_name)).getText())));
        // For this exchange, the link to the card package is hidden.
        assertEquals(View.GONE, qr.findViewById(R.id.tv_to_card_package).getVisibility());
    }

    @Test
    public void aFailedRequestEndsThePullDownAndGivesALoadMoresPageBack() {
        IntegralExchangeActivity.Companion.goToPage(app);
        IntegralExchangeActivity exchanges = started(IntegralExchangeActivity.class);
        assertTrue(Sync.until(() -> ((RecyclerView) exchanges.findViewById(R.id.rv_integral_exchange)).getChildCount() > 1));

        // One failing Observable is shared, and the hook below returns it for every observable
        // that is assembled.
        Observable<Object> offline = Observable.error(new IOException("offline"));
        RxJavaPlugins.setOnObservableAssembly(o -> offline); // every request now fails
        try {
            SmartRefreshLayout pull = exchanges.findViewById(R.id.sfl_integral_exchange);
            // autoRefresh(0) starts the pull-down at once, with no delay.
            pull.autoRefresh(0);
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS); // the header opens and the request fails
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS); // the header closes
            // The header is back to None even though its request failed.
            assertEquals(RefreshState.None, pull.getState());

            // A load-more call (false) fails while every request fails. The page it took is handed
            // back, so the page number stays at 0.
            exchanges.presenter.getExchangeRecord(false);
            assertEquals(0, exchanges.presenter.getPageNo());
        } finally {
            // Cleared in finally, so later tests assemble real observables even when an assertion
            // above fails.
            RxJavaPlugins.setOnObservableAssembly(null);
        }
    }

    @Test
    public void theShopCentreOpensWithItsTwoLists() {
        // it asks the stand-in nothing: its tab row and goods grid start empty
        IntegraShopCenterActivity shop = Robolectric.buildActivity(IntegraShopCenterActivity.class).setup().get();
        // The tab RecyclerView is wired to the same adapter that the activity exposes through
        // getTabAdapter.
        assertEquals(shop.getTabAdapter(), ((RecyclerView) shop.findViewById(R.id.integra_shopcenter_tab)).getAdapter());
        // The goods grid has an adapter, and it holds no items when the screen opens.
        assertEquals(0, ((RecyclerView) shop.findViewById(R.id.integra_shopcenter_shop_list)).getAdapter().getItemCount());
    }
}
