/*
 * Drives a tracker map screen. It keeps one selected child device, that device's switch states and
 * the screen's buttons in step with broadcasts, database rows and long-socket commands, and it
 * leaves map drawing and some lifecycle steps to abstract hooks that a subclass fills in. onCreate
 * loads the current child and its device state from DataBaseManager, using the stored user key and
 * the stored current IMEI, and registers the broadcast receivers. onCreateView then binds the
 * toolbar buttons, the child list, the sliding side menu and the collapsible icon bar, so it
 * depends on the state that onCreate set. Buttons either send text commands through
 * LongSocketCommands or open other activities, and command replies come back as broadcasts that
 * update deviceState, save it and repaint the icons. Switching child writes the current IMEI
 * preference first, and switchChild then reloads everything from that preference.
 */
package com.teldalia.kt;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.teldalia.kt.beens.Child;
import com.teldalia.kt.beens.DeviceStatus;
import com.teldalia.kt.beens.LastLocation;
import com.teldalia.kt.beens.PushMessage;
import com.teldalia.kt.beens.PushMessageText;
import com.teldalia.kt.beens.Tracker;
import com.teldalia.kt.database.DataBaseManager;
import com.teldalia.kt.longsocket.CommandCodes;
import com.teldalia.kt.longsocket.KeepAliveHelper;
import com.teldalia.kt.longsocket.LongSocketCommands;
import com.teldalia.kt.love.LoveSdk;
import com.teldalia.kt.services.BluetoothLeService;
import com.teldalia.kt.ui.AnimationHelper;
import com.teldalia.kt.ui.AppDialog;
import com.teldalia.kt.ui.CustomTextView;
import com.teldalia.kt.ui.DialogPrefs;
import com.teldalia.kt.ui.LocationNoticeDialog;
import com.teldalia.kt.ui.ProgressBar;
import com.teldalia.kt.ui.slidingmenu.SlidingMenu;
import com.teldalia.kt.utils.AppUtils;
import com.teldalia.kt.utils.BatteryView;
import com.teldalia.kt.utils.DateUtil;
import com.teldalia.kt.utils.LogUtil;
import com.teldalia.kt.utils.NotificationHelper;
import com.teldalia.kt.utils.PreferenceHelper;
import com.teldalia.kt.utils.ProductCodes;
import com.teldalia.kt.utils.SmsSender;
import com.teldalia.viva.kt.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import org.apache.commons.lang3.StringUtils;

@SuppressLint({ "NewApi", "ValidFragment", "HandlerLeak" })
public abstract class BaseMapFragment extends Fragment
{
    // The device whose data the screen shows. It is static, so it outlives one fragment instance
    // and can be read from outside the class. onCreate, switchChild and several activity results
    // reload it from the stored current_imei preference. It must be set before onCreateView runs,
    // because bindViews, setupSlidingMenu and the avatar setup all read it.
    public static Child currentChild;
    // Static adapter for the child list. It stays null until initAdapter runs, and onCreateView
    // calls initAdapter only when ActivityPager.children is non-empty. For that reason onStart,
    // onResume and onCreateView check it for null before they use it.
    public static ChildListAdapter childAdapter;
    // Avatar of the current child. onCreateView assigns it after onInitView, and it is repainted
    // from ActivityPager.bitmapCache when an upload or download broadcast arrives or when
    // switchChild runs. When the cache has no bitmap, it falls back to defaultBitmap.
    public ImageView imView;
    public Activity activity;
    int slotA = 100;
    int slotB = 200;
    int slotC = 300;
    int slotD = 400;
    int slotE = 500;
    int slotF = 600;
    int slotG = 700;
    TextView defaultText;
    // Panel that holds the progress bar and the status text. INVISIBLE means no location query is
    // running. requestLocation refuses a new online query while the panel is VISIBLE, and the
    // MSG_HIDE_PROGRESS message sets it back to INVISIBLE.
    public View showView;
    public TextView messageText;
    public ProgressBar progressBar;
    ImageButton locationButton;
    ImageButton recallButton;
    ImageButton hitSosButton;
    ImageButton historyButton;
    ImageButton loveButton;
    ImageButton parentButton;
    ImageButton fallButton;
    ImageButton callOutButton;
    TextView pedometerText;
    public View rootView;
    TextView messageCountText;
    public static String TAG = "BaseMapFragment";
    public static final String LOG_TAG = "BaseMapFragment";
    public TextView nameText;
    BatteryView batteryView;
    public TextView timeText;
    public TextView addressText;
    // Timer for the icon-explanation countdown. startCountdown(int) reuses it if it exists. It is
    // cancelled and set to null when the count reaches zero or when the icon bar is collapsed.
    private Timer countdownTimer;
    // Tick counter of the location progress timer. startCountdown(int, String, int) resets it to
    // 0, and the timer thread then increments it once per 100 ms tick.
    private int hideCount;
    // Delay before the progress panel hides after a successful location broadcast. It is 1000 ms
    // longer than TIME_OK_DELAY_MS, so the success text stays on screen for about one second
    // before the panel disappears.
    private static final int HIDE_DELAY_MS = 2500;
    // Message codes handled only by uiHandler. timerHandler reads msg.what as a remaining-seconds
    // value instead, so these codes never reach it.
    private static final int MSG_HIDE_PROGRESS = 9;
    private static final int MSG_PROGRESS = 10;
    private static final int MSG_SHOW_LOCATION_MSG = 11;
    // Delay after a location broadcast before the location_time_ok text replaces the status
    // message.
    private static final int TIME_OK_DELAY_MS = 1500;
    public static final String ACTION_LOCATION_PAGER = "com.example.load.LocationPager";
    // Besides being registered in onCreate, this action is passed to SmsSender as the result
    // action when a location SMS is sent. The outcome of that send therefore comes back to
    // actionReceiver.
    public static final String ACTION_LOCATION_SMS = "com.example.load.Location.sms";
    public static final String ACTION_WZTIME = "com.example.load.wztime";
    public static final String ACTION_ZDJT = "com.example.load.zdjt";
    public static final String ACTION_SEND = "send";
    // Request code for the system dialog that enables Bluetooth. When that dialog returns
    // RESULT_OK, onActivityResult calls onBleClick again.
    public static final int REQUEST_ENABLE_BT = 111;
    Bitmap defaultBitmap;
    LinearLayout rightSidebarLayout;
    ImageView rightSidebarIcon;
    private RelativeLayout topIconBg;
    private ImageView topIcon;
    ImageButton voiceButton;
    TextView topIllustrateText;
    TextView hitLevelText;
    View hitLevelUnderline;
    private RelativeLayout illustrateLayout;
    private CustomTextView gameText;
    // Switch states (tracking, crash, strap) and power of the current device. onCreate and
    // switchChild load it, command replies in actionReceiver change it and save it back with
    // saveDeviceState, and updateFallState replaces it with a fresh database copy.
    public static DeviceStatus deviceState;
    private RelativeLayout iconLayout;
    private RelativeLayout iconLayout2;
    ImageButton locationButton2;
    ImageButton hitSosButton2;
    ImageButton historyButton2;
    ImageButton loveButton2;
    ImageButton parentButton2;
    ImageButton fallButton2;
    ImageButton callOutButton2;
    // The location notice dialog most recently shown by the location button. It is shown only when
    // the location type preference is off.
    LocationNoticeDialog backView;
    TextView voiceTextView;
    LastLocation lastLocation;
    BlockingQueue<Integer> resultQueue = new LinkedBlockingQueue<>(1);

    // Only logs the shared child list. All setup happens in onCreate and onCreateView, because a
    // fragment has no Activity attached while it is being constructed.
    public BaseMapFragment()
    {
        LogUtil.logInfo("tag", "listChild.size()=" + ActivityPager.children);
    }

    // Unread voice-message count per child IMEI. onCreate and refreshUnreadCounts fill it, and the
    // list adapter reads it to draw each row's badge. A key with no entry hides that row's badge,
    // and so does a count of 0.
    public HashMap<String, Integer> unreadCounts = new HashMap<>();
    // Request codes for startActivityForResult. onActivityResult reloads the child list for
    // REQUEST_ADD_CHILD, and it reselects and switches child for REQUEST_OBJECT_MANAGEMENT and
    // REQUEST_CHECK_CHILD. Several settings screens use REQUEST_SETTINGS, which has no branch in
    // onActivityResult, so their results cause no action here.
    public static final int REQUEST_ADD_CHILD = 1001;
    public static final int REQUEST_OBJECT_MANAGEMENT = 1002;
    public static final int REQUEST_CHECK_CHILD = 1003;
    public static final int REQUEST_SETTINGS = 1004;
    public static final int REQUEST_RESERVED = 1005;
    // Static side menu. setupSlidingMenu creates it, and the right sidebar button toggles it
    // through clickListener.
    public static SlidingMenu sideMenu;
    // IMEI of the watch that was last told to turn its screen mode on. The adapter sets it on the
    // first render of the selected row, and the item click handler updates it on each switch
    // between two kt01w/kt04 devices, so the previous watch can be told to turn screen mode off.
    private String lastImei;
    ImageButton recallAnimButton;

    // Looks up the toolbar buttons and their second copies in the overlay layout. Only the first
    // set gets clickListener here; the second set is used for animation and for
    // setButtonBackground. It must run before initTopIcons, whose call to refreshStatus repaints
    // these buttons.
    public void bindViews(View view)
    {
        historyButton = (ImageButton) view.findViewById(R.id.ib_map_history);
        hitSosButton = (ImageButton) view.findViewById(R.id.ib_map_hit_sos);
        locationButton = (ImageButton) view.findViewById(R.id.ib_map_location);
        loveButton = (ImageButton) view.findViewById(R.id.ib_map_love);
        parentButton = (ImageButton) view.findViewById(R.id.ib_map_parent);
        recallButton = (ImageButton) view.findViewById(R.id.ib_map_recall);
        fallButton = (ImageButton) view.findViewById(R.id.ib_map_fall);
        callOutButton = (ImageButton) view.findViewById(R.id.call_out);
        topIllustrateText = (TextView) view.findViewById(R.id.rl_map_icon_top_illustrate);
        historyButton2 = (ImageButton) view.findViewById(R.id.ib_map_history2);
        hitSosButton2 = (ImageButton) view.findViewById(R.id.ib_map_hit_sos2);
        locationButton2 = (ImageButton) view.findViewById(R.id.ib_map_location2);
        loveButton2 = (ImageButton) view.findViewById(R.id.ib_map_love2);
        parentButton2 = (ImageButton) view.findViewById(R.id.ib_map_parent2);
        fallButton2 = (ImageButton) view.findViewById(R.id.ib_map_fall2);
        callOutButton2 = (ImageButton) view.findViewById(R.id.call_out2);
        historyButton.setOnClickListener(clickListener);
        hitSosButton.setOnClickListener(clickListener);
        locationButton.setOnClickListener(clickListener);
        loveButton.setOnClickListener(clickListener);
        parentButton.setOnClickListener(clickListener);
        recallButton.setOnClickListener(clickListener);
        fallButton.setOnClickListener(clickListener);
        callOutButton.setOnClickListener(clickListener);
        setLongClickListeners();

        voiceButton = (ImageButton) view.findViewById(R.id.ib_voice);
        voiceButton.setOnClickListener(clickListener);
        messageCountText = (TextView) view.findViewById(R.id.tv_map_show_msg_num);
        contentLayout = (FrameLayout) view.findViewById(R.id.lin);
        recallAnimButton = (ImageButton) view.findViewById(R.id.ib_map_recall_anim);
        // A missing child or tracker leaves tracker null, and any exception from the lookup is
        // swallowed. In both cases the step-count container keeps the visibility it had in the
        // inflated layout.
        Tracker tracker = null;
        try
        {
            tracker = AppUtils.deviceStates.get(currentChild.getImei());
        }
        catch (Exception e)
        {
        }
        //控制计步按钮的显示
        if ("lebanon".equals("ktwangK"))
        {
            contentLayout.setVisibility(View.GONE);
        }
        else if (null != tracker && null != tracker.getFirmwareVersion())
        {
            // Shows the step-count container when AppUtils.isSupportedDevice accepts the current
            // IMEI and firmware version, and hides it otherwise.
            if (AppUtils.isSupportedDevice(currentChild.getImei(), tracker.getFirmwareVersion()))
            {
                contentLayout.setVisibility(View.VISIBLE);
            }
            else
            {
                contentLayout.setVisibility(View.GONE);
            }
        }
    }
    /**
     * 设置长按事件
     */
    private void setLongClickListeners()
    {
        //历史位置
        historyButton.setOnLongClickListener(new View.OnLongClickListener()
        {
            @Override
            public boolean onLongClick(View v)
            {
                openPowerSet();
                return false;
            }
        });
        //爱心栅栏
        loveButton.setOnLongClickListener(new View.OnLongClickListener()
        {
            @Override
            public boolean onLongClick(View v)
            {
                openSetArea();
                return false;
            }
        });
        //碰撞短信
        hitSosButton.setOnLongClickListener(new View.OnLongClickListener()
        {
            @Override
            public boolean onLongClick(View v)
            {
                openHitSet();
                return false;
            }
        });
    }
    // Side-menu entries that updateMenuVisibility and switchChild show or hide according to the
    // current device's firmware.
    private CustomTextView policyPlanText;
    private CustomTextView wifiAmendText;
    private View wifiAmendDivider;
    private RelativeLayout myMessageLayout;
    /*新消息文本总数量*/
    public TextView newMessageCounter;
    /**
     * 新消息通知
     */
    private PushTextReceiver newMessageReceiver;
    private View myMessageUnderline;
    // Builds the right-hand sliding menu, attaches it to the activity and binds its entries to
    // clickListener. It keeps the views that updateMenuVisibility and switchChild later show or
    // hide. The integers passed to setMode and setTouchModeAbove go to SlidingMenu unchanged. It
    // also fills the unread text-message badge from the database through updateMessageCount.
    private void setupSlidingMenu(View view)
    {
        sideMenu = new SlidingMenu(getActivity());
        sideMenu.setMode(1);
        sideMenu.setTouchModeAbove(2);
        sideMenu.setBehindOffsetRes(R.dimen.slidingmenu_offset);
        sideMenu.attachToActivity(getActivity(), 1);
        sideMenu.setMenu(R.layout.map_sildmenu_right);
        View menuView = sideMenu.getMenu();
        nameText = (TextView) menuView.findViewById(R.id.sild_name);
        // Shows the current child's name. switchChild updates this text when the child changes,
        // and tapping it opens the child picker.
        nameText.setText(currentChild.getName());
        nameText.setOnClickListener(clickListener);
        menuView.findViewById(R.id.sild_history_location).setOnClickListener(clickListener);
        menuView.findViewById(R.id.sild_all_location).setOnClickListener(clickListener);
        menuView.findViewById(R.id.sild_time_set).setOnClickListener(clickListener);
        // The crash-level entry and its underline are kept in fields so that
        // updateHitSosVisibility can hide them together with the crash button.
        hitLevelText = (TextView) menuView.findViewById(R.id.sild_hit_level);
        hitLevelText.setOnClickListener(clickListener);
        hitLevelUnderline = menuView.findViewById(R.id.sild_hit_level_underline);
        menuView.findViewById(R.id.sild_area).setOnClickListener(clickListener);
        menuView.findViewById(R.id.sild_night_trouble).setOnClickListener(clickListener);
        policyPlanText = (CustomTextView) menuView.findViewById(R.id.sild_policy_plan);
        policyPlanText.setOnClickListener(clickListener);
        gameText = (CustomTextView) menuView.findViewById(R.id.sild_game);
        gameText.setOnClickListener(clickListener);
        helpText = (CustomTextView) menuView.findViewById(R.id.sild_help);
        helpText.setOnClickListener(clickListener);
        wifiAmendText = (CustomTextView) menuView.findViewById(R.id.sild_wifi_amend);
        wifiAmendText.setOnClickListener(clickListener);
        wifiAmendDivider = menuView.findViewById(R.id.view_sild_wifi_amend);
        myMessageLayout = (RelativeLayout) menuView.findViewById(R.id.sild_my_message);
        myMessageUnderline = menuView.findViewById(R.id.sild_my_message_underline);
        //coolpad 不显示消息界面
        if ("lebanon".equals("coolpad"))
        {
            myMessageLayout.setVisibility(View.GONE);
            myMessageUnderline.setVisibility(View.GONE);
            policyPlanText.setVisibility(View.GONE);
        }
        //判断显示哪些侧边栏
        updateMenuVisibility(menuView);
        menuView.findViewById(R.id.sild_set_famliy).setOnClickListener(clickListener);
        menuView.findViewById(R.id.set_time_baidu).setOnClickListener(clickListener);
        menuView.findViewById(R.id.sild_object).setOnClickListener(clickListener);
        //未读消息数量
        newMessageCounter = (TextView) menuView.findViewById(R.id.msg_new_counter);
        // Recounts unread text messages from the database and resets the static unreadCount.
        // PushTextReceiver then increments that count for each new push.
        updateMessageCount(newMessageCounter);
        myMessageLayout.setOnClickListener(clickListener);
        menuView.findViewById(R.id.sild_about).setOnClickListener(clickListener);
        //是否隐藏关于界面
        if ("lebanon".equals("zhongxing") || "lebanon".equals("Thailand"))
        {
            menuView.findViewById(R.id.sild_about).setVisibility(View.GONE);
        }
        exitButton = (Button) menuView.findViewById(R.id.sild_exit);
        exitButton.setOnClickListener(clickListener);
        if ("lebanon".equals("ktwangK"))
        {
            menuView.findViewById(R.id.contact_us).setVisibility(View.GONE);
            menuView.findViewById(R.id.contact_us_undline).setVisibility(View.GONE);
            menuView.findViewById(R.id.sild_about).setVisibility(View.GONE);
            menuView.findViewById(R.id.sild_about_undline).setVisibility(View.GONE);
            menuView.findViewById(R.id.sild_game).setVisibility(View.GONE);
            menuView.findViewById(R.id.sild_game_undline).setVisibility(View.GONE);
            menuView.findViewById(R.id.sild_help).setVisibility(View.GONE);
            menuView.findViewById(R.id.sild_help_undline).setVisibility(View.GONE);
            exitButton.setVisibility(View.GONE);
        }
        if ("lebanon".equals("cta"))
        {
            menuView.findViewById(R.id.sild_my_message).setVisibility(View.GONE);
            menuView.findViewById(R.id.sild_area).setVisibility(View.GONE);
            menuView.findViewById(R.id.sild_all_location).setVisibility(View.GONE);
            menuView.findViewById(R.id.sild_hit_level).setVisibility(View.GONE);
        }
        if ("lebanon".equals("fushikang"))
        {
            hideUnusedMenuItems(menuView);
        }
    }

    Button exitButton;

    /**
     * 更新消息数
     */
    private void updateMessageCount(TextView counter)
    {
        ArrayList<PushMessageText> pushMessageList = new ArrayList<>();
        ArrayList<PushMessage> list = DataBaseManager.getInstance(getActivity()).loadPushMessages(AppUtils.getStringPref(getActivity(), "key_nameex", LongSocketCommands.userIndex));
        for (PushMessage pushMessage : list)
        {
            pushMessageList.addAll(pushMessage.parseData2TextList());
        }
        unreadCount = 0;
        for (PushMessageText message : pushMessageList)
        {
            if (message.getHasRead() == PushMessage.HAS_READ_FALSE)
            {
                unreadCount++;
            }
        }

        if (unreadCount == 0)
        {
            //隐藏消息
            counter.setVisibility(View.GONE);
        }
        else
        {
            //更新消息count
            LogUtil.logDebug("tag", "设置消息数量");
            counter.setText("" + unreadCount);
            counter.setVisibility(View.VISIBLE);
        }
    }
    /**
     * 消息数
     */
    public static int unreadCount;

    // Unregisters the text-message receiver that onCreate registered. actionReceiver has a longer
    // life: it stays registered until onDestroy.
    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        //注销广播事件
        getActivity().unregisterReceiver(newMessageReceiver);
    }

    // Acts only while the icon bar is open. Devices whose product id passes
    // ProductCodes.isNotH0Code get the crash button and its menu entry made visible, and other
    // devices have the button, the entry and its underline hidden. While the bar is collapsed,
    // nothing changes.
    private void updateHitSosVisibility()
    {
        if (sidebarOpen)
        {
            if (ProductCodes.isNotH0Code(currentChild.getProductId()))
            {
                if (!"lebanon".equals("cta"))
                {
                    hitSosButton.setVisibility(View.VISIBLE);
                    hitLevelText.setVisibility(View.VISIBLE);
                    hitLevelUnderline.setVisibility(View.VISIBLE);
                }
            }
            else
            {
                hitSosButton.setVisibility(View.GONE);
                hitLevelText.setVisibility(View.GONE);
                hitLevelUnderline.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 隐藏不需要的sideMenu
     *
     * @param view
     */
    private void hideUnusedMenuItems(View view)
    {
        view.findViewById(R.id.sild_about).setVisibility(View.GONE);
        view.findViewById(R.id.sild_about_undline).setVisibility(View.GONE);
        view.findViewById(R.id.sild_game).setVisibility(View.GONE);
        view.findViewById(R.id.sild_game_undline).setVisibility(View.GONE);
        view.findViewById(R.id.sild_help).setVisibility(View.GONE);
        view.findViewById(R.id.sild_help_undline).setVisibility(View.GONE);
        view.findViewById(R.id.contact_us).setVisibility(View.GONE);
        view.findViewById(R.id.contact_us_undline).setVisibility(View.GONE);
    }

    // Receives countdown ticks from startCountdown(int). msg.what carries the remaining seconds,
    // and only the tick with 0 does anything: it cancels the timer and hides the icon explanation.
    // The delayed Bluetooth-icon runnables from actionReceiver are also posted here. Posted
    // runnables run directly and do not pass through handleMessage.
    private Handler timerHandler = new Handler()
    {
        @Override
        public void handleMessage(Message msg)
        {
            if (msg.what == 0)//倒计时结束，取消定时器
            {
                // The timer is cancelled before it is set to null, so the task stops ticking. The
                // next startCountdown call then creates a new Timer, because a cancelled Timer
                // cannot schedule tasks.
                countdownTimer.cancel();
                countdownTimer = null;
                hideIllustrate();
            }
        }
    };

    // Subclass hook, called each time the top icon is tapped, before the icon bar opens or closes.
    public abstract void onChildrenChanged();

    // Subclass hook, called from onCreate before the receivers are registered and before
    // currentChild and deviceState are loaded from the database.
    public abstract void onInit(Bundle bundle);

    // Subclass hook that draws a location. showLocation forwards here from the location broadcasts
    // and from switchChild.
    public abstract void displayLocation(LastLocation location, String imei);

    // Subclass hook that receives an IMEI change source. It is called with null when the phone's
    // own location is used for correction.
    abstract void onImeiChanged(String source);

    // Subclass hook, called from onCreateView after showView, messageText and progressBar are
    // bound, and before the avatar, battery view and top icons are set up.
    public abstract void onInitView(View v);

    // Single click dispatcher for the toolbar, side menu and avatar, keyed by view id. A tap
    // within 500 ms of the previous one is dropped by DateUtil.isFastClick. The ids tested before
    // the network check (voice, time, avatar, sidebar, Bluetooth, the menu settings, exit and
    // call-out) also work without a network. The remaining ids run only when KeepAliveHelper
    // reports a network and AppUtils.showNetError returns false.
    View.OnClickListener clickListener = new View.OnClickListener()
    {

        @Override
        public void onClick(View v)
        {
            if (DateUtil.isFastClick(500))//快速点击
            {
                return;
            }
            //语音
            if (v.getId() == R.id.ib_voice)
            {
                openChat();
            }
            else if (v.getId() == R.id.set_time_baidu)
            {
                openSetTime();
            }
            //打开目标管理（选择子女）
            else if (v.getId() == R.id.is_im_location)
            {
                // Opens the child picker for a result, then runs the subclass hook for a tap on
                // the avatar.
                openCheckChild();
                onChildIconClick();
            }
            //展开或收起侧边栏
            else if (v.getId() == R.id.line_is_right_sidebar)
            {
                sideMenu.toggle();
            }
            else if (v.getId() == R.id.ib_map_parent)
            {
                onBluetoothParentClick(v);
            }
            //侧边栏
            else if (v.getId() == R.id.sild_name)
            {
                openCheckChild();
            }
            else if (v.getId() == R.id.sild_time_set)
            {
                openPowerSet();
            }
            else if (v.getId() == R.id.sild_hit_level)
            {
                openHitSet();
            }
            else if (v.getId() == R.id.sild_area)
            {
                openSetArea();
            }
            else if (v.getId() == R.id.sild_night_trouble)
            {
                openQuietTime();
            }
            else if (v.getId() == R.id.sild_set_famliy)
            {
                openFamilyNum();
            }
            else if (v.getId() == R.id.sild_object)
            {
                openObjectManagement();
            }
            else if (v.getId() == R.id.sild_my_message)
            {
                openMyMessage();
            }
            else if (v.getId() == R.id.sild_about)
            {
                openAboutUs();
            }
            else if (v.getId() == R.id.sild_game)
            {
                openGameCourse();
            }
            else if (v.getId() == R.id.sild_help)
            {
                openSoftwareOperation();
            }
            else if (v.getId() == R.id.sild_exit)
            {
                confirmExit();
            }
            else if (v.getId() == R.id.call_out)
            {
                // Asks the long socket to reconnect first. This happens even when the call is then
                // refused for lack of a SIM card.
                LongSocketCommands.reconnect();
                // Calling out needs a SIM card. Without one, a long toast is shown and nothing is
                // dialled.
                if (!AppUtils.hasSimCard(activity) && v.getId() != R.id.ib_map_parent)
                {
                    Toast.makeText(activity, getString(R.string.has_no_sim_card), Toast.LENGTH_LONG).show();
                    return;
                }
                callOut();
            }
            else if (!KeepAliveHelper.isNetworkAvailable(activity))//没有联网
            {
                // With no network, only the error is shown and no command is attempted.
                AppUtils.showNetError(activity);
            }
            else//已联网
            {
                // A second gate: when AppUtils.showNetError reports true, the tap is dropped even
                // though a network was found.
                if (AppUtils.showNetError(activity))
                {
                    return;
                }
                //定位
                if (v.getId() == R.id.ib_map_location)
                {
                    // When the location type preference is off, the notice dialog is shown first,
                    // and the query runs only if the user presses OK. Cancel does nothing.
                    if (DialogPrefs.isLocationTypeEnabled(activity))
                    {
                        requestLocation();
                    }
                    else
                    {
                        backView = new LocationNoticeDialog(activity).show(activity, new LocationNoticeDialog.LocationNoticeListener()
                        {
                            @Override
                            public void onOk()
                            {
                                requestLocation();
                            }

                            @Override
                            public void onCancel()
                            {
                            }
                        });
                        backView.show();
                    }
                }
                //召回
                else if (v.getId() == R.id.ib_map_recall)
                {
                    //没有SIM卡提示语
                    if (!AppUtils.hasSimCard(activity) && v.getId() != R.id.ib_map_parent)
                    {
                        Toast.makeText(activity, getString(R.string.has_no_sim_card), Toast.LENGTH_LONG).show();
                    }
                    recall();
                }
                //爱心栅栏
                else if (v.getId() == R.id.ib_map_love)
                {
                    toggleLoveArea();
                }
                //历史位置
                else if (v.getId() == R.id.ib_map_history)
                {
                    toggleHistory();
                }
                //碰撞短信
                else if (v.getId() == R.id.ib_map_hit_sos)
                {
                    toggleHitSos();
                }
                //跌倒
                else if (v.getId() == R.id.ib_map_fall)
                {
                    toggleFall();
                }
                //历史位置
                else if (v.getId() == R.id.sild_history_location)
                {
                    openHistoryLocation();
                }
                //全部位置
                else if (v.getId() == R.id.sild_all_location)
                {
                    openAllLocation();
                }
                //WIFI纠偏
                else if (v.getId() == R.id.sild_wifi_amend)
                {
                    openWifiAmend();
                }
                //保险广告
                else if (v.getId() == R.id.sild_policy_plan)
                {
                    openInsureAdv();
                }
            }
        }
    };
    private ImageView imLocationIcon;
    // Routes the actions registered in onCreate by action string. Most location and status actions
    // carry an imei extra and act only when it equals the stored current_imei preference, so
    // broadcasts for other children change nothing here. The command reply actions write to the
    // current child's deviceState without comparing an imei, save it, and repaint the matching
    // button.
    private BroadcastReceiver actionReceiver = new BroadcastReceiver()
    {
        @Override
        public void onReceive(Context context, Intent intent)
        {
            final String action = intent.getAction();
            // The pager action is registered but ignored here.
            if (ACTION_LOCATION_PAGER.equals(action))
            {
                return;
            }
            //头像上传成功
            else if ("com.example.utils.imageuploadok".equals(intent.getAction()))
            {
                // Shows the freshly uploaded avatar from the bitmap cache. When the cache has no
                // entry for the current child, the old image stays.
                Bitmap bitMap = ActivityPager.bitmapCache.get(currentChild.getImei());
                if (bitMap != null)
                {
                    imView.setImageBitmap(bitMap);
                }
            }
            //此广播不做处理
            else if ("com.example.load.ActivityPager.imei.index".equals(intent.getAction()))
            {
            }
            else if ("com.example.utils.location".equals(action))
            {
                String imei = intent.getExtras().getString("imei");
                // Reads the stored current IMEI, using a fixed default when no preference exists,
                // and compares it with the broadcast's imei.
                String dd = AppUtils.getStringPrefWithDefault(activity, "current_imei", "860860000000101", LongSocketCommands.userIndex);
                //只处理当前目标的定位
                if (dd.equals(imei))
                {
                    // Redraws from the newest stored location rather than from anything carried in
                    // the intent.
                    LastLocation location = DataBaseManager.getInstance(activity).loadLatestLocation(dd);
                    showLocation(location, dd);
                    if ("lebanon".equals("Mongolia"))
                    {
                        messageText.setTextColor(Color.WHITE);
                    }
                    // A new Handler sets the success text after 1.5 s. The isAdded check guards
                    // getString, which needs an attached Activity.
                    new Handler().postDelayed(new Runnable()
                    {
                        public void run()
                        {
                            if (isAdded())
                            {// 防止未添加到Activity时，调用getString()发生崩溃
                                messageText.setText(getString(R.string.location_time_ok));
                            }
                        }
                    }, TIME_OK_DELAY_MS);
                    // Hides the progress panel 2.5 s after the broadcast, which is one second
                    // after the success text appears.
                    uiHandler.sendMessageDelayed(uiHandler.obtainMessage(MSG_HIDE_PROGRESS), HIDE_DELAY_MS);
                    //切换Child
                    switchChild();
                }
            }
            else if ("com.example.utils.location2".equals(action))
            {
                // Same refresh as the plain location action, except that it does not switch child,
                // and it may also collapse the icon bar.
                String imei = intent.getExtras().getString("imei");
                String dd = AppUtils.getStringPrefWithDefault(activity, "current_imei", "860860000000101", LongSocketCommands.userIndex);
                if (dd.equals(imei))
                {
                    LastLocation location = DataBaseManager.getInstance(activity).loadLatestLocation(dd);
                    showLocation(location, dd);
                    if ("lebanon".equals("Mongolia"))
                    {
                        messageText.setTextColor(Color.WHITE);
                    }
                    new Handler().postDelayed(new Runnable()
                    {
                        public void run()
                        {
                            if (isAdded())
                            {// 防止未添加到Activity时，调用getString()发生崩溃
                                messageText.setText(getString(R.string.location_time_ok));
                            }
                        }
                    }, TIME_OK_DELAY_MS);
                    uiHandler.sendMessageDelayed(uiHandler.obtainMessage(MSG_HIDE_PROGRESS), HIDE_DELAY_MS);
                    // A non-empty source extra marks a location that came with a source. Unless
                    // the "first" flag in the guide preferences is true, an open icon bar is
                    // collapsed by simulating a tap on its toggle.
                    if (!TextUtils.isEmpty(intent.getStringExtra("source")))
                    {
                        if ("lebanon".equals("kt01w") || "lebanon".equals("kt04"))
                        {
                            onImeiChanged(intent.getStringExtra("source"));
                        }
                        boolean isFirst = activity.getSharedPreferences("guide", Context.MODE_PRIVATE).getBoolean(
                            "first", false);
                        if (isFirst)
                        {
                            return;
                        }
                        if (sidebarOpen)
                        {
                            // performClick runs the same listener as a real tap, so it also calls
                            // onChildrenChanged and flips sidebarOpen to false.
                            topIconBg.performClick();
                        }
                    }

                }
            }
            //定位失败
            else if ("com.example.utils.location.null".equals(intent.getAction()))
            {
                String imei = intent.getExtras().getString("imei");

                String dd = AppUtils.getStringPrefWithDefault(activity, "current_imei", "860860000000101", LongSocketCommands.userIndex);
                if (dd.equals(imei))
                {
                    LastLocation location = DataBaseManager.getInstance(activity).loadLatestLocation(dd);
                    showLocation(location, dd);
                    // A failed location shows the failure text and hides the panel after 1 s. The
                    // delay is shorter because no success text has to appear first.
                    messageText.setText(getString(R.string.location_failure));
                    if ("lebanon".equals("Mongolia"))
                    {
                        messageText.setTextColor(Color.WHITE);
                    }
                    uiHandler.sendMessageDelayed(uiHandler.obtainMessage(MSG_HIDE_PROGRESS), 1000);
                }
            }
            else if ("com.example.utils.location.message".equals(action))
            {
                // Same redraw and timing as the plain location action, but without switching
                // child.
                String imei = intent.getExtras().getString("imei");
                LogUtil.logInfo(LOG_TAG, "SettingPagerimei值：" + imei);
                String dd = AppUtils.getStringPrefWithDefault(activity, "current_imei", "860860000000101", LongSocketCommands.userIndex);
                if (dd.equals(imei))
                {
                    LastLocation location = DataBaseManager.getInstance(activity).loadLatestLocation(dd);
                    showLocation(location, dd);
                    if ("lebanon".equals("Mongolia"))
                    {
                        messageText.setTextColor(Color.WHITE);
                    }
                    new Handler().postDelayed(new Runnable()
                    {
                        public void run()
                        {
                            if (isAdded())
                            {
                                messageText.setText(getString(R.string.location_time_ok));
                            }
                        }
                    }, TIME_OK_DELAY_MS);
                    uiHandler.sendMessageDelayed(uiHandler.obtainMessage(MSG_HIDE_PROGRESS), HIDE_DELAY_MS);
                }
            }
            //定位短信发送结果
            else if (ACTION_LOCATION_SMS.equals(action))
            {
                // SmsSender reads the send result from the intent and calls back. On success, the
                // panel shows the sent text, and 2 s later uiHandler replaces it with the
                // get-location text. On failure, startCountdown with type 100 shows the failure
                // text, and it does not start the progress timer.
                SmsSender.notifySmsSendResult(this, intent, context, new SmsSender.SmsSendCallback()
                {
                    @Override
                    public void onSuccess()
                    {
                        messageText.setText(getString(R.string.set_msg_send_success_message));
                        if ("lebanon".equals("Mongolia"))
                        {
                            messageText.setTextColor(Color.WHITE);
                        }
                        uiHandler.sendMessageDelayed(uiHandler.obtainMessage(MSG_SHOW_LOCATION_MSG), 2000);
                    }

                    @Override
                    public void onFailure()
                    {
                        startCountdown(View.VISIBLE, getString(R.string.set_msg_send_failure), 100);
                    }
                });
            }
            else if ("com.example.load.ActivityPager.imei.index".equals(intent.getAction()))
            {
                updateBatteryFromImei();
            }
            else if ((ACTION_WZTIME.equals(action)) || (ACTION_ZDJT.equals(action))
                || (ACTION_SEND.equals(action)))
            {
                // For the other SMS actions, only the send result is shown.
                SmsSender.showSmsSendResult(this, intent, context);
            }
            else if ("com.example.utils.setPager_stata".equals(action))
            {
                String imei = intent.getExtras().getString("imei");
                LogUtil.logInfo(LOG_TAG, "SettingPagerimei值：" + imei);
                String dd = AppUtils.getStringPrefWithDefault(activity, "current_imei", "860860000000101", LongSocketCommands.userIndex);
                if (dd.equals(imei))
                {
                    // Updates the top battery from the saved device state. It then redraws the
                    // list so each row's battery is reloaded, and repaints the four toggle
                    // buttons.
                    batteryView.setBatteryPercent(DataBaseManager.getInstance(activity).loadDeviceState(imei)
                        .getPower());
                    childAdapter.notifyDataSetChanged();

                    refreshAllStates();
                }
            }
            else if ("com.example.utils.steps".equals(intent.getAction()))//刷新计步
            {
                // Reloads today's step count for the current child into the pedometer text.
                int steps = DataBaseManager.getInstance(activity).getTodaySteps(currentChild.getImei());
                LogUtil.logInfo("tag", "-----从数据库中查询步数-------" + steps);
                pedometerText.setText(String.format(getString(R.string.current_all_walk_steps), steps));
            }
            else if ("com.example.utils.sendcmdRespone".equals(intent.getAction()))//命令失败
            {
                // cmdTile names the command that failed. For a switch command, the cached switch
                // is set back to the value it had before the request: a failed TRACKING_ON leaves
                // tracking at 0, and a failed TRACKING_OFF leaves it at 1. The state is then saved
                // and the button repainted, and the toast names the IMEI and the action.
                String dd = intent.getStringExtra("cmdTile");
                String imei = intent.getStringExtra("imei");
                if (CommandCodes.CALL_MONITOR.equals(dd))
                {
                    Toast.makeText(context, String.format(getString(R.string.cmd_not_line_recall), imei), Toast.LENGTH_LONG).show();
                }
                else if (CommandCodes.TRACKING_ON.equals(dd))
                {
                    deviceState.setLocationSwitch(0);
                    DataBaseManager.getInstance(activity).saveDeviceState(currentChild.getImei(), deviceState);
                    updateHistoryState(true);
                    Toast.makeText(context, String.format(getString(R.string.cmd_not_line_respone_fail), imei, getString(R.string.title_kq_wzgz)),
                        Toast.LENGTH_LONG).show();
                }
                else if (CommandCodes.TRACKING_OFF.equals(dd))
                {
                    deviceState.setLocationSwitch(1);
                    DataBaseManager.getInstance(activity).saveDeviceState(currentChild.getImei(), deviceState);
                    updateHistoryState(true);
                    Toast.makeText(context, String.format(getString(R.string.cmd_not_line_respone_fail), imei, getString(R.string.title_gb_wzgz)),
                        Toast.LENGTH_LONG).show();
                }
                else if (CommandCodes.CRASH_DETECT_ON.equals(dd))
                {
                    deviceState.setCrashSwitch(0);
                    DataBaseManager.getInstance(activity).saveDeviceState(currentChild.getImei(), deviceState);
                    updateHitSosState(true);
                    Toast.makeText(context, String.format(getString(R.string.cmd_not_line_respone_fail), imei, getString(R.string.title_kq_pzjc)),
                        Toast.LENGTH_LONG).show();
                }
                else if (CommandCodes.CRASH_DETECT_OFF.equals(dd))
                {
                    deviceState.setCrashSwitch(1);
                    DataBaseManager.getInstance(activity).saveDeviceState(currentChild.getImei(), deviceState);
                    updateHitSosState(true);
                    Toast.makeText(context, String.format(getString(R.string.cmd_not_line_respone_fail), imei, getString(R.string.title_gb_pzjc)),
                        Toast.LENGTH_LONG).show();
                }
                else if (CommandCodes.STRAP_DETECT_ON.equals(dd))
                {
                    deviceState.setStrapSwitch(0);
                    DataBaseManager.getInstance(activity).saveDeviceState(currentChild.getImei(), deviceState);
                    updateFallState(true);
                    Toast.makeText(context, String.format(getString(R.string.cmd_not_line_respone_fail), imei, getString(R.string.title_kq_bdjc)),
                        Toast.LENGTH_LONG).show();
                }
                else if (CommandCodes.STRAP_DETECT_OFF.equals(dd))
                {
                    deviceState.setStrapSwitch(1);
                    DataBaseManager.getInstance(activity).saveDeviceState(currentChild.getImei(), deviceState);
                    updateFallState(true);
                    Toast.makeText(context, String.format(getString(R.string.cmd_not_line_respone_fail), imei, getString(R.string.title_gb_bdjc)),
                        Toast.LENGTH_LONG).show();
                }
            }
            else if ("com.example.utils.sendcmdResponeSuccess".equals(action))//操作成功
            {
                // On success, the cached switch takes the requested value, is saved, and the
                // button is repainted. Example: a successful CRASH_DETECT_ON sets the crash switch
                // to 1, and updateHitSosState(true) then draws map_hit_sos_selector.
                String dd = intent.getStringExtra("cmdTile");
                if (CommandCodes.CALL_MONITOR.equals(dd))
                {
                    Toast.makeText(context, getString(R.string.cmd_respone_success_send), Toast.LENGTH_LONG).show();
                }
                else if (CommandCodes.TRACKING_ON.equals(dd))
                {
                    deviceState.setLocationSwitch(1);
                    DataBaseManager.getInstance(activity).saveDeviceState(currentChild.getImei(), deviceState);
                    updateHistoryState(true);
                    Toast.makeText(context, getString(R.string.cmd_respone_success_send), Toast.LENGTH_LONG).show();
                }
                else if (CommandCodes.TRACKING_OFF.equals(dd))
                {
                    deviceState.setLocationSwitch(0);
                    DataBaseManager.getInstance(activity).saveDeviceState(currentChild.getImei(), deviceState);
                    updateHistoryState(true);
                    Toast.makeText(context, getString(R.string.cmd_respone_success), Toast.LENGTH_LONG).show();
                }
                else if (CommandCodes.CRASH_DETECT_ON.equals(dd))
                {
                    deviceState.setCrashSwitch(1);
                    DataBaseManager.getInstance(activity).saveDeviceState(currentChild.getImei(), deviceState);
                    updateHitSosState(true);
                    Toast.makeText(context, getString(R.string.cmd_respone_success), Toast.LENGTH_LONG).show();
                }
                else if (CommandCodes.CRASH_DETECT_OFF.equals(dd))
                {
                    deviceState.setCrashSwitch(0);
                    DataBaseManager.getInstance(activity).saveDeviceState(currentChild.getImei(), deviceState);
                    updateHitSosState(true);
                    Toast.makeText(context, getString(R.string.cmd_respone_success), Toast.LENGTH_LONG).show();
                }
                else if (CommandCodes.STRAP_DETECT_ON.equals(dd))
                {
                    deviceState.setStrapSwitch(1);
                    DataBaseManager.getInstance(activity).saveDeviceState(currentChild.getImei(), deviceState);
                    updateFallState(true);
                    Toast.makeText(context, getString(R.string.cmd_respone_success), Toast.LENGTH_LONG).show();
                }
                else if (CommandCodes.STRAP_DETECT_OFF.equals(dd))
                {
                    deviceState.setStrapSwitch(0);
                    DataBaseManager.getInstance(activity).saveDeviceState(currentChild.getImei(), deviceState);
                    updateFallState(true);
                    Toast.makeText(context, getString(R.string.cmd_respone_success), Toast.LENGTH_LONG).show();
                }
            }
            else if ("com.example.utils.longScoketContectSuccess".equals(action))
            {
                LogUtil.logInfo("tag", "收到连接成功广播");
                // When the long socket connects, all toolbar icons are repainted, because their
                // enabled look depends on LongSocketCommands.isEnabled.
                refreshStatus();
            }
            else if ("com.example.utils.trackerEnableChange".equals(action))
            {
                // Repaints only when the tracker whose enable state changed is the current child.
                String dd = AppUtils.getStringPrefWithDefault(activity, "current_imei", "860860000000101", LongSocketCommands.userIndex);
                if (dd.equals(intent.getExtras().getString("imei")))
                {
                    refreshStatus();
                }
            }
            //收到语音
            else if ("com.example.utils.receiverVoiceOk".equals(intent.getAction()))
            {
                // This local unreadCount counts voice messages for the row currently selected in
                // childAdapter. It hides the static text-message unreadCount and does not change
                // it.
                int unreadCount = DataBaseManager.getInstance(getActivity()).countUnreadVoices(
                    AppUtils.getStringPref(getActivity(), "key_nameex", LongSocketCommands.userIndex), ActivityPager.children.get(childAdapter.getSelectedPosition()).getImei());
                if (unreadCount > 0)
                {
                    messageCountText.setVisibility(View.VISIBLE);
                }
                else
                {
                    messageCountText.setVisibility(View.GONE);
                }
                messageCountText.setText("" + unreadCount);
                // Also reloads the per-child voice counts, so the list badges match.
                childAdapter.refreshUnreadCounts();
            }
            //头像下载完成
            else if ("com.example.utils.download".equals(action))
            {
                // After an avatar download, the list is refreshed and the top avatar is redrawn,
                // falling back to defaultBitmap when the cache has nothing for the current child.
                childAdapter.refreshUnreadCounts();
                Bitmap bm = ActivityPager.bitmapCache.get(currentChild.getImei());

                if (bm == null)
                {
                    imView.setImageBitmap(defaultBitmap);
                }
                else
                {
                    imView.setImageBitmap(bm);
                }
            }
            else if ("com.teldalia.kt.use.mobile.location".equals(intent.getAction()))
            {
                String sImei = intent.getExtras().getString("imei");

                LogUtil.logInfo(TAG, "使用手机位置来纠偏");
                String dd = AppUtils.getStringPrefWithDefault(activity, "current_imei", "860860000000101", LongSocketCommands.userIndex);
                if (dd.equals(sImei))
                {
                    // Lets the subclass react to the phone's own location being used. The success
                    // text and the panel hide are both scheduled 2500 ms later.
                    onImeiChanged(null);
                    if ("lebanon".equals("Mongolia"))
                    {
                        messageText.setTextColor(Color.WHITE);
                    }

                    new Handler().postDelayed(new Runnable()
                    {
                        public void run()
                        {
                            String putString = activity.getString(R.string.location_time_ok);
                            messageText.setText(putString);
                        }
                    }, 2500);

                    uiHandler.sendMessageDelayed(uiHandler.obtainMessage(MSG_HIDE_PROGRESS), 2500);
                }
            }
            else if ("com.teldalia.kt.ACTION_BLE_RUN_BACKGROUND".equals(intent.getAction()))
            {
                // The repaint runs 20 ms later through timerHandler. When background BLE is
                // enabled, the icon shows connected or enabled according to
                // BluetoothLeService.connected. When it is disabled, the icon shows ble_disable.
                boolean enabled = intent.getBooleanExtra("enable", false);
                if (enabled)
                {
                    timerHandler.postDelayed(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            if (BluetoothLeService.connected)
                            {
                                setButtonBackground(parentButton, parentButton2, R.drawable.ble_connect);
                            }
                            else
                            {
                                setButtonBackground(parentButton, parentButton2, R.drawable.ble_enable);
                            }
                        }
                    }, 20);
                }
                else
                {
                    timerHandler.postDelayed(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            setButtonBackground(parentButton, parentButton2, R.drawable.ble_disable);
                        }
                    }, 20);
                }
            }
            else if ("com.teldalia.kt.ACTION_BLE_CONNECTED".equals(intent.getAction()))
            {
                // Connection changes repaint the Bluetooth icon only when the IMEI of the BLE info
                // screen is the current child's.
                if (currentChild.getImei().equals(ActivityShowBleInfo.imei))
                {
                    setButtonBackground(parentButton, parentButton2, R.drawable.ble_connect);
                }
            }
            else if ("com.teldalia.kt.ACTION_BLE_DISCONNECTED".equals(intent.getAction()))
            {
                if (currentChild.getImei().equals(ActivityShowBleInfo.imei))
                {
                    setButtonBackground(parentButton, parentButton2, R.drawable.ble_enable);
                }
            }
            else if (Intent.ACTION_CLOSE_SYSTEM_DIALOGS.equals(intent.getAction()))
            {
                // A home-key press arrives as ACTION_CLOSE_SYSTEM_DIALOGS with reason "homekey".
                // For a current child with kt01w firmware, it sends screen mode 0.
                String reason = intent.getStringExtra("reason");
                if (reason != null && reason.equals("homekey"))
                {
                    LogUtil.logDebug(TAG, "监听到homekey");
                    Tracker tracker = AppUtils.deviceStates.get(currentChild.getImei());
                    if (tracker != null && tracker.getFirmwareVersion().substring(0, 5).equalsIgnoreCase("kt01w"))
                    {
                        LongSocketCommands.setScreenMode(0, currentChild.getImei(), AppUtils.currentMillisString());
                    }
                }
            }
        }
    };

    // Records that the prompt has been seen, so that onCreateView hides the explanation on later
    // creations, and then hides it now.
    protected void hidePrompt()
    {
        LogUtil.logInfo(TAG, "hidePromp clicked");
        AppUtils.setPromptShown(activity, true);
        hideIllustrate();
    }

    private void hideIllustrate()
    {
        // Hides both the explanation layout and the top explanation text. The timer's zero tick,
        // hidePrompt and collapsing the icon bar all use this.
        illustrateLayout.setVisibility(View.GONE);
        topIllustrateText.setVisibility(View.GONE);
    }

    private void showIllustrate()
    {
        // Shows the explanation layout and the top explanation text together. Opening the icon bar
        // calls this.
        if (!"lebanon".equals("Bahrain_viva"))
        {
            illustrateLayout.setVisibility(View.VISIBLE);
            topIllustrateText.setVisibility(View.VISIBLE);
        }
    }

    // Order matters here. The activity is cached and firstLoad is set before the subclass's onInit
    // runs. The receivers are registered next. After that, currentChild and deviceState are loaded
    // for onCreateView to use, and a 10 s countdown is started for the icon explanation.
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        activity = getActivity();
        firstLoad = true;
        activity.getWindow().setFormat(PixelFormat.TRANSLUCENT);
        // 开始初始化
        onInit(savedInstanceState);
        // Every action handled by actionReceiver must be added to this filter. Otherwise that
        // branch never runs.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ACTION_LOCATION_PAGER);
        intentFilter.addAction("com.example.load.ActivityPager.imei.index");
        intentFilter.addAction("com.example.utils.location");
        intentFilter.addAction("com.example.utils.location.null");
        intentFilter.addAction(ACTION_LOCATION_SMS);
        intentFilter.addAction(ACTION_WZTIME);
        intentFilter.addAction(ACTION_ZDJT);
        intentFilter.addAction(ACTION_SEND);
        intentFilter.addAction("com.example.utils.download");
        intentFilter.addAction("com.example.utils.location.message");
        intentFilter.addAction("com.example.utils.setPager_stata");
        intentFilter.addAction("com.example.utils.steps");//步数
        intentFilter.addAction("com.example.utils.sendcmdRespone");
        intentFilter.addAction("com.example.utils.sendcmdResponeSuccess");
        intentFilter.addAction("com.example.utils.longScoketContectSuccess");
        intentFilter.addAction("com.example.utils.trackerEnableChange");
        intentFilter.addAction("com.example.utils.receiverVoiceOk");//语音广播
        intentFilter.addAction("com.example.utils.location2");
        intentFilter.addAction("com.example.utils.imageuploadok");
        intentFilter.addAction("com.teldalia.kt.use.mobile.location");
        intentFilter.addAction("com.teldalia.kt.ACTION_BLE_RUN_BACKGROUND");
        intentFilter.addAction("com.teldalia.kt.ACTION_BLE_CONNECTED");
        intentFilter.addAction("com.teldalia.kt.ACTION_BLE_DISCONNECTED");
        intentFilter.addAction(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        //注册广播事件
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // From API 33 on, the receiver is registered as not exported, so broadcasts from other
            // apps do not reach it. Older versions instead require the sender to hold
            // AppUtils.RECEIVER_PERMISSION.
            activity.registerReceiver(actionReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            activity.registerReceiver(actionReceiver, intentFilter, AppUtils.RECEIVER_PERMISSION, null);
        }
        // init data
        String nameEx = AppUtils.getStringPref(activity, "key_nameex",
            LongSocketCommands.userIndex);
        LogUtil.logInfo("BaseMapFragment", nameEx);
        String lastImei = AppUtils.getStringPref(activity, "current_imei",
            LongSocketCommands.userIndex);
        // Seeds the per-child unread voice counts before the list adapter first reads them.
        if (null != DataBaseManager.getInstance(activity)
            && null != ActivityPager.children)
        {
            for (Child child : ActivityPager.children)
            {
                unreadCounts.put(
                    child.getImei(),
                    DataBaseManager.getInstance(activity)
                        .countUnreadVoices(nameEx, child.getImei()));
            }
        }
        // The current child and its state come from the user key and the stored current_imei
        // preference. The power value of the newest location then overwrites the power value held
        // in the device state.
        currentChild = DataBaseManager.getInstance(activity).loadChild(nameEx,
            lastImei);
        int power = DataBaseManager.getInstance(activity)
            .loadLatestLocation(lastImei).getPower();
        deviceState = DataBaseManager.getInstance(activity).loadDeviceState(lastImei);
        deviceState.setPower(power);
        //注册新消息通知
        newMessageReceiver = new PushTextReceiver();
        IntentFilter filter = new IntentFilter("com.example.utils.newMessageCounter");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            getActivity().registerReceiver(newMessageReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            getActivity().registerReceiver(newMessageReceiver, filter, AppUtils.RECEIVER_PERMISSION, null);
        }
        // Starts a 10 s countdown that hides the icon explanation on first show. Ticks 10 down to
        // 0 arrive one second apart, so tick 0 arrives at 10 s.
        startCountdown(10);//开始10秒倒计时
    }

    /**
     * 每秒倒数一次，数到0时隐藏图标说明
     */
    private void startCountdown(int seconds)
    {
        if (countdownTimer == null)
        {
            countdownTimer = new Timer();
        }

        countdownTimer.schedule(new TimerTask()
        {
            int counter = seconds;

            @Override
            public void run()
            {
                Message message = new Message();
                message.what = counter--;
                timerHandler.sendMessage(message);
            }
        }, 0, 1000);
    }

    // Wires the top toggle that opens and closes the seven-icon bar. The bar starts open, to match
    // sidebarOpen being true, and each tap animates the buttons and explanations in or out, then
    // flips the flag.
    private void setupTopIconToggle()
    {
        // A zero-duration rotation from 0 to 180 degrees puts the arrow in its open position at
        // start, without a visible spin.
        topIcon.startAnimation(AnimationHelper.createRotateAnimation(0, 180, 0));

        topIconBg.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                onChildrenChanged();
                if (!sidebarOpen)
                {
                    showIllustrate();

                    // As each button finishes its show animation, handleCmdState receives that
                    // button's index and repaints the icon. setButtonBackground paints only while
                    // sidebarOpen is true, and this handler sets that flag at its end.
                    AnimationHelper.showButtons(iconLayout, 500, topIconBg,
                        currentChild, new AnimationHelper.AnimationCallback()
                        {
                            @Override
                            public void onItemAnimationEnd(int index)
                            {
                                handleCmdState(index);
                            }

                            @Override
                            public void onAnimationFinished()
                            {
                            }
                        });
                    AnimationHelper.showTexts(illustrateLayout, 500, topIconBg,
                        currentChild, new AnimationHelper.AnimationCallback()
                        {
                            @Override
                            public void onAnimationFinished()
                            {

                            }

                            @Override
                            public void onItemAnimationEnd(int index)
                            {

                            }

                        });
                    topIcon.startAnimation(AnimationHelper.createRotateAnimation(0, 180,
                        300));
                    //图标说明只显示5秒
                    startCountdown(5);
                }
                else
                {
                    AnimationHelper.hideButtons(iconLayout, 500, topIconBg,
                        currentChild);
                    AnimationHelper.hideTexts(illustrateLayout, 500, topIconBg,
                        currentChild);
                    topIcon.startAnimation(AnimationHelper.createRotateAnimation(180,
                        360, 300));//逆向执行
                    // Collapsing cancels the pending countdown, so its zero tick cannot hide the
                    // explanation later.
                    if (countdownTimer != null)
                    {
                        countdownTimer.cancel();//退出计时器
                        countdownTimer = null;
                    }
                    hideIllustrate();
                }
                if ("lebanon".equals("cta"))
                {
                    hideAllButtons();
                    hideIllustrate();
                }
                // The flag flips after both branches, because the branch choice above is based on
                // its old value.
                sidebarOpen = !sidebarOpen;//是否打开标记
            }
        });
        /*短按监听*/
        for (int i = 0; i < iconLayout.getChildCount(); i++)
        {
            // Each icon in the bar gets a tap handler. It plays a zoom on the overlay copy at the
            // same index in iconLayout2, and when the zoom ends, it passes the tap to
            // clickListener with the original icon, so the id-based dispatch applies. Taps while
            // the bar is collapsed do nothing.
            ImageView icon = (ImageView) iconLayout.getChildAt(i);
            final int index = i;
            icon.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    if (sidebarOpen)
                    {
                        final ImageButton view = (ImageButton) iconLayout2.getChildAt(index);
                        iconLayout2.setVisibility(View.VISIBLE);
                        view.setVisibility(View.VISIBLE);
                        view.startAnimation(AnimationHelper.zoomOutAnimation(200,
                            topIcon, new AnimationHelper.AnimationCallback()
                            {

                                @Override
                                public void onItemAnimationEnd(int index)
                                {

                                }

                                @Override
                                public void onAnimationFinished()
                                {
                                    view.setVisibility(View.GONE);
                                    iconLayout2.setVisibility(View.GONE);
                                    clickListener.onClick(icon);
                                }
                            }));
                    }
                }
            });
        }
    }

    // Set to true in onCreate. The adapter's first render of the selected row sends the
    // screen-mode-on command and then sets this back to false, so the command goes out once per
    // creation.
    public boolean firstLoad;

    /**
     * 检查服务是否被禁用。如果被禁用则显示提示，用户无法继续操作。
     */
    private boolean isServiceForbidden()
    {
        if (LongSocketCommands.isEnabled(currentChild.getImei()))
        {
            return false;
        }
        new AppDialog(activity).showOkConfirm("该功能已被服务器禁止使用!",
            "提示", null).show();
        return true;
    }

    // Opens the time settings screen for the current child, with a fade transition.
    private void openSetTime()
    {
        Intent intent = new Intent(getActivity(), ActivitySetTime.class);
        intent.putExtra("child", currentChild);
        startActivity(intent);
        getActivity().overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    //打开语音聊天
    private void openChat()
    {
        LogUtil.logInfo("voice", "Base ");
        if (null != currentChild)
        {
            Intent chatIntent = new Intent(getActivity(), ActivityChat.class);
            chatIntent.putExtra("child", currentChild);
            startActivity(chatIntent);
            getActivity().overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        }
    }

    // Plays the call-out zoom on the overlay copy and then dials. When the child has no phone
    // number, it opens UserNumberActivity with outCall set. Otherwise it uses ACTION_DIAL, which
    // opens the dialer with the number filled in and does not place the call itself.
    private void callOut()
    {
        callOutButton2.setVisibility(View.VISIBLE);
        callOutButton2.startAnimation(AnimationHelper.zoomOutAnimation(200,
            callOutButton, new AnimationHelper.AnimationCallback()
            {

                @Override
                public void onItemAnimationEnd(int index)
                {

                }

                @Override
                public void onAnimationFinished()
                {
                    callOutButton2.setVisibility(View.GONE);
                }
            }));
        String phone = currentChild.getPhone();
        if (TextUtils.isEmpty(phone))
        {
            Intent intent = new Intent(getActivity(), UserNumberActivity.class);
            intent.putExtra("child", currentChild);
            intent.putExtra("outCall", true);
            startActivity(intent);
            getActivity().overridePendingTransition(R.anim.bottom_in, R.anim.top_out);
        }
        else
        {
            Intent intent = new Intent(Intent.ACTION_DIAL);
            Uri data = Uri.parse("tel:" + phone);
            intent.setData(data);
            startActivity(intent);
        }
    }

    // The recall animation plays before the enabled check, so it also runs when the service is
    // forbidden. A command is sent only when the child's user mobile is known.
    private void recall()
    {
        recallAnimButton.setVisibility(View.VISIBLE);
        recallAnimButton.startAnimation(AnimationHelper.zoomOutAnimation(200,
            topIcon, new AnimationHelper.AnimationCallback()
            {

                @Override
                public void onItemAnimationEnd(int index)
                {

                }

                @Override
                public void onAnimationFinished()
                {
                    recallAnimButton.setVisibility(View.GONE);
                }
            }));

        if (isServiceForbidden())
        {
            return;
        }
        LogUtil.logInfo("tag", "child.getUserMobile()=" + currentChild.getUserMobile());
        // The text "null", a null value and an empty string all count as no number, and the number
        // entry screen opens instead.
        if ("null".equals(currentChild.getUserMobile())
            || currentChild.getUserMobile() == null
            || "".equals(currentChild.getUserMobile()))
        {
            Intent intent = new Intent(getActivity(), UserNumberActivity.class);
            intent.putExtra("child", currentChild);
            startActivity(intent);
            getActivity().overridePendingTransition(R.anim.bottom_in,
                R.anim.top_out);
        }
        else
        {
            // The command text joins fixed fields, the user mobile and the IMEI with asterisks,
            // ending in an asterisk. CALL_MONITOR is the code that the command reply broadcasts
            // later report back in cmdTile.
            String dtcoreMessage = "kt*dhjt*" + currentChild.getUserMobile()
                + "*1*" + currentChild.getImei() + "*";
            LongSocketCommands.sendCommandRequest(CommandCodes.CALL_MONITOR,
                currentChild.getImei(), dtcoreMessage);
            Toast.makeText(activity, getString(R.string.setting_message),
                Toast.LENGTH_SHORT).show();
        }
    }

    // Queries the device position. When the device is online, the query goes over the long socket
    // and the progress panel starts. When it is offline, after confirmation, the same query text
    // goes out as an SMS to the device's phone.
    private void requestLocation()
    {
        if (isServiceForbidden())
        {
            return;
        }
        if (LongSocketCommands.isOnline(currentChild.getImei()))
        {
            // A visible progress panel means a query is still running, so a second tap only shows
            // a toast.
            if (showView.getVisibility() == View.VISIBLE)
            {
                Toast.makeText(activity, activity.getString(R.string.text_query_location), Toast.LENGTH_LONG).show();
                return;
            }
            String message = "kt*cxwz*" + currentChild.getImei() + "*";
            LongSocketCommands.sendCommandRequest(CommandCodes.QUERY_LOCATION,
                currentChild.getImei(), message);
            // Type 0 starts the progress display: 600 ticks of 100 ms fill the bar over about 60
            // s, and the panel hides 1.2 s later unless a location broadcast hides it first.
            startCountdown(View.VISIBLE, getString(R.string.message_get_location), 0);
        }
        else
        {
            if ("lebanon".equals("fushikang"))
            {
                Toast.makeText(getActivity(), currentChild.getImei() + getResources().getString(R.string.not_on_line_fsk), Toast.LENGTH_LONG).show();
            }
            else
            {
                //不在线时改用短信定位
                final String locationString = String.format(getString(R.string.dialog_confirm_send_mess_location), currentChild.getName());

                new AppDialog(activity).showConfirm(
                    locationString,
                    getString(R.string.get_current_location),
                    new AppDialog.ConfirmListener()
                    {
                        @Override
                        public void onConfirm()
                        {
                            // The SMS route needs a SIM card. Without one, only a toast is shown.
                            if (AppUtils.hasSimCard(activity))
                            {
                                // The SMS carries the same text as the online query, and its send
                                // result comes back as ACTION_LOCATION_SMS.
                                SmsSender.sendSms(activity, ACTION_LOCATION_SMS, currentChild.getPhone(),
                                    "kt*cxwz*" + currentChild.getImei() + "*",
                                    getString(R.string.get_current_location_sms));
                                startCountdown(View.VISIBLE, getString(R.string.get_current_location_sms), 0);
                            }
                            else
                            {
                                Toast.makeText(activity, getString(R.string.has_no_sim_card), Toast.LENGTH_LONG).show();
                            }
                        }

                        @Override
                        public void onCancel()
                        {

                        }
                    }).show();
            }
        }
    }

    // Applies the enabled check before the Bluetooth flow in onBleClick.
    private void onBluetoothParentClick(View v)
    {
        if (isServiceForbidden())
        {
            return;
        }
        onBleClick((ImageButton) v);
    }

    // Flips the love-area flag that is stored through AppUtils for this child; this method sends
    // no area command itself. Turning it on while tracking is off first asks to enable tracking.
    // On confirm, that sends TRACKING_ON and sets the flag to 1. On cancel, the flag stays 0.
    private void toggleLoveArea()
    {
        if (isServiceForbidden())
        {
            return;
        }
        if (AppUtils.getChildValue(activity, currentChild) == 0)
        {
            //位置跟踪未开启时先询问是否开启
            if (deviceState.getLocationSwitch() == 0)
            {
                new AppDialog(activity).showConfirm(getString(R.string.open_location_use_area),
                    getString(R.string.title_hint), new AppDialog.ConfirmListener()
                    {
                        @Override
                        public void onConfirm()
                        {
                            String message = "kt*wzgz*kq*" + currentChild.getImei() + "*";
                            LongSocketCommands.sendCommandRequest(CommandCodes.TRACKING_ON,
                                currentChild.getImei(), message);
                            AppUtils.putChildValue(activity, 1, currentChild);
                            Toast.makeText(
                                activity,
                                String.format(getString(R.string.toast_love_area),
                                    getString(R.string.quite_time_open)),
                                Toast.LENGTH_SHORT).show();
                            updateLoveState(true);
                        }

                        @Override
                        public void onCancel()
                        {

                        }
                    }).show();
                // The icon is repainted as soon as the dialog is shown, before the user answers,
                // so it shows the unchanged flag until confirm repaints it again.
                updateLoveState(true);
            }
            else
            {
                AppUtils.putChildValue(activity, 1, currentChild);
                Toast.makeText(
                    activity,
                    String.format(getString(R.string.toast_love_area),
                        getString(R.string.quite_time_open)),
                    Toast.LENGTH_SHORT).show();
                updateLoveState(true);
            }
        }
        else
        {
            AppUtils.putChildValue(activity, 0, currentChild);
            Toast.makeText(
                activity,
                String.format(getString(R.string.toast_love_area),
                    getString(R.string.quite_time_close)),
                Toast.LENGTH_SHORT).show();
            updateLoveState(true);
        }
    }

    /**
     * 历史位置
     */
    private void toggleHistory()
    {
        if (isServiceForbidden())
        {
            return;
        }
        if (deviceState.getLocationSwitch() == 0)
        {
            String message = "kt*wzgz*kq*" + currentChild.getImei() + "*";
            LongSocketCommands.sendCommandRequest(CommandCodes.TRACKING_ON,
                currentChild.getImei(), message);
            Toast.makeText(activity, getString(R.string.setting_message),
                Toast.LENGTH_SHORT).show();

        }
        else if (isKt01wDevice(AppUtils.deviceStates.get(currentChild.getImei())))
        {
            new AppDialog(activity).showConfirm(getString(R.string.close_location_warn),
                getString(R.string.title_hint),
                new AppDialog.ConfirmListener()
                {
                    @Override
                    public void onConfirm()
                    {
                        LongSocketCommands.sendCommandRequest(CommandCodes.TRACKING_OFF,
                            currentChild.getImei(), "kt*wzgz*gb*"
                                + currentChild.getImei() + "*");
                        Toast.makeText(activity, getString(R.string.setting_message),
                            Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onCancel()
                    {
                    }

                }).show();
        }
        else
        {
            new AppDialog(activity).showConfirm(
                getString(R.string.close_location_warn2),
                getString(R.string.title_hint),
                new AppDialog.ConfirmListener()
                {
                    @Override
                    public void onConfirm()
                    {
                        LongSocketCommands.sendCommandRequest(
                            CommandCodes.TRACKING_OFF,
                            currentChild.getImei(), "kt*wzgz*gb*"
                                + currentChild.getImei() + "*");
                        Toast.makeText(activity, getString(R.string.setting_message),
                            Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onCancel()
                    {
                    }

                }).show();
        }
    }

    // Sends CRASH_DETECT_ON or CRASH_DETECT_OFF according to the cached crash switch. The button
    // is repainted when the reply broadcast arrives.
    private void toggleHitSos()
    {
        if (isServiceForbidden())
        {
            return;
        }
        if (deviceState.getCrashSwitch() == 0)
        {
            String message = "kt*pzjc*kq*" + currentChild.getImei() + "*";
            LongSocketCommands.sendCommandRequest(CommandCodes.CRASH_DETECT_ON,
                currentChild.getImei(), message);
            Toast.makeText(activity, getString(R.string.setting_message),
                Toast.LENGTH_SHORT).show();
        }
        else
        {
            LongSocketCommands.sendCommandRequest(CommandCodes.CRASH_DETECT_OFF,
                currentChild.getImei(), "kt*pzjc*gb*" + currentChild.getImei() + "*");
            Toast.makeText(activity, getString(R.string.setting_message),
                Toast.LENGTH_SHORT).show();
        }
    }

    // Sends STRAP_DETECT_ON or STRAP_DETECT_OFF according to the cached strap switch, and the
    // reply broadcast updates the button.
    private void toggleFall()
    {
        if (isServiceForbidden())
        {
            return;
        }
        if (deviceState.getStrapSwitch() == 0)
        {
            String message = "kt*bdjc*kq*" + currentChild.getImei() + "*";
            LongSocketCommands.sendCommandRequest(CommandCodes.STRAP_DETECT_ON,
                currentChild.getImei(), message);
            Toast.makeText(activity, getString(R.string.setting_message),
                Toast.LENGTH_SHORT).show();
        }
        else
        {
            LongSocketCommands.sendCommandRequest(CommandCodes.STRAP_DETECT_OFF,
                currentChild.getImei(), "kt*bdjc*gb*" + currentChild.getImei() + "*");
            Toast.makeText(activity, getString(R.string.setting_message),
                Toast.LENGTH_SHORT).show();
        }
    }

    // Opens the child picker for a result. onActivityResult then redraws the list and calls
    // switchChild, which reloads the child from the stored IMEI.
    private void openCheckChild()
    {
        Intent intent = new Intent(activity, ActivityCheckChild.class);
        intent.putExtra("child", currentChild);
        startActivityForResult(intent, REQUEST_CHECK_CHILD);
        getActivity().overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    private void openHistoryLocation()
    {
        // The history screen differs by map engine, chosen by AppUtils.useGaodeMap.
        Intent intent = new Intent(activity,
            AppUtils.useGaodeMap ? ActivityHistoryLocationAMap_old.class : ActivityHistoryLocationGoogle2.class);
        startActivityForResult(intent, REQUEST_SETTINGS);
        getActivity().overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    private void openAllLocation()
    {
        // The all-locations screen also has one class per map engine, chosen by
        // AppUtils.useGaodeMap.
        Intent intent = new Intent(activity, AppUtils.useGaodeMap ? ActivityAllTrackerLocationAMap.class : ActivityAllTrackerLocationGoogle.class);
        startActivityForResult(intent, REQUEST_SETTINGS);
        getActivity().overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    // Opens the Wi-Fi correction screen for the active map engine. Both variants receive the same
    // tag extra and the current child.
    private void openWifiAmend()
    {
        Intent intent = null;
        if (AppUtils.useGaodeMap)
        {
            intent = new Intent(activity, ActivityWifiAmend.class);
            intent.putExtra("tag", "position_to");
        }
        else
        {
            intent = new Intent(activity, ActivityWifiAmendGoogle.class);
            intent.putExtra("tag", "position_to");
        }
        intent.putExtra("child", currentChild);
        startActivity(intent);
        getActivity().overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    // Opens the quiet-time settings with the child's phone and IMEI. Its result code is
    // REQUEST_SETTINGS, which onActivityResult does not act on.
    private void openQuietTime()
    {
        Intent quietTime = new Intent(activity, ActivitySetQuietTime1.class);
        quietTime.putExtra("phone", currentChild.getPhone());
        quietTime.putExtra("imei", currentChild.getImei());
        startActivityForResult(quietTime, REQUEST_SETTINGS);
        getActivity().overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    // Passes the child's phone as "num" and its IMEI in a Bundle to the family number screen.
    private void openFamilyNum()
    {
        Intent familyNum = new Intent(getActivity(),
            SetFamilyNumActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("num", currentChild.getPhone());
        bundle.putString("imei", currentChild.getImei());
        LogUtil.logInfo("tag", currentChild.getPhone() + "  child.getImei()"
            + currentChild.getImei());
        familyNum.putExtras(bundle);
        startActivityForResult(familyNum, REQUEST_SETTINGS);
        getActivity().overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    // Opens object management for a result. On return, switchChild runs and the selected row is
    // recomputed from the stored IMEI.
    private void openObjectManagement()
    {
        Intent objectManagement = new Intent(activity,
            ObjectManagementActivity.class);
        startActivityForResult(objectManagement, REQUEST_OBJECT_MANAGEMENT);
        getActivity().overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    // Hides the text-message badge on opening. The static unreadCount is not reset here; the next
    // updateMessageCount recomputes it.
    private void openMyMessage()
    {
        Intent myMessage = new Intent(activity, ActivityMyMessage.class);
        startActivity(myMessage);
        getActivity().overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        newMessageCounter.setVisibility(View.GONE);
    }

    // Confirms logout and then tears down the session. A kt01w or kt04 watch is told to turn
    // screen mode off first, while the socket flags are still set. After that come the exit state,
    // notifications, socket flags, LoveSdk, the BLE services and the caches. Every other tracked
    // activity is finished, and the login screen is started with CLEAR_TOP before this activity
    // finishes.
    private void confirmExit()
    {
        new AppDialog(activity).showConfirm(
            getString(R.string.message_exit),
            getString(R.string.exit),
            new AppDialog.ConfirmListener()
            {
                @Override
                public void onConfirm()
                {
                    if (null != currentChild && null != currentChild.getImei())
                    {
                        Tracker tracker = AppUtils.deviceStates.get(currentChild.getImei());
                        // Firmware checks compare the first five characters with kt01w or the
                        // first four with kt04, ignoring case.
                        if (null != tracker && StringUtils.isNotBlank(tracker.getFirmwareVersion()))
                        {
                            if (tracker.getFirmwareVersion().substring(0, 5).equalsIgnoreCase("kt01w"))
                            {
                                LongSocketCommands.setScreenMode(0, currentChild.getImei(), AppUtils.currentMillisString());
                            }
                            else if (tracker.getFirmwareVersion().substring(0, 4).equalsIgnoreCase("kt04"))
                            {
                                LongSocketCommands.setScreenMode(0, currentChild.getImei(), AppUtils.currentMillisString());
                            }
                        }
                    }
                    PreferenceHelper.setExitState(getActivity(), false);
                    //关闭所有通知栏信息
                    if (null != NotificationHelper.notificationManager)
                    {
                        NotificationHelper.notificationManager.cancelAll();
                    }
                    LongSocketCommands.enabled = false;
                    LoveSdk.logout(activity);
                    LongSocketCommands.runningFlag.set(false);
                    AppUtils.loggedIn = false;
                    AppUtils.autoLogin = false;
                    //关闭蓝牙服务
                    if (ActivityShowBleInfo.isBleServiceRunning(activity))
                    {
                        ActivityShowBleInfo.stopBleService(activity);
                    }
                    if (ActivityShowBleInfo3.isBleServiceRunning(activity))
                    {
                        ActivityShowBleInfo3.stopBleService(activity);
                    }
                    //清除子目标信息
                    AppUtils.deviceStates.clear();
                    //清除当前图片缓存
                    ActivityPager.bitmapCache.clear();
                    //关闭当前以外的activity
                    for (Activity a : BaseActivity.activityList)
                    {
                        if (!a.equals(getActivity()))
                        {
                            a.finish();
                        }
                    }
                    Intent intent = new Intent(getActivity(), LogInActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    getActivity().finish();
                }

                @Override
                public void onCancel()
                {
                }
            }).show();
    }

    // Reached from the pedometer text, whose own listener bypasses clickListener, so it has its
    // own 500 ms fast-click check. The sport screen opens only for kt01w or kt04 firmware.
    private void openSport()
    {
        if (DateUtil.isFastClick(500))
        {
            return;
        }
        LogUtil.logInfo("tag", "进入运动量显示界面");
        Tracker tracker = AppUtils.deviceStates.get(currentChild.getImei());
        if (tracker != null && StringUtils.isNotBlank(tracker.getFirmwareVersion())
            && (tracker.getFirmwareVersion().substring(0, 5).equalsIgnoreCase("kt01w")
            || tracker.getFirmwareVersion().substring(0, 4).equalsIgnoreCase("kt04")))
        {
            Intent intent = new Intent(getActivity(), ActivitySport.class);
            intent.putExtra("child", currentChild);
            startActivity(intent);
            getActivity().overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        }
    }

    // Opens the about screen with the current child.
    private void openAboutUs()
    {
        Intent aboutUs = new Intent(activity, ActivityAboutUs.class);
        aboutUs.putExtra("child", currentChild);
        startActivityForResult(aboutUs, REQUEST_SETTINGS);
        getActivity().overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    // Help entry of the side menu. updateMenuVisibility and switchChild hide it for every firmware
    // type.
    private CustomTextView helpText;

    // Opens the game course screen with the current child.
    private void openGameCourse()
    {
        Intent gameCourse = new Intent(activity, ActivityGameCourse.class);
        gameCourse.putExtra("child", currentChild);
        startActivity(gameCourse);
        getActivity().overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    // Opens the software operation screen. No child is passed.
    private void openSoftwareOperation()
    {
        Intent softwareOperation = new Intent(activity,
            ActivitySoftwareOperation.class);
        startActivity(softwareOperation);
        getActivity().overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    /**
     * 打开保险广告界面
     */
    private void openInsureAdv()
    {
        Intent insureAdv = new Intent(activity, ActivityInsureAdv.class);
        insureAdv.putExtra("child", currentChild);
        startActivity(insureAdv);
        getActivity().overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    // Opens crash settings with the child's phone and IMEI.
    private void openHitSet()
    {
        Intent hitSosIntent = new Intent(activity, ActivityHitSet.class);
        hitSosIntent.putExtra("phone", currentChild.getPhone());
        hitSosIntent.putExtra("imei", currentChild.getImei());
        startActivityForResult(hitSosIntent, REQUEST_SETTINGS);
        getActivity().overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    //打开限制区域
    private void openSetArea()
    {
        Intent area = new Intent(activity, AppUtils.useGaodeMap ? ActivitySetAreaAMap.class : ActivitySetAreaGoogle.class);
        startActivityForResult(area, REQUEST_SETTINGS);
        getActivity().overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    // Picks the power settings screen: ActivityPowerSetLower when
    // LongSocketCommands.isVersionSupported accepts the IMEI, ActivitySavePowerMode otherwise. The
    // IMEI and phone are passed either way.
    private void openPowerSet()
    {
        Intent intent = null;
        if ("lebanon".equals("cta"))
        {
            intent = new Intent(activity, ActivityPowerSetLower.class);
            intent.putExtra("phone", currentChild.getPhone());
        }
        else
        {
            intent = new Intent(activity, LongSocketCommands.isVersionSupported(currentChild.getImei()) ? ActivityPowerSetLower.class
                : ActivitySavePowerMode.class);
            intent.putExtra("phone", currentChild.getPhone());
        }
        intent.putExtra("imei", currentChild.getImei());
        startActivityForResult(intent, REQUEST_SETTINGS);
        getActivity().overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    // Repaints the location, Bluetooth, love, history, crash and fall icons. Each repaint takes
    // effect only while the icon bar is open.
    private void refreshStatus()
    {
        updateLocationState();
        updateBleIcon(true);
        refreshAllStates();
    }

    /**
     * 0:定位, 2:历史位置, 3:爱心栅栏, 4:跌倒, 5:蓝牙, 6:碰撞短信
     *
     * @param index
     */
    private void handleCmdState(int index)
    {
        switch (index)
        {
            case 0:
                updateLocationState();
                break;
            case 2:
                updateHistoryState(true);
                break;
            case 3:
                updateLoveState(true);
                break;
            case 4:
                updateFallState(true);
                break;
            case 5:
                updateBleIcon(true);
                break;
            case 6:
                updateHitSosState(true);
                break;
            default:
                break;
        }
    }

    /**
     * 根据服务是否可用切换定位图标
     */
    private void updateLocationState()
    {
        if (LongSocketCommands.isEnabled(currentChild.getImei()))
        {
            setButtonBackground(locationButton, locationButton2, R.drawable.current_location);
        }
        else
        {
            setButtonBackground(locationButton, locationButton2, R.drawable.current_location_disable);
        }
    }

    // Shows ble_connect when background BLE runs for this child and BluetoothLeService reports a
    // connection, ble_enable when it runs without a connection, and ble_disable otherwise. The
    // enabled check picks between two branches that apply the same rule.
    private void updateBleIcon(boolean hint)
    {
        if (LongSocketCommands.isEnabled(currentChild.getImei()))
        {
            if (ActivityShowBleInfo.runInBackground && currentChild.getImei().equals(ActivityShowBleInfo.imei))
            {
                //检测该手表蓝牙是否连接上手机
                if (BluetoothLeService.connected)
                {
                    //已连接
                    setButtonBackground(parentButton, parentButton2, R.drawable.ble_connect);
                }
                else
                {
                    //未连接
                    setButtonBackground(parentButton, parentButton2, R.drawable.ble_enable);
                }
            }
            else
            {
                setButtonBackground(parentButton, parentButton2, R.drawable.ble_disable);
            }
        }
        else
        {
            if (ActivityShowBleInfo.runInBackground && currentChild.getImei().equals(ActivityShowBleInfo.imei))
            {
                if (BluetoothLeService.connected)
                {
                    setButtonBackground(parentButton, parentButton2, R.drawable.ble_connect);
                }
                else
                {
                    setButtonBackground(parentButton, parentButton2, R.drawable.ble_enable);
                }
            }
            else
            {
                setButtonBackground(parentButton, parentButton2, R.drawable.ble_disable);
            }
        }
    }

    // Paints both copies of a button, or does nothing while the bar is collapsed. When the bar
    // opens again, handleCmdState repaints each icon after its animation.
    private void setButtonBackground(ImageButton firstImageButton, ImageButton secondImageButton, int icon)
    {
        if (sidebarOpen)
        {
            firstImageButton.setBackgroundResource(icon);
            secondImageButton.setBackgroundResource(icon);
        }
    }

    // Repaints the four toggle buttons from the cached love flag and deviceState.
    private void refreshAllStates()
    {
        updateLoveState(true);
        updateHistoryState(true);
        updateHitSosState(true);
        updateFallState(true);
    }

    // With hint true, the active selector shows when the stored love flag is 1 and the service is
    // enabled. Example: flag 1 and enabled draws map_love_circle_selector, while flag 0 or a
    // disabled service draws love_circle_enable.
    private void updateLoveState(boolean hint)
    {
        LogUtil.logInfo("tag", " 爱心栅栏：" + AppUtils.getChildValue(activity, currentChild));
        if (LongSocketCommands.isEnabled(currentChild.getImei()))
        {
            if (AppUtils.getChildValue(activity, currentChild) == (hint ? 1 : 0))
            {
                setButtonBackground(loveButton, loveButton2, R.drawable.map_love_circle_selector);
            }
            else
            {
                setButtonBackground(loveButton, loveButton2, R.drawable.love_circle_enable);
            }
        }
        else
        {
            setButtonBackground(loveButton, loveButton2, R.drawable.love_circle_enable);
        }
    }

    // Besides the icon, it saves the continue-location preference: true only when the service is
    // enabled and the tracking switch matches the hint value (1 for true).
    private void updateHistoryState(boolean hint)
    {
        if (LongSocketCommands.isEnabled(currentChild.getImei()))
        {
            if (deviceState.getLocationSwitch() == (hint ? 1 : 0))
            {
                setButtonBackground(historyButton, historyButton2, R.drawable.map_history_location_selector);
                AppUtils.saveContinueLocation(activity, true);
            }
            else
            {
                setButtonBackground(historyButton, historyButton2, R.drawable.history_location_enable);
                AppUtils.saveContinueLocation(activity, false);
            }
        }
        else
        {
            setButtonBackground(historyButton, historyButton2, R.drawable.history_location_enable);
            AppUtils.saveContinueLocation(activity, false);
        }
    }

    // With hint true, a crash switch of 1 on an enabled service draws map_hit_sos_selector. Any
    // other case draws hit_sos_press_enable.
    private void updateHitSosState(boolean hint)
    {
        if (LongSocketCommands.isEnabled(currentChild.getImei()))
        {
            if (deviceState.getCrashSwitch() == (hint ? 1 : 0))
            {
                setButtonBackground(hitSosButton, hitSosButton2, R.drawable.map_hit_sos_selector);
            }
            else
            {
                setButtonBackground(hitSosButton, hitSosButton2, R.drawable.hit_sos_press_enable);
            }
        }
        else
        {
            setButtonBackground(hitSosButton, hitSosButton2, R.drawable.hit_sos_press_enable);
        }
    }

    // Unlike the other repaint methods, this one reloads deviceState from the database first. The
    // strap state then picks the icon variant: a strap state of 1 uses the plain drawables, and
    // any other value uses the "_on" drawables.
    private void updateFallState(boolean enable)
    {
        deviceState = DataBaseManager.getInstance(activity).loadDeviceState(currentChild.getImei());
        LogUtil.logInfo(TAG, "setWatchEnableState  state == " + deviceState.getStrapState() + "  0--带上 ");
        if (LongSocketCommands.isEnabled(currentChild.getImei()))
        {
            if (deviceState.getStrapSwitch() == (enable ? 1 : 0))
            {
                setButtonBackground(fallButton, fallButton2, deviceState.getStrapState() == 1 ? R.drawable.map_fall_sos_selector
                    : R.drawable.map_fall_sos_selector_on);
            }
            else
            {
                setButtonBackground(fallButton, fallButton2, deviceState.getStrapState() == 1 ? R.drawable.fall_sos_enable
                    : R.drawable.fall_sos_enable_on);
            }
        }
        else
        {
            setButtonBackground(fallButton, fallButton2, deviceState.getStrapState() == 1 ? R.drawable.fall_sos_enable
                : R.drawable.fall_sos_enable_on);
        }
    }

    // Shows the current child's unread voice count on the voice badge before the fragment becomes
    // visible. The local count covers voice messages only and is separate from the static
    // text-message unreadCount. The size check keeps get from running on an empty list.
    @Override
    public void onStart()
    {
        // 当前目标的未读语音消息条数
        int unreadCount = 0;
        if (ActivityPager.children.size() > 0)
        {
            unreadCount = DataBaseManager.getInstance(getActivity()).countUnreadVoices(
                AppUtils.getStringPref(getActivity(), "key_nameex", LongSocketCommands.userIndex), ActivityPager.children.get(ActivityPager.findCurrentChildIndex(activity)).getImei());
        }
        if (unreadCount == 0)
        {
            messageCountText.setVisibility(View.GONE);
        }
        else
        {
            messageCountText.setVisibility(View.VISIBLE);
            messageCountText.setText("" + unreadCount);
        }
        if (null != childAdapter)
        {
            childAdapter.refreshUnreadCounts();// 刷新未读消息提示
        }
        super.onStart();
    }

    // Runs the subclass hook first, then refreshes crash visibility and the per-child voice
    // badges.
    @Override
    public void onResume()
    {
        LogUtil.logInfo("tag", "map onResume");
        onResumeHook();
        updateHitSosVisibility();
        if (!(null == childAdapter))
        {
            childAdapter.refreshUnreadCounts();
        }
        super.onResume();
    }

    @Override
    public void onPause()
    {
        onPauseHook();
        super.onPause();
    }

    @Override
    public void onStop()
    {
        super.onStop();
    }

    // The subclass hook runs before actionReceiver is unregistered. The receiver was registered in
    // onCreate with the activity, so it is unregistered from the same activity.
    @Override
    public void onDestroy()
    {
        LogUtil.logInfo("tag", "map onDestroy");
        onDestroyHook();
        activity.unregisterReceiver(actionReceiver);
        super.onDestroy();
    }

    public abstract void onResumeHook();

    public abstract void onPauseHook();

    public abstract void onDestroyHook();

    // Builds the screen in a fixed order. The views are bound, the list and side menu are built,
    // and the subclass's onInitView runs once the status panel exists. After that come the avatar
    // and battery, then the top icons and their repaint. The explanation is hidden at the end when
    // the prompt was already seen.
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
        Bundle savedInstanceState)
    {
        rootView = inflater.inflate(R.layout.item_location_baidu, container,
            false);
        // The map root is hidden when AppUtils.useGaodeMap is set and shown otherwise.
        if (AppUtils.useGaodeMap)
        {
            rootView.findViewById(R.id.isg_MapRoot).setVisibility(View.GONE);
        }
        else
        {
            rootView.findViewById(R.id.isg_MapRoot).setVisibility(View.VISIBLE);
        }
        // 初始化其他view
        bindViews(rootView);
        // 初始化目标列表
        if (0 != ActivityPager.children.size())
        {
            initAdapter(rootView);
        }
        setupSlidingMenu(rootView);//slidingMenu初始化
        if (null != childAdapter)
        {
            childAdapter.refreshUnreadCounts();//刷新adapter
        }
        rightSidebarIcon = (ImageView) rootView.findViewById(R.id.is_right_sidebar);
        rightSidebarLayout = (LinearLayout) rootView.findViewById(R.id.line_is_right_sidebar);
        rightSidebarLayout.setOnClickListener(clickListener);
        pedometerText = (TextView) rootView.findViewById(R.id.tv_map_show_pedometer);
        imLocationIcon = (ImageView) rootView.findViewById(R.id.is_im_location);
        imLocationIcon.setOnClickListener(clickListener);
        pedometerText.setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View v)
            {
                if ("lebanon".equals("mengbao"))
                {
                    return;
                }
                openSport();
            }
        });
        // Fills the pedometer text from today's stored steps for the current child.
        int steps = DataBaseManager.getInstance(activity).getTodaySteps(currentChild.getImei());
        pedometerText.setText(String.format(getString(R.string.current_all_walk_steps), steps));
        defaultText = (TextView) rootView.findViewById(R.id.is_default);
        showView = rootView.findViewById(R.id.is_show_view);
        messageText = (TextView) rootView.findViewById(R.id.cp_message);
        progressBar = (ProgressBar) rootView.findViewById(R.id.cp_press);
        // The status panel starts hidden, which requestLocation reads as no query in progress.
        showView.setVisibility(View.INVISIBLE);

        onInitView(rootView);

        // Uses the same view id as imLocationIcon, so the avatar tap reaches clickListener through
        // both fields.
        imView = (ImageView) rootView.findViewById(R.id.is_im_location);
        Bitmap bm = ActivityPager.bitmapCache.get(currentChild.getImei());
        LogUtil.logInfo("BaseMapFragment", "图片地址：" + currentChild.getImageUrl()
            + "//bm==" + bm);
        defaultBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.defualt_img);
        if (bm == null)
        {
            imView.setImageBitmap(defaultBitmap);
        }
        else
        {
            imView.setImageBitmap(bm);
        }
        imView.setOnClickListener(clickListener);

        timeText = (TextView) rootView.findViewById(R.id.is_time);
        addressText = (TextView) rootView.findViewById(R.id.is_address);
        batteryView = (BatteryView) rootView.findViewById(R.id.bv_top_show_current_battery);
        batteryView.setBatteryPercent(DataBaseManager.getInstance(activity).loadDeviceState(currentChild.getImei()).getPower());
        // refreshLayout only forwards to the subclass hook onRefreshLayout.
        refreshLayout();
        initTopIcons(rootView);
        //图标说明
        initIllustrate(rootView);
        // The explanation is hidden when AppUtils records that the prompt was already shown.
        if (AppUtils.isPromptShown(activity))
        {
            hideIllustrate();
        }
        if ("lebanon".equals("cta"))
        {
            hideAllButtons();
            hideIllustrate();
        }
        if ("lebanon".equals("Bahrain_viva"))
        {
            hideIllustrate();
        }
        return rootView;
    }

    // Shows or hides the menu entries and the voice button by firmware. kt01w and kt04 get game,
    // Wi-Fi correction, voice and messages, with the insurance entry decided by isFeatureEnabled.
    // Any other firmware hides those entries and keeps voice, except that a five-character kt01L
    // prefix hides voice too.
    private void updateMenuVisibility(View menuView)
    {
        Tracker tracker = AppUtils.deviceStates.get(currentChild.getImei());
        //根据版本显示对应的侧边栏项
        if (isKt01wDevice(tracker))
        {
            LogUtil.logInfo(TAG, "sVer==" + tracker.getFirmwareVersion().substring(0, 5) + ">>VISIBLE");
            if (isFeatureEnabled(tracker))
            {
                policyPlanText.setVisibility(View.VISIBLE);
            }
            else
            {
                policyPlanText.setVisibility(View.GONE);
            }
            gameText.setVisibility(View.VISIBLE);
            helpText.setVisibility(View.GONE);
            wifiAmendText.setVisibility(View.VISIBLE);
            wifiAmendDivider.setVisibility(View.VISIBLE);
            voiceButton.setVisibility(View.VISIBLE);
            myMessageLayout.setVisibility(View.VISIBLE);
            myMessageUnderline.setVisibility(View.VISIBLE);
        }
        else if (null != tracker && StringUtils.isNotBlank(tracker.getFirmwareVersion())
            && tracker.getFirmwareVersion().substring(0, 4).equalsIgnoreCase("kt04"))
        {
            if (isFeatureEnabled(tracker))
            {
                policyPlanText.setVisibility(View.VISIBLE);
            }
            else
            {
                policyPlanText.setVisibility(View.GONE);
            }
            gameText.setVisibility(View.VISIBLE);
            helpText.setVisibility(View.GONE);
            wifiAmendText.setVisibility(View.VISIBLE);
            wifiAmendDivider.setVisibility(View.VISIBLE);
            voiceButton.setVisibility(View.VISIBLE);
            myMessageLayout.setVisibility(View.VISIBLE);
            myMessageUnderline.setVisibility(View.VISIBLE);
        }
        else
        {
            //默认
            policyPlanText.setVisibility(View.GONE);
            gameText.setVisibility(View.GONE);
            helpText.setVisibility(View.GONE);
            wifiAmendText.setVisibility(View.GONE);
            wifiAmendDivider.setVisibility(View.GONE);
            voiceButton.setVisibility(View.VISIBLE);
            if (null != tracker && StringUtils.isNotBlank(tracker.getFirmwareVersion()) && tracker.getFirmwareVersion().substring(0, 5).equalsIgnoreCase("kt01L"))
            {
                voiceButton.setVisibility(View.GONE);
            }
        }
    }

    // 初始化顶部图标
    public void initTopIcons(View rootView)
    {
        // Order matters: the icon views are bound, AnimationHelper sizes are set up, the current
        // state is painted while sidebarOpen is still true, and then the toggle is wired.
        iconLayout = (RelativeLayout) rootView.findViewById(R.id.line_map_seven_icon);
        iconLayout2 = (RelativeLayout) rootView.findViewById(R.id.line_map_seven_icon2);
        topIcon = (ImageView) rootView.findViewById(R.id.rl_map_icon_top);
        topIconBg = (RelativeLayout) rootView.findViewById(R.id.rl_map_icon_top_bg);
        AnimationHelper.initSizes(getActivity());
        refreshStatus();
        setupTopIconToggle();
    }

    // Only binds the explanation layout. showIllustrate and hideIllustrate need it, so it must run
    // before either is called.
    public void initIllustrate(View rootView)
    {
        // 图标说明
        illustrateLayout = (RelativeLayout) rootView.findViewById(R.id.line_map_seven_icon_illustrate);
    }

    public void refreshLayout()
    {
        // Lets the subclass lay out its part of the screen. onCreateView calls this after the
        // battery view is set.
        onRefreshLayout();
    }

    public abstract void onRefreshLayout();

    public void refreshData()
    {
        // Forwards a data refresh request to the subclass hook onRefreshData.
        onRefreshData();
    }

    public abstract void onRefreshData();

    // Subclass hook, called at the end of switchChild after the new child's location has been
    // drawn.
    public abstract void onLocationUpdated();

    public abstract void onChildIconClick();

    // Cached row views, stored as the row's tag so that a recycled row skips the findViewById
    // lookups.
    class ViewHolder
    {
        ImageView iconView;
        RelativeLayout itemLayout;
        BatteryView batteryView;
        LinearLayout lineLayout;
        TextView msgView;
    }

    // Lists every child plus one trailing add row. Position equal to ActivityPager.children.size()
    // is the add row. The selected position marks the current child and is set from
    // ActivityPager.findCurrentChildIndex or from an item tap.
    class ChildListAdapter extends BaseAdapter
    {
        private int selectedPosition;

        /**
         * Recomputes every child's unread voice count into unreadCounts and redraws the list so
         * the badges match.
         */
        public void refreshUnreadCounts()
        {
            // 所有目标的未读语音消息条数
            String nameEx = AppUtils.getStringPref(getActivity(), "key_nameex",
                LongSocketCommands.userIndex);
            for (Child child : ActivityPager.children)
            {
                unreadCounts.put(
                    child.getImei(),
                    DataBaseManager.getInstance(activity).countUnreadVoices(
                        nameEx, child.getImei()));
            }
            notifyDataSetChanged();
        }

        @Override
        public int getCount()
        {
            // One extra row for the add button. Example: 3 children give 4 rows, and position 3 is
            // the add row.
            return ActivityPager.children.size() + 1;
        }

        public int getSelectedPosition()
        {
            return selectedPosition;
        }

        public void setSelectedPosition(int index)
        {
            selectedPosition = index;
        }

        @Override
        public Object getItem(int position)
        {
            // Returns the position itself; rows are looked up in ActivityPager.children by index,
            // not through getItem.
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent)
        {
            if ("lebanon".equals("cta"))
            {
                hideAllButtons();
                hideIllustrate();
            }
            else if ("lebanon".equals("Mongolia") || "lebanon".equals("Bahrain_viva"))
            {
                hideIllustrate();
            }
            final ViewHolder holder;
            // A new row is inflated and its views cached in a ViewHolder tag. A recycled row
            // reuses that holder, so every field set below must be set for both row kinds.
            if (convertView == null)
            {
                convertView = activity.getLayoutInflater().inflate(R.layout.item_image, null);
                holder = new ViewHolder();
                holder.iconView = (ImageView) convertView.findViewById(R.id.ii_image);
                holder.itemLayout = (RelativeLayout) convertView.findViewById(R.id.ii_item);
                holder.batteryView = (BatteryView) convertView.findViewById(R.id.bv_show_current_battery);
                holder.lineLayout = (LinearLayout) convertView.findViewById(R.id.ii_line);
                holder.msgView = (TextView) convertView.findViewById(R.id.tv_show_msg_comming);
                convertView.setTag(holder);
            }
            else
            {
                holder = (ViewHolder) convertView.getTag();
            }

            //最后一项为添加按钮
            if (position == ActivityPager.children.size())
            {
                // The add row hides the battery and the badge and shows the add selector icon.
                holder.batteryView.setVisibility(View.GONE);
                holder.iconView
                    .setImageResource(R.drawable.add_map_obj_selector);
                holder.msgView.setVisibility(View.GONE);
            }
            else
            {
                // A recycled add row may have hidden the battery, so a child row makes it visible
                // again.
                holder.batteryView.setVisibility(View.VISIBLE);
                Child child = ActivityPager.children.get(position);
                Bitmap bitmap = ActivityPager.bitmapCache.get(child.getImei());
                if (bitmap != null)
                {
                    holder.iconView.setImageBitmap(bitmap);
                }
                else
                {
                    holder.iconView.setImageResource(R.drawable.defualt_img);
                }
                if (position == selectedPosition)
                {
                    // 当前选中项
                    if (position != ActivityPager.children.size())
                    {
                        holder.lineLayout.setBackgroundResource(R.drawable.map_list_item_bg_select);
                    }
                    // On the first render of the selected row after onCreate, a kt01w or kt04
                    // watch is told to turn screen mode on. Its IMEI is kept in lastImei, so a
                    // later switch can turn it off.
                    if (firstLoad)
                    {
                        lastImei = ActivityPager.children.get(position).getImei();
                        if (!TextUtils.isEmpty(lastImei) && null != AppUtils.deviceStates.get(lastImei)
                            && !TextUtils.isEmpty(AppUtils.deviceStates.get(lastImei).getFirmwareVersion())
                            && AppUtils.deviceStates.get(lastImei).getFirmwareVersion().length() > 0)
                        {
                            if (AppUtils.deviceStates.get(lastImei)
                                .getFirmwareVersion()
                                .substring(0, 5)
                                .equalsIgnoreCase("kt01w"))
                            {
                                LongSocketCommands.setScreenMode(1,
                                    lastImei, AppUtils.currentMillisString());
                            }
                            else if (AppUtils.deviceStates.get(lastImei).getFirmwareVersion()
                                .substring(0, 4)
                                .equalsIgnoreCase("kt04"))
                            {
                                LongSocketCommands.setScreenMode(1,
                                    lastImei, AppUtils.currentMillisString());
                            }
                        }
                        firstLoad = false;
                    }
                }
                else
                {
                    holder.lineLayout.setBackgroundResource(R.drawable.map_list_item_bg);
                }
                holder.batteryView
                    .setBatteryPercent(DataBaseManager
                        .getInstance(activity)
                        .loadDeviceState(
                            child.getImei()).getPower());
                // A child with no count entry gets a hidden badge and empty text. A count of 0 is
                // also hidden, and any other count is shown as a number.
                if (null != unreadCounts)
                {
                    if (null != unreadCounts.get(ActivityPager.children.get(
                        position).getImei()))
                    {
                        holder.msgView.setVisibility(View.VISIBLE);
                        holder.msgView
                            .setVisibility(unreadCounts.get(ActivityPager.children
                                .get(position).getImei()) == 0 ? View.GONE
                                : View.VISIBLE);
                        holder.msgView
                            .setText(""
                                + String.valueOf(unreadCounts.get(ActivityPager.children
                                .get(position).getImei())));
                    }
                    else
                    {
                        holder.msgView.setVisibility(View.GONE);
                        holder.msgView.setText("");
                    }
                }

            }
            // Resets the add row's background, because a recycled child row may still carry the
            // selected background.
            if (position == ActivityPager.children.size())
            {
                holder.lineLayout.setBackgroundResource(R.drawable.map_list_item_bg);
            }
            return convertView;
        }

        @Override
        public long getItemId(int position)
        {
            return position;
        }
    }

    // Main-thread handler for the status panel. Hide stops the progress timer and makes the panel
    // invisible. Progress moves the bar. Show-location restores the get-location text. Each case
    // checks isAdded, because getString needs an attached Activity.
    private Handler uiHandler = new Handler()
    {
        public void handleMessage(Message msg)
        {
            switch (msg.what)
            {
                case MSG_HIDE_PROGRESS:
                    if (isAdded())
                    {
                        if (pulseTimer != null)
                        {
                            pulseTimer.cancel();
                        }
                        showView.setVisibility(View.INVISIBLE);
                    }
                    break;
                case MSG_PROGRESS:
                    if (isAdded())
                    {// 防止未添加到Activity时，调用getString()发生崩溃
                        // The tick number travels in arg1, and this local copy hides the field of
                        // the same name. Example: tick 300 sets 300 × 100 / 600 = 50 percent, and
                        // tick 600 also shows the time-out text.
                        int hideCount = msg.arg1;
                        if (hideCount == 600)
                        {
                            messageText
                                .setText(""
                                    + getResources().getString(
                                    R.string.location_time_out));
                            if ("lebanon".equals("Mongolia"))
                            {
                                messageText.setTextColor(Color.WHITE);
                            }
                        }
                        progressBar
                            .setPercent(hideCount * 100.0F / 600.0F);
                    }
                    break;
                case MSG_SHOW_LOCATION_MSG:
                    if (isAdded())
                    {// 防止未添加到Activity时，调用getString()发生崩溃
                        messageText
                            .setText(getString(R.string.message_get_location));
                        if ("lebanon".equals("Mongolia"))
                        {
                            messageText.setTextColor(Color.WHITE);
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    };

    // Timer behind the location progress bar. startCountdown(int, String, int) cancels and
    // replaces it, and the hide message cancels it.
    Timer pulseTimer;

    // Sets the top battery from the saved device state of the stored current IMEI.
    private void updateBatteryFromImei()
    {
        String imei = AppUtils.getStringPref(activity, "current_imei", LongSocketCommands.userIndex);
        batteryView.setBatteryPercent(DataBaseManager.getInstance(activity).loadDeviceState(imei).getPower());
    }

    // Single entry point for drawing a location, forwarding to the subclass.
    private void showLocation(LastLocation location, String imei)
    {
        displayLocation(location, imei);
    }

    /**
     * 显示定位提示；type为0时每100ms刷新一次进度，满601次后隐藏
     */
    private void startCountdown(int visibility, String msg, int type)
    {
        if (type == 0)
        {
            hideCount = 0;
            if (pulseTimer != null)
            {
                pulseTimer.cancel();
            }
            pulseTimer = new Timer();
            TimerTask pulseTimerTask = new TimerTask()
            {
                @Override
                public void run()
                {
                    Message message = uiHandler.obtainMessage(MSG_PROGRESS);
                    message.arg1 = hideCount;
                    hideCount++;
                    message.sendToTarget();
                    if (hideCount == 601)
                    {
                        pulseTimer.cancel();
                        Message msgHide = uiHandler
                            .obtainMessage(MSG_HIDE_PROGRESS);
                        uiHandler.sendMessageDelayed(msgHide, 1200);
                    }
                }
            };
            pulseTimer.scheduleAtFixedRate(pulseTimerTask, 0, 100);
        }
        showView.setVisibility(visibility);
        messageText.setText(msg);
        if ("lebanon".equals("Mongolia"))
        {
            messageText.setTextColor(Color.WHITE);
        }
    }

    /**
     * 切换child
     */
    private void switchChild()
    {
        String imei = AppUtils.getStringPref(activity, "current_imei", LongSocketCommands.userIndex);
        String nameEx = AppUtils.getStringPref(activity, "key_nameex", LongSocketCommands.userIndex);
        currentChild = DataBaseManager.getInstance(activity).loadChild(nameEx, imei);
        int power = DataBaseManager.getInstance(activity).loadLatestLocation(imei).getPower();
        deviceState = DataBaseManager.getInstance(activity).loadDeviceState(imei);
        deviceState.setPower(power);
        updateHitSosVisibility();
        Tracker tracker = AppUtils.deviceStates.get(currentChild.getImei());
        if (null == tracker)
        {
            LogUtil.logDebug("zdk", "state为空。。。。。。。。。。。。。。。。。");
        }
        if (isKt01wDevice(tracker))
        {
            gameText.setVisibility(View.VISIBLE);
            helpText.setVisibility(View.GONE);
            wifiAmendText.setVisibility(View.VISIBLE);
            wifiAmendDivider.setVisibility(View.VISIBLE);
            if (isFeatureEnabled(tracker))
            {
                policyPlanText.setVisibility(View.VISIBLE);
            }
            else
            {
                policyPlanText.setVisibility(View.GONE);
            }
            voiceButton.setVisibility(View.VISIBLE);
            myMessageLayout.setVisibility(View.VISIBLE);
            myMessageUnderline.setVisibility(View.VISIBLE);
        }
        else if (null != tracker && StringUtils.isNotBlank(tracker.getFirmwareVersion())
            && tracker.getFirmwareVersion().substring(0, 4).equalsIgnoreCase("kt04"))
        {
            LogUtil.logInfo(TAG, "state.getsVer()==" + tracker.getFirmwareVersion() + "//state.getsVer().substring(0, 4)==" + tracker.getFirmwareVersion().substring(0, 4));
            gameText.setVisibility(View.VISIBLE);
            helpText.setVisibility(View.GONE);
            wifiAmendText.setVisibility(View.VISIBLE);
            wifiAmendDivider.setVisibility(View.VISIBLE);
            if (isFeatureEnabled(tracker))
            {
                policyPlanText.setVisibility(View.VISIBLE);
            }
            else
            {
                policyPlanText.setVisibility(View.GONE);
            }
            voiceButton.setVisibility(View.VISIBLE);
            myMessageLayout.setVisibility(View.VISIBLE);
            myMessageUnderline.setVisibility(View.VISIBLE);
        }
        else
        {
            //默认
            if (isFeatureEnabled(tracker))
            {
                policyPlanText.setVisibility(View.VISIBLE);
            }
            else
            {
                policyPlanText.setVisibility(View.GONE);
            }
            gameText.setVisibility(View.GONE);
            helpText.setVisibility(View.GONE);
            wifiAmendText.setVisibility(View.GONE);
            wifiAmendDivider.setVisibility(View.GONE);
            voiceButton.setVisibility(View.VISIBLE);
            //kt01L不显示语音
            if (null != tracker && StringUtils.isNotBlank(tracker.getFirmwareVersion()) && tracker.getFirmwareVersion().substring(0, 5).equalsIgnoreCase("kt01L"))
            {
                voiceButton.setVisibility(View.GONE);
            }
        }
        // The avatar comes from the bitmap cache, with defaultBitmap when the cache has none.
        Bitmap bm = ActivityPager.bitmapCache.get(imei);
        if (null != bm)
        {
            imView.setImageBitmap(bm);
        }
        else if (1 == currentChild.getSex())
        {
            imView.setImageBitmap(defaultBitmap);
        }
        else
        {
            imView.setImageBitmap(defaultBitmap);
        }
        refreshStatus();
        int steps = DataBaseManager.getInstance(activity).getTodaySteps(currentChild.getImei());
        pedometerText.setText(String.format(getString(R.string.current_all_walk_steps), steps));
        batteryView.setBatteryPercent(DataBaseManager.getInstance(activity).loadDeviceState(imei).getPower());
        childAdapter.notifyDataSetChanged();
        LogUtil.logInfo("BaseMapFragment",
            "当前的图片：" + currentChild.getImageUrl());
        nameText.setText(currentChild.getName());
        LastLocation location = DataBaseManager.getInstance(activity).loadLatestLocation(
            currentChild.getImei());
        // A stored location of exactly 0.0, 0.0 counts as no location, and AppUtils' default
        // coordinates are drawn instead.
        if (location.getLat() == 0.0 && location.getLon() == 0.0)
        {
            //没有位置时使用默认经纬度
            location.setLat(AppUtils.defaultLatitude);
            location.setLon(AppUtils.defaultLongitude);
            LogUtil.logInfo(TAG, "对象切换(默认经纬度在南山科技园)-----纬度:" + location.getLat() + "  经度:"
                + location.getLon());
            showLocation(location, currentChild.getImei());
        }
        else
        {
            showLocation(location, currentChild.getImei());
            LogUtil.logInfo(TAG, "对象切换-----纬度:" + location.getLat() + "  经度:"
                + location.getLon());
        }
        onLocationUpdated();
    }

    // Returns true when the tracker has a non-empty firmware version whose first five characters
    // equal kt01w, ignoring case.
    private boolean isKt01wDevice(final Tracker tracker)
    {
        if (null != tracker && !TextUtils.isEmpty(tracker.getFirmwareVersion()) && tracker.getFirmwareVersion().substring(0, 5).equalsIgnoreCase("kt01w"))
        {
            return true;
        }
        return null != tracker && !TextUtils.isEmpty(tracker.getFirmwareVersion()) && tracker.getFirmwareVersion().substring(0, 5).equalsIgnoreCase("kt01w_new");
    }

    //是否显示保险广告入口
    private boolean isFeatureEnabled(Tracker tracker)
    {
        if (isKt01wDevice(tracker))
        {
            if ("lebanon".equalsIgnoreCase("kt01w")
                || "lebanon".equalsIgnoreCase("kt01w_new")
                || "lebanon".equalsIgnoreCase("test"))
            {
                return true;
            }
        }
        else
        {
            if ("lebanon".equalsIgnoreCase("kt04"))
            {
                return false;
            }
            if (null != tracker && !TextUtils.isEmpty(tracker.getFirmwareVersion()) && tracker.getFirmwareVersion().substring(0, 4).equalsIgnoreCase("kt04"))
            {
                return false;
            }
        }
        return false;
    }

    // Hides the love, fall, Bluetooth and crash buttons in both copies, the pedometer text and the
    // call-out button.
    private void hideAllButtons()
    {
        loveButton.setVisibility(View.GONE);
        fallButton.setVisibility(View.GONE);
        parentButton.setVisibility(View.GONE);
        hitSosButton.setVisibility(View.GONE);
        pedometerText.setVisibility(View.GONE);
        loveButton2.setVisibility(View.GONE);
        fallButton2.setVisibility(View.GONE);
        parentButton2.setVisibility(View.GONE);
        hitSosButton2.setVisibility(View.GONE);
        callOutButton.setVisibility(View.GONE);
    }

    // Container of the step-count display. Its visibility follows AppUtils.isSupportedDevice for
    // the current device.
    FrameLayout contentLayout;

    /**
     * 目标列表
     */
    private void initAdapter(View view)
    {
        final ListView lvChild = (ListView) view
            .findViewById(R.id.side_bar_list);
        childAdapter = new ChildListAdapter();
        if (ActivityPager.children.size() > 0)
        {
            childAdapter
                .setSelectedPosition(ActivityPager.findCurrentChildIndex(activity));
            int unreadCount = DataBaseManager.getInstance(getActivity())
                .countUnreadVoices(
                    AppUtils.getStringPref(getActivity(), "key_nameex",
                        LongSocketCommands.userIndex),
                    ActivityPager.children.get(
                        ActivityPager.findCurrentChildIndex(activity))
                        .getImei());
            if (unreadCount == 0)
            {
                messageCountText.setVisibility(View.GONE);
            }
            else
            {
                messageCountText.setVisibility(View.VISIBLE);
            }
            messageCountText.setText("" + unreadCount);
        }
        lvChild.setAdapter(childAdapter);
        lvChild.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                int position, long id)
            {
                //点击添加按钮
                if (position == ActivityPager.children.size())
                {
                    // At most eight children can be added. Example: with 8 children, the add row
                    // is at position 8 and 8 > 7, so only the refusal toast is shown.
                    if (ActivityPager.children.size() > 7)
                    {
                        Toast.makeText(
                            activity,
                            getString(R.string.not_add_child),
                            Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (!KeepAliveHelper.isNetworkAvailable(activity))
                    {
                        AppUtils.showNetError(activity);
                        return;
                    }
                    if (AppUtils.showNetError(getActivity()))
                    {
                        return;
                    }
                    Intent intent = null;
                    // AppUtils decides whether a child is added through object management or
                    // through the add-child screen. Both get "add" set to true, and both return
                    // under REQUEST_ADD_CHILD.
                    if (AppUtils.isAddChildByManagement())
                    {
                        intent = new Intent(activity,
                            ObjectManagementActivity.class);
                    }
                    else
                    {
                        intent = new Intent(activity,
                            ActivityAddChild.class);
                    }
                    intent.putExtra("add", true);
                    startActivityForResult(intent,
                        REQUEST_ADD_CHILD);
                    return;
                }
                final String imei = ActivityPager.children.get(position).getImei();
                Tracker tracker = AppUtils.deviceStates.get(imei);
                //两个目标都是kt01w/kt04时切换亮屏状态
                if (null != tracker && StringUtils.isNotBlank(tracker.getFirmwareVersion())
                    && (tracker.getFirmwareVersion().substring(0, 5).equalsIgnoreCase("kt01w") || tracker.getFirmwareVersion().substring(0, 4).equalsIgnoreCase("kt04"))
                    && !TextUtils.isEmpty(lastImei) && null != AppUtils.deviceStates.get(lastImei)
                    && !TextUtils.isEmpty(AppUtils.deviceStates.get(lastImei).getFirmwareVersion())
                    && AppUtils.deviceStates.get(lastImei).getFirmwareVersion().length() > 0
                    && (AppUtils.deviceStates.get(lastImei).getFirmwareVersion().substring(0, 5).equalsIgnoreCase("kt01w")
                    || AppUtils.deviceStates.get(lastImei).getFirmwareVersion().substring(0, 4).equalsIgnoreCase("kt04"))
                    && !lastImei.equals(imei))
                {
                    // When switching between two different kt01w/kt04 watches, the old one is told
                    // to turn screen mode off before the new one is told to turn it on, and
                    // lastImei then follows the new IMEI.
                    LongSocketCommands.setScreenMode(0, lastImei, AppUtils.currentMillisString());
                    LongSocketCommands.setScreenMode(1, imei, AppUtils.currentMillisString());
                    lastImei = imei;
                }
                // The preference is written before switchChild, because switchChild reads the
                // current child from it.
                AppUtils.putPref(activity, imei, "current_imei", LongSocketCommands.userIndex);
                childAdapter.setSelectedPosition(position);
                childAdapter.notifyDataSetChanged();
                //开始切换child
                switchChild();
                // Hides any progress panel left over from the previous child.
                showView.setVisibility(View.INVISIBLE);
                messageCountText.setVisibility(View.VISIBLE);
                int unreadCount = DataBaseManager.getInstance(getActivity()).countUnreadVoices(
                    AppUtils.getStringPref(getActivity(), "key_nameex", LongSocketCommands.userIndex), ActivityPager.children.get(position).getImei());
                if (unreadCount == 0)
                {
                    messageCountText.setVisibility(View.GONE);
                }
                else
                {
                    messageCountText.setVisibility(View.VISIBLE);
                    messageCountText.setText("" + unreadCount);
                }
                //是否显示计步
                Tracker state = AppUtils.deviceStates.get(ActivityPager.children.get(position).getImei());
                if ("lebanon".equals("ktwangK"))
                {
                    contentLayout.setVisibility(View.GONE);
                }
                else if (null != state && state.getFirmwareVersion().length() > 5
                    && AppUtils.isSupportedDevice(ActivityPager.children.get(position).getImei(), state.getFirmwareVersion()))
                {
                    contentLayout.setVisibility(View.VISIBLE);
                }
                else
                {
                    contentLayout.setVisibility(View.GONE);
                }
            }
        });
    }

    // Checks for BLE support first. If Bluetooth is off, the system enable dialog is requested,
    // the button is tagged "bleOpen", and onActivityResult calls this method again on RESULT_OK.
    // If Bluetooth is on, the BLE info screen opens for the current child, with
    // ActivityShowBleInfo3 chosen for model strings starting with the prefix shown.
    private void onBleClick(final ImageButton btble)
    {
        if (!AppUtils.hasBluetoothLe(activity))
        {
            new AppDialog(activity).showOkConfirm(activity
                .getString(R.string.not_run_blu), activity.getString(R.string.title_blue), null)
                .show();
            return;
        }
        if (!BluetoothAdapter.getDefaultAdapter().isEnabled())
        {
            //先请求打开蓝牙
            startActivityForResult(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE), REQUEST_ENABLE_BT);
            parentButton.setTag("bleOpen");
        }
        else
        {
            Intent intent = null;
            if (Build.MODEL.startsWith("HM 1S"))
            {
                intent = new Intent(getActivity(), ActivityShowBleInfo3.class);
            }
            else
            {
                intent = new Intent(getActivity(), ActivityShowBleInfo.class);
            }
            intent.putExtra("child", currentChild);
            startActivity(intent);
            parentButton.setTag("");
        }
    }

    // Results from screens that change the child list or the selection reload the current child
    // through switchChild. The Bluetooth enable result continues the BLE flow on API 18 and later,
    // and shows a toast when Bluetooth stayed off.
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_ADD_CHILD)
        {
            if (data != null)
            {
                // Reloads the children and the IMEI list into ActivityPager's shared lists, then
                // rebuilds the avatar cache from each child's image file. A file that does not
                // decode leads to its parent directory being cleared and a new request being
                // registered for that child.
                DataBaseManager.getInstance(activity)
                    .loadChildren(
                        AppUtils.getStringPref(activity, "key_nameex",
                            LongSocketCommands.userIndex),
                        ActivityPager.children,
                        ActivityPager.imeiList);
                ActivityPager.bitmapCache.clear();
                for (Child child : ActivityPager.children)
                {
                    String imagePath = child.getImageUrl();
                    if (imagePath != null && !"".equals(imagePath))
                    {
                        Bitmap bm = BitmapFactory.decodeFile(imagePath);
                        if (bm != null)
                        {
                            ActivityPager.bitmapCache.put(child.getImei(), bm);
                            continue;
                        }
                        ActivityPager.clearParentDirectory(imagePath);
                        ActivityPager.registerChildRequest(child, activity);
                    }
                }
                if (ActivityPager.children.size() > 0)
                {
                    childAdapter
                        .setSelectedPosition(ActivityPager.findCurrentChildIndex(activity));
                }
                childAdapter.notifyDataSetChanged();
                switchChild();//开始切换child
            }
        }
        else if (requestCode == REQUEST_OBJECT_MANAGEMENT)
        {
            switchChild();//开始切换child
            if (ActivityPager.children.size() > 0)
            {
                childAdapter
                    .setSelectedPosition(ActivityPager.findCurrentChildIndex(activity));
            }
            childAdapter.notifyDataSetChanged();
        }
        else if (requestCode == REQUEST_CHECK_CHILD)
        {
            childAdapter.notifyDataSetChanged();
            switchChild();//开始切换child
        }
        else if (requestCode == REQUEST_ENABLE_BT)
        {
            if (resultCode == Activity.RESULT_OK)//蓝牙已打开
            {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2)
                {
                    onBleClick((ImageButton) rootView
                            .findViewById(R.id.ib_map_parent)
                    );
                }
                else
                {
                    Toast.makeText(activity,
                        activity.getString(R.string.ble_not_support),
                        Toast.LENGTH_LONG).show();
                }
            }
            else
            {
                Toast.makeText(activity, "Problem in BT Turning ON ",
                    Toast.LENGTH_SHORT).show();
            }
        }
    }

    // Whether the seven-icon bar is open. It starts true, the top toggle flips it, and
    // setButtonBackground and updateHitSosVisibility act only while it is true.
    private boolean sidebarOpen = true;//是否打开标记

    /**
     * 显示“时间:消息”，以1940开头的消息从缓存中读取内容
     */
    public void showMessage(String imei, TextView textView, String timeMessage, String chenMessage)
    {
        if (!TextUtils.isEmpty(chenMessage))
        {
            if (chenMessage.length() > 4 && chenMessage.substring(0, 4).equals("1940"))
            {
                //返回消息缓存
                String messageString = PreferenceHelper.getNameEx(textView.getContext(), imei);

                PreferenceHelper.setNameEx(textView.getContext(), imei, messageString);
                if ("lebanon".equals("mengbao"))
                {
                    textView.setText(Html.fromHtml("<font color='#434343' size=5>"
                        + truncateText(timeMessage, 7) + "&#58;</font>"));
                }
                else
                {
                    textView.setText(Html.fromHtml("<font color='#feff87' size=5>"
                        + truncateText(timeMessage, 7) + "&#58;</font>"));
                }
                textView.append(messageString);
                LogUtil.logInfo(LOG_TAG, "message 21 ==" + messageString + "  " + messageString.substring(0, 3));
            }
            else
            {
                if ("lebanon".equals("mengbao"))
                {
                    textView.setText(Html.fromHtml("<font color='#434343' size=5>"
                        + truncateText(timeMessage, 7) + "&#58;</font>"));
                }
                else
                {
                    textView.setText(Html.fromHtml("<font color='#feff87' size=5>"
                        + truncateText(timeMessage, 7) + "&#58;</font>"));
                }
                textView.append(chenMessage);
            }
        }
    }

    /**
     * 按字节截取字符串，0~255的字符算1个字节，其余算2个字节
     *
     * @param str           字符串信息
     * @param truncateCount 截取的字节数
     * @return String
     */
    private String truncateText(String str, int truncateCount)
    {
        if (null == str || str.getBytes().length < truncateCount)
        {
            return str;
        }
        else if (str.length() * 2 <= truncateCount)
        {
            return str;
        }
        int textCount = 0;
        int copyCount = 0;
        int lastIndex = 0;
        while (textCount < truncateCount && copyCount < str.length())
        {
            int c = Character.codePointAt(str, copyCount);
            if ((c >= 0) && (c <= 255))
            {
                textCount = textCount + 1;
            }
            else
            {
                textCount = textCount + 2;
            }
            // A character that would push the total past the budget is left out, so a two-unit
            // character never gets cut in half.
            if (textCount > truncateCount)
            {
                break;
            }
            lastIndex = copyCount;
            copyCount++;
        }
        ++lastIndex;
        return str.substring(0, copyCount);
    }

    /**
     * 接收新文本消息推送
     */
    private class PushTextReceiver extends BroadcastReceiver
    {
        @Override
        public void onReceive(Context context, Intent intent)
        {
            String fuwenben = intent.getStringExtra("fuwenben");
            LogUtil.logInfo("tag", "接收到普通文本消息广播===" + fuwenben);
            PushMessage pushMessage = PushMessageText.parsePushMessageText(context, fuwenben);
            // LongSocketCommands.dispatchPushMessage has stored it already
            if (pushMessage != null)
            {
                LogUtil.logInfo("tag", "插入数据成功==" + pushMessage.timestamp);
                // Pre-increment, so the badge shows the new total. Example: a count of 3 becomes
                // 4, and the badge shows "4".
                newMessageCounter.setText("" + (++unreadCount));
                newMessageCounter.setVisibility(View.VISIBLE);
            }
            else
            {
                LogUtil.logInfo("tag", "插入数据失败");
            }
        }
    }
}
