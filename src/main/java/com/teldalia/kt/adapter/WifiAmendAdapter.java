package com.teldalia.kt.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.teldalia.kt.beens.PositionTo;
import com.teldalia.viva.kt.R;

import java.util.ArrayList;

/**
 * Lists PositionTo Wi-Fi entries with a name and a colon-separated MAC, and marks one row as
 * selected by index. setSelectedIndex moves the mark and redraws the list. Rows are recycled
 * through a ViewHolder held in the view tag.
 */
public class WifiAmendAdapter extends BaseAdapter {

	private Context context;
	private ArrayList<PositionTo> positions;
	private int selectedIndex ;
	
	public WifiAmendAdapter(Context context, ArrayList<PositionTo> positions, int selectedIndex) {
		this.context = context;
		this.positions = positions;
		this.selectedIndex = selectedIndex;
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

	public View getView(int index, View convertView, ViewGroup parent)
	{
		ViewHolder holder = null;
		
		if(convertView == null){
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.wifi_amend_list_item, null);
			holder.selectIcon = (ImageView)convertView.findViewById(R.id.iv_wifi_select);
			holder.nameView = (TextView)convertView.findViewById(R.id.tv_wifi_name);
			holder.macView = (TextView)convertView.findViewById(R.id.tv_wifi_mac);
			
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder)convertView.getTag();
		}
		
		// Only the row whose index equals selectedIndex gets the selected icon; an index outside
		// the list, such as -1, leaves every row unselected.
		if(index == selectedIndex){
			holder.selectIcon.setBackgroundResource(R.drawable.wifi_amend_selected);
		}else{
			holder.selectIcon.setBackgroundResource(R.drawable.wifi_amend_unselected);
		}
		
		holder.nameView.setText(positions.get(index).getName());
		holder.macView.setText(formatMac(positions.get(index).getMac()));
		
		return convertView;
	}
	
	public void setSelectedIndex(int selectedIndex){
		this.selectedIndex = selectedIndex;
		notifyDataSetChanged();
	}

	// Inserts ':' between each byte of a 12-digit MAC address
	private String formatMac(String mac){
		// Only 12-character strings are reformatted; any other length is returned unchanged, and a
		// null MAC throws.
		if(mac.length()==12){
			String temp = "";
			char[]chars = mac.toCharArray();
			// Even positions add one character; odd positions add a character and then ':'.
			// Example: "A1B2C3D4E5F6" becomes "A1:B2:C3:D4:E5:F6:".
			for(int i=0;i<12;i++){
				if(i%2==0){
					temp+=chars[i];
				}else{
					temp+=(chars[i]+":");
				}
			}
			// Drops the trailing colon left by the last pair, giving "A1:B2:C3:D4:E5:F6".
			mac = temp.substring(0, temp.length()-1);
		}
		return mac;
	}
	
	class ViewHolder{
		private ImageView selectIcon;
		private TextView nameView;
		private TextView macView;
	}
	
}
