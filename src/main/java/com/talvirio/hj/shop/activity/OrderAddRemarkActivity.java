/*
 * Lets the user edit an order remark and returns it to the caller as an activity result. goToPage
 * starts the screen for a result with the current remark. initData2 loads that text, fills a grid
 * of quick tags, and shows the text with a live length counter. Tapping a tag appends it,
 * separated by commas. Confirming either rejects text with emoji through a toast or returns the
 * text under KEY_REMARK_CONTENT with RESULT_OK.
 */
package com.talvirio.hj.shop.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.BindView;

import com.alvilia.library.base.BaseActivity;
import com.alvilia.library.utils.EmptyUtils;
import com.alvilia.library.utils.ToastUtil;
import com.talvirio.hj.R;

/**
 * 【订单备注界面】
 */

public class OrderAddRemarkActivity extends BaseActivity {

    /**
     * Used both for the incoming extra and for the result extra, so the caller reads the edited
     * remark back under the same key.
     */
    public static final String KEY_REMARK_CONTENT = "KEY_REMARK_CONTENT";
    @BindView(R.id.quickly_input_top_flow)
    GridView quicklyInputTopFlow;

    @BindView(R.id.et_remark_content)
    EditText etRemarkContent;
    @BindView(R.id.tv_btn_confirm)
    TextView tvBtnConfirm;
    @BindView(R.id.tv_remark_length)
    TextView tvRemarkLength;

    /**
     * Remark passed in by the caller; initShow calls length() on it, so initData must run first.
     */
    private String content;

    public static void goToPage(AppCompatActivity acitivity, int requestCode, String remarkContent) {
        Intent intent = new Intent(acitivity, OrderAddRemarkActivity.class);
        intent.putExtra(KEY_REMARK_CONTENT, remarkContent);
        acitivity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_add_remark;
    }

    @Override
    protected void initData2() {
        // initData must come first: it reads content and fills the tag grid before initShow puts
        // the text in the editor.
        initData();
        initListener();
        initShow();
    }

    private void initShow() {
        etRemarkContent.setText(content);
        // The cursor is placed at the end so that typing continues after the existing remark.
        etRemarkContent.setSelection(content.length());

        refreshRemarkLength();
    }

    private void refreshRemarkLength() {
        // The counter shows the editor's length in UTF-16 chars, formatted with the
        // shop_remark_size_format string resource.
        String size = String.format(getResources().getString(R.string.shop_remark_size_format), etRemarkContent.getEditableText().toString().length());
        tvRemarkLength.setText(size);
    }

    private void initData() {
        content = getIntent().getStringExtra(KEY_REMARK_CONTENT);
        content = EmptyUtils.checkStringNull(content);
        initTagFlow();
    }

    private void initListener() {
        // The activity itself is the click listener, so a click on the confirm button reaches
        // onClickView.
        tvBtnConfirm.setOnClickListener(this);
        etRemarkContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                refreshRemarkLength();
            }
        });
    }

    @Override
    public void onClickView(View view) {
        super.onClickView(view);
        if (view.getId() == R.id.tv_btn_confirm) {
            confirmEdit();
        }
    }

    /**
     * Returns true as soon as any char fails isNonEmojiCharacter. For example "ab" (0x61, 0x62)
     * returns false, and any surrogate unit returns true.
     */
    public boolean containsEmoji(String source) {
        int len = source.length();
        for (int i = 0; i < len; i++) {
            char codePoint = source.charAt(i);
            if (!isNonEmojiCharacter(codePoint)) { //如果不能匹配,则该字符是Emoji表情
                return true;
            }
        }
        return false;
    }

    private void confirmEdit() {
        // This local shadows the field, so the field keeps the text the screen was opened with.
        String content = etRemarkContent.getEditableText().toString();
        content = EmptyUtils.checkStringNull(content);
        // When emoji are found the screen stays open, shows a toast and sets no result.
        if (containsEmoji(content)) {
            ToastUtil.showToast(this, "备注不能包含表情符号");
        } else {
            Intent intent = new Intent();
            intent.putExtra(KEY_REMARK_CONTENT, content);
            setResult(Activity.RESULT_OK, intent);
            finish();
        }
    }

    private void initTagFlow() {
        // Nine fixed tags; the grid adapter and the click handler both index into this same array.
        final String[] tagsList = new String[]{"不要辣", "少点辣", "多加辣", "不放香菜", "不要葱", "多点醋", "多点葱", "不放蒜", "不要洋葱"};
        quicklyInputTopFlow.setAdapter(new BaseAdapter() {

            @Override
            public int getCount() {
                return tagsList.length;
            }

            @Override
            public Object getItem(int position) {
                return tagsList[position];
            }

            @Override
            public long getItemId(int position) {
                return position;
            }


            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                ViewHolder holder;
                // Rows are recycled: a new row stores its holder in its tag, and a reused row
                // takes the holder back from there.
                if (convertView == null) {
                    convertView = getLayoutInflater().inflate(R.layout.tv, parent, false);
                    holder = new ViewHolder();
                    holder.itemText =
                            convertView.findViewById(R.id.tv_grid_item);

                    convertView.setTag(holder);
                } else {
                    holder = (ViewHolder) convertView.getTag();
                }
                holder.itemText.setText(tagsList[position]);
                return convertView;
            }

            class ViewHolder {
                TextView itemText;
            }

        });

        quicklyInputTopFlow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // A comma goes in only when the editor already has text. For example, tapping tag
                // 0 and then tag 1 on an empty editor gives the first tag, a comma, then the
                // second tag.
                if (etRemarkContent.getEditableText().toString().isEmpty()) {
                    etRemarkContent.append(tagsList[i]);
                } else {
                    etRemarkContent.append("," + tagsList[i]);
                }
                refreshRemarkLength();
            }
        });

    }

    /**
     * Accepts NUL, tab, LF, CR, 0x20 to 0xD7FF and 0xE000 to 0xFFFD. Surrogate units (0xD800 to
     * 0xDFFF) and 0xFFFE and 0xFFFF fall outside these ranges, so containsEmoji rejects them. A
     * character beyond the basic plane is stored as two surrogates, so it is rejected too.
     */
    private boolean isNonEmojiCharacter(char codePoint) {
        return (codePoint == 0x0) || (codePoint == 0x9) || (codePoint == 0xA) || (codePoint == 0xD) || ((codePoint >= 0x20) && (codePoint <= 0xD7FF)) || ((codePoint >= 0xE000) && (codePoint <= 0xFFFD)) || ((codePoint >= 0x10000) && (codePoint <= 0x10FFFF));
    }
}
