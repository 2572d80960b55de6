/*
 * Exercises the address screens against the stub server: the map picker, the receiving-address
 * list with its add and edit flow, and the list used to pick a delivery address for a shop.
 * Screens that open others for a result are driven by taking the started intent from the shadow
 * and feeding a result back with receiveResult. This means the contacts and map pickers of the add
 * screen never actually run. logIn installs a user with id 7 before each test. pick is public and
 * static, so other tests can choose a stored address by consignee name the same way.
 */
package com.talvirio.hj.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.talvirio.hj.LifePlusApplication;
import com.talvirio.hj.R;
import com.talvirio.hj.mine.activity.LocationActivity;
import com.talvirio.hj.mine.activity.NewAddressActivity;
import com.talvirio.hj.mine.activity.ReceivingAddressActivity;
import com.talvirio.hj.mine.adapter.ReceivingAddressAdapter;
import com.talvirio.hj.mine.data.resp.GetUserAddressResp;
import com.talvirio.hj.mine.data.resp.User;
import com.talvirio.hj.testing.Sync;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** Receiving addresses: the stand-in's list, and an address added by the user coming back in it. */
@RunWith(RobolectricTestRunner.class)
public class AddressTest {

    @Before
    public void logIn() {
        Sync.rx();
        StubServer.shared();
        User user = new User();
        user.setId(7);
        LifePlusApplication.getInstance().user = user;
    }

    @Test
    public void mapPickShowsTheFixsCityAndSuggestsTypedPlaces() {
        // Location permission is granted before the map screen is built.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationActivity map = Robolectric.buildActivity(LocationActivity.class).setup().get();
        TextView city = map.findViewById(R.id.btn_poi);
        // Waits for the city of the location fix to appear on btn_poi.
        assertTrue(Sync.until(() -> "杭州市".equals(city.getText().toString())));
        ((TextView) map.findViewById(R.id.edit_poi)).setText("West Lake");
        // Typing a place name makes the search-result panel visible.
        assertTrue(Sync.until(() -> map.findViewById(R.id.layout_search_result).getVisibility() == View.VISIBLE));
        map.findViewById(R.id.top_back).performClick();
        assertTrue(map.isFinishing());
    }

    @Test
    public void addedAddressComesBackFirstInTheList() {
        // A plain activity acts as the caller, so gotoPage has an activity to start the list from.
        Activity userInfo = Robolectric.buildActivity(Activity.class).setup().get();
        ReceivingAddressActivity.gotoPage(userInfo);
        ReceivingAddressActivity list = Robolectric.buildActivity(ReceivingAddressActivity.class,
                shadowOf(userInfo).getNextStartedActivity()).setup().get();
        ReceivingAddressAdapter adapter = (ReceivingAddressAdapter) ((RecyclerView) list.findViewById(R.id.rv_address)).getAdapter();
        // The list must be filled before its size is taken as the baseline.
        assertTrue(Sync.until(() -> adapter.getData().size() > 0));
        int before = adapter.getData().size();

        // top_right_text starts the add screen for a result, and its intent is reused when the
        // result is fed back.
        AccountChangesTest.click(list.findViewById(R.id.top_right_text));
        Intent addIntent = shadowOf(list).getNextStartedActivityForResult().intent;
        NewAddressActivity add = Robolectric.buildActivity(NewAddressActivity.class, addIntent).setup().get();
        ShadowActivity shadowAdd = shadowOf(add);
        AccountChangesTest.click(add.findViewById(R.id.btn_address_submit));
        // Submitting before any name is typed is refused with a toast.
        assertEquals("姓名不能为空", ShadowToast.getTextOfLatestToast());

        ((TextView) add.findViewById(R.id.et_name)).setText("Zoe Chen");
        AccountChangesTest.click(add.findViewById(R.id.tv_contacts));
        // The contacts pick comes back with result code 137 and the phone "139 0000 0009". The
        // saved phone is later checked as "13900000009", with its spaces removed.
        shadowAdd.receiveResult(shadowAdd.getNextStartedActivityForResult().intent, 137, new Intent().putExtra("phone", "139 0000 0009"));
        AccountChangesTest.click(add.findViewById(R.id.tv_choose));
        Intent picked = new Intent().putExtra("address", "Lake Tower").putExtra("address_detail", "Hangzhou ")
                .putExtra("latitude", 30.27).putExtra("longitude", 120.15).putExtra("adCode", "330106");
        // The map pick comes back with result code 8002, carrying the title, detail, latitude,
        // longitude and adCode extras.
        shadowAdd.receiveResult(shadowAdd.getNextStartedActivityForResult().intent, 8002, picked);
        ((TextView) add.findViewById(R.id.et_dec)).setText("Room 101");
        AccountChangesTest.click(add.findViewById(R.id.btn_address_submit));
        assertTrue(Sync.until(add::isFinishing));
        assertEquals(103, shadowAdd.getResultCode());

        // Feeding result 103 back to the list makes it reload from the server.
        shadowOf(list).receiveResult(addIntent, 103, null);
        assertTrue(Sync.until(() -> adapter.getData().size() == before + 1));
        // The new address is expected at data position 0, ahead of the addresses that were there
        // before.
        GetUserAddressResp added = (GetUserAddressResp) adapter.getData().get(0);
        assertEquals("Zoe Chen", added.getConsigneeName());
        assertEquals("13900000009", added.getConsigneePhone());
        assertEquals("Lake Tower", added.getTitleAddress());
        assertEquals("Room 101", added.getDescAddress());

        // edited and saved with no new pick on the map, it keeps the picked place as its title
        Sync.row(list.findViewById(R.id.rv_address), adapter.getHeaderLayoutCount()).findViewById(R.id.item_edit).performClick();
        Intent editIntent = shadowOf(list).getNextStartedActivityForResult().intent;
        NewAddressActivity edit = Robolectric.buildActivity(NewAddressActivity.class, editIntent).setup().get();
        AccountChangesTest.click(edit.findViewById(R.id.btn_address_submit));
        assertTrue(Sync.until(edit::isFinishing));
        shadowOf(list).receiveResult(editIntent, 103, null);
        // A reload builds new item objects, so a different object at position 0 shows the list has
        // refreshed.
        assertTrue(Sync.until(() -> adapter.getData().get(0) != added));
        assertEquals("Lake Tower", ((GetUserAddressResp) adapter.getData().get(0)).getTitleAddress());
    }

    @Test
    public void theShopsPickerTakesAStoredAddressAtTheShopsOwnPoint() {
        // The app's adCode is set to the same code as the picked address.
        LifePlusApplication.getInstance().adCode = "330106";
        Activity confirm = Robolectric.buildActivity(Activity.class).setup().get();
        // Opens the list as a picker, with the shop's latitude and longitude first among its
        // arguments.
        ReceivingAddressActivity.gotoPage(confirm, 30.27, 120.15, 10.5, "", 7);
        // Lily's address lies at the shop's point, 30.27, 120.15
        ReceivingAddressActivity list = pick(shadowOf(confirm).getNextStartedActivity(), "Lily");
        assertTrue(list.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(list).getResultCode());
        // the address handed on to be sent to is its street and its own room, once
        assertEquals("12 West Lake Rd Room 501", shadowOf(list).getResultIntent().getStringExtra(ReceivingAddressActivity.KEY_DETAIL_ADDRESS));
    }

    /** The address picker the intent opens, once the stored address of that name is tapped. */
    public static ReceivingAddressActivity pick(Intent asked, String name) {
        ReceivingAddressActivity list = Robolectric.buildActivity(ReceivingAddressActivity.class, asked).setup().get();
        RecyclerView rows = list.findViewById(R.id.rv_address);
        ReceivingAddressAdapter adapter = (ReceivingAddressAdapter) rows.getAdapter();
        // Waits until at least three stored addresses have loaded before searching them.
        assertTrue(Sync.until(() -> adapter.getData().size() >= 3));
        int row = 0;
        // A linear search by consignee name. A name that is not in the data makes get run past the
        // end of the list and throw.
        while (!name.equals(((GetUserAddressResp) adapter.getData().get(row)).getConsigneeName())) {
            row++;
        }
        // Offset by the header count, because Sync.row counts adapter positions that include
        // headers.
        Sync.row(rows, row + adapter.getHeaderLayoutCount()).performClick();
        return list;
    }
}
