/*
 * Displays one system message. The title, formatted time and content arrive as string extras under
 * the keys "title", "creattime" and "content", which SystemMessageActivity supplies when a message
 * without a redirect type is tapped.
 */
package com.talvirio.hj.mine.activity;

import android.widget.TextView;

import butterknife.BindView;

import com.alvilia.library.base.BaseActivity;
import com.talvirio.hj.R;

public class SystemMessageDetailActivity extends BaseActivity {
	@BindView(R.id.tv_systemmessagedetail_title)
	TextView tvSystemmessagedetailTitle;
	@BindView(R.id.tv_systemmessagedetail_time)
	TextView tvSystemmessagedetailTime;
	@BindView(R.id.tv_systemmessagedetail_content)
	TextView tvSystemmessagedetailContent;
	@Override
	protected int getLayoutId() {
		return R.layout.activity_system_message_detail;
	}

	@Override
	protected void initData2() {
		initView();
		initData();
	}

	private void initView() {
		tvTitle.setText("系统消息");
	}

	private void initData() {
		// An extra that was never put gives null here, so that TextView is set to null text.
		String content = getIntent().getStringExtra("content");
		String time = getIntent().getStringExtra("creattime");
		String title = getIntent().getStringExtra("title");
		tvSystemmessagedetailTitle.setText(title);
		tvSystemmessagedetailTime.setText(time);
		tvSystemmessagedetailContent.setText(content);
	}
}
