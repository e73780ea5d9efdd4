/*
 * Shows the signed-in user's list of children and drives adding, editing, deleting,
 * factory-resetting and firmware-updating them. The children live in static lists on
 * ActivityPager. refreshChildList reloads those lists from DataBaseManager, rebuilds the avatar
 * cache and tells ChildAdapter to redraw. Server replies arrive through three routes: the Handler
 * registered with LongSocketCommands, the broadcast receiver, and the ObjectManagementListener
 * callbacks. Each route closes the shared progressDialog. A delete needs bindSelectedChild to
 * store selectedChild before the request goes out, because the success replies (case 32814, the
 * receiver's "ok" status and onFinish) remove that child locally.
 */
package com.teldalia.kt;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Build;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.teldalia.kt.beens.Child;
import com.teldalia.kt.beens.UpdataBleFile;
import com.teldalia.kt.ble.OtaUpdataActiviyt;
import com.teldalia.kt.database.DataBaseManager;
import com.teldalia.kt.longsocket.KeepAliveHelper;
import com.teldalia.kt.longsocket.LongSocketCommands;
import com.teldalia.kt.qrcodescan.MipcaActivityCapture;
import com.teldalia.kt.services.LoveRoundService;
import com.teldalia.kt.ui.AppDialog;
import com.teldalia.kt.ui.AppDialog.ConfirmListener;
import com.teldalia.kt.ui.CircleBitmapDrawable;
import com.teldalia.kt.ui.LoadingDialog;
import com.teldalia.kt.utils.ActivityHelper;
import com.teldalia.kt.utils.AppUtils;
import com.teldalia.kt.utils.LogUtil;
import com.teldalia.kt.utils.ResultCodes;
import com.teldalia.viva.kt.R;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 小孩列表
 */
@SuppressLint({"NewApi", "ValidFragment"})
public class ManagerFragment extends Fragment implements ObjectManagementActivity.ObjectManagementListener  {
	
	// Request code for ActivityAddChild, both when adding and when editing; onActivityResult
	// reloads the list only for this code.
	public static final int REQUEST_ADD_CHILD = 0;
	View rootView;
	// Request code for the QR scanner; onActivityResult has no branch of its own for it and only
	// runs the shared visibility block.
	private static final int REQUEST_CODE_SCAN = 13;
	ListView childListView;
	LinearLayout addByQrcodeLayout;
	private LinearLayout addObjectLayout;
	TextView addByOtherText;
    // Static so other code can reach the adapter; each onCreateView replaces it with a new
    // instance.
    public static ChildAdapter childAdapter;
    /**
     * 退出提示框
     */
    AppDialog hintDialog;
    
    // Rebuilt for each tapped row, so it always holds the child at the tapped position.
    ChildOptionsDialog childOptionsDialog;
    // Shared by delete and create flows; confirmDelete and onBindingConfirmed set it, while
    // replies, callbacks and onPause dismiss it and reset it to null.
    private LoadingDialog progressDialog;
    private static final String TAG = "ManagerFragment";
    private FragmentActivity activity;
    // Written only by bindSelectedChild and read by every delete-success path, which removes this
    // child locally.
    Child selectedChild;
    // Taken from the intent extra "add"; when true the fragment opens on the add controls, and
    // MSG_WEARER_CREATED closes the progress dialog only in this mode.
    boolean isAddMode = false;
    @Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Cached so that later callbacks and onDestroy use the same activity that registered the
		// receiver.
		activity =  getActivity();
        // Actions the receiver below reacts to; newMessageCounter is accepted but handled with an
        // empty branch.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.example.load.ActivityPager.imei.index");
        intentFilter.addAction("com.example.utils.download");
        intentFilter.addAction(ActivityHelper.objectManagementName);
        intentFilter.addAction("com.example.utils.newMessageCounter");
        intentFilter.addAction("android.intent.action.CLOSE_SYSTEM_DIALOGS");
       
        // On Android 13 and later the receiver is registered as not exported; older versions
        // instead require senders to hold the permission named by AppUtils.RECEIVER_PERMISSION.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            activity.registerReceiver(receiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            activity.registerReceiver(receiver, intentFilter, AppUtils.RECEIVER_PERMISSION, null);
        }
        // Routes socket replies to this fragment's handler; onDestroy sets it back to null.
        LongSocketCommands.setRspHandler(handler);
        ((ObjectManagementActivity)getActivity()).setCallback(this);
        // When the host was started with extra "noName" equal to "noName", the no-child dialog
        // appears at once.
        if("noName".equals(activity.getIntent().getStringExtra("noName")))
        {
        	showNoChildDialog();
        }
        
	}

	/**
     * 当无小孩时，提示用户退出或者创建新的小孩
     */
    public void showNoChildDialog() {
    	// Created lazily, then reused on later calls.
    	if (hintDialog == null) {
			hintDialog = new AppDialog(activity);
		}
    	
    	hintDialog.showConfirmOkText(getString(R.string.has_no_child),getString(R.string.title_hint),
				getString(R.string.exit), new ConfirmListener() {

			@Override
			public void onConfirm() {
				// Two gates: a missing connection shows the error and stops; then showNetError is
				// asked again, and a true result also stops before the add controls appear.
				if (!KeepAliveHelper.isNetworkAvailable(getActivity())) {
					AppUtils.showNetError(getActivity());
					return;
				}
				if (AppUtils.showNetError(getActivity())) {
					return;
				}
				showAddViews();
			}

			@SuppressLint("NewApi")
			@Override
			public void onCancel() {
				//退出程序  
            	for(Activity activity : ActivityPager.activityList){
            		if(activity != null){
            			activity.finish(); 
            		}
            	}
            	stopLoveRoundService();
				KeepAliveHelper.releaseLocks(activity);
				// The two literals never match, so the negation is true and System.exit(0) always
				// runs; the finish call after it is therefore not reached.
				if(!"lebanon".equals("partner_a")){
					System.exit(0);
				}
				activity.finish();
			}
		});
    	hintDialog.show();
    }
    

    /***
     * 停止定义服务
     */
    private void stopLoveRoundService(){
        // Resets the low-power flag before LoveRoundService is stopped.
        AppUtils.inLowPowerMode = false;
        Intent intent = new Intent(getActivity(), LoveRoundService.class);
        getActivity().stopService(intent);
    }
    private void refreshChildList(Context context) {
		// Passes the shared children and IMEI lists to loadChildren for the account stored under
		// key_nameex at the current userIndex.
		DataBaseManager.getInstance(activity).loadChildren( AppUtils.getStringPref(activity, "key_nameex",LongSocketCommands.userIndex), ActivityPager.children,ActivityPager.imeiList);
		// Cleared first so that avatars of removed children do not stay cached under their IMEI.
		ActivityPager.bitmapCache.clear();

		// Decodes the avatar file for each child that has a non-empty path and caches it by IMEI;
		// if decoding fails, the parent directory is cleared and a new request is sent for that
		// child, and the row shows the default image meanwhile.
		for (Child child : ActivityPager.children) {
			String imageUrl = child.getImageUrl();
			if(imageUrl == null || "".equals(imageUrl)){
				continue;
			}
			Bitmap bitmap = BitmapFactory.decodeFile(imageUrl);
			if (bitmap != null) { 
				ActivityPager.bitmapCache.put(child.getImei(), bitmap);
			}else{ 
				ActivityPager.clearParentDirectory(imageUrl);
				ActivityPager.registerChildRequest(child,context);
			}
		}
		childAdapter.notifyDataSetChanged();
	}
    
    @Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Null data means the add or edit screen returned nothing, so the list is left as it was.
		if (requestCode == REQUEST_ADD_CHILD) {
			if(data == null){
				return;
			}
			refreshChildList(activity);
			childListView.setVisibility(View.VISIBLE);
			// 如果只有一个小孩那么更新currentChile
			if(ActivityPager.children.size() == 1 ){
				AppUtils.putPref(activity, ActivityPager.children.size() > 0 ? ActivityPager.children.get(0).getImei() : "", "current_imei",LongSocketCommands.userIndex);
			}
		}
		// Runs for any request code that returns data, the scanner included. An empty list shows
		// the add controls, and otherwise the header add button. The literal comparison never
		// matches, so the QR control is always made visible here.
		if(data != null){
			if (ActivityPager.children.isEmpty()) {
				if("lebanon".equals("partner_b")){
					addByQrcodeLayout.setVisibility(View.GONE);
				}else{
					addByQrcodeLayout.setVisibility(View.VISIBLE);
				}
				
				addByOtherText.setVisibility(View.VISIBLE);
				rootView.findViewById(R.id.line_manager_obj_right).setVisibility(View.GONE);
			}else {
				addByQrcodeLayout.setVisibility(View.GONE);
				addByOtherText.setVisibility(View.GONE);
				rootView.findViewById(R.id.line_manager_obj_right).setVisibility(View.VISIBLE);
			}
		}
		
	}
    @Override
	public void startActivity(Intent intent) {
		super.startActivity(intent);
		
	}

	@Override
	public void startActivityForResult(Intent intent, int requestCode) {
		super.startActivityForResult(intent, requestCode);
		
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		rootView = inflater.inflate(R.layout.child_list_layout, container, false);
		// With at least one child, the header finishes the host with a slide animation; with none
		// it shows the no-child dialog instead, so the user cannot simply leave.
		rootView.findViewById(R.id.line_manager_obj).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						if (ActivityPager.children.size()>0) {
							activity.finish();
							activity.overridePendingTransition(R.anim.push_left_int, R.anim.push_right_out);
						} else {
							showNoChildDialog();
									
						}
					}
				});
		
		addObjectLayout = (LinearLayout) rootView.findViewById(R.id.line_manager_obj_right);
		addObjectLayout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Caps the list at eight children: with 7 children the add proceeds and makes 8,
				// while with 8 the check 8 > 7 shows the toast.
				if (ActivityPager.children.size() > 7) {
					Toast.makeText(activity, activity.getString(R.string.not_add_child), Toast.LENGTH_SHORT).show();
					return;
				}
				// When AppUtils.useInlineAdd is true, the inline add controls replace the list
				// instead of ActivityAddChild being opened.
				if(AppUtils.useInlineAdd()){
				    showAddViews();
				    return;
				}
				Intent intent = new Intent(activity, ActivityAddChild.class);
                startActivityForResult(intent, REQUEST_ADD_CHILD);
			}
		});
		
		childListView = (ListView) rootView.findViewById(R.id.is_list);
		childAdapter = new ChildAdapter();
		childListView.setAdapter(childAdapter);
		// Position indexes ActivityPager.children directly, which matches the adapter's order.
		childListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				LogUtil.logInfo("tag", ActivityPager.children.get(position).toString());
				childOptionsDialog = new ChildOptionsDialog(activity, ActivityPager.children.get(position));
				childOptionsDialog.show();
			}
		});
		
		addByQrcodeLayout = (LinearLayout) rootView.findViewById(R.id.tv_add_by_qrcode_2);
		addByOtherText = (TextView) rootView.findViewById(R.id.tv_add_by_other_2);
		
		addByQrcodeLayout.setOnClickListener(addClickListener);
		addByOtherText.setOnClickListener(addClickListener);
		
		// Add mode hides the list and the header add button and shows the inline add controls;
		// otherwise the reverse.
		isAddMode = getActivity().getIntent().getBooleanExtra("add", false);
		childListView.setVisibility(isAddMode?View.GONE:View.VISIBLE);
		if (isAddMode) {
			if("lebanon".equals("partner_b")){
				addByQrcodeLayout.setVisibility(View.GONE);
			}else{
				addByQrcodeLayout.setVisibility(View.VISIBLE);
			}
			addByOtherText.setVisibility(View.VISIBLE);
			rootView.findViewById(R.id.line_manager_obj_right).setVisibility(View.GONE);
		}else {
			addByQrcodeLayout.setVisibility(View.GONE);
			addByOtherText.setVisibility(View.GONE);
			rootView.findViewById(R.id.line_manager_obj_right).setVisibility(View.VISIBLE);
		}
		
		return rootView;
	}

    // Shared by the two inline add controls. Both first check the network and the eight-child
    // limit. The QR control then opens the scanner with CLEAR_TOP under REQUEST_CODE_SCAN, and the
    // other control opens ActivityAddChild under REQUEST_ADD_CHILD.
    View.OnClickListener addClickListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			if(v.getId() == R.id.tv_add_by_qrcode_2){
				if (!KeepAliveHelper.isNetworkAvailable(getActivity())) {
					AppUtils.showNetError(getActivity());
					return;
				}
				if (AppUtils.showNetError(getActivity())) {
					return;
				}
				if(ActivityPager.children.size() > 7){
					Toast.makeText(getActivity(), getString(R.string.not_add_child),Toast.LENGTH_SHORT).show();
					return;
				}
				Intent scanIntent = new Intent();
				scanIntent.setClass((ObjectManagementActivity)getActivity(), MipcaActivityCapture.class);
				scanIntent.setFlags( Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivityForResult(scanIntent, REQUEST_CODE_SCAN);
				
			}else if(v.getId() == R.id.tv_add_by_other_2){
				if (!KeepAliveHelper.isNetworkAvailable(getActivity())) {
					AppUtils.showNetError(getActivity());
					return;
				}
				if (AppUtils.showNetError(getActivity())) {
					return;
				}
				if(ActivityPager.children.size() > 7){
					Toast.makeText(getActivity(), getString(R.string.not_add_child),Toast.LENGTH_SHORT).show();
					return;
				}
				Intent intent = new Intent(activity, ActivityAddChild.class);
				startActivityForResult(intent, REQUEST_ADD_CHILD);
			}
		}
	};
    // Created without a Looper, so it is bound to the thread that builds the fragment;
    // LongSocketCommands delivers replies to it.
    Handler handler =new Handler() {
    	
    	@Override
    	public void handleMessage(Message msg) {
			switch (msg.what) {
			// A created child switches the view back to the list and hides the add controls before
			// the JSON reply is parsed and saved.
			case ResultCodes.MSG_WEARER_CREATED: // 创建对象的回复
				//将新添加的小孩放入数据库.
				if(progressDialog != null && progressDialog.isShowing() && isAddMode){
					progressDialog.dismiss();
					progressDialog = null;
				}
				LogUtil.logInfo(TAG, "ConstansHandler.HANDLER_Create_Wearer_Rsp");
				String jsonChild = (String) msg.obj;
				childListView.setVisibility(View.VISIBLE);
				addByQrcodeLayout.setVisibility(View.GONE);
				addByOtherText.setVisibility(View.GONE);

				addChildFromJson(jsonChild);
				break; 
			case ResultCodes.MSG_WEARER_AVATAR_ERROR:
				LogUtil.logInfo(TAG, (String) msg.obj);
				break;
			// Same steps as onFinish: removes selectedChild locally, closes the progress dialog
			// and toasts "ok".
			case 32814: // 删除对象的回复
			{				
				String status = (String) msg.obj;
				LogUtil.logInfo(TAG, "服务器删除成功   ManagerFragment...界面收到》》" + selectedChild.getImei());
				deleteChild(selectedChild);
				if(progressDialog!=null&&progressDialog.isShowing()){
					progressDialog.dismiss();
					progressDialog = null;
				}
				Toast.makeText(getActivity(), "ok", Toast.LENGTH_LONG).show();
			}break;
			// Closes the progress dialog, shows the status text (the string concatenation turns
			// null into "null") and brings the list back.
			case ResultCodes.MSG_REPLY_ERROR: // 服务出错
			{
				LogUtil.logInfo(TAG, "ConstansHandler.HANDLER_CODE_SERVICE_ERROR");
				String status = (String) msg.obj;
				if(progressDialog != null && progressDialog.isShowing()){
					progressDialog.dismiss();
					progressDialog = null;
				}
				Toast.makeText(getActivity(), ""+status, Toast.LENGTH_LONG).show();
				 childListView.setVisibility(View.VISIBLE);
				 childAdapter.notifyDataSetChanged();
				LogUtil.logInfo(TAG, status);
			}break;
			
			}
		}
	};
    
    // Deletes the rows whose imei matches from table lovearound_data; in the callback it reloads
    // the list and makes the first remaining child current.
    public void deleteChild(Child child) {

		DataBaseManager.getInstance(activity).deleteByColumn("imei",
				child.getImei(), "lovearound_data",
				new DataBaseManager.Callback() {

					@Override
					public void onResult(Object... objs) {
						LogUtil.logDebug(TAG, "从数据库删除小孩数据成功。。。");
						refreshChildList(activity);
						childAdapter.notifyDataSetChanged();
						//把列表中第一个小孩设为当前小孩
						String newImei = ActivityPager.children.size() > 0 ? ActivityPager.children.get(0).getImei():"null";
						AppUtils.putPref(activity, newImei, "current_imei",LongSocketCommands.userIndex);

					}

					@Override
					public void onResult(int... code) {

					}
				});

	}
    private BroadcastReceiver receiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// A download broadcast only redraws the list, because the avatars come from
			// bitmapCache.
			if ("com.example.utils.download".equals(intent.getAction())) {
				
				LogUtil.logInfo("tag", "通知广播更新的imei:"+intent.getStringExtra("imei"));
				if (childAdapter != null) {
					childAdapter.notifyDataSetChanged();
				}
			} else if (intent.getAction().equals(ActivityHelper.objectManagementName)) {
					// Expects a "del" extra: "ok" removes selectedChild locally, and any other
					// value is shown as a toast.
					String status = intent.getStringExtra("del");
					
					if(progressDialog!=null&&progressDialog.isShowing()){
						progressDialog.dismiss();
						progressDialog = null;
					}
					if(status.equals("ok")){
						LogUtil.logInfo(TAG, "服务器删除成功   ManagerFragment...界面收到》》" + selectedChild.getImei());
						deleteChild(selectedChild);
		
					}else {
						Toast.makeText(getActivity(), "" + status, Toast.LENGTH_LONG).show();
						LogUtil.logInfo(TAG, status);
					}
				
			}else if("com.example.utils.newMessageCounter".equals(intent.getAction())){//有新消息时不做处理
				
			}else if(Intent.ACTION_CLOSE_SYSTEM_DIALOGS.equals(intent.getAction())){//监听home键action
				// When the Home key is pressed while the user has no children, the app exits the
				// same way as the no-child dialog's cancel.
				String reason = intent.getStringExtra("reason");
				if (reason != null && reason.equals("homekey")) {
					//按下home键
					LogUtil.logDebug("HomeKey", "homekey--------------");
					if(ActivityPager.children == null || ActivityPager.children.size() == 0){
						LogUtil.logDebug("HomeKey", "无对象，finish掉ObjectManagementActivity");
						 //退出程序  
		            	for(Activity activity : ActivityPager.activityList){
		            		if(activity != null){
		            			activity.finish(); 
		            		}
		            	}
		            	stopLoveRoundService();
		            	// Qualified with ManagerFragment.this because the loop variable above
		            	// shadows the field; the finish call after it refers to the field again.
		            	KeepAliveHelper.releaseLocks(ManagerFragment.this.activity);
						if(!"lebanon".equals("partner_a")){
							System.exit(0);
						}
						activity.finish();
					}
				}
			}
		}
	};

    // Unregisters the receiver, detaches the reply handler and drops queued messages, so no reply
    // touches views after destruction.
    @Override
	public void onDestroy() {
		activity.unregisterReceiver(receiver);
		LongSocketCommands.setRspHandler(null);
		handler.removeCallbacksAndMessages(null);
		if(hintDialog != null)
		{
			hintDialog.dismiss();
		}
		super.onDestroy();
	}

    // A two-choice add dialog. The scan choice opens the scanner without the network check that
    // the other choice runs. If that check fails, the early return skips dismiss and the dialog
    // stays open.
    class AddChildDialog extends Dialog implements android.view.View.OnClickListener{
    	
		public AddChildDialog(Context context) {
			super(context, R.style.CustomProgressDialog);
			setCancelable(true);
			setContentView(R.layout.add_child_style_dialog);

			AppUtils.setDialogSize(getWindow().getAttributes(), context, 0.4, 0.8);

			findViewById(R.id.tv_add_child_by_scan)
					.setOnClickListener(this);
			findViewById(R.id.tv_add_child_by_other)
					.setOnClickListener(this);
		}

		@Override
		public void onClick(View v) {
			if (v.getId() == R.id.tv_add_child_by_scan) {
				Intent scanIntent = new Intent();
				scanIntent.setClass((ObjectManagementActivity)getActivity(), MipcaActivityCapture.class);
				scanIntent.setFlags( Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivityForResult(scanIntent, REQUEST_CODE_SCAN);
			} else if (v.getId() == R.id.tv_add_child_by_other) {
				if (!KeepAliveHelper.isNetworkAvailable(getActivity())) {
					AppUtils.showNetError(getActivity());
					return;
				}
				if (AppUtils.showNetError(getActivity())) {
					return;
				}
				Intent intent = new Intent(activity, ActivityAddChild.class);
				startActivityForResult(intent, REQUEST_ADD_CHILD);
			}
			this.dismiss();
		}
    	
    }
    /***********************************************************************************************************/
    class ViewHolder{
    	/**
    	 * Holds the row views so that recycled rows skip findViewById.
    	 */
    	ImageView icon;
    	TextView description;
    	TextView detail;
    }
    // Reads ActivityPager.children live, so changes appear only after notifyDataSetChanged.
    class ChildAdapter extends BaseAdapter
    {

		@Override
		public int getCount() {
			return ActivityPager.children.size();
		}

		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			System.out.println("child.getName");
			ViewHolder holder;
			if (convertView == null) {
				convertView = activity.getLayoutInflater().inflate(R.layout.list_child_item, null);

				holder = new ViewHolder();
				holder.icon = (ImageView) convertView.findViewById(R.id.ic_image);
				holder.description = (TextView) convertView.findViewById(R.id.ic_description);
				

				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			Child child = ActivityPager.children.get(position);
			// Looks up the avatar by IMEI; on a miss, the default drawable is decoded again on
			// every bind.
			Bitmap bitmap = ActivityPager.bitmapCache.get(child.getImei());
			if (bitmap != null) {
				holder.icon.setImageDrawable(new CircleBitmapDrawable(bitmap));
			} else {
				holder.icon.setImageDrawable(new CircleBitmapDrawable(
						BitmapFactory.decodeResource(getResources(),
								R.drawable.defualt_img)));
			}

			holder.description.setText(child.getName());
					
			return convertView;
		}
    }
    
    /***********************************************************************************************************/
    
    /**
     * 小孩操作选项对话框
     */
    class ChildOptionsDialog extends Dialog implements
    	android.view.View.OnClickListener {

    	/**
    	 * Fixed at construction; every option in this dialog acts on this child.
    	 */
    	private Child child;

    	
		public ChildOptionsDialog(Context context, Child child) {
			super(context, R.style.CustomProgressDialog);

			setCancelable(true);

			this.child = child;
			setContentView(R.layout.edit_single_child_dialog);

			AppUtils.setDialogSize(getWindow().getAttributes(), context, 0.5, 0.8);

			// 注册按钮事件
			findViewById(R.id.od_check).setOnClickListener(this);
			findViewById(R.id.od_admin).setOnClickListener(this);
			findViewById(R.id.od_edit).setOnClickListener(this);
			findViewById(R.id.od_del).setOnClickListener(this);
			findViewById(R.id.od_reset_factory).setOnClickListener(this);
			findViewById(R.id.od_set_time).setOnClickListener(this);
			// The literals never match, so the OTA option always stays visible.
			if("lebanon".equals("cta")){
				findViewById(R.id.od_ota_updata).setVisibility(View.GONE);
			}
			findViewById(R.id.od_ota_updata).setOnClickListener(this);

		}

		@Override
		public void onClick(View v) {

			// Viewing a child needs no network; every other option must first pass showNetError.
			int v_id = v.getId();
			if (v_id == R.id.od_check) {
				openCheckChild();
				return;
			}
			if (AppUtils.showNetError(getActivity())) {
				return;
			}

			if (v_id == R.id.od_edit) {
				openEditChild();
			} else if (v_id == R.id.od_admin) {
				openCheckAdmin();
			} else if (v_id == R.id.od_del) {
				confirmDelete();
			} 
			else if (v_id == R.id.od_reset_factory)
			{
				confirmResetFactory();
			}
			else if(v_id == R.id.od_set_time){
				openSetTime();
			}else if(v_id == R.id.od_ota_updata)
			{
				startOtaUpdate();
			}
		}

		private void openCheckAdmin() {
			Intent intent = new Intent(activity,
					ActivityCheckAdmin.class);
			intent.putExtra("child", child);
			startActivity(intent);
			dismiss();
		}
		
		private void startOtaUpdate()
		{
			// Without Bluetooth LE support it returns silently, with no toast.
			if(!AppUtils.hasBluetoothLe(getActivity()))
			{
				return;
			}
			boolean isNewVersion = false;
			// The first entry whose IMEI matches and whose type is 0 starts the OTA screen and
			// closes the dialog; with no match the ble_is_new toast appears and the dialog stays
			// open.
			for(UpdataBleFile ble : ActivityPager.updatableFiles)
			{
				LogUtil.logInfo(TAG, "ble.getImei().equals(child.getImei())==" + ble.getImei().equals(child.getImei()) + "   ble.getImei== "+ble.getImei() + " child.getImei=="+child.getImei() );
				if(ble.getImei().equals(child.getImei()) && ble.getType()==0)
				{
					Intent intent = new Intent(getActivity(), OtaUpdataActiviyt.class);
					intent.putExtra("updata", ble);
					startActivity(intent);
					isNewVersion = true;
					break;
				}
				
			}
			if(!isNewVersion){
				LogUtil.logInfo(TAG, " child.getImei=="+child.getImei() );
				Toast.makeText(activity, getString(R.string.ble_is_new), Toast.LENGTH_LONG).show();
			}else{
				dismiss();
			}
			
			 
		}

		private void openCheckChild() {
			Intent intent = new Intent(activity,
					ActivityCheckChild.class);
			intent.putExtra("child", child);
			startActivity(intent);
			dismiss();
		}

		/**
		 * 打开修改小孩
		 */
		private void openEditChild() {

			// Opens ActivityAddChild with the child and validationcode false, so the result comes
			// back through REQUEST_ADD_CHILD and reloads the list.
			if (!KeepAliveHelper.isNetworkAvailable(getActivity())) {
				AppUtils.showNetError(getActivity());
				return;
			}
			if (AppUtils.showNetError(getActivity())) {
				return;
			}
			Intent intent = new Intent(activity, ActivityAddChild.class);
			intent.putExtra("child", child);
			intent.putExtra("validationcode", false);
			startActivityForResult(intent, REQUEST_ADD_CHILD);
			dismiss();
		}

		/**
		 * 询问是否要删除小孩
		 */
		private void confirmDelete() {

			// The options dialog closes before the confirm dialog opens. Confirming only shows the
			// progress dialog and sends the delete request, and the local removal waits for the
			// server's reply.
			dismiss();
			
			new AppDialog(activity).showConfirm(
					String.format(
							getString(R.string.dialog_confirm_delete_child),
							child.getName()), getString(R.string.title_delet_object),
					new ConfirmListener() {

						@Override
						public void onConfirm() {

							// 从服务器删除
							progressDialog = new LoadingDialog(activity)
									.showLoading(R.drawable.refresh_normal);
							progressDialog
									.setMessage(getString(R.string.dialog_message_del));
							progressDialog.show();
							bindSelectedChild(child,progressDialog);
						}

						@Override
						public void onCancel() {

						}
					}).show();

		}
		/**
		 * 询问是否要恢复出厂设置
		 */
		private void confirmResetFactory()
		{
        	// Sends the reset command and toasts immediately; no progress dialog is shown and no
        	// reply is awaited here.
        	dismiss();
			
			new AppDialog(activity).showConfirm(
					child.getName()+getString(R.string.reset_factory), 
					getString(R.string.text_watch_reset_factory_jing_gao),
					new ConfirmListener() {

				@Override
				public void onConfirm() {
					LongSocketCommands.sendResetTracker(child.getImei());
					Toast.makeText(activity, getString(R.string.setting_message), Toast.LENGTH_SHORT).show();
				}

				@Override
				public void onCancel() {

				}
			}).show();
		}

		private void openSetTime(){
			Intent intent = new Intent(getActivity(), ActivitySetTime.class);
			intent.putExtra("child", child);
			startActivity(intent);
			dismiss();
		}

		@Override
		public boolean onKeyDown(int keyCode, KeyEvent event)
		{

			// Back dismisses the dialog; returning true for every key consumes all key presses
			// while the dialog is shown.
			if (keyCode == KeyEvent.KEYCODE_BACK) {
				dismiss();
			}

			return true;
		}

		/**
		 * Deletes the child's rows, reloads the list and sets the first remaining child, or
		 * "null", as current. A key_blu match is only logged. Both callbacks dismiss
		 * progressDialog.
		 */
		public void refreshAfterDelete() {
			DataBaseManager.getInstance(activity).deleteByColumn(
					"imei", child.getImei(), "lovearound_data",
					new DataBaseManager.Callback() {

						@Override
						public void onResult(Object... objs) {
							refreshChildList(activity);
							childAdapter.notifyDataSetChanged();
							// 更新当前小孩
							String newImei = ActivityPager.children.size() > 0 ? ActivityPager.children.get(0).getImei():"null";
							AppUtils.putPref(activity, newImei, "current_imei",LongSocketCommands.userIndex);

							String imeiBlu = AppUtils.getStringPref(activity, "key_blu",LongSocketCommands.userIndex);
							if (imeiBlu.equals(child.getImei())) {
								LogUtil.logInfo("tag", "删除对象时，关闭掉当前对象的蓝牙连接后台服务");
							}

							ChildOptionsDialog.this.dismiss();
							progressDialog.dismiss();
						}

						@Override
						public void onResult(int... code) {
							progressDialog.dismiss();
						}
					});
		}
		
		/*******************************************************************/
		private void bindSelectedChild(Child child, Dialog progressDialog){
			// Stored before sending so the reply handlers know which child to remove; the server
			// request uses the child's id, while the local delete uses its IMEI.
			selectedChild = child;
			LongSocketCommands.sendDeleteWearer(child.getId());
		}
		
    }
	@Override
	public void onFinish() {
		// Listener counterpart of handler case 32814.
		LogUtil.logInfo(TAG, "服务器删除成功   ManagerFragment...callback》》" + selectedChild.getImei());
		deleteChild(selectedChild);
		if(progressDialog!=null&&progressDialog.isShowing()){
			progressDialog.dismiss();
			progressDialog = null;
		}
		Toast.makeText(getActivity(), "ok", Toast.LENGTH_LONG).show();
	}
	@Override
	public void onStatusChanged(String status) {
		// Failure counterpart: closes the progress dialog and shows the status text without
		// touching the list.
		if(progressDialog!=null&&progressDialog.isShowing()){
			progressDialog.dismiss();
			progressDialog = null;
		}
		Toast.makeText(getActivity(), ""+status, Toast.LENGTH_LONG).show();
		LogUtil.logInfo(TAG, "callback///"+status);

	}
	@Override
	public void onChildAdded(String childJsonData) {
		LogUtil.logInfo(TAG, "ManagerFragement 创建对象成功的回调。。。");
		addChildFromJson(childJsonData);
	}
	// Builds a Child from whichever JSON keys are present; missing keys leave the fields unset.
	// Malformed JSON is caught and printed, and then nothing is queried, saved or prompted.
	private void addChildFromJson(String jsonChild){
		try {
			JSONObject object = new JSONObject(jsonChild);
			final Child chaild = new Child();

			// The owner comes from key_nameex, the same key that refreshChildList uses to load
			// children.
			chaild.setUser(AppUtils.getStringPref(getActivity(), "key_nameex",LongSocketCommands.userIndex));
			if (object.has("imei")) {
				chaild.setImei(object.getString("imei"));
			}
			if (object.has("createTime")) {
				String createTime = object.getString("createTime");
			}
			if (object.has("id")) {
				chaild.setId(object.getString("id"));
			}
			if (object.has("lastUpdatedTime")) {
				String lastUpdateTime = object.getString("lastUpdatedTime");
			}
			if (object.has("name")) {
				chaild.setName(object.getString("name"));
			}
			if (object.has("relationShip")) {
				chaild.setRelationship(object.getInt("relationShip"));
			}
			if (object.has("relationPic")) {
				chaild.setRelationshipPic(object.getInt("relationPic"));
			}
			if (object.has("gender")) {
				chaild.setSex(object.getInt("gender"));
			}
			if (object.has("markPicId")) {
				chaild.setMarkPickID(object.getInt("markPicId"));
			}
			// Four queries for the new IMEI are sent before the child is saved locally.
			LongSocketCommands.sendFnQuery(chaild.getImei());
			LongSocketCommands.sendMuteRangeQuery(chaild.getImei());
			LongSocketCommands.sendQueryTllRandom(chaild.getImei());
			LongSocketCommands.sendTrackerInfo(chaild.getImei());
			DataBaseManager.getInstance(getActivity()).saveChild(
					chaild,
					new DataBaseManager.Callback() {

						@Override
						public void onResult(int... arg0) {

						}

						@Override
						public void onResult(Object... objs) {
							if(BaseMapFragment.childAdapter!=null){
								BaseMapFragment.childAdapter.notifyDataSetChanged();
							}
							// The save callback is expected to pass the saved Child first; its
							// IMEI becomes current_imei before the list reloads.
							if (objs.length > 0) {
								String imei = ((Child) objs[0]).getImei();
								AppUtils.putPref(getActivity(), imei, "current_imei",LongSocketCommands.userIndex);
								refreshChildList(getActivity());
							}

							final AppDialog confirmDialog = new AppDialog(getActivity());
							// 成功创建小孩提示完善小孩信息 OK go
							confirmDialog.showPerfectInfo(new ConfirmListener() {

								@Override
								public void onConfirm() {  
									if (!KeepAliveHelper.isNetworkAvailable(getActivity())) {
										AppUtils.showNetError(getActivity());
										return;
									}
									if (AppUtils.showNetError(getActivity())) {
										return;
									}
									Intent intent = new Intent(getActivity(),
											ActivityAddChild.class);
									intent.putExtra("child", chaild);
									intent.putExtra("validationcode", false);
									startActivityForResult(intent, REQUEST_ADD_CHILD);
									confirmDialog.dismiss();
								}

								@Override
								public void onCancel() {
									getActivity().finish();
									confirmDialog.dismiss();

								}
							}).show();
						}
					});

		} catch (JSONException e) {
			e.printStackTrace();
		}
	
	}
	@Override
	public void onPause() {
		super.onPause();
		// Closing and nulling the dialog here means replies that arrive after pause find nothing
		// to dismiss.
		if(progressDialog!=null&&progressDialog.isShowing()){
			progressDialog.dismiss();
			progressDialog =null;
		}
	}
	@Override
	public void onBindingConfirmed() {
		// Shows the "creating wearer" progress; MSG_WEARER_CREATED in add mode, MSG_REPLY_ERROR,
		// onStatusChanged or onPause closes it.
		progressDialog = new LoadingDialog(activity).showLoading(R.drawable.refresh_normal);
		progressDialog.setMessage(getString(R.string.creating_wearer));
		progressDialog.show();
	}
	@Override
	public void onRefresh() {
		// Switches to the add controls. The QR control is always shown because the literal
		// comparison never matches.
		childListView.setVisibility(View.GONE);
		if("lebanon".equals("partner_b")){
			addByQrcodeLayout.setVisibility(View.GONE);
		}else{
			addByQrcodeLayout.setVisibility(View.VISIBLE);
		}
		addByOtherText.setVisibility(View.VISIBLE);
		rootView.findViewById(R.id.line_manager_obj_right).setVisibility(View.GONE);
	}

	// Same effect as onRefresh: addObjectLayout is the view with id line_manager_obj_right that
	// onRefresh hides by lookup.
	private void showAddViews(){
		childListView.setVisibility(View.GONE);
		addByOtherText.setVisibility(View.VISIBLE);
		if("lebanon".equals("partner_b")){
			addByQrcodeLayout.setVisibility(View.GONE);
		}else{
			addByQrcodeLayout.setVisibility(View.VISIBLE);
		}
		addObjectLayout.setVisibility(View.GONE);
	}

}
