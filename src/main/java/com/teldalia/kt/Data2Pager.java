/*
 * Shows the stored profile of the currently selected child and keeps its photo current. onCreate
 * registers a broadcast receiver that onDestroy unregisters. onResume loads the child named by the
 * current_imei preference from the database and fills the views from it and from ActivityPager's
 * shared bitmap cache. Download broadcasts refresh the photo when they concern the child on
 * screen, and an activity result with request code 0 reloads every child and their photos into
 * ActivityPager's shared lists.
 */
package com.teldalia.kt;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Build;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.teldalia.kt.beens.Child;
import com.teldalia.kt.database.DataBaseManager;
import com.teldalia.kt.longsocket.LongSocketCommands;
import com.teldalia.kt.ui.StyleImageHelper;
import com.teldalia.kt.utils.AppUtils;
import com.teldalia.kt.utils.LogUtil;
import com.teldalia.kt.utils.SmsSender;
import com.teldalia.viva.kt.R;

public class Data2Pager extends Fragment implements View.OnClickListener {
	View rootView;

	Child child;
	/**
	 * Broadcast action whose result is passed on to SmsSender.
	 */
	private static final String ACTION_ZDJT="com.example.load.zdjt";
	private Activity activity;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activity = getActivity();
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.example.load.ActivityPager.imei.index");
		filter.addAction("com.example.utils.download");
		filter.addAction(ACTION_ZDJT);
		// From Android 13 the receiver is registered as not exported; older versions instead
		// require senders to hold AppUtils.RECEIVER_PERMISSION.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			activity.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
		} else {
			activity.registerReceiver(receiver, filter, AppUtils.RECEIVER_PERMISSION, null);
		}
	}

	@SuppressLint("WrongViewCast")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		rootView = inflater.inflate(R.layout.child_data_info_layout, container,
				false);
		
		LogUtil.logError("tag", "v="+(rootView==null));
		
		((RelativeLayout) rootView.findViewById(R.id.cdi_lin)).setVisibility(View.GONE);
		((Button) rootView.findViewById(R.id.cc_btn_conn))
				.setOnClickListener(this);
		rootView.findViewById(R.id.cdif_edit).setOnClickListener(this);
		rootView.findViewById(R.id.cc_btn_zdjt).setOnClickListener(this);
		return rootView;
	}
	
	@Override
	public void onResume() {
		// Runs on every return to the screen, so a changed current_imei or edited child data shows
		// up.
		showChild();
		super.onResume();
	}
	

	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request code 0 reloads all children; the data extra is read only for the log.
		if (requestCode == 0) {
			LogUtil.logError("tag", "data回传了"+data.getIntExtra("data", 0));
			loadChildImages(getActivity());
			// With a single child, that child is stored as the current one so that showChild finds
			// it.
			if (ActivityPager.children.size() == 1) {
				AppUtils.putPref(getActivity(), ActivityPager.children.size() > 0 ? ActivityPager.children
						.get(0).getImei() : "null",
						"current_imei",
						LongSocketCommands.userIndex);
			}

		}
	}

	/**
	 * Refills ActivityPager.children and imeiList from the database for the account stored under
	 * key_nameex, then rebuilds the shared cache from each child's local image file. A file that
	 * fails to decode has its directory cleared and a new download requested. Children with no
	 * path get no cache entry, so showChild falls back to the default image.
	 */
	private void loadChildImages(Context context) {
		// 从数据库加载孩子列表
		DataBaseManager.getInstance(getActivity()).loadChildren(
				AppUtils.getStringPref(getActivity(),
						"key_nameex",
						LongSocketCommands.userIndex), ActivityPager.children,
				ActivityPager.imeiList);
		ActivityPager.bitmapCache.clear();
		// 再从本地文件加载头像，加载失败时重新请求
		for (Child child : ActivityPager.children) {
			String url = child.getImageUrl();
			if (url != null && !"".equals(url)) {
				Bitmap bitmap = BitmapFactory.decodeFile(url);
				if (bitmap != null) {
					ActivityPager.bitmapCache.put(child.getImei(),
							bitmap);
				} else {
					ActivityPager.clearParentDirectory(url);
					ActivityPager.registerChildRequest(child, context);
				}
			}

		}
	}

	@Override
	public void onDestroy() {
		// Pairs with the registration in onCreate.
		activity.unregisterReceiver(receiver);
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
	}

	private void showChild() {
		// The child is looked up by the account key together with the current_imei preference.
		child = DataBaseManager.getInstance(activity).loadChild(
				AppUtils.getStringPref(activity,
						"key_nameex",
						LongSocketCommands.userIndex),
				AppUtils.getStringPref(activity,
						"current_imei",
						LongSocketCommands.userIndex));
		LogUtil.logError("tag", "" + child.toString());
		
		Bitmap bitmap = ActivityPager.bitmapCache.get(child.getImei());
		if (bitmap!=null) {
			((ImageView) rootView.findViewById(R.id.cc_image))
			.setImageBitmap(bitmap);
		}else {
			((ImageView) rootView.findViewById(R.id.cc_image))
			.setImageResource(R.drawable.defualt_img);
		}
		
		LogUtil.logError("tag", "child.getSex()="+child.getSex());
		// Sex 1 shows the boy icon; any other value shows no icon.
		if (child.getSex() == 1) {
			((ImageView)rootView.findViewById(R.id.cc_sex_image)).setImageResource(R.drawable.boy);
		}else {
			((ImageView)rootView.findViewById(R.id.cc_sex_image)).setImageDrawable(null);
		}
		
		((TextView) rootView.findViewById(R.id.cc_name)).setText(child
				.getName());
		((TextView) rootView.findViewById(R.id.cc_brith)).setText(child
				.getBirdth());
		((TextView) rootView.findViewById(R.id.cc_height)).setText(child
				.getHeight() + "cm");
		((TextView) rootView.findViewById(R.id.cc_weight)).setText(child
				.getWeight() + "kg");
		((TextView) rootView.findViewById(R.id.cc_phone)).setText(child
				.getPhone());
		((TextView) rootView.findViewById(R.id.cc_imei)).setText(child
				.getImei());

		ImageView image = ((ImageView) rootView
				.findViewById(R.id.cc_mark_image));

		// getMarkPickID indexes STYLE_IMAGES directly, so it must lie within that array.
		Drawable draw = getResources().getDrawable(
				StyleImageHelper.STYLE_IMAGES[child.getMarkPickID()]);

		draw.setAlpha(255);
		image.setBackgroundDrawable(draw);
	}
	
	private BroadcastReceiver receiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			
			if ("com.example.load.ActivityPager.imei.index".equals(intent.getAction())) {
				View view = rootView;
			}else if ("com.example.utils.download".equals(intent.getAction())) {// 下载更新
			
				// The cached bitmap is shown only if one exists for the broadcast IMEI and that
				// IMEI belongs to the child on screen.
				String imei = intent.getStringExtra("imei");
				LogUtil.logError("tag", "通知广播更新的imei:" + imei);
				Bitmap bmp2 = ActivityPager.bitmapCache.get(imei);
				if (bmp2 != null && child != null && imei.equals(child.getImei())) {
					((ImageView) rootView.findViewById(R.id.cc_image))
							.setImageBitmap(bmp2);
				}
			}else if (ACTION_ZDJT.equals(intent.getAction())) {// 自动校时设置信息
				// The intent is handed to SmsSender together with this receiver and its context.
				SmsSender.showSmsSendResult(this, intent, context);
			}
			
		}
	};

}
