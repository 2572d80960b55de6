/*
 * Checks two pick-and-return screens. ContactsActivity reads contacts through a test
 * ContentProvider registered under ContactsContract.AUTHORITY and hands back the tapped contact.
 * ShopRemarksActivity returns the typed remark. Both are checked through the finishing activity's
 * shadow: its result code and result intent. The provider's rows come back in the order they are
 * added, so list positions are fixed.
 */
package com.talvirio.hj.mine;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.talvirio.hj.R;
import com.talvirio.hj.mine.activity.ContactsActivity;
import com.talvirio.hj.mine.activity.ShopRemarksActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** Contacts pick and order remarks: what the user picks or types goes back to the caller. */
@RunWith(RobolectricTestRunner.class)
public class MineScreensTest {

    /** The phone's contacts, sorted by sort key as the screen asks. */
    public static class Contacts extends ContentProvider {
        /**
         * Nothing to set up; returning true reports the provider as loaded.
         */
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // The cursor takes whatever columns the screen asks for, while each row below supplies
            // three values, so the projection must name three columns or addRow throws. Selection
            // and sortOrder are ignored, and rows keep the order added.
            MatrixCursor c = new MatrixCursor(projection);
            c.addRow(new Object[]{"Adam", "adam", "13800000004"});
            c.addRow(new Object[]{"Zoe", "zoe", "13800000003"});
            return c;
        }

        /**
         * Only query is used by the screen; the remaining operations answer null or zero.
         */
        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void pickedContactGoesBackWithNameAndPhone() {
        // Registering the provider under the contacts authority makes queries on ContactsContract
        // URIs reach it. The read permission is granted so the screen goes ahead and queries.
        Robolectric.buildContentProvider(Contacts.class).create(ContactsContract.AUTHORITY);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        ContactsActivity contacts = Robolectric.buildActivity(ContactsActivity.class).setup().get();

        RecyclerView list = contacts.findViewById(R.id.recyclerView);
        RecyclerView.Adapter adapter = list.getAdapter();
        assertEquals(2, adapter.getItemCount());
        // A row is created and bound by hand at position 1, the second provider row, so its name
        // view can be tapped without any layout.
        RecyclerView.ViewHolder row = adapter.onCreateViewHolder(new FrameLayout(contacts), 0);
        adapter.onBindViewHolder(row, 1);
        TextView name = row.itemView.findViewById(R.id.mContacts);
        assertEquals("Zoe", name.getText().toString());
        AccountChangesTest.click(name);

        ShadowActivity shadow = shadowOf(contacts);
        // Tapping a name finishes the screen with result code 137. The contact's phone and name go
        // into the result intent under "phone" and "name".
        assertEquals(137, shadow.getResultCode());
        assertEquals("13800000003", shadow.getResultIntent().getStringExtra("phone"));
        assertEquals("Zoe", shadow.getResultIntent().getStringExtra("name"));
    }

    @Test
    public void searchShowsOnlyMatchingContacts() {
        Robolectric.buildContentProvider(Contacts.class).create(ContactsContract.AUTHORITY);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        ContactsActivity contacts = Robolectric.buildActivity(ContactsActivity.class).setup().get();

        ((TextView) contacts.findViewById(R.id.cet_contacts_search)).setText("Zo");
        assertEquals(View.VISIBLE, contacts.findViewById(R.id.ll_search_result).getVisibility());
        assertEquals(View.GONE, contacts.findViewById(R.id.rl_contacts).getVisibility());
        assertEquals(1, ((RecyclerView) contacts.findViewById(R.id.search_recyclerView)).getAdapter().getItemCount());
    }

    @Test
    public void typedRemarkGoesBackUnderTheCallersCode() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // gotoPage is given the current remark and request code 31. The started intent is then
        // used to build the remark screen, so it receives both.
        ShopRemarksActivity.Companion.gotoPage(caller, "少辣", 31);
        Intent started = shadowOf(caller).getNextStartedActivity();
        ShopRemarksActivity remarks = Robolectric.buildActivity(ShopRemarksActivity.class, started).setup().get();

        TextView text = remarks.findViewById(R.id.et_remark_content);
        assertEquals("少辣", text.getText().toString());
        text.setText("少辣，不要香菜");
        // The counter shows the typed length over 80. The new remark is seven characters,
        // punctuation included.
        assertEquals("7/80", ((TextView) remarks.findViewById(R.id.remark_count)).getText().toString());
        AccountChangesTest.click(remarks.findViewById(R.id.remark_ok));

        // Confirming returns the caller's own code 31 as the result code, with the remark under
        // KEY_REMARK.
        assertEquals(31, shadowOf(remarks).getResultCode());
        assertEquals("少辣，不要香菜", shadowOf(remarks).getResultIntent().getStringExtra(ShopRemarksActivity.Companion.getKEY_REMARK()));
    }
}
