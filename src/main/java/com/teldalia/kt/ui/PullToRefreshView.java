/*
 * A vertical layout that puts an inflated header above a ListView and hides the header with a
 * negative top margin; when the list is at its top, downward drags on the list move that margin
 * instead of scrolling. The ListView must be the layout's second child. onLayout fixes the hidden
 * margin and attaches onTouch to the list, so no drag is handled before the first layout. On
 * release, the Handler steps the margin up in 10 ms messages, either to 0, where it calls
 * onRefresh, or back to hidden. The caller ends a refresh with onRefreshComplete, which saves the
 * time under a per-viewId preference key and hides the header again; state, lastState and
 * headerParams.topMargin are shared by all of these paths.
 */
package com.teldalia.kt.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.teldalia.viva.kt.R;

public class PullToRefreshView extends LinearLayout implements View.OnTouchListener {
  public static final int STATE_PULL_TO_REFRESH = 0;
  public static final int STATE_RELEASE_TO_REFRESH = 1;
  public static final int STATE_REFRESHING = 2;
  public static final int STATE_DONE = 3;
  /**
   * Pixels added to the header's top margin per Handler message; it is negative, so each step
   * raises the header.
   */
  public static final int SCROLL_STEP = -20;
  /**
   * Used by updateLastUpdateTime to bucket elapsed time; a month here is 30 days and a year is 12
   * such months, so 360 days.
   */
  public static final long ONE_MINUTE = 60 * 1000;
  public static final long ONE_HOUR = 60 * ONE_MINUTE;
  public static final long ONE_DAY = 24 * ONE_HOUR;
  public static final long ONE_MONTH = 30 * ONE_DAY;
  public static final long ONE_YEAR = 12 * ONE_MONTH;

  private static String TAG = "RefreshableView";
  /**
   * 作为唯一标识
   */
  private int viewId = -1;

  /**
   * Suffixed with viewId to form the preference key, so each view with its own id keeps its own
   * last-refresh time, e.g. "updated_at5" for id 5.
   */
  private static final String UPDATED_AT_KEY = "updated_at";

  private OnRefreshListener refreshListener;

  private SharedPreferences prefs;
  private View header;
  private ProgressBar progressBar;
  private ImageView arrow;
  private TextView description;
  private TextView updateTimeView;
  /**
   * 下拉头的 LayoutParams
   */
  private MarginLayoutParams headerParams;
  private ListView listView;
  /**
   * Minimum downward distance in pixels before a drag moves the header.
   */
  private int touchSlop;
  /**
   * 一进来的时候 下拉刷新 不显示
   */
  private int hiddenTopMargin;
  /**
   * Raw screen Y the drag distance is measured from, set on ACTION_DOWN or when pulling first
   * becomes possible during a gesture.
   */
  private float touchDownY;
  private long lastUpdateTime;

  /**
   * Recomputed on every touch event by setIsAbleToPull: true only while the list is at its very
   * top or empty.
   */
  private boolean ableToPull;
  /**
   * Makes the header and list setup in onLayout run only once.
   */
  private boolean initialized;

  private int state = STATE_DONE;
  /**
   * lastState is the state the header was last drawn for, so updateHeader changes text and arrow
   * only on transitions.
   */
  private int lastState = state;

  public PullToRefreshView(Context context, AttributeSet attrs) {
    super(context, attrs);
    prefs = PreferenceManager.getDefaultSharedPreferences(context);
    // Inflated with no parent, so the header gets LinearLayout params from addView, which are
    // MarginLayoutParams; onLayout's cast depends on that.
    header = LayoutInflater.from(context).inflate(R.layout.pull_to_fresh_header, null, true);
    progressBar = (ProgressBar) header.findViewById(R.id.progress_bar);
    arrow = (ImageView) header.findViewById(R.id.arrow);
    description = (TextView) header.findViewById(R.id.description);
    updateTimeView = (TextView) header.findViewById(R.id.updated_at);
    touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    // Runs before setOnRefreshListener can set viewId, so this first read uses the key with -1
    // appended.
    updateLastUpdateTime();
    setOrientation(VERTICAL);
    // Index 0 keeps the header above the children declared in XML, which is why the list is child
    // 1 in onLayout.
    addView(header, 0);
  }

  @Override
  protected void onLayout(boolean changed, int l, int t, int r, int b) {
    super.onLayout(changed, l, t, r, b);
    // Waits for a layout pass that reports a change, so the header has a real height to hide
    // behind.
    if (changed && !initialized) {
      /**
       * 一进来的时候下拉头不显示，它的 TopMargin 为负值
       */
      hiddenTopMargin = -(header.getHeight());
      headerParams = (MarginLayoutParams) header.getLayoutParams();
      headerParams.topMargin = hiddenTopMargin;
      // The cast throws unless the second child is a ListView; only touches on this list can pull
      // the header.
      listView = (ListView) getChildAt(1);
      listView.setOnTouchListener(this);
      initialized = true;
    }
  }

  @Override
  public boolean onTouch(View v, MotionEvent event) {
    setIsAbleToPull(event);
    if (ableToPull) {
      switch (event.getAction()) {
        case MotionEvent.ACTION_DOWN:
          touchDownY = event.getRawY();
          break;
        case MotionEvent.ACTION_MOVE:
          int moveY = (int) (event.getRawY() - touchDownY);
          // 如果往上滑则不作处理
          if (moveY <= 0 && headerParams.topMargin <= hiddenTopMargin) {
            return false;
          }
          // Also catches upward moves while the header is partly shown, so the header stays where
          // it is until the finger passes touchSlop downwards.
          if (moveY < touchSlop) {
            return false;
          }
          if (state != STATE_REFRESHING) {
            // The state follows the margin from before this move, so it lags one event behind the
            // margin set below.
            if (headerParams.topMargin > 0) {
              state = STATE_RELEASE_TO_REFRESH;
            } else {
              state = STATE_PULL_TO_REFRESH;
            }
            // The header moves half the finger distance: with hiddenTopMargin -150 and a 400 px
            // drag the margin becomes 50, so the next move marks release-to-refresh.
            headerParams.topMargin = (moveY / 2) + hiddenTopMargin;
            header.setLayoutParams(headerParams);
          }
          break;
        // ACTION_UP, ACTION_CANCEL and other actions end the drag; the Handler then animates the
        // header from its current margin.
        default:
          if (state == STATE_RELEASE_TO_REFRESH) {
            Log.i(TAG, "松手时如果是释放立即刷新状态，就去调用正在刷新的任务");
            handler.sendEmptyMessage(STATE_REFRESHING);
          } else if (state == STATE_PULL_TO_REFRESH) {
            Log.i(TAG, "松手时如果是下拉状态，就去调用隐藏下拉头的任务");
            handler.sendEmptyMessage(STATE_DONE);
          }
          break;
      }
      // The Handler has not run yet on release, so the state is still pull or release and the
      // release event is consumed too, keeping the list from reacting to it.
      if (state == STATE_PULL_TO_REFRESH || state == STATE_RELEASE_TO_REFRESH) {
        updateHeader();
        listView.setPressed(false);
        // 让ListView失去焦点，不再响应触摸滑动等事件
        listView.setFocusable(false);
        listView.setFocusableInTouchMode(false);
        lastState = state;
        return true;
      }
    }
    // Returning false lets the ListView handle the event as an ordinary scroll or click.
    return false;
  }

  //setOnRefreshListener 需定义 id
  public void setOnRefreshListener(OnRefreshListener refreshListener, int viewId) {
    this.refreshListener = refreshListener;
    // The header text is not reread here; the new key is used from the next state change or
    // refresh completion.
    this.viewId = viewId;
  }

  public void onRefreshComplete() {
    state = STATE_DONE;
    // commit writes synchronously, so the stored time is in place before the header is hidden.
    prefs.edit().putLong(UPDATED_AT_KEY + viewId, System.currentTimeMillis()).commit();
    // Hiding uses setHeaderTopMargin, which does not redraw the header text, so the new time is
    // shown from the next drag.
    handler.sendEmptyMessage(STATE_DONE);
  }

  /**
   * Message what values reuse the state constants; each step reposts itself, so the header moves
   * without blocking the main thread.
   */
  Handler handler = new Handler() {
    @Override
    public void handleMessage(Message msg) {
      super.handleMessage(msg);
      switch (msg.what) {
        case STATE_REFRESHING:// 正在刷新状态
          Log.i(TAG, "RefreshingTask doInBackground");
          // 把下拉头滚回顶部，显示状态为“正在刷新”
          // One step per message, 10 ms apart, so the main thread draws each step.
          int topMargin = headerParams.topMargin + SCROLL_STEP;
          // From 50 the margin goes to 30, then 10; the next step gives -10, which is not above 0,
          // so it is clamped to 0 below.
          if (topMargin > 0) {
            updateHeaderTopMargin(topMargin);
            sendEmptyMessageDelayed(STATE_REFRESHING, 10);
            break;
          }
          // Set before updateHeaderTopMargin so updateHeader sees a changed state and shows the
          // refreshing text and progress bar.
          state = STATE_REFRESHING;
          updateHeaderTopMargin(0);
          if (refreshListener != null) {
            // The listener is expected to call onRefreshComplete when it finishes; until then the
            // header stays at margin 0 and drags do not move it.
            refreshListener.onRefresh();
          }
          break;
        case STATE_DONE: // 隐藏下拉头任务
          // Steps up to hiddenTopMargin, one step per message, and clamps there. From 50 with
          // hiddenTopMargin -150 it stops after ten steps at -150.
          topMargin = headerParams.topMargin + SCROLL_STEP;
          if (topMargin > hiddenTopMargin) {
            setHeaderTopMargin(topMargin);
            sendEmptyMessageDelayed(STATE_DONE, 10);
            break;
          }
          topMargin = hiddenTopMargin;
          headerParams.topMargin = topMargin;
          header.setLayoutParams(headerParams);
          state = STATE_DONE;
          break;
        default:
          break;
      }
    }
  };

  /**
   * 根据当前ListView的滚动状态来设定 {@link PullToRefreshView#ableToPull} 的值，每次都需要在onTouch中第一个执行，
   * 这样可以判断出当前应该是滚动ListView，还是下拉刷新。
   */
  private void setIsAbleToPull(MotionEvent event) {
    View firstChild = listView.getChildAt(0);
    if (firstChild != null) {
      int firstVisiblePos = listView.getFirstVisiblePosition();
      // Pulling is allowed only when item 0 is shown and its top edge touches the list's top,
      // which means the list cannot scroll further up.
      if (firstVisiblePos == 0 && firstChild.getTop() == 0) {
        if (!ableToPull) {
          // If the list reaches the top during a scroll, the drag distance counts from this event
          // rather than from the earlier ACTION_DOWN.
          touchDownY = event.getRawY();
        }
        ableToPull = true;
      } else {
        // When the list has scrolled away from the top, a partly shown header snaps back to
        // hidden.
        if (headerParams.topMargin != hiddenTopMargin) {
          headerParams.topMargin = hiddenTopMargin;
          header.setLayoutParams(headerParams);
        }
        ableToPull = false;
      }
    } else {
      // 如果ListView中没有元素，也应该允许下拉刷新
      ableToPull = true;
    }
  }

  private void sleep(int millis) {
    try {
      Thread.sleep(millis);
    } catch (InterruptedException e) {
      e.printStackTrace();
    }
  }

  /**
   * 更新下拉头中的信息。
   */
  private void updateHeader() {
    // Skipping unchanged states stops the arrow animation from restarting on every move event.
    if (lastState != state) {
      if (state == STATE_PULL_TO_REFRESH) {
        description.setText(getResources().getString(R.string.pull_to_refresh));
        arrow.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
        rotateArrow();
      } else if (state == STATE_RELEASE_TO_REFRESH) {
        description.setText(getResources().getString(R.string.release_to_refresh));
        arrow.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
        rotateArrow();
      } else if (state == STATE_REFRESHING) {
        description.setText(getResources().getString(R.string.refreshing));
        progressBar.setVisibility(View.VISIBLE);
        arrow.clearAnimation();
        arrow.setVisibility(View.GONE);
      }
      // The relative time is recomputed on every transition, so it stays current during a long
      // drag.
      updateLastUpdateTime();
    }
  }

  /**
   * 旋转图片
   */
  private void rotateArrow() {
    // Pivots at the arrow's centre; they depend on the arrow having been measured.
    float pivotX = arrow.getWidth() / 2f;
    float pivotY = arrow.getHeight() / 2f;
    float fromDegrees = 0f;
    float toDegrees = 0f;
    // fillAfter keeps the final angle, so the arrow alternates: 0 to 180 on entering release, 180
    // to 360 on falling back to pull.
    if (state == STATE_PULL_TO_REFRESH) {
      fromDegrees = 180f;
      toDegrees = 360f;
    } else if (state == STATE_RELEASE_TO_REFRESH) {
      fromDegrees = 0f;
      toDegrees = 180f;
    }
    RotateAnimation animation = new RotateAnimation(fromDegrees, toDegrees, pivotX, pivotY);
    animation.setDuration(100);
    animation.setFillAfter(true);
    arrow.startAnimation(animation);
  }

  /**
   * 更新下拉头中的更新时间
   */
  private void updateLastUpdateTime() {
    // The -1 default marks a key that was never written.
    lastUpdateTime = prefs.getLong(UPDATED_AT_KEY + viewId, -1);
    long currentTime = System.currentTimeMillis();
    // Three hours and twenty minutes is 12,000,000 ms: it is at least ONE_HOUR and less than
    // ONE_DAY, so it divides down to 3 and is shown with the hour unit.
    long timePassed = currentTime - lastUpdateTime;
    long timeIntoFormat;
    String updateAtValue;
    if (lastUpdateTime == -1) {
      updateAtValue = getResources().getString(R.string.not_updated_yet);
    } else if (timePassed < 0) {
      updateAtValue = getResources().getString(R.string.time_error);
    } else if (timePassed < ONE_MINUTE) {
      updateAtValue = getResources().getString(R.string.updated_just_now);
    } else if (timePassed < ONE_HOUR) {
      timeIntoFormat = timePassed / ONE_MINUTE;
      String value = timeIntoFormat + "分钟";
      updateAtValue = String.format(getResources().getString(R.string.updated_at), value);
    } else if (timePassed < ONE_DAY) {
      timeIntoFormat = timePassed / ONE_HOUR;
      String value = timeIntoFormat + "小时";
      updateAtValue = String.format(getResources().getString(R.string.updated_at), value);
    } else if (timePassed < ONE_MONTH) {
      timeIntoFormat = timePassed / ONE_DAY;
      String value = timeIntoFormat + "天";
      updateAtValue = String.format(getResources().getString(R.string.updated_at), value);
    } else if (timePassed < ONE_YEAR) {
      timeIntoFormat = timePassed / ONE_MONTH;
      String value = timeIntoFormat + "个月";
      updateAtValue = String.format(getResources().getString(R.string.updated_at), value);
    } else {
      timeIntoFormat = timePassed / ONE_YEAR;
      String value = timeIntoFormat + "年";
      updateAtValue = String.format(getResources().getString(R.string.updated_at), value);
    }
    updateTimeView.setText(updateAtValue);
  }

  /**
   * 设置下拉头中的TopMargin值。
   */
  protected void setHeaderTopMargin(int topMargin) {
    headerParams.topMargin = topMargin;
    header.setLayoutParams(headerParams);
  }

  /**
   * Unlike setHeaderTopMargin, this also redraws the header text before moving it, which the
   * refresh animation relies on.
   */
  protected void updateHeaderTopMargin(int topMargin) {
    updateHeader();
    headerParams.topMargin = topMargin;
    header.setLayoutParams(headerParams);
  }

  /**
   * 刷新时会去回调OnRefreshListener中的onRefresh方法。
   */
  public interface OnRefreshListener {
    public void onRefresh();
  }

  /**
   * Rounds to the nearest pixel: 9 dp at density 1.5 gives 13.5 + 0.5 = 14.
   */
  public static int dip2px(Context context, float dpValue) {
    final float scale = context.getResources().getDisplayMetrics().density;
    return (int) (dpValue * scale + 0.5f);
  }
}
