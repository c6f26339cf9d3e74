package backhandler;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.List;

/**
 * 把返回键交给当前可见的、实现了 BackPressable 的 Fragment。
 */
public class BackHandler {

    /** Activity 的返回键：交给它的 Fragment */
    public static boolean handleBackPress(FragmentActivity activity) {
        return handleBackPress(activity.getSupportFragmentManager());
    }

    /** Fragment 的返回键：交给它的子 Fragment */
    public static boolean handleFragment(Fragment fragment) {
        return handleBackPress(fragment.getChildFragmentManager());
    }

    /** ViewPager 的返回键：交给当前页的 Fragment */
    public static boolean handleViewPager(ViewPager viewPager) {
        PagerAdapter adapter = viewPager.getAdapter();
        if (adapter == null) {
            return false;
        }
        adapter.startUpdate(viewPager);
        Object item = adapter.instantiateItem(viewPager, viewPager.getCurrentItem());
        adapter.finishUpdate(viewPager);
        return item instanceof Fragment && dispatch((Fragment) item);
    }

    public static boolean handleBackPress(FragmentManager fragmentManager) {
        List<Fragment> fragments = fragmentManager.getFragments();
        for (int i = fragments.size() - 1; i >= 0; i--) {
            Fragment fragment = fragments.get(i);
            if (fragment != null && fragment.isVisible() && fragment.getUserVisibleHint() && dispatch(fragment)) {
                return true;
            }
        }
        return false;
    }

    private static boolean dispatch(Fragment fragment) {
        return fragment instanceof BackPressable && ((BackPressable) fragment).onBackPressed();
    }
}
