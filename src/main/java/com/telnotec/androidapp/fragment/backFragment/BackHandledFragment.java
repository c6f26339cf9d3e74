/*
 * Gives fragments a back-press handler that subclasses cannot override. The fragment's own
 * interceptBackPress gets the first chance. Only if it declines does the press go to BackHandler:
 * to the ViewPager when getViewPager returns one, otherwise to this fragment.
 */
package com.telnotec.androidapp.fragment.backFragment;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import backhandler.BackHandler;
import backhandler.BackPressable;

public abstract class BackHandledFragment extends Fragment implements BackPressable {

    @Override
    public final boolean onBackPressed() {
        // 如果自身没有拦截返回键，就判断子交互组件要不要拦截
        return (interceptBackPress() ||
                (getViewPager() == null ? BackHandler.handleFragment(this)
                        : BackHandler.handleViewPager(getViewPager())));
    }

    /** 子类重写这个方法以拦截返回键 */
    public boolean interceptBackPress() {
        return false;
    }

    /* Fragment中如果是ViewPager， 应该重写这个方法，以配合{@link BackHandler#handleViewPager(ViewPager)}  */
    @Deprecated
    public ViewPager getViewPager() {
        return null;
    }
}
