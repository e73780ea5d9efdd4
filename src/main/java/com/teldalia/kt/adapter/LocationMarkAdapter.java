/*
 * Backs a list of LocationMark groups, one row per group. Each row shows the group's name and the
 * size of its list, formatted through the position_to_adapter_wifi_number string. Rows reuse the
 * item_wifi_details layout, and a ViewHolder kept in the view tag avoids repeated view lookups.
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

public class LocationMarkAdapter extends BaseAdapter {

	private static final String TAG = "LocationMarkAdapter";
	Context context;
	ArrayList<LocationMark> locationMarks;
	boolean checkable;

	public LocationMarkAdapter(Context context, ArrayList<LocationMark> locationMarks, boolean checkable) {
		this.context = context;
		this.checkable = checkable;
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
		// A null convertView means a fresh row must be inflated. Otherwise the recycled row's
		// holder is reused and every field is rebound below.
		if(convertView == null){

			vh = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.item_wifi_details, null);
			vh.icon = (ImageView) convertView.findViewById(R.id.iv_item_wifi_details);
			vh.title = (TextView) convertView.findViewById(R.id.tv_item_wifi_details_up);
			vh.subtitle = (TextView) convertView.findViewById(R.id.tv_item_wifi_content_down);

			convertView.setTag(vh);
		}else{
			vh = (ViewHolder) convertView.getTag();
		}

		// Concatenating with "" shows a null name as the text "null" instead of throwing.
		vh.title.setText(""+locationMarks.get(position).name);
		// The count comes from list.size(), so each mark's list must be non-null.
		vh.subtitle.setText(String.format(context.getString(R.string.position_to_adapter_wifi_number),locationMarks.get(position).list.size()));
		return convertView;
	}

	class ViewHolder{
		ImageView icon;
		TextView title;
		TextView subtitle;
	}


}
