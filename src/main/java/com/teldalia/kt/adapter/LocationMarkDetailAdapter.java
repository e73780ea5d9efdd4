/*
 * Lists LocationMark entries as Wi-Fi rows, each showing its SSID, its MAC and a checked or
 * unchecked image. setLocationMarks swaps in a new list and redraws the list. Rows are recycled
 * through a ViewHolder stored in the view tag.
 */
package com.teldalia.kt.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.teldalia.kt.beens.LocationMark;
import com.teldalia.viva.kt.R;

import java.util.ArrayList;

public class LocationMarkDetailAdapter extends BaseAdapter {

	private static final String TAG = "LocationMarkDetailAdatpter";
	Context context;
	ArrayList<LocationMark> locationMarks;

	public LocationMarkDetailAdapter(Context context, ArrayList<LocationMark> locationMarks) {
		this.context = context;
		this.locationMarks = locationMarks;
	}

	public int getCount() {
		return locationMarks.size();
	}

	public Object getItem(int position) {
		return locationMarks.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder vh = null;
		// A fresh row is inflated from item_wifi_details_2 only when there is no recycled view;
		// otherwise the holder cached in its tag is reused.
		if(convertView == null){

			vh = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.item_wifi_details_2, null);
			vh.ssidView = (TextView) convertView.findViewById(R.id.tv_position_to_2_wifi_name);
			vh.macView = (TextView) convertView.findViewById(R.id.tv_position_to_2_wifi_mac);
			vh.checkbox = (ImageView) convertView.findViewById(R.id.iv_position_to_2_cb);

			convertView.setTag(vh);
		}else{
			vh = (ViewHolder) convertView.getTag();
		}

		// Prefixing with "" shows a null SSID or MAC as "null".
		vh.ssidView.setText(""+locationMarks.get(position).ssid);
		vh.macView.setText(""+locationMarks.get(position).mac);
		// The check image is chosen from isCheck every time a row is bound, so recycled rows never
		// keep another item's state.
		vh.checkbox.setBackgroundResource(locationMarks.get(position).isCheck?R.drawable.login_sign_pwd_off_on:R.drawable.login_sign_pwd_off);
		return convertView;
	}

	class ViewHolder{
		TextView ssidView;
		TextView macView;
		ImageView checkbox;
	}

	/**
	 * Keeps the caller's list reference, so later changes to that list also appear in the adapter.
	 * notifyDataSetChanged makes the ListView rebind its visible rows.
	 */
	public void setLocationMarks(ArrayList<LocationMark> locationMarks) {
		this.locationMarks = locationMarks;
		this.notifyDataSetChanged();
	}

}
