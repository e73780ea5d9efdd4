package com.teldalia.kt.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the map-marker styles of StyleImageHelper in rows of four for choosing a child's marker.
 * A style another child already wears is dimmed and cannot be chosen; the chosen one is framed.
 */
public class IconSelectorView extends LinearLayout {

    private static final int COLUMNS = 4;

    public interface IconSelectionListener {
        void onIconSelected(int index);
    }

    private IconSelectionListener listener;
    private final List<ImageView> icons = new ArrayList<ImageView>();

    public IconSelectorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LinearLayout row = null;
        for (int i = 0; i < StyleImageHelper.getStyleCount(); i++) {
            if (i % COLUMNS == 0) {
                row = new LinearLayout(context);
                addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            }
            ImageView icon = new ImageView(context);
            icon.setImageResource(StyleImageHelper.getStyleImage(i));
            icon.setAdjustViewBounds(true);
            int padding = (int) (6 * getResources().getDisplayMetrics().density);
            icon.setPadding(padding, padding, padding, padding);
            final int index = i;
            icon.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (StyleImageHelper.isUnlocked(index)) {
                        selectIcon(getContext(), index);
                        if (listener != null) {
                            listener.onIconSelected(index);
                        }
                    }
                }
            });
            row.addView(icon, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            icons.add(icon);
        }
    }

    public void setListener(IconSelectionListener listener) {
        this.listener = listener;
    }

    /**
     * Frames the style at index and dims the styles other children wear. It does not call the
     * listener.
     */
    public void selectIcon(Context context, int index) {
        for (int i = 0; i < icons.size(); i++) {
            ImageView icon = icons.get(i);
            if (i == index) {
                GradientDrawable frame = new GradientDrawable();
                frame.setStroke((int) (2 * context.getResources().getDisplayMetrics().density), Color.RED);
                icon.setBackground(frame);
            } else {
                icon.setBackground(null);
            }
            icon.setAlpha(i == index || StyleImageHelper.isUnlocked(i) ? 1f : 0.3f);
        }
    }
}
