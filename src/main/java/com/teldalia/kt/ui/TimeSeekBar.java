/*
 * Provides a five-stop time chooser built from children in a fixed order: child 0 is a TextView
 * label, child 1 is a SeekBar, and the rest are tick labels below the bar. onMeasure measures each
 * child from its margin layout params. onLayout derives the segment count and step size from the
 * child count, places the label, bar and ticks, and stores the sizes later used to move the label.
 * setSeekPosition sets the bar progress and installs a listener that snaps each drag to the
 * nearest stop. updateLabel then changes the label text and place and notifies the listener given
 * to setIchange. A layout pass must run before setSeekPosition, since seekBar and stepSize are set
 * there.
 */
package com.teldalia.kt.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.teldalia.kt.utils.LogUtil;
import com.teldalia.viva.kt.R;

public class TimeSeekBar extends LinearLayout {
	private static final String TAG = "SilderBar";
    Resources resources;
    TextView label;
    SeekBar seekBar;
    /**
     * Index of the selected stop, 0 to 4. setPosition changes it without moving the bar or the
     * label.
     */
    public int position;
    private static final int POSITION_0=0;
    private static final int POSITION_1=1;
    private static final int POSITION_2=2;
    private static final int POSITION_3=3;
    private static final int POSITION_4=4;
    /**
     * Bar width minus the chosen paddings, set in onLayout and used to place the label over a
     * stop.
     */
    private int seekBarWidth;
    private int lastPosition;
    private int labelWidth;
    private int labelHeight;
    private int labelTop;
    private int touchStartValue;

    
    /**
     * Equals the child count minus three, which is the number of ticks minus one. For example, 5
     * ticks make 7 children, so segmentCount is 4, stepSize is 120/4 = 30 and halfStep is 15.
     */
    public int segmentCount = 0;
    /**
     * The progress range that stops are spread over; the SeekBar's own maximum is not set in this
     * class.
     */
    int maxProgress = 120;
    public int stepSize = 0;
    int halfStep = 0;
    private int leftMargin = 0;
    private int labelTopMargin = 0;

    @SuppressLint("NewApi")
    public TimeSeekBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initResources(context);
    }

    public TimeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initResources(context);
    }

    public TimeSeekBar(Context context) {
        super(context);
        initResources(context);
	}

	public int getValue() {
    	return position;
    }
    
    public void setPosition(int position)
    {   
        this.position = position;
    }
    
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        LogUtil.logDebug(TAG, "onLayout");
        int paddingleft = 25;//得到布局的左边距
        int paddingRight = 25;//得到布局的右边距
        int pageWidth = getWidth() - paddingleft - paddingRight;//得到布局的宽度
        int left = 0;
        int right = 0;
        int height = 0;
        int childCount = this.getChildCount();
        segmentCount = childCount - 3;
        // Needs at least four children; with three or fewer, segmentCount is 0 and this division
        // throws ArithmeticException.
        stepSize = maxProgress / segmentCount;
        halfStep = stepSize / 2;
        for(int i = 0; i < childCount; i++)
        {
            View childView = getChildAt(i);
            if(childView.getVisibility() == GONE)//跳过不可见元素
            {
                continue;
            }
            //获得子元素的坐标等属性
            if(i == 1)
            {
            	 paddingleft= childView.getPaddingLeft()+40;//得到布局的左边距
                 paddingRight = childView.getPaddingRight()+40 ;//得到布局的右边距
            	left = childView.getLeft();
            	right = childView.getRight()-paddingRight-paddingleft;
            	break;
            }
        }
        
        for(int i = 0; i < childCount; i++)
        {
            //获得子元素的坐标等属性
            View childView = getChildAt(i);
            if(childView.getVisibility() == GONE)//跳过不可见元素
            {
                continue;
            }
            int childWidth = childView.getMeasuredWidth();
            int childHeight = childView.getMeasuredHeight(); 
            
            if(i == 0)//label
            {
                labelWidth = childWidth;
                labelHeight = childHeight;
                labelTop = childView.getTop();
                // seekBarWidth is assigned later in this loop at the bar child, so this line uses
                // the value from the previous layout pass, which is 0 on the first pass.
                int x = position * seekBarWidth / segmentCount - childWidth/2 + paddingleft+20;
                childView.layout(x, 0, x + childWidth, 0 + childHeight);
                height += childHeight;
                label = (TextView)childView;
            }
            else if(i == 1)//seekbar
            {
                seekBar = (SeekBar)childView;
                leftMargin = 0;
                LogUtil.logDebug(TAG, "leftMargin="+leftMargin);
                // Runs before seekBarWidth is refreshed below, and it calls the position listener
                // on every layout pass.
                updateLabel();
                int x = paddingleft + leftMargin-10;
                // The bar extends 10 pixels past the chosen paddings on each side.
                childView.layout(x, height, childWidth - paddingRight+10, height + childHeight);
                seekBarWidth = childWidth - paddingleft - paddingRight;
                LogUtil.logDebug(TAG, "paddingleft"+paddingleft+",paddingRight"+paddingRight+",left"+left+",right"+ right+" sbWidth=="+seekBarWidth);
                LogUtil.logDebug(TAG,"pageWidth="+pageWidth);
                height += childHeight;
            }
            else//刻度标签
            {
                // Each tick is centred at its stop. For example, with seekBarWidth 400 and
                // segmentCount 4, child 4 (the third tick) is centred at 200 plus paddingleft.
                int x = (i-2) * (seekBarWidth-leftMargin) / segmentCount - childWidth/2 + paddingleft + leftMargin;
                
                // All ticks share the top margin of the first tick, read in onMeasure.
                childView.layout(x, height+labelTopMargin, x + childWidth, height + labelTopMargin+childHeight);
                LogUtil.logDebug(TAG,"x="+x+",height="+height+",x=childWidth="+(x+ childWidth)+",height+childHeight="+(height+childHeight));
            }
        }
    }

    private void initResources(Context context) {
        resources = context.getResources();
    }
    
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int usedWidth = MeasureSpec.getSize(widthMeasureSpec);
        int usedHeight = MeasureSpec.getSize(heightMeasureSpec);
        for(int i = 0; i < getChildCount(); ++i) {
            View child = getChildAt(i);
            // This is LinearLayout.LayoutParams, so each child must carry margin-capable params.
            LayoutParams params = (LayoutParams)child.getLayoutParams();
            LogUtil.logDebug(TAG, "i="+i+"params.width="+params.leftMargin+";params.height="+params.rightMargin);
            if(i==2){
            	// Child 2 is the first tick; its top margin spaces every tick below the bar.
            	labelTopMargin=params.topMargin;//刻度的上边距，相对于SeekBar
            }
            // Margins are subtracted from the packed MeasureSpec. The mode sits in the high bits,
            // so this shrinks only the size as long as the margins stay below it; for example,
            // EXACTLY 300 with margins of 10 and 10 becomes EXACTLY 280. Any other non-positive
            // width or height yields a spec of 0. Height gets no margin subtraction.
            child.measure(params.width > 0 ? MeasureSpec.makeMeasureSpec(params.width, MeasureSpec.EXACTLY) - params.leftMargin - params.rightMargin : (params.width == LayoutParams.MATCH_PARENT) ? (MeasureSpec.makeMeasureSpec(usedWidth, MeasureSpec.EXACTLY) - params.leftMargin - params.rightMargin) : (params.width == LayoutParams.WRAP_CONTENT) ? (MeasureSpec.makeMeasureSpec(usedWidth, MeasureSpec.AT_MOST) - params.leftMargin - params.rightMargin) : 0,
                          params.height > 0 ? MeasureSpec.makeMeasureSpec(params.height, MeasureSpec.EXACTLY) : (params.height == LayoutParams.MATCH_PARENT) ? MeasureSpec.makeMeasureSpec(usedHeight, MeasureSpec.EXACTLY) : (params.height == LayoutParams.WRAP_CONTENT) ? MeasureSpec.makeMeasureSpec(usedHeight, MeasureSpec.AT_MOST) : 0);
        }
    }
    
    
    public interface OnPositionChangeListener {
        void onPositionChanged(int position);
    }
    
    /**
     * The no-op default lets updateLabel call the listener before setIchange is used.
     */
    private OnPositionChangeListener listener = new OnPositionChangeListener() {
        @Override
        public void onPositionChanged(int position) {
            
        }
    };
    
    /**
     * value is a stop index; for example, 3 gives progress 3*30 = 90. position is not changed
     * here, and the drag listener is replaced on every call.
     */
    public void setSeekPosition(int value) {
        seekBar.setProgress(value*stepSize);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
            
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            	LogUtil.logInfo("tag", "start"+labelWidth+";"+labelHeight+";"+labelTop+";"+seekBarWidth+";"+touchStartValue);
                // Records the stop at drag start so snapToStep refreshes the label only when the
                // stop actually changes.
                lastPosition = position;
            }
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // setProgress calls from snapToStep arrive with fromUser false; returning here
                // stops them from snapping again.
                if (!fromUser)
                    return;
                snapToStep(progress);
                
            }
        });
    }
    
    private void snapToStep(int progress) {
        // Boundaries lie halfway between stops. With stepSize 30: progress 0–15 gives stop 0,
        // 16–45 gives 1, 46–75 gives 2, 76–105 gives 3, and 106–120 gives 4. Progress above
        // stepSize*4 matches no branch and leaves position unchanged.
        if (progress <= stepSize * 0 + halfStep) {
            position = POSITION_0;
            seekBar.setProgress(stepSize * 0);
        } else if (progress <= stepSize * 1 + halfStep) {
            position = POSITION_1;
            seekBar.setProgress(stepSize * 1);
        } else if (progress <= stepSize * 2 + halfStep) {
            position = POSITION_2;
            seekBar.setProgress(stepSize * 2);
        } else if (progress <= stepSize * 3+ halfStep) {
            position = POSITION_3;
            seekBar.setProgress(stepSize * 3);
        } else if(progress <= stepSize * 4) {
            position = POSITION_4;
            seekBar.setProgress(stepSize * 4);
        }
		
        if (lastPosition != position) {
            lastPosition = position;
            updateLabel();
        }
    }
    
    /**
     * Sets the text for stops 0 to 4 from string resources, moves the label over the bar, then
     * notifies the listener.
     */
    private void updateLabel() {
        // update label title
        switch(position)
        {
        case POSITION_0: label.setText(resources.getString(R.string.minute_3)); break;
        case POSITION_1: label.setText(resources.getString(R.string.minute_5)); break;
        case POSITION_2: label.setText(resources.getString(R.string.minute_10)); break;
        case POSITION_3: label.setText(resources.getString(R.string.minute_20)); break;
        case POSITION_4: label.setText(resources.getString(R.string.minute_30)); break;
        }
        // update label position
        int x=position * seekBarWidth / segmentCount - labelWidth/2 + seekBar.getPaddingLeft()+ leftMargin;
        label.layout(x,labelTop, x + labelWidth, labelTop + labelHeight);
        
        listener.onPositionChanged(position);
    }
    
    /**
     * Replaces the default listener; updateLabel calls the given object on every label update.
     */
    public void setIchange(OnPositionChangeListener ichange) {
        this.listener = ichange;
    }

    

    
    
    
}
