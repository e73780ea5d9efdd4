/*
 * Lists the adults bound to one child's device and lets the user end another adult's binding.
 * onCreate registers the handler for long-socket replies and reads the child from the activity's
 * intent. onCreateView then sends the query under a loading dialog and starts a ten-second
 * timeout. Replies arrive as messages: the admin list is parsed into admins, which AdminAdapter
 * shows through ViewHolder, and a confirmed row click sends an unbind request whose success
 * removes that row. The current user is kept at index 0, which both the unbind check and the name
 * label rely on.
 */
package com.teldalia.kt;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.teldalia.kt.beens.Child;
import com.teldalia.kt.beens.RelationInfo;
import com.teldalia.kt.longsocket.LongSocketCommands;
import com.teldalia.kt.ui.AppDialog;
import com.teldalia.kt.ui.LoadingDialog;
import com.teldalia.kt.utils.PreferenceHelper;
import com.teldalia.kt.utils.ResultCodes;
import com.teldalia.viva.kt.R;

import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CheckAdminFragment extends Fragment {


	private AdminAdapter adapter;
	private List<RelationInfo> admins;
	private ListView listView;
	private Child child;
	private LayoutInflater inflater;
	private LoadingDialog loadingDialog;
	private LoadingDialog deleteDialog;
	/**
	 * Relation whose unbind request is in flight; MSG_BINDING_DELETED removes this entry rather
	 * than a position, so a later request sent before the reply replaces it.
	 */
	private RelationInfo unbinding;
	/**
	 * Built without a Looper argument, so it runs on the thread that creates the fragment; it gets
	 * replies through LongSocketCommands.setRspHandler, with a ResultCodes value in what and the
	 * reply text in obj.
	 */
	@SuppressLint("HandlerLeak")
	Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			// A reply that comes after the screen was left finds no activity.
			if (getActivity() == null) return;
			String obj = msg.obj.toString();
			
			Log.d("zdk", obj);
			
			switch (msg.what) {

			case ResultCodes.MSG_ADMINS_RECEIVED: //查询其他家长返回
				
				loadAdmins(obj);
				
				if (loadingDialog != null && loadingDialog.isShowing()) {
					loadingDialog.dismiss();
				}
				
				break;
			case ResultCodes.MSG_BINDING_DELETED:// 解除关系，相当于删除
				// 删除成功提示信息
				if(deleteDialog != null && deleteDialog.isShowing()){
					deleteDialog.dismiss();	
				}				
				Toast.makeText(getActivity(), getString(R.string.check_terminate_binded), Toast.LENGTH_SHORT).show();
				// Removal goes by the saved relation, so rows may shift between the request and
				// its reply.
				admins.remove(unbinding);
				adapter.notifyDataSetChanged();				
				break;
			
			case ResultCodes.MSG_REPLY_ERROR:// 显示返回的提示信息
				
				// An error may answer either the query or an unbind, so both dialogs are closed
				// before its text is shown as is.
				if (loadingDialog != null && loadingDialog.isShowing()) {
					loadingDialog.dismiss();
				}
				
				if(deleteDialog != null && deleteDialog.isShowing()){
					deleteDialog.dismiss();	
				}
				
				Toast.makeText(getActivity(), obj, Toast.LENGTH_SHORT).show();
				
				break;
			}

		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Must happen before any request is sent, so that the reply to queryAdmins in onCreateView
		// reaches this handler.
		LongSocketCommands.setRspHandler(handler);
		// The child's IMEI names the device whose admins queryAdmins asks for.
		child = (Child) getActivity().getIntent().getSerializableExtra("child");
		admins = new LinkedList<RelationInfo>();
		adapter = new AdminAdapter();
		

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Drops the query's timeout, which would otherwise run after the screen is gone.
		handler.removeCallbacksAndMessages(null);
	}

	/**
	 * Adds one RelationInfo per array element to admins without clearing it first. An element
	 * whose userId equals the stored user id is inserted at index 0, and others are appended;
	 * missing keys fall back to the opt defaults. A JSONException stops the loop, leaving the
	 * elements added so far in the list with no refresh.
	 */
	protected void loadAdmins(String obj) {
		// obj 返回查询其它用户的数据
		if(obj != null && !"".equals(obj)){
			try {
				JSONArray ja = new JSONArray(obj);
				for (int i = 0; i < ja.length(); i++) {
					JSONObject admin = ja.getJSONObject(i);
					String userId = admin.optString("userId");
					String phone = admin.optString("userName");
					String imei = admin.optString("imei");
					String remake = admin.optString("wearerName");
					String bindTime = admin.optString("bindedTime");
					boolean selected = admin.optBoolean("masterOwner");
					String adress = admin.optString("wearerId");
					int relationTypeInt = admin.optInt("relationship");
					int photoResId = admin.optInt("relationshipPic");
					// For example, with stored id B and reply order A, B, C, the list becomes B,
					// A, C.
					if(userId.equals(PreferenceHelper.getUserId(getActivity()))){
						admins.add(0, new RelationInfo(getActivity(), userId, phone, imei, remake, bindTime, selected, adress, relationTypeInt, photoResId));
					}else{
						admins.add(new RelationInfo(getActivity(), userId, phone, imei, remake, bindTime, selected, adress, relationTypeInt, photoResId));
					}
				}
				adapter.notifyDataSetChanged();
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		this.inflater = inflater;
		View v = inflater.inflate(R.layout.child_admin_fragment, container, false);
		
		
		v.findViewById(R.id.line_admin_left).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				getActivity().finish();
			}
		});
		listView = (ListView) v.findViewById(R.id.lv_child_admin);
		listView.setAdapter(adapter);
		// Opens the loading dialog that the timeout below checks.
		queryAdmins();

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					final int position, long id) {

				AppDialog appDialog = new AppDialog(getActivity());
				appDialog.showConfirm(String.format(getString(R.string.check_terminate_bind), admins.get(position).getPhone()),
						getString(R.string.title_delet_object),
						new AppDialog.ConfirmListener() {

							@Override
							public void onConfirm() {
								
								
								// Index 0 holds the current user when the reply contained them, so
								// only a user whose own relation is enabled may unbind; otherwise
								// only a toast is shown.
								if (admins.get(0).isEnabled()) {
									
									// Kept in deleteDialog so the handler can close it on success
									// or on error.
									deleteDialog = new LoadingDialog(getActivity()).showLoading(R.drawable.refresh_normal);
									deleteDialog.setMessage(getString(R.string.dialog_message_del));
									deleteDialog.show();
									
									//解除绑定
									deleteAdmin(admins.get(position));
									
								}else {
									Toast.makeText(getActivity(), getString(R.string.check_no_admin), Toast.LENGTH_SHORT).show();
								}
							}

							@Override
							public void onCancel() {

							}
						}).show();
			}
		});
		
		// If the query dialog is still open after ten seconds, no reply came; the dialog is closed
		// with a timeout toast. onDestroy drops this callback if it is still pending.
		handler.postDelayed(new Runnable() {
			
			@Override
			public void run() {
				
				if (loadingDialog != null && loadingDialog.isShowing()) {
					loadingDialog.dismiss();
					Toast.makeText(getActivity(), getString(R.string.check_query_over_time), Toast.LENGTH_LONG).show();
				}
			}
		}, 10000);
		

		
		return v;
	}

	/**
	 * 解除管理员关系
	 */
	private void deleteAdmin(RelationInfo relationInfo) {
		// 发送长链接解除关系
		unbinding = relationInfo;
		LongSocketCommands.sendUnbindAdmin(relationInfo.getName(),
				relationInfo.getAddress());
	}

	/**
	 * 查询管理员
	 */
	private void queryAdmins() {
		loadingDialog = new LoadingDialog(getActivity())
				.showLoading(R.drawable.refresh_normal);
		loadingDialog.setMessage(getString(R.string.check_get_admin_info));
		loadingDialog.show();

		LongSocketCommands.sendDeviceRequest(child.getImei());
	}

	private class ViewHolder {
		private ImageView photo;
		private TextView nameView;
		private TextView detailView;

		/**
		 * Ignores the passed view and always inflates a fresh row, using the inflater saved in
		 * onCreateView, so rows can only be built after that method ran.
		 */
		public View createView(View convertView) {
			convertView = inflater.inflate(R.layout.item_child_admin, null);
			photo = (ImageView) convertView.findViewById(R.id.admin_photo);
			nameView = (TextView) convertView.findViewById(R.id.tv_name);

			detailView = (TextView) convertView.findViewById(R.id.tv_detail);

			return convertView;
		}

		public void bindPhoto(RelationInfo relationInfo) {

			// The cast needs the resource to be a bitmap drawable; a new circular copy is made on
			// every bind, recycled rows included.
			Bitmap orginBitmap =  ((BitmapDrawable)getResources().getDrawable(relationInfo.getPhotoResId())).getBitmap();
			Bitmap circleBitmap = toCircleBitmap(orginBitmap);
			photo.setImageBitmap(circleBitmap);
			

		}

		public void bindName(RelationInfo relationInfo) {
			
			// Only the first entry gets the check_i_am_child_relation format, which marks the
			// user's own relation.
			if (relationInfo.equals(admins.get(0))) {
				nameView.setText(String.format(getString(R.string.check_i_am_child_relation),relationInfo.getRelationName()));
			}else {
				nameView.setText(relationInfo.getRelationName());
			}
		}

		public void bindDetail(RelationInfo relationInfo) {

			detailView.setText(String.format(getString(R.string.check_who_name_by), relationInfo.getFormattedBirthDate(),
					relationInfo.getRemark()));
		}
	}

	private class AdminAdapter extends BaseAdapter {

		@Override
		public Object getItem(int position) {
			return getAdmin(position);
		}

		@Override
		public int getCount() {
			return admins.size();
		}

		public RelationInfo getAdmin(int position) {
			return admins.get(position);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
		
			ViewHolder viewHolder;
			// A recycled row already carries its holder in its tag, so only new rows are inflated;
			// all three fields are rebound each time.
			if (convertView == null) {
				viewHolder = new ViewHolder();
				convertView = viewHolder.createView(convertView);
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) convertView.getTag();
			}
			viewHolder.bindPhoto(admins.get(position));
			viewHolder.bindName(admins.get(position));
			viewHolder.bindDetail(admins.get(position));

			return convertView;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}
	}

	//把图片变成圆形 
	public Bitmap  toCircleBitmap(Bitmap bitmap ) {
		
		// Draws a filled circle whose diameter is the shorter side, then uses SRC_IN to paint the
		// whole source scaled into that square, so only pixels inside the circle remain. For a
		// 120x80 bitmap the side is 80 and the radius 40: the image is squeezed into the 80x80
		// square at the top left, and the rest of the 120x80 result stays transparent.
		Bitmap circleBitmap = Bitmap.createBitmap(bitmap.getWidth(),bitmap.getHeight(),Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(circleBitmap);
		Paint paint = new Paint();
		
		// Takes the smaller of width and height so that the circle fits inside the bitmap.
		int biggerOne = bitmap.getWidth() > bitmap.getHeight() ? bitmap.getHeight() : bitmap.getWidth();
		RectF rectF = new RectF(0, 0, biggerOne, biggerOne);
	
		paint.setAntiAlias(true);
  
        canvas.drawRoundRect(rectF,biggerOne / 2,biggerOne / 2, paint);
        
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
  
        canvas.drawBitmap(bitmap, null, rectF, paint);
        
        return circleBitmap;
	}
}
