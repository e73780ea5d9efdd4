/*
 * Shows push messages with a title coloured by read state, a "month - day" date and the message
 * body. The static ActivityMyMessage.deleteMode picks each row's behaviour when it is bound and is
 * checked again on click. In delete mode the delete control removes the message from the database
 * by user and timestamp, then posts what=0 to the static handler. Otherwise tapping a row marks it
 * read in memory and opens ActivityMessageDetails with that message.
 */
package com.teldalia.kt.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.teldalia.kt.ActivityMessageDetails;
import com.teldalia.kt.ActivityMyMessage;
import com.teldalia.kt.beens.PushMessage;
import com.teldalia.kt.beens.PushMessageText;
import com.teldalia.kt.database.DataBaseManager;
import com.teldalia.kt.longsocket.LongSocketCommands;
import com.teldalia.kt.utils.AppUtils;
import com.teldalia.viva.kt.R;

import java.util.ArrayList;

public class MessageAdapter extends BaseAdapter{
	
	/**
	 * Starts empty, so getCount returns 0 until setMessages supplies data.
	 */
	private ArrayList<PushMessageText> messages = new ArrayList<PushMessageText>();
	private Context context;
	/**
	 * Static, so one handler is shared by every adapter instance, and the last setHandler call
	 * wins.
	 */
	private static Handler handler;

	public MessageAdapter(Context context)
	{
		this.context = context;
	}

	public void setMessages(ArrayList<PushMessageText> messages){
		this.messages = messages;
		notifyDataSetChanged();
	}
	
	/**
	 * Must be called before any delete in delete mode, because the delete click posts to this
	 * handler without a null check.
	 */
	public static void setHandler(Handler h)
	{
		handler = h;
	}
	
	public int getCount()
	{
		return messages.size();
	}

	public Object getItem(int position)
	{
		return messages.get(position);
	}

	public long getItemId(int position)
	{
		return position;
	}

	@SuppressLint("ResourceAsColor")
	public View getView(final int position, View convertView, ViewGroup parent)
	{
		ViewHolder holder = null;
		if(convertView == null){
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.item_my_message, null);
			holder.itemLayout = (LinearLayout)convertView.findViewById(R.id.layoutItem);
			holder.titleView = (TextView)convertView.findViewById(R.id.titleItem);
			holder.timeView = (TextView)convertView.findViewById(R.id.timeItem);
			holder.contentView = (TextView)convertView.findViewById(R.id.contentItem);
			holder.deleteView = (TextView)convertView.findViewById(R.id.deleteItem);
			
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder)convertView.getTag();
		}
		
		holder.titleView.setText(messages.get(position).getTitle());
		//判断是否已读 1 已读
		if(messages.get(position).getHasRead() == PushMessage.HAS_READ_TRUE)
		{
			holder.titleView.setTextColor(context.getResources().getColor(R.color.text_gray));
		}else{
			holder.titleView.setTextColor(context.getResources().getColor(R.color.text_black));
		}
		
		//设置时间
		int month = Integer.parseInt(messages.get(position).getTimestamp().substring(4, 6)); 
		int day = Integer.parseInt(messages.get(position).getTimestamp().substring(6, 8));
		holder.timeView.setText(month+" - "+day);
		
		//设置消息内容
		holder.contentView.setText(messages.get(position).getMessage());

		if(ActivityMyMessage.deleteMode)
		{
			holder.deleteView.setBackgroundResource(R.drawable.set_quit_time_plus_normal);
			holder.deleteView.setOnClickListener(new View.OnClickListener() {
				
				public void onClick(View v)
				{
					// Checked again at click time because a listener set while delete mode was on
					// stays on the recycled view after the mode turns off.
					if(!ActivityMyMessage.deleteMode)
					{
						return;
					}
					long result = DataBaseManager.getInstance(context).deletePushMessage(
							AppUtils.getStringPref(context, "key_nameex" ,LongSocketCommands.userIndex),
							messages.get(position).getTimestamp());
					// A result of 0 is counted as a failed delete.
					if(result != 0){
						Log.i("tag","成功删除一条消息");
					}else{
						Log.i("tag","删除消息失败");
					}
					// Only the handler is told of the delete. The adapter's own list is unchanged,
					// so the row stays until new data arrives through setMessages.
					handler.obtainMessage(0).sendToTarget();
				}
			});
		}else{
			holder.deleteView.setBackgroundResource(R.drawable.more);
			// This listener is set only in normal mode and is not cleared in delete mode. A
			// recycled row may still carry it, which is why the click checks the mode again.
			holder.itemLayout.setOnClickListener(new View.OnClickListener() {
				
				public void onClick(View v)
				{
					if(!ActivityMyMessage.deleteMode)
					{
						// The read flag changes only on the in-memory item; notifyDataSetChanged
						// then redraws the title in the read colour.
						messages.get(position).setHasRead(PushMessage.HAS_READ_TRUE);
						notifyDataSetChanged();
						Intent intent = new Intent(context,ActivityMessageDetails.class);
						Bundle bundle = new Bundle();
						bundle.putSerializable("messageText", messages.get(position));
						intent.putExtras(bundle);
						context.startActivity(intent);
						((Activity)context).overridePendingTransition(R.anim.fade_in, R.anim.fade_out);					
					}
				}
			});
		}
		
		return convertView;
	}
	
	private class ViewHolder{
		private LinearLayout itemLayout;
		private TextView titleView;
		private TextView timeView;
		private TextView contentView;
		private TextView deleteView;
	}
}
