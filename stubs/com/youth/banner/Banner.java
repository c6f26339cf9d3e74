/*
 * Stand-in for the Banner 1.4 library (com.youth.banner:banner, not served by any registry): a view that pages the
 * given images through a ViewPager (loaded by the given ImageLoader), loops past the last image back to the first,
 * plays on its own every delayTime ms while not touched, shows a row of dots for the current image and reports a
 * click with the image's position. Views are built in code.
 */
package com.youth.banner;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class Banner extends FrameLayout implements ViewPager.OnPageChangeListener {
    /** BannerConfig values for setBannerStyle and setIndicatorGravity. */
    private static final int CIRCLE_INDICATOR = 1;
    private static final int LEFT = 5;
    private static final int RIGHT = 7;

    private int bannerStyle = CIRCLE_INDICATOR;
    private int delayTime = 2000;
    private boolean isAutoPlay = true;
    private int indicatorGravity = Gravity.CENTER;
    private int count;
    private int currentItem;
    private int lastPosition = 1;

    private final List<Object> imageUrls = new ArrayList<>();
    private final List<View> imageViews = new ArrayList<>();
    private final List<View> indicators = new ArrayList<>();
    private final ViewPager viewPager;
    private final LinearLayout indicator;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private ImageLoader imageLoader;
    private OnBannerListener listener;

    private final Runnable task = new Runnable() {
        @Override
        public void run() {
            if (count > 1 && isAutoPlay) {
                currentItem = currentItem % (count + 1) + 1;
                if (currentItem == 1) {
                    viewPager.setCurrentItem(currentItem, false);
                    handler.post(task);
                } else {
                    viewPager.setCurrentItem(currentItem);
                    handler.postDelayed(task, delayTime);
                }
            }
        }
    };

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The attrs and defStyle are passed only to FrameLayout. The library also reads its own XML
     * attributes from them, such as delay time, auto play, scroll time and indicator size, and
     * drives paging with its own scroller.
     */
    public Banner(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        viewPager = new ViewPager(context);
        viewPager.setId(View.generateViewId());
        addView(viewPager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        indicator = new LinearLayout(context);
        indicator.setOrientation(LinearLayout.HORIZONTAL);
        LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM);
        lp.bottomMargin = dp(10);
        addView(indicator, lp);
    }

    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density);
    }

    public Banner setBannerStyle(int bannerStyle) {
        this.bannerStyle = bannerStyle;
        return this;
    }

    public Banner setImageLoader(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
        return this;
    }

    public Banner setImages(List<?> imageUrls) {
        this.imageUrls.clear();
        this.imageUrls.addAll(imageUrls);
        this.count = imageUrls.size();
        return this;
    }

    public Banner setBannerAnimation(Class<? extends ViewPager.PageTransformer> transformer) {
        try {
            // If the transformer cannot be instantiated, this stub throws
            // IllegalArgumentException. The library only logs the error and leaves the banner
            // without an animation.
            viewPager.setPageTransformer(true, transformer.newInstance());
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("cannot create " + transformer, e);
        }
        return this;
    }

    public Banner setDelayTime(int delayTime) {
        this.delayTime = delayTime;
        return this;
    }

    public Banner isAutoPlay(boolean isAutoPlay) {
        this.isAutoPlay = isAutoPlay;
        return this;
    }

    public Banner setIndicatorGravity(int type) {
        if (type == LEFT) {
            indicatorGravity = Gravity.START | Gravity.CENTER_VERTICAL;
        } else if (type == RIGHT) {
            indicatorGravity = Gravity.END | Gravity.CENTER_VERTICAL;
        } else {
            indicatorGravity = Gravity.CENTER;
        }
        return this;
    }

    public Banner setOnBannerListener(OnBannerListener listener) {
        this.listener = listener;
        return this;
    }

    public Banner start() {
        handler.removeCallbacks(task);
        buildIndicator();
        buildImageViews();
        currentItem = count > 1 ? 1 : 0;
        lastPosition = 1;
        viewPager.setAdapter(new BannerPagerAdapter());
        viewPager.removeOnPageChangeListener(this);
        viewPager.addOnPageChangeListener(this);
        viewPager.setCurrentItem(currentItem, false);
        if (isAutoPlay && count > 1) {
            handler.postDelayed(task, delayTime);
        }
        return this;
    }

    private void buildImageViews() {
        imageViews.clear();
        if (count == 0) {
            return;
        }
        // With more than one image the pages are [last, 0..count-1, first], so paging past either end loops.
        int pages = count > 1 ? count + 2 : 1;
        for (int i = 0; i < pages; i++) {
            Object url = count > 1 ? imageUrls.get(toRealPosition(i)) : imageUrls.get(0);
            ImageView imageView = imageLoader.createImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            imageViews.add(imageView);
            imageLoader.displayImage(getContext(), url, imageView);
        }
    }

    private void buildIndicator() {
        indicator.removeAllViews();
        indicators.clear();
        indicator.setGravity(indicatorGravity);
        // Only CIRCLE_INDICATOR shows anything here: every other style hides the dots. The library
        // builds number indicators and title rows for its other styles, and this stub has no way
        // to set titles at all.
        indicator.setVisibility(bannerStyle == CIRCLE_INDICATOR && count > 1 ? VISIBLE : GONE);
        for (int i = 0; i < count; i++) {
            View dot = new View(getContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dp(8), dp(8));
            params.leftMargin = dp(5);
            params.rightMargin = dp(5);
            dot.setBackground(dotDrawable(i == 0));
            indicator.addView(dot, params);
            indicators.add(dot);
        }
    }

    private GradientDrawable dotDrawable(boolean selected) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.OVAL);
        drawable.setColor(selected ? Color.WHITE : 0x88FFFFFF);
        return drawable;
    }

    /**
     * Page index of the looped pager -> index in the image list.
     */
    public int toRealPosition(int position) {
        if (count <= 1) {
            return 0;
        }
        int realPosition = (position - 1) % count;
        if (realPosition < 0) {
            realPosition += count;
        }
        return realPosition;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (isAutoPlay && count > 1) {
            int action = ev.getAction();
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL
                    || action == MotionEvent.ACTION_OUTSIDE) {
                handler.removeCallbacks(task);
                handler.postDelayed(task, delayTime);
            } else if (action == MotionEvent.ACTION_DOWN) {
                handler.removeCallbacks(task);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        currentItem = position;
        if (count <= 1) {
            return;
        }
        indicators.get((lastPosition - 1 + count) % count).setBackground(dotDrawable(false));
        indicators.get((position - 1 + count) % count).setBackground(dotDrawable(true));
        lastPosition = position;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (count <= 1 || state != ViewPager.SCROLL_STATE_IDLE) {
            return;
        }
        currentItem = viewPager.getCurrentItem();
        if (currentItem == 0) {
            viewPager.setCurrentItem(count, false);
        } else if (currentItem == count + 1) {
            viewPager.setCurrentItem(1, false);
        }
    }

    private class BannerPagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return imageViews.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, final int position) {
            View view = imageViews.get(position);
            container.addView(view);
            if (listener != null) {
                view.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.OnBannerClick(toRealPosition(position));
                    }
                });
            }
            return view;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }
}
