/*
 * Lets the user switch one of three games (gun, drum, magic wand) on or off for a child's device,
 * pick a left or right hand, and keeps those choices in a SportRecord stored per IMEI. onCreate
 * loads the record, unpacks it with readGameState, closes all games if the last toggle is older
 * than the configured duration, then builds the views and pager and registers messageHandler with
 * LongSocketCommands. A Begin tap stamps the record with a new millisecond session id and sends a
 * set-game command over the long socket. Replies reach messageHandler, and the switches change
 * only when a reply carries the pending id. saveGameState packs the switches back into the record,
 * and onDestroy writes the record to the database.
 */
package com.teldalia.kt;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.teldalia.kt.beens.Child;
import com.teldalia.kt.beens.SportRecord;
import com.teldalia.kt.database.DataBaseManager;
import com.teldalia.kt.fragment.GameDrumFragment;
import com.teldalia.kt.fragment.GameGunFragment;
import com.teldalia.kt.fragment.GameMagicFragment;
import com.teldalia.kt.longsocket.KeepAliveHelper;
import com.teldalia.kt.longsocket.LongSocketCommands;
import com.teldalia.kt.ui.LoadingDialog;
import com.teldalia.kt.utils.AppUtils;
import com.teldalia.kt.utils.DateUtil;
import com.teldalia.kt.utils.LogUtil;
import com.teldalia.kt.utils.PreferenceHelper;
import com.teldalia.kt.utils.ResultCodes;
import com.teldalia.viva.kt.R;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ActivityGameCourse extends BaseActivity implements View.OnClickListener {
    // 常量
    public final static int TAB_GUN = 0;
    /**
     * Tab indices equal the ViewPager positions and the order in which initFragments adds the
     * fragments.
     */
    public final static int TAB_DRUM = 1;
    public final static int TAB_MAGIC_WAND = 2;

    /**
     * Values held by the three switch fields and by the record's status.
     */
    public final static int STATUS_CLOSED = 0;
    public final static int STATUS_OPEN = 1;

    /**
     * MODE_GUN and MODE_DRUM equal TAB_GUN and TAB_DRUM, so both sets of names refer to the same
     * game in the record's type.
     */
    public final static int MODE_DRUM = 1;
    public final static int MODE_GUN = 0;
    // 标题
    private LinearLayout backLayout;// 返回
    // 左手
    private RelativeLayout leftHandLayout;// 左手布局
    // 右手
    private RelativeLayout rightHandLayout;// 右手布局
    // 提示区域
    private RelativeLayout handTipLayout;
    // 选项卡标题
    private TextView drumTab;// 手鼓
    private TextView gunTab;// 打枪
    private TextView magicWandTab;// 魔法棒
    /**
     * 选项卡标题的背景
     */
    private TextView gunTabBg;
    private TextView drumTabBg;
    private TextView magicWandTabBg;
    // 左手右手
    private TextView leftHandText;// 左手
    private TextView rightHandText;// 右手

    // 游戏状态
    private int drumEnabled;// 手鼓状态
    private int gunEnabled;// 打枪状态
    /**
     * 魔法棒开关
     */
    private int magicWandEnabled;
    private Child child;
    private Button beginButton;
    private ViewPager viewPager;
    /**
     * 选项卡适配器
     */
    private FragmentPagerAdapter pagerAdapter;
    private LoadingDialog loadingDialog;
    private List<Fragment> fragments;

    /**
     * The record's fields are reused here: steps holds handSide, calories holds currentTab, and
     * distance, duration and allSteps hold the gun, drum and magic switches. timestamp holds the
     * last toggle time, note the pending session id, type the target game and status the requested
     * state.
     */
    private SportRecord gameState;
    /**
     * 0 means left and 1 means right; the value is sent with every set-game command.
     */
    private int handSide;
    private int currentTab;
    /**
     * A new millisecond string is made for each toggle and stored as the record's note, so a reply
     * can be matched to its request.
     */
    private String sessionId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.game_course);
        // The intent must carry "child", because getImei is called on it right away.
        child = (Child) getIntent().getSerializableExtra("child");

        gameState = DataBaseManager.getInstance(this).loadGameState(child.getImei());
        // With no saved record, steps is set to 1, which selects the right hand; the other fields
        // keep SportRecord's initial values.
        if (gameState == null) {
            gameState = new SportRecord();
            gameState.setSteps(1);
        }
        currentTab = gameState.getCalories();

        // readGameState must run before closeGamesIfExpired, which overwrites the switches it
        // loads, and both must run before bindViews, whose refreshGame draws from them.
        readGameState();
        closeGamesIfExpired();
        bindViews();
        // initFragments needs viewPager, which bindViews has just assigned.
        initFragments();
        // From here on, socket replies are delivered to messageHandler until onDestroy removes it.
        LongSocketCommands.setRspHandler(messageHandler);
    }

    private void initFragments() {
        // 选项卡
        fragments = new ArrayList<Fragment>();
        fragments.add(new GameGunFragment());
        fragments.add(new GameDrumFragment());
        fragments.add(new GameMagicFragment());
        pagerAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }
        };
        viewPager.setAdapter(pagerAdapter);
        // Swiping keeps currentTab in step with the visible page and redraws the tab and button
        // state.
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int arg0) {
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            @Override
            public void onPageSelected(int arg0) {
                currentTab = arg0;
                refreshGame();
            }
        });
        // Restores the saved tab. The listener is already attached, so a move off page 0 fires
        // onPageSelected and refreshes.
        viewPager.setCurrentItem(currentTab);
    }

    private void closeGamesIfExpired() {
        // Example: with a game duration of 30, a toggle made 31 minutes ago gives d = 1,860,000
        // ms, which is at least 1,800,000, so all three switches close.
        long d = new Date().getTime() - gameState.getTimestamp();
        if (d >= 1000 * 60 * PreferenceHelper.getGameDuration(this)) {
            LogUtil.logDebug("GameCourse", "超时了");
            drumEnabled = STATUS_CLOSED;
            gunEnabled = STATUS_CLOSED;
            magicWandEnabled = STATUS_CLOSED;
            // The change stays in the in-memory record; it reaches the database only in onDestroy.
            saveGameState();
        }
    }

    private void readGameState() {
        handSide = gameState.getSteps();
        gunEnabled = gameState.getDistance();
        drumEnabled = gameState.getDuration();
        magicWandEnabled = gameState.getAllSteps();
    }

    private void bindViews() {
        backLayout = (LinearLayout) findViewById(R.id.game_course_back);
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        gunTab = (TextView) findViewById(R.id.tv_gun);
        drumTab = (TextView) findViewById(R.id.tv_drum);
        magicWandTab = (TextView) findViewById(R.id.tv_magic_wand);
        gunTabBg = (TextView) findViewById(R.id.tv_gun_bg);
        drumTabBg = (TextView) findViewById(R.id.tv_drum_bg);
        magicWandTabBg = (TextView) findViewById(R.id.tv_magic_wand_bg);
        handTipLayout = (RelativeLayout) findViewById(R.id.rl_hand);
        leftHandLayout = (RelativeLayout) findViewById(R.id.rl_left);
        rightHandLayout = (RelativeLayout) findViewById(R.id.rl_right);
        leftHandText = (TextView) findViewById(R.id.tv_left);
        rightHandText = (TextView) findViewById(R.id.tv_right);
        beginButton = (Button) findViewById(R.id.bt_begin);
        backLayout.setOnClickListener(this);
        gunTab.setOnClickListener(this);
        drumTab.setOnClickListener(this);
        magicWandTab.setOnClickListener(this);
        leftHandLayout.setOnClickListener(this);
        rightHandLayout.setOnClickListener(this);
        beginButton.setOnClickListener(this);
        refreshGame();
    }

    @Override
    public void onClick(View v) {
        // Views are compared by reference against the fields that bindViews assigned.
        if (v == backLayout) {
            finishWithAnimation();
        } else if (v == gunTab) {
            // Tapping the tab that is already current does nothing.
            if (currentTab == TAB_GUN) {
                return;
            }
            currentTab = TAB_GUN;
            viewPager.setCurrentItem(currentTab);
            refreshGame();
        } else if (v == drumTab) {
            if (currentTab == TAB_DRUM) {
                return;
            }
            currentTab = TAB_DRUM;
            viewPager.setCurrentItem(currentTab);
            refreshGame();
        } else if (v == magicWandTab) {
            if (currentTab == TAB_MAGIC_WAND) {
                return;
            }
            currentTab = TAB_MAGIC_WAND;
            viewPager.setCurrentItem(currentTab);
            refreshGame();
        } else if (v == leftHandLayout) {
            // Choosing the hand that is already selected skips the redraw; the new hand is
            // persisted only in onDestroy.
            if (handSide == 0) {
                return;
            }
            handSide = 0;
            updateHandSelection();
        } else if (v == rightHandLayout) {
            if (handSide == 1) {
                return;
            }
            handSide = 1;
            updateHandSelection();
        } else if (v == beginButton) {
            // When DateUtil.isFastClick(500) reports a quick repeat, the tap is dropped, so one
            // press sends one command.
            if (DateUtil.isFastClick(500)) {
                return;
            }
            toggleGame();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        // The handler is detached and its queue cleared so that a late reply cannot touch this
        // finished activity.
        LongSocketCommands.setRspHandler(null);
        if (messageHandler != null)
            messageHandler.removeCallbacksAndMessages(null);
        // Hand and tab go into steps and calories, and the switches are packed in, before the
        // whole record is written under the child's IMEI.
        gameState.setSteps(handSide);
        gameState.setCalories(currentTab);
        saveGameState();
        DataBaseManager.getInstance(this).saveGameState(child.getImei(), gameState);
    }

    /**
     * 更新左右手的选中状态
     */
    private void updateHandSelection() {
        // Any value other than 0 is drawn as the right hand.
        if (handSide == 0) {
            // 左手
            leftHandLayout.setBackgroundResource(R.drawable.game_close_btn);
            rightHandLayout.setBackgroundColor(Color.TRANSPARENT);
            leftHandText.setTextColor(Color.WHITE);
            rightHandText.setTextColor(Color.GRAY);
        } else {
            // 右手
            leftHandLayout.setBackgroundColor(Color.TRANSPARENT);
            rightHandLayout.setBackgroundResource(R.drawable.game_close_btn);
            leftHandText.setTextColor(Color.GRAY);
            rightHandText.setTextColor(Color.WHITE);
        }
    }

    /**
     * 刷新游戏
     */
    private void refreshGame() {
        // Only the tab matching currentTab is redrawn; a value outside 0 to 2 updates the hand
        // buttons alone.
        updateHandSelection();
        if (currentTab == TAB_GUN) {
            updateGunTabUi();
        } else if (currentTab == TAB_DRUM) {
            updateDrumTabUi();
        } else if (currentTab == TAB_MAGIC_WAND) {
            updateMagicTabUi();
        }
    }

    /**
     * 处理开关游戏的结果
     *
     * @param result
     */
    private void onGameSwitchReply(String result) {
        // Only the reply to the latest request matches the note; older replies are just logged.
        // getStatus and getType give what this activity requested, not values read from the reply.
        if (result.equals(gameState.getNote())) {
            if (gameState.getStatus() == STATUS_OPEN) {
                Toast.makeText(this, getString(R.string.game_opened), Toast.LENGTH_SHORT)
                        .show();
                selectGame(gameState.getType());
            } else {
                Toast.makeText(this, getString(R.string.game_closed), Toast.LENGTH_SHORT)
                        .show();
                resetGameState(gameState.getType());
            }
        }
        LogUtil.logDebug("GameCourse", "OK,result = " + result);
    }


    private void toggleGame() {
        // Each toggle gets a fresh id, and closeGame or openGame stores it as the note before
        // sending.
        sessionId = AppUtils.currentMillisString();
        if (currentTab == TAB_GUN) {
            // 当前是枪，要做相反操作
            if (gunEnabled == STATUS_OPEN) {// 枪打开
                // STATUS_CLOSED is 0 here, the same value as MODE_GUN and TAB_GUN, so it names the
                // gun game.
                closeGame(STATUS_CLOSED);
            } else {// 枪关闭
                openGame(STATUS_CLOSED);
            }
        } else if (currentTab == TAB_DRUM) {
            // 当前是手鼓，要做相反操作
            if (drumEnabled == STATUS_OPEN) {// 手鼓打开
                closeGame(MODE_DRUM);
            } else {// 处于关闭状态
                openGame(MODE_DRUM);
            }
        } else if (currentTab == TAB_MAGIC_WAND) {
            // 当前是魔法棒，要做相反操作
            if (magicWandEnabled == STATUS_OPEN) {// 魔法棒打开
                closeGame(TAB_MAGIC_WAND);
            } else {// 处于关闭状态
                openGame(TAB_MAGIC_WAND);
            }
        }
    }

    /**
     * If either network check fails, its own message is shown and neither the record nor the
     * device is touched.
     */
    private void closeGame(int mode) {
        if (!KeepAliveHelper.isNetworkAvailable(this)) {
            AppUtils.showRequestError(this);
            return;
        }
        if (AppUtils.showNetError(this)) {
            return;
        }
        loadingDialog = new LoadingDialog(ActivityGameCourse.this);
        loadingDialog.showLoading(R.drawable.refresh_normal);
        loadingDialog.setMessage(getString(R.string.game_closing));
        loadingDialog.show();
        // Note, type and status are set before sending because onGameSwitchReply reads them when
        // the reply arrives. The switch fields stay unchanged until then.
        gameState.setTimestamp(new Date().getTime());
        gameState.setNote(sessionId);
        gameState.setType(mode);
        gameState.setStatus(STATUS_CLOSED);

        LongSocketCommands.sendSetGame(sessionId, child.getImei(), handSide, mode, false);
    }

    /**
     * 重置
     */
    private void resetGameState(int tab) {
        gunEnabled = STATUS_CLOSED;
        drumEnabled = STATUS_CLOSED;
        magicWandEnabled = STATUS_CLOSED;
        refreshGame();
        saveGameState();
    }

    /**
     * 打开游戏
     *
     * @param mode
     */
    private void openGame(int mode) {
        if (!KeepAliveHelper.isNetworkAvailable(this)) {
            AppUtils.showRequestError(this);
            return;
        }
        if (AppUtils.showNetError(this)) {
            return;
        }
        loadingDialog = new LoadingDialog(ActivityGameCourse.this);
        loadingDialog.showLoading(R.drawable.refresh_normal);
        loadingDialog.setMessage(getString(R.string.game_opening));
        loadingDialog.show();

        gameState.setTimestamp(new Date().getTime());
        gameState.setNote(sessionId);
        gameState.setType(mode);
        gameState.setStatus(STATUS_OPEN);
        // The command carries currentTab while the record's type carries mode; toggleGame passes
        // the same number for both.
        LongSocketCommands.sendSetGame(sessionId, child.getImei(), handSide,
                currentTab, true);
    }

    /**
     * At most one game is open at a time: opening one sets the other two to closed.
     */
    private void selectGame(int gameTab) {
        if (gameTab == TAB_GUN) {
            gunEnabled = STATUS_OPEN;
            drumEnabled = STATUS_CLOSED;
            magicWandEnabled = STATUS_CLOSED;
            saveGameState();
        } else if (gameTab == TAB_DRUM) {
            drumEnabled = STATUS_OPEN;
            gunEnabled = STATUS_CLOSED;
            magicWandEnabled = STATUS_CLOSED;
            saveGameState();
        } else if (gameTab == TAB_MAGIC_WAND) {
            magicWandEnabled = STATUS_OPEN;
            gunEnabled = STATUS_CLOSED;
            drumEnabled = STATUS_CLOSED;
            saveGameState();
        }
        refreshGame();
    }

    /**
     * Only the three switches are packed here; onDestroy adds hand and tab.
     */
    private void saveGameState() {
        gameState.setDistance(gunEnabled);
        gameState.setDuration(drumEnabled);
        gameState.setAllSteps(magicWandEnabled);
    }

    /**
     * 更新枪Tab的Ui
     */
    private void updateGunTabUi() {
        // 布局枪的Tab背景
        gunTabBg.setBackgroundResource(R.drawable.game_choose_in);
        drumTabBg.setBackgroundResource(R.drawable.game_choose_out);
        magicWandTabBg.setBackgroundResource(R.drawable.game_choose_out);
        // 布局枪的字体颜色
        gunTab.setTextColor(Color.WHITE);
        drumTab.setTextColor(Color.GRAY);
        magicWandTab.setTextColor(Color.GRAY);
        // An open game turns the button into Close and hides the hand tip; a closed game restores
        // Begin and shows the tip.
        if (gunEnabled == STATUS_OPEN) {// 枪打开
            // 设置关闭背景
            beginButton.setBackgroundResource(R.drawable.game_close_btn);
            beginButton.setText(R.string.game_close_game);
            handTipLayout.setVisibility(View.GONE);
        } else {// 枪关闭
            beginButton.setBackgroundResource(R.drawable.game_begin_btn);
            beginButton.setText(R.string.game_begin_game);
            handTipLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 手鼓Tab
     */
    private void updateDrumTabUi() {
        // 布局手鼓的Tab背景
        drumTabBg.setBackgroundResource(R.drawable.game_choose_in);
        gunTabBg.setBackgroundResource(R.drawable.game_choose_out);
        magicWandTabBg.setBackgroundResource(R.drawable.game_choose_out);
        // 布局字体颜色
        drumTab.setTextColor(Color.WHITE);
        gunTab.setTextColor(Color.GRAY);
        magicWandTab.setTextColor(Color.GRAY);
        // 更新游戏按钮的状态
        if (drumEnabled == STATUS_OPEN) {// 手鼓打开
            // 设置关闭背景
            beginButton.setBackgroundResource(R.drawable.game_close_btn);
            beginButton.setText(R.string.game_close_game);
            handTipLayout.setVisibility(View.GONE);
        } else {// 处于关闭状态
            beginButton.setBackgroundResource(R.drawable.game_begin_btn);
            beginButton.setText(R.string.game_begin_game);
            handTipLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 魔法棒Tab
     */
    private void updateMagicTabUi() {
        // 布局魔法棒的Tab背景
        magicWandTabBg.setBackgroundResource(R.drawable.game_choose_in);
        gunTabBg.setBackgroundResource(R.drawable.game_choose_out);
        drumTabBg.setBackgroundResource(R.drawable.game_choose_out);
        // 布局字体颜色
        magicWandTab.setTextColor(Color.WHITE);
        gunTab.setTextColor(Color.GRAY);
        drumTab.setTextColor(Color.GRAY);
        // 更新游戏按钮的状态
        if (magicWandEnabled == STATUS_OPEN) {// 魔法棒打开
            // 设置关闭背景
            beginButton.setBackgroundResource(R.drawable.game_close_btn);
            beginButton.setText(R.string.game_close_game);
            handTipLayout.setVisibility(View.GONE);
        } else {// 处于关闭状态
            beginButton.setBackgroundResource(R.drawable.game_begin_btn);
            beginButton.setText(R.string.game_begin_game);
            handTipLayout.setVisibility(View.VISIBLE);
        }
    }

    private void showGameError(String result) {
        // result is split at the comma into a session id and a message; input without a comma
        // makes str[1] throw.
        String str[] = result.split("\\,");
        String key = str[0];
        String value = str[1];
        // The message is shown only for the pending request.
        if (key.equals(gameState.getNote())) {
            Toast.makeText(this, value, Toast.LENGTH_SHORT).show();
        }
    }

    private void onGameStatePush(String result) {
        // A push ending with this child's IMEI causes the record to be reloaded from the database
        // and the screen redrawn from it.
        if (result.endsWith(child.getImei())) {
            gameState = DataBaseManager.getInstance(this).loadGameState(child.getImei());
            readGameState();
            refreshGame();
        }
    }

    @SuppressLint("HandlerLeak")
    Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // toString runs before the switch, so every message, including ones this switch
            // ignores, must carry a non-null obj.
            String result = msg.obj.toString();
            switch (msg.what) {
                case ResultCodes.MSG_REPLY_ERROR:
                    // Both reply types close the loading dialog that openGame or closeGame opened.
                    if (loadingDialog != null && loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }
                    showGameError(result);
                    break;
                case ResultCodes.MSG_GAME_SET:
                    if (loadingDialog != null && loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }
                    onGameSwitchReply(result);
                    break;
                case ResultCodes.MSG_GAME_STATUS:
                    onGameStatePush(result);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * 关闭当前页
     */
    private void finishWithAnimation() {
        // overridePendingTransition is called right after finish() so that the exit uses the slide
        // animation.
        finish();
        overridePendingTransition(R.anim.push_left_int, R.anim.push_right_out);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed by returning true, so the exit always uses the custom animation.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finishWithAnimation();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
