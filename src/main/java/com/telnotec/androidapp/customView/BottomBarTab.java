/*
 * Bottom navigation tab built in code: a centered vertical stack of an icon and an 11sp title over
 * the theme's borderless selectable-item background, plus an optional red dot. The title color is
 * the only selection cue, switched by setSelected between black and light gray. setTabPosition
 * records the index and selects tab 0. The red dot exists only when the constructor's
 * updateHintView flag is true, and it stays hidden until setUpdateHintCircle(true).
 */
package com.telnotec.androidapp.customView;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.core.content.ContextCompat;

import com.telnotec.androidapp.R;

public class BottomBarTab extends FrameLayout {
    private Context context;
    private ImageView icon;
    private ImageView updateHintView;
    private TextView title;
    /**
     * Stays -1 until setTabPosition is called.
     */
    private int tabPosition = -1;

    public BottomBarTab(Context context, @DrawableRes int icon, CharSequence title, boolean updateHintView) {
        // Constructors chain down to the three-argument form; here attrs is null, and defStyleAttr
        // becomes 0 one step later.
        this(context, null, icon, title, updateHintView);
    }

    public BottomBarTab(Context context, AttributeSet attrs, int icon, CharSequence title, boolean updateHintView) {
        this(context, attrs, 0, icon, title, updateHintView);
    }

    public BottomBarTab(Context context, AttributeSet attrs, int defStyleAttr, int icon, CharSequence title, boolean updateHintView) {
        super(context, attrs, defStyleAttr);
        init(context, icon, title, updateHintView);
    }

    /**
     * Scales dp by the display density and truncates: at density 2.75, 8dp gives 22px and 17dp
     * gives 46px (46.75 cut down).
     */
    private int dpToPx(Context context, float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    private void init(Context context, int icon, final CharSequence titleText, boolean hasUpdateHint) {
        this.context = context;
        // 背景使用系统默认的Selector
        int[] attrsArray = {R.attr.selectableItemBackgroundBorderless};
        // The attribute is resolved against the current theme; the TypedArray is recycled right
        // after it is read, as the API requires.
        TypedArray typedArray = context.obtainStyledAttributes(attrsArray);
        setBackgroundDrawable(typedArray.getDrawable(0));
        typedArray.recycle();

        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.setGravity(Gravity.CENTER);
        FrameLayout.LayoutParams linearLayoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        linearLayoutParams.gravity = Gravity.CENTER;
        linearLayout.setLayoutParams(linearLayoutParams);

        this.icon = new ImageView(context);
        LinearLayout.LayoutParams ivParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Leaves 4dp above the icon and 2dp between the icon and the title, converted the same way
        // as in dpToPx.
        ivParams.topMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics());
        this.icon.setImageResource(icon);
        this.icon.setLayoutParams(ivParams);
        linearLayout.addView(this.icon);

        title = new TextView(context);
        title.setText(titleText);
        LinearLayout.LayoutParams tvParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        tvParams.topMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, getResources().getDisplayMetrics());
        // The one-argument setTextSize uses sp, so the title follows the user's font size setting.
        title.setTextSize(11);
        // Starts in the unselected gray, the same color that setSelected(false) uses.
        title.setTextColor(ContextCompat.getColor(context, R.color.color_bfbfbf));
        title.setLayoutParams(tvParams);

        linearLayout.addView(title);

        addView(linearLayout);

        int redPointSize = dpToPx(context, 8);
        if (hasUpdateHint) {
            updateHintView = new ImageView(context);
            updateHintView.setBackgroundResource(R.drawable.update_red_point);
            // The dot is 8dp square and centered in the tab before the margins apply. FrameLayout
            // adds leftMargin and subtracts bottomMargin from a centered child's position, so the
            // dot ends up 17dp right of center and 20dp above it.
            FrameLayout.LayoutParams layoutParams = new LayoutParams(redPointSize, redPointSize);
            layoutParams.gravity = Gravity.CENTER;
            layoutParams.leftMargin = dpToPx(context, 17);
            layoutParams.bottomMargin = dpToPx(context, 20);
            updateHintView.setLayoutParams(layoutParams);
            updateHintView.setVisibility(GONE);
            addView(updateHintView);
        }
    }

    public int getTabPosition() {
        return tabPosition;
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        if (selected) {
            title.setTextColor(ContextCompat.getColor(context, R.color.color_black));
        } else {
            title.setTextColor(ContextCompat.getColor(context, R.color.color_bfbfbf));
        }

    }

    public void setTabPosition(int tabPosition) {
        this.tabPosition = tabPosition;
        // Only position 0 selects the tab here; any other position leaves the selection as it was.
        if (tabPosition == 0) {
            setSelected(true);
        }
    }

    public void setUpdateHintCircle(boolean show) {
        // If the tab was built without the hint flag, no dot exists and this call does nothing.
        if (updateHintView != null) {
            if (show) {
                updateHintView.setVisibility(View.VISIBLE);
            } else {
                updateHintView.setVisibility(GONE);
            }
        }
    }
}
