/*
 * Keeps all of SlidingTabLayout's behaviour. Its constructors only forward, and the nested factory
 * type is how callers supply pages.
 */
package com.telnotec.androidapp.tabview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.fragment.app.Fragment;

/**
 * “感兴趣科目”页签条：每个页签是用户关注的一个科目，页面由 TabPageFactory 按科目生成。
 */
public class GanxinquSlidingLayout extends SlidingTabLayout {

    public GanxinquSlidingLayout(Context context) {
        super(context);
    }

    public GanxinquSlidingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 按科目生成页签对应的页面。
     */
    public interface TabPageFactory {
        /**
         * Takes the subject's id, its name and whether it is bought, and returns that tab's page.
         */
        Fragment createPage(int subjectId, String subjectName, boolean isBuy);
    }
}
