/*
 * Shows a row of icons built from two drawables, one filled and one empty, as ImageView children
 * with those drawables as backgrounds. setScore always builds seven children, the first score of
 * them filled. setScore2 builds one child per array entry. Both store an item size scaled from the
 * filled drawable's intrinsic size. onLayout places up to seven children left to right at that
 * size.
 */
package com.teldalia.kt.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.teldalia.kt.utils.LogUtil;
import com.teldalia.viva.kt.R;

public class StartView extends ViewGroup{
	Drawable fillDrawable;
	Drawable emptyDrawable;
	
	int itemWidth;
	int itemHeight;
	
	@SuppressLint("NewApi")
	public StartView(Context context) {
		super(context);
	}

	public StartView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	
	@SuppressLint("NewApi")
	public void setScore(int score){
		removeAllViews();
		// The item size is 1.5 times the intrinsic size; for example, a 20x20 drawable gives 30x30
		// cells.
		itemWidth=(int) (1.5*(double)getResources().getDrawable(R.drawable.start_of_scrore_fill).getIntrinsicWidth());
		itemHeight=(int) (1.5*(double)getResources().getDrawable(R.drawable.start_of_scrore_fill).getIntrinsicHeight());
		fillDrawable=getResources().getDrawable(R.drawable.start_of_scrore_fill);
		emptyDrawable=getResources().getDrawable(R.drawable.start_of_scrore_not_fill);
		// A score of 0 or below leaves every icon empty; a score of 7 or above fills every icon.
		for(int i=0;i<7;i++){
			ImageView view=new ImageView(getContext());

			if(i<score){
				// setBackground exists from API 16; older devices use setBackgroundDrawable. One
				// Drawable instance is shared by all filled children, and one by all empty
				// children.
				if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN){
					view.setBackground(fillDrawable);
				}else{
					view.setBackgroundDrawable(fillDrawable);
				}
				
			}else{
				if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN){
					view.setBackground(emptyDrawable);
				}else{
					view.setBackgroundDrawable(emptyDrawable);
				}
				
			}
			this.addView(view);
		}
	}
	
	@SuppressLint("NewApi")
	public void setScore2(int[] scores){
		removeAllViews();
		// Here the factor is 1.3, and each child also gets explicit layout params of that size.
		itemWidth=(int) (1.3*(double)getResources().getDrawable(R.drawable.start_of_scrore_fill).getIntrinsicWidth());
		itemHeight=(int) (1.3*(double)getResources().getDrawable(R.drawable.start_of_scrore_fill).getIntrinsicHeight());
		fillDrawable=getResources().getDrawable(R.drawable.start_of_scrore_fill);
		emptyDrawable=getResources().getDrawable(R.drawable.start_of_scrore_not_fill);
		for(int i=0;i<scores.length;i++){
			ImageView view=new ImageView(getContext());
			LayoutParams lpm=new LayoutParams(itemWidth, itemHeight);
			view.setLayoutParams(lpm);

			// Only the exact value 1 shows filled; any other value shows empty.
			if(scores[i]==1){
				if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN){
					view.setBackground(fillDrawable);
				}else{
					view.setBackgroundDrawable(fillDrawable);
				}
				
			}else{
				if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN){
					view.setBackground(emptyDrawable);
				}else{
					view.setBackgroundDrawable(emptyDrawable);
				}
				
			}
			this.addView(view);
		}
	}
	
	
	@SuppressLint("NewApi")
	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		LogUtil.logDebug("tag", "getChildCount=="+getChildCount());
		// Only the first seven children are positioned. Child i spans x from i*itemWidth to
		// (i+1)*itemWidth at the top; for example, with itemWidth 30, child 2 covers 60 to 90.
		for(int i=0;i<7 && i<getChildCount();i++){
			getChildAt(i).layout(i*itemWidth,0, (i+1)*itemWidth,  itemHeight);
		}
	}

	
	
	
	
	
}
