/*
 * Applies one fixed look to a RadioButton from all three constructors: a custom button drawable,
 * 10dp left and 15dp right padding, a dark text color, 15sp text and layout params of full width
 * by 55dp height.
 */
package com.telnotec.androidapp.customView;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.RadioButton;

import com.telnotec.androidapp.R;
import com.telnotec.androidapp.utils.DensityUtils;

@SuppressLint("AppCompatCustomView")
public class TgRadioButton extends RadioButton {

    private Context context;
    public TgRadioButton(Context context) {
        super(context);
        this.context = context;
        initView();
    }
    public TgRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }


    public TgRadioButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    /**
     * The layout params set here are replaced when a parent adds the button with params of its own
     * or inflates it from XML.
     */
    private void initView(){
        setButtonDrawable(R.drawable.cb_register_select);
        setPadding(DensityUtils.dp2px(context,10), 0, DensityUtils.dp2px(context,15), 0);
        setTextColor(getResources().getColor(R.color.color_222222));
        setTextSize(15);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(context,55)));
    }
}
