package com.teldalia.kt.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.teldalia.kt.beens.PositionTo;
import com.teldalia.kt.database.DataBaseManager;
import com.teldalia.kt.listener.ViewCallback;
import com.teldalia.kt.ui.SlipButton;
import com.teldalia.viva.kt.R;

import java.util.ArrayList;

/**
 * Lists saved PositionTo Wi-Fi places, each with a name, an SSID in parentheses, an address and a
 * SlipButton toggle. Flipping a toggle updates the item's checked flag, stores it with
 * replacePositionToKeepChecked(false, …), and then posts an empty message 0 to the handler if one
 * was set. setPositions swaps in a new list and redraws the list.
 */
public class WifiPositionAdapter extends BaseAdapter {

	private ArrayList<PositionTo> positions;
	private Context context;
	private Handler handler;
	
	public WifiPositionAdapter(Context context, ArrayList<PositionTo> positions) {
		this.context = context;
		this.positions = positions;
	}

	public int getCount() {
		return positions.size();
	}

	public Object getItem(int position) {
		return positions.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int index, View convertView, ViewGroup parent) {
		
		ViewHolder holder = null;
		if(convertView == null){
		
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.position2_list_item, null);
			holder.nameView = (TextView)convertView.findViewById(R.id.tv_wifi_name);
			holder.ssidView = (TextView)convertView.findViewById(R.id.tv_wifi_ssid);
			holder.addressView = (TextView)convertView.findViewById(R.id.tv_wifi_address);
			holder.toggle = (SlipButton) convertView.findViewById(R.id.slip_button);
			
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder)convertView.getTag();
		}
		
		// Held in a final local so the toggle listener below changes the item bound to this row,
		// even when the view is recycled.
		final PositionTo positionTo =positions.get(index) ;
		holder.nameView.setText(positionTo.getName());
		holder.ssidView.setText(wrapSsid(positionTo.getSsid()));
		holder.addressView.setText(positionTo.getAddress());
		
		// The toggle state is set from the model on every bind so a recycled row does not show the
		// previous item's state.
		if(positionTo.isChecked()){
			holder.toggle.setChecked(true);
		}else{
			holder.toggle.setChecked(false);
		}
		
		holder.toggle.setOnChangedListener(new ViewCallback() {
			
			@Override
			public void onViewSelected(View v, boolean isSelected) {
				positionTo.setChecked(isSelected);
				DataBaseManager.getInstance(context).replacePositionToKeepChecked(false, positionTo);
				// The handler is optional; when setHandler was never called, the change is only
				// stored and nobody is notified.
				if(handler!=null){
					handler.sendEmptyMessage(0);
				}
			}
			
			@Override
			public void onToggle(boolean selected) {
				
			}
		});
		
		return convertView;
	}
	
	public void setHandler(Handler handler){
		this.handler = handler;
	}
	
	public void setPositions(ArrayList<PositionTo> positions){
		this.positions = positions;
		notifyDataSetChanged();
	}
	
	private String wrapSsid(String ssid){
		// Wraps the SSID in parentheses, so "home" is shown as "(home)" and a null SSID as
		// "(null)".
		return "("+ssid+")";
	}
	
	class ViewHolder{
		private TextView nameView;
		private TextView ssidView;
		private TextView addressView;
		private SlipButton toggle;
	}
}
