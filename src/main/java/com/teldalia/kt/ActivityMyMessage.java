/*
 * Shows the current user's push messages as a list and lets the user delete all of them. The
 * handler rebuilds the list on a what == 0 message, which onCreate posts once after the views
 * exist. The same handler is also registered statically with MessageAdapter for as long as the
 * activity lives. The static deleteMode flag switches between view and delete states, and the
 * clear button empties both the list and the database rows.
 */
package com.teldalia.kt;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.teldalia.kt.adapter.MessageAdapter;
import com.teldalia.kt.beens.PushMessageText;
import com.teldalia.kt.beens.PushMessage;
import com.teldalia.kt.database.DataBaseManager;
import com.teldalia.kt.longsocket.LongSocketCommands;
import com.teldalia.kt.utils.AppUtils;
import com.teldalia.viva.kt.R;

import java.util.ArrayList;

/**
 * OBJ:我的消息界面
 */
public class ActivityMyMessage extends BaseActivity implements View.OnClickListener {
	private LinearLayout backLayout;
	/**
	 * Static, so it outlives this activity; the back paths and clear reset it so the next instance
	 * does not open in delete mode.
	 */
	public static boolean deleteMode;
	private Button deleteButton;
	private Button clearButton;
	private ListView messageList;	
	private MessageAdapter adapter;
	/**
	 * Cleared and refilled in place, and this same list is what the adapter receives.
	 */
	private ArrayList<PushMessageText> messages = new ArrayList<PushMessageText>();
	@SuppressLint("HandlerLeak")
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {

				if (msg.what == 0) {
					Log.i("tag", "-----去数据库查询消息条数");
					messages.clear();
					// Rows are looked up by the stored "key_nameex" preference, the same key the
					// clear path deletes by.
					ArrayList<PushMessage> pushMessages = DataBaseManager.getInstance(ActivityMyMessage.this).loadPushMessages(AppUtils.getStringPref(ActivityMyMessage.this, "key_nameex", LongSocketCommands.userIndex));
					// Opening the list zeroes the shared unread counter.
					BaseMapFragment.unreadCount = 0;
					for(PushMessage mPushMessage : pushMessages){
						// Each stored message can expand into several text entries, so the list
						// size can exceed the row count.
						messages.addAll(mPushMessage.parseData2TextList());
						Log.i("tag", messages.toString());
					}						
					// Only ever hidden here; a later reload with messages does not show the button
					// again.
					if (messages.size() == 0) {
						deleteButton.setVisibility(View.GONE);

					} 
					adapter.setMessages(messages);
					Log.i("tag", "--------刷新消息列表");
				}
		}
	};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.my_message);
		// A static reference, so it is reset to null in onDestroy to stop it holding this
		// activity.
		MessageAdapter.setHandler(handler);
		initViews();
		// Queued rather than run inline, and only after initViews(), because the handler
		// uses deleteButton and adapter.
		handler.obtainMessage(0).sendToTarget();
		activityList.add(this);
	}

	/**
	 * 绘制界面
	 */
	private void initViews() {
		
		backLayout = (LinearLayout) this.findViewById(R.id.line_my_message_back);
		deleteButton = (Button) this.findViewById(R.id.btn_my_message_delete);
		clearButton = (Button) this.findViewById(R.id.btn_my_message_clear);
		messageList = (ListView) this.findViewById(R.id.lv_my_message);
		
		backLayout.setOnClickListener(this);
		deleteButton.setOnClickListener(this);
		clearButton.setOnClickListener(this);
		
		messageList.setEmptyView(this.findViewById(R.id.rl_no_message));
		adapter = new MessageAdapter(this);
		messageList.setAdapter(adapter);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		MessageAdapter.setHandler(null);
		activityList.remove(this);
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.line_my_message_back:
			deleteMode = false;
			finishWithAnimation();
			break;
		case R.id.btn_my_message_delete:
			// With nothing listed, the toggle is ignored.
			if(messages.size() == 0){
				return;
			}
			if(deleteMode == true){
				deleteButton.setText(R.string.title_delet_object);
				clearButton.setVisibility(View.GONE);
				deleteMode = false;
				// Rows are redrawn so they reflect the changed mode.
				adapter.notifyDataSetChanged();
			}else{
				deleteButton.setText(R.string.message_can_quite_time_finish);
				clearButton.setVisibility(View.VISIBLE);
				deleteMode = true;
				adapter.notifyDataSetChanged();
			}
			
			break;
		case R.id.btn_my_message_clear:
			// The screen is emptied at once, before the database delete has finished.
			messages.clear();
			clearButton.setVisibility(View.GONE);
			deleteMode = false;
			deleteButton.setText(R.string.title_delet_object);
			adapter.setMessages(messages);
			deleteButton.setVisibility(View.GONE);				
			
			// The delete runs off the main thread; a nonzero result is only logged.
			new Thread(new Runnable(){
				@Override
				public void run(){
				long id=DataBaseManager.getInstance(ActivityMyMessage.this).deletePushMessages(AppUtils.getStringPref(ActivityMyMessage.this, "key_nameex", LongSocketCommands.userIndex));
				if(id!=0){
					Log.i("tag", "已清空所有数据");
				}
			}}).start();
			break;
		}
	}
	private void finishWithAnimation() {
		finish();
		overridePendingTransition(R.anim.push_left_int,
				R.anim.push_right_out);
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event){
		if(keyCode == KeyEvent.KEYCODE_BACK){
			deleteMode = false;
			finishWithAnimation();
		}
		return super.onKeyDown(keyCode, event);
	}

}
