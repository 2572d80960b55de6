/*
 * Loads the phone's contacts once READ_CONTACTS is granted, sorts them into letter groups under
 * sticky headers, and returns the tapped contact's name and phone to the caller with result code
 * 137 before finishing. onResume calls checkPermission, which either calls initContants directly
 * or asks for the permission and leaves the load to onRequestPermissionsResult. initContants fills
 * mContacts and records in letters where each letter group starts, so SideBar touches can scroll
 * to a group. Typing in the search box filters mContacts by name into searchContacts and swaps the
 * grouped list for the result list.
 */
package com.talvirio.hj.mine.activity;

import android.Manifest;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Build;
import android.provider.ContactsContract;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alvilia.library.base.BaseActivity;
import com.alvilia.library.utils.CharacterParserUtils;
import com.alvilia.library.widgets.CustomEditText;
import com.alvilia.library.widgets.SideBar;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;
import com.talvirio.hj.R;
import com.talvirio.hj.mine.adapter.ContactsListAdapter;
import com.talvirio.hj.mine.entity.ContactsInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 通讯录
 */

public class ContactsActivity extends BaseActivity implements SideBar.OnTouchingLetterChangedListener {

    private RecyclerView recyclerView;
    private RecyclerView search_recyclerView;
    private CustomEditText et_contacts_search;
    private LinearLayout ll_search_result;
    private RelativeLayout rl_contacts;
    private TextView searchCancel;
    private ContactsListWithHeadersAdapter adapter;
    private SearchResultAdapter searchResultAdapter;
    /**
     * Maps each sort letter to the adapter position of the first contact with that letter. It is
     * filled in initContants and read by onTouchingLetterChanged.
     */
    private HashMap<String, Integer> letters = new HashMap<>();
    private SideBar sideBar;
    private CharacterParserUtils mCharacterParserUtils;
    /**
     * Every loaded contact in cursor order. The list is only ever appended to, and its size
     * decides whether onResume reloads and whether search reacts.
     */
    private List<ContactsInfo> mContacts = new ArrayList<>();
    /**
     * The same list object is handed to SearchResultAdapter, so it is cleared and refilled in
     * place; notifyDataSetChanged then shows the new matches without creating a new adapter.
     */
    private List<ContactsInfo> searchContacts = new ArrayList<>();

    @Override
    protected void initData2() {
        // The parser must exist before initContants runs, because getSortKey uses it. initView
        // must run before initListener, which attaches listeners to the views initView finds.
        mCharacterParserUtils = CharacterParserUtils.getInstance();
        initView();
        initListener();
    }

    /**
     * Uses the window token of the given view. A null view is skipped and the keyboard stays open.
     */
    private void hideKeyboard(View v){
        if (v !=null){
            InputMethodManager imm = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(v.getWindowToken(),InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    private void initListener() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        et_contacts_search.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                searchCancel.setVisibility(View.VISIBLE);
            }
        });
        // Clearing the text triggers afterTextChanged with empty input, which brings back the
        // grouped list when contacts are loaded. The button then hides itself and the keyboard.
        searchCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                et_contacts_search.setText("");
                searchCancel.setVisibility(View.GONE);
                hideKeyboard(v);
            }
        });
        sideBar.setOnTouchingLetterChangedListener(this);
        et_contacts_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Filtering runs only once contacts are loaded and the query is non-empty. With no
                // contacts loaded, neither branch runs and nothing changes.
                if (mContacts.size() > 0 && !TextUtils.isEmpty(s)) {
                    searchContacts.clear();
                    for (int i = 0; i < mContacts.size(); i++) {
                        // This is a plain substring test on the display name, so typing "李"
                        // matches "李明". Each match is copied into a new ContactsInfo with only its
                        // name and phone.
                        if (mContacts.get(i).getName().contains(s)) {
                            ContactsInfo info = new ContactsInfo();
                            info.setName(mContacts.get(i).getName());
                            info.setPhone(mContacts.get(i).getPhone());
                            searchContacts.add(info);
                        }
                    }
                    rl_contacts.setVisibility(View.GONE);
                    ll_search_result.setVisibility(View.VISIBLE);
                    // The result adapter and its layout manager are created on the first non-empty
                    // search. Later searches only notify the existing adapter.
                    if (searchResultAdapter == null) {
                        searchResultAdapter = new SearchResultAdapter(R.layout.item_contacts, searchContacts);
                        search_recyclerView.setLayoutManager(new LinearLayoutManager(ContactsActivity.this));
                        search_recyclerView.setAdapter(searchResultAdapter);
                    } else {
                        searchResultAdapter.notifyDataSetChanged();
                    }
                } else if (mContacts.size() > 0 && TextUtils.isEmpty(s)) {
                    rl_contacts.setVisibility(View.VISIBLE);
                    ll_search_result.setVisibility(View.GONE);
                }
            }
        });
    }

    private void initView() {
        recyclerView = (RecyclerView) findViewById(R.id
                .recyclerView);
        search_recyclerView = findViewById(R.id.search_recyclerView);
        sideBar = (SideBar) findViewById(R.id.sidebar);
        et_contacts_search = (CustomEditText) findViewById(R.id.cet_contacts_search);
        ll_search_result = findViewById(R.id.ll_search_result);
        rl_contacts = findViewById(R.id.rl_contacts);
        searchCancel = findViewById(R.id.search_cancel);
        // tvTitle, like ivBack, comes from BaseActivity and is not looked up here.
        tvTitle.setText("通讯录");
    }


    /**
     * Matched in onRequestPermissionsResult to tell this request apart from others, which go to
     * super.
     */
    private static final int READ_CONTACTS_PERMISSIONS_REQUEST = 1;

    /**
     * Set once the permission dialog has been shown, so it is not shown again on every resume.
     */
    private boolean mPermissionRequested = false;

    // 联系人显示名称
    private static final int PHONES_DISPLAY_NAME_INDEX = 0;

    // 获取联系人拼音
    private static final int PHONE_SORT_KEY_INDEX = 1;

    // 电话号码
    private static final int PHONES_NUMBER_INDEX = 2;

    /**
     * The column order here must match the three index constants above, because the cursor is read
     * by position.
     */
    private static final String[] PHONES_PROJECTION = new String[]{
            ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
            ContactsContract.CommonDataKinds.Phone.SORT_KEY_PRIMARY,
            ContactsContract.CommonDataKinds.Phone.NUMBER,
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_contacts;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Contacts are appended, not replaced, so loading again would list every contact twice.
        // After a denial the list stays empty, so the next resume checks again.
        if(mContacts.size()>0){
            return;
        }
        checkPermission();
    }

    /**
     * Below Android M, permissions are granted at install, so contacts load directly. On M and
     * above, an ungranted permission is requested only once per activity instance; later resumes
     * after a denial do nothing.
     */
    private void checkPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CONTACTS)
                    != PackageManager.PERMISSION_GRANTED) {
                if (!mPermissionRequested) {
                    mPermissionRequested = true;
                    ActivityCompat.requestPermissions(this,
                            new String[]{Manifest.permission.READ_CONTACTS},
                            READ_CONTACTS_PERMISSIONS_REQUEST);
                }
            } else {
                initContants();
            }
        } else {
            initContants();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        if (requestCode == READ_CONTACTS_PERMISSIONS_REQUEST) {
            // Only one permission is requested, so only the first result is checked. An empty
            // result array, as when the dialog is cancelled, is treated as a denial.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                initContants();
            } else {
                Toast.makeText(this, "Read ContactsInfo permission denied",
                        Toast.LENGTH_SHORT)
                        .show();
            }
        } else {
            super.onRequestPermissionsResult(requestCode,
                    permissions,
                    grantResults);
        }
    }

    /**
     * Queries phone rows, not contacts, so a contact with two numbers shows up twice. Rows are
     * ordered by the provider's primary sort key.
     */
    private void initContants() {
        ContentResolver resolver =
                getContentResolver();
        // 获取手机联系人
        Cursor phoneCursor = resolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, PHONES_PROJECTION, null, null, ContactsContract.CommonDataKinds.Phone.SORT_KEY_PRIMARY);
        if (phoneCursor.moveToFirst()) {
            do {
                String name = phoneCursor.getString(PHONES_DISPLAY_NAME_INDEX);
                String sortKey = getSortKey(phoneCursor.getString(PHONE_SORT_KEY_INDEX));
                String phone = phoneCursor.getString(PHONES_NUMBER_INDEX);
                ContactsInfo contac = new ContactsInfo();
                contac.setName(name);
                contac.setSortKey(sortKey);
                contac.setPhone(phone);
                mContacts.add(contac);
            } while (phoneCursor.moveToNext());
        }
        // Hands the cursor to the activity so its lifecycle deactivates and closes it with the
        // activity.
        startManagingCursor(phoneCursor);
        LinearLayoutManager layoutManager = new LinearLayoutManager(
                this,
                LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new ContactsListWithHeadersAdapter();
        // Records only the first position of each letter. For sort keys A, A, B this stores A→0
        // and B→2, which are the scroll targets for SideBar touches.
        int position = 0;
        List<String> strs = new ArrayList<>();
        for (ContactsInfo contacts : mContacts) {
            String sortKey = contacts.getSortKey();
            if (!letters.containsKey(sortKey)) {
                letters.put(sortKey, position);
                strs.add(sortKey);
            }
            ++position;
        }
        adapter.addAll(mContacts);
        recyclerView.setAdapter(adapter);

        //RecyclerView在item头部固定分组下标栏
        StickyRecyclerHeadersDecoration headersDecor = new StickyRecyclerHeadersDecoration(adapter);
        recyclerView.addItemDecoration(headersDecor);
    }

    /**
     * Takes the first character of getSelling's output and upper-cases it. Anything outside A–Z
     * falls into the "#" group, so a spelling starting with "z" gives "Z" and one starting with
     * "1" gives "#".
     */
    private String getSortKey(String sortKeyString) {
        String key = mCharacterParserUtils.getSelling(sortKeyString)
                .substring(0, 1)
                .toUpperCase();
        if (key.matches("[A-Z]")) {
            return key;
        }
        return "#";
    }

    /**
     * Letters with no contacts are ignored and the list does not move.
     */
    @Override
    public void onTouchingLetterChanged(String s) {
        if (letters.containsKey(s)) {
            recyclerView.scrollToPosition(letters.get(s));
        }
    }

    /**
     * 带固定分组头的联系人列表适配器
     */
    private class ContactsListWithHeadersAdapter extends ContactsListAdapter<RecyclerView.ViewHolder>
            implements StickyRecyclerHeadersAdapter<RecyclerView.ViewHolder> {


        /**
         * Returns the character code of the sort key as the header id, so "A" gives 65 and "#"
         * gives 35. Adjacent items with the same id share one sticky header.
         */
        @Override
        public long getHeaderId(int position) {
            return getItem(position)
                    .getSortKey()
                    .charAt(0);
        }

        @Override
        public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
            View view =
                    LayoutInflater.from(parent.getContext())
                            .inflate(R.layout.item_contacts_head,
                                    parent,
                                    false);
            return new RecyclerView.ViewHolder(view) {
            };
        }

        /**
         * The header text is the sort key of the first item under it.
         */
        @Override
        public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
            View itemView = holder.itemView;
            TextView tvSortKey = (TextView) itemView.findViewById(R.id.mHead);
            tvSortKey.setText(String.valueOf(getItem(position)
                    .getSortKey()));
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view =
                    LayoutInflater.from(parent.getContext())
                            .inflate(R.layout.item_contacts, parent, false);
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            View itemView = holder.itemView;
            TextView tvContactName = (TextView) itemView.findViewById(R.id.mContacts);
            LinearLayout mLayoutBottom = itemView.findViewById(R.id.mBottomLayout);
            // The bottom layout is shown only on the last item of a group, where the next item's
            // key differs. For keys A, A, B it is hidden at 0, shown at 1, and hidden at 2, the
            // last item.
            if (position < ContactsActivity.this.mContacts.size() - 1) {
                if (getItem(position).getSortKey().equals(getItem(position + 1).getSortKey())) {
                    mLayoutBottom.setVisibility(View.GONE);
                } else {
                    mLayoutBottom.setVisibility(View.VISIBLE);
                }
            } else {
                mLayoutBottom.setVisibility(View.GONE);
            }
            tvContactName.setText(getItem(position).getName());
            // Tapping a name returns its phone and name under the extras "phone" and "name" with
            // result code 137, then closes the screen.
            tvContactName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.putExtra("phone",getItem(position).getPhone());
                    intent.putExtra("name",getItem(position).getName());
                    setResult(137,intent);
                    finish();
                }
            });
        }
    }

    /**
     * 查询适配器
     */
    private class SearchResultAdapter extends BaseQuickAdapter<ContactsInfo, BaseViewHolder> {

        public SearchResultAdapter(int layoutResId, @Nullable List<ContactsInfo> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, ContactsInfo item) {
            bindContact(helper, item);
        }

        /**
         * Uses the same result contract as the grouped list: "phone" and "name" extras, result
         * code 137, then finish.
         */
        protected void bindContact(BaseViewHolder helper, final ContactsInfo contact) {
            TextView txtMsg = helper.getView(R.id.mContacts);
            txtMsg.setText(contact.getName());
            txtMsg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.putExtra("phone",contact.getPhone());
                    intent.putExtra("name",contact.getName());
                    setResult(137,intent);
                    finish();
                }
            });
        }
    }
}
