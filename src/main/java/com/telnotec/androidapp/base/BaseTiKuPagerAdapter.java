/*
 * Abstract ViewPager adapter for question pages, where each page is a view inflated in advance,
 * kept in itemViews and reused by position. setData inflates one view per item and then calls
 * notifyDataSetChanged. That call arms refreshCount, so getItemPosition answers POSITION_NONE for
 * the current pages and ViewPager rebuilds them through instantiateItem, which passes each view to
 * the subclass's bindItem. The protected helpers are for bindItem to use: loadImage fetches and
 * sizes pictures, bindQuestionHeader draws the type label, and bindScrollContent with
 * setDragListener lets a handle resize the content ScrollView. textSize and darkMode are shared by
 * every page.
 */
package com.telnotec.androidapp.base;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.telnotec.androidapp.R;
import com.telnotec.androidapp.customView.AutoSplitTextView;
import com.telnotec.androidapp.customView.BitmapSpan;
import com.telnotec.androidapp.http.AppConfig;
import com.telnotec.androidapp.utils.ImageGetter.ImageLoader;
import com.telnotec.androidapp.utils.DensityUtils;
import com.telnotec.androidapp.utils.ImageUtils;
import com.telnotec.androidapp.utils.LogUtils;
import com.telnotec.androidapp.utils.UserSettings;

import java.util.ArrayList;
import java.util.List;

/**
 * 题库页面PagerAdapter基类
 * 封装了图片加载、拖动调整布局高度、题型标签等通用功能
 */
public abstract class BaseTiKuPagerAdapter<T> extends PagerAdapter {

    protected Context context;
    protected LayoutInflater inflater;
    protected List<T> items;        // 泛型化的题目数据，子类可自定义数据类型
    protected int itemLayoutId;     // 子类提供的布局id（通过构造函数传入）
    protected View currentView;     // 最近一次inflate的view
    protected List<View> itemViews = new ArrayList<>();  // 缓存所有题目view，避免重复inflate
    //通过此计数使 getItemPosition 返回 POSITION_NONE, 强制 ViewPager 重新绑定数据
    protected int refreshCount;
    protected SpannableString typeSpan;
    /**
     * Size of the last bitmap delivered to loadImage; it is shared by all pages, so a later load
     * on another page overwrites it.
     */
    protected double imageWidth;
    protected double imageHeight;
    /**
     * Read from UserSettings once, when the adapter is created; setTextSize later updates both
     * this field and the stored setting.
     */
    public float textSize = UserSettings.getKaoshiTextSize();  // 用户设置的字体大小
    public boolean darkMode = false;        // 暗黑模式开关
    protected String questionType;           // 题目类型

    /**
     * A null list becomes an empty one, so getCount returns 0 instead of failing. A non-null list
     * is kept as the same object, and setData clears and refills it in place, so the caller's list
     * changes too.
     */
    public BaseTiKuPagerAdapter(Context context, List<T> items, int itemLayoutId) {
        // 防御性处理：空列表替代null，避免空指针
        if (items != null) {
            this.items = items;
        } else {
            this.items = new ArrayList<>();
        }
        this.context = context;
        this.itemLayoutId = itemLayoutId;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public void setDarkMode(boolean darkMode) {
        this.darkMode = darkMode;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    /**
     * instantiateItem returns the page view itself as the key object, so an identity comparison is
     * enough.
     */
    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        return arg0 == arg1;
    }


    /**
     * The size check avoids indexing an empty cache; the view to remove is looked up by position,
     * not taken from the object argument.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // 从缓存中取出对应view并移除
        if (itemViews.size() > 0)
            container.removeView(itemViews.get(position));
    }

    /**
     * setData must already have inflated a view for this position. The same cached view is rebound
     * every time the page is rebuilt, so bindItem must overwrite all state it sets rather than
     * assume a fresh layout.
     */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = itemViews.get(position);
        // 子类通过重写bindItem方法绑定各自特有的数据和控件
        bindItem(view, position);
        container.addView(view, null);
        return view;
    }

    /**
     * 绑定单个题目view的数据，子类必须重写此方法
     * @param view 已inflate的题目布局View
     * @param position 当前页位置
     */
    public abstract void bindItem(View view, int position);

    /**
     * Order matters: the views must be in itemViews before notifyDataSetChanged, because the
     * rebuild it triggers calls instantiateItem, which reads itemViews by position.
     */
    public void setData(List<T> list) {
        items.clear();
        items.addAll(list);
        // 根据题目数量inflate view，缓存到itemViews列表
        for (int i = 0; i < items.size(); i++) {
            currentView = inflater.inflate(itemLayoutId, null);
            itemViews.add(currentView);
        }
        notifyDataSetChanged();
    }

    /**
     * 监听手指拖动移动图片,并据此调整滚动布局高度
     */
    public void setDragListener(ImageView iv, ScrollView sv) {
        // lastX and lastY persist between events. Raw screen coordinates are used because the
        // touched view moves itself, which would shift coordinates measured relative to the view.
        iv.setOnTouchListener(new View.OnTouchListener() {
            int lastX, lastY;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int action = event.getAction();
                switch (action) {
                    case MotionEvent.ACTION_DOWN:
                        // 记录触摸点坐标
                        lastX = (int) event.getRawX();
                        lastY = (int) event.getRawY();
                        LogUtils.logWarn("ACTION_DOWN", "lastX:" + lastX + "lastY:" + lastY);
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // 移动手指时，调整图片位置
                        int dy = (int) event.getRawY() - lastY;
                        int left = v.getLeft();
                        int bottom = v.getBottom() + dy;
                        int right = v.getRight();
                        int top = v.getTop() + dy;
                        ViewGroup.LayoutParams params = sv.getLayoutParams();
                        // The ScrollView becomes as tall as the handle's new bottom edge, measured
                        // in the handle's parent.
                        params.height = bottom;

                        // Capped at three fifths of the screen height. With integer maths on a
                        // 2000 px screen the cap is 1200, so a bottom of 1250 gives a height of
                        // 1200, while a bottom of 900 gives 900.
                        if (bottom >= DensityUtils.getScreenHeight(context) * 3 / 5) {
                            params.height = DensityUtils.getScreenHeight(context) * 3 / 5;
                        }
                        sv.setLayoutParams(params);

                        //移动位置
                        v.layout(left, top, right, bottom);

                        // Resetting the reference point makes each dy a step since the last move,
                        // not the total since ACTION_DOWN.
                        lastX = (int) event.getRawX();
                        lastY = (int) event.getRawY();

                        // 重新绘制
                        v.postInvalidate();
                        LogUtils.logWarn("ACTION_MOVE", "lastX:" + lastX
                                + "lastY:" + lastY + "dy:" + dy + "l:" + left + "b:" + bottom
                                + "r:" + right + "t:" + top + "params.height:" + params.height
                                + "DensityUtil.getScreenHeight(context):" + DensityUtils.getScreenHeight(context));
                        break;
                }
                // Returning true consumes each event, so the handle keeps receiving the gesture's
                // MOVE events and its own click handling is not run.
                return true;
            }
        });
    }

        /**
         * Stores the code as given; bindQuestionHeader takes its own int type and does not read
         * this field.
         */
        public void setQuestionType(String typeCode) {
            this.questionType = typeCode;
    }

    @Override
    public int getItemPosition(Object object) {
        if (this.refreshCount > 0) {
            this.refreshCount--;
            return POSITION_NONE;
        }
        return super.getItemPosition(object);
    }

    /**
     * The field keeps fractions, but the stored setting is cut to an int, so 17.5 is saved as 17
     * and a new adapter starts at 17.
     */
    public void setTextSize(float textSize) {
        this.textSize = textSize;
        UserSettings.setKaoshiTextSize((int) textSize);
    }

    // 应用全局字体大小到TextView
    public void applyTextSize(TextView tv) {
        // Uses scaled pixels, so the system font scale is applied on top of the user's chosen
        // size.
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
    }

    public void setBackgroundColorRes(View view,int resId){
        if (view != null) {
            view.setBackgroundColor(context.getResources().getColor(resId));
        }
    }

    public void setTextColorRes(TextView textView, int resId) {
        if (textView != null) {
            textView.setTextColor(context.getResources().getColor(resId));
        }
    }

    // 加载图片:根据图片宽高调整图片展示比例
    protected void loadImage(String picUrl, ImageView imageView) {

        if (TextUtils.isEmpty(picUrl)) {
            return;
        } else if (!picUrl.contains("http://") && !picUrl.contains("https://")) {
            picUrl = AppConfig.WEB_ROOT_URL + picUrl;
        }
        //设置加载图片的相关配置
        RequestOptions options = new RequestOptions();
        // The same drawable is shown while loading and after a failure.
        options.placeholder(R.drawable.load_fail_pic);
        options.error(R.drawable.load_fail_pic);
        options.dontAnimate();
        // 不使用内存缓存
        options.skipMemoryCache(true);
        // A custom target replaces Glide's own view handling, so the three callbacks below are
        // what put images into imageView.
        Glide.with(context).load(picUrl).apply(options).into(new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {

                try {
                    // Only BitmapDrawable results are handled. Any other drawable type throws on
                    // the cast and is logged, which leaves the placeholder showing and no click
                    // listener on the view.
                    imageWidth = ((BitmapDrawable) resource).getBitmap().getWidth();
                    imageHeight = ((BitmapDrawable) resource).getBitmap().getHeight();
                    final Bitmap bitmap = ((BitmapDrawable) resource).getBitmap();
                    imageView.setImageBitmap(bitmap);
                    //调整图片大小
                    ImageUtils.adjustImageSize(context, imageWidth, imageHeight, imageView);

                    // 图片加载完成：点击全屏查看
                    imageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ImageUtils.showFullScreenImage(context, bitmap);
                        }
                    });

                } catch (Exception e) {
                    Log.d("gitDrawable", "格式转化错误");
                }
            }

            @Override
            public void onLoadStarted(@Nullable Drawable placeholder) {
                imageView.setImageDrawable(placeholder);
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                imageView.setImageDrawable(errorDrawable);
            }

        });

    }

    //隐藏移动图片
    protected void hideMoveImage(View view,PageViewHolder holder){
        // Stores the handle in the holder as well as hiding it, so later code can read
        // holder.moveImage.
        holder.moveImage = view.findViewById(R.id.move_image);
        holder.moveImage.setVisibility(View.GONE);
    }

    // 排版/并排:获取,显示,设置拖动移动图片及布局
    protected void bindScrollContent(View view,PageViewHolder holder){

        holder.tianView = view.findViewById(R.id.tian_view);
        holder.tianView.setVisibility(View.VISIBLE);
        holder.moveImage = view.findViewById(R.id.move_image);
        holder.moveImage.setVisibility(View.VISIBLE);

        holder.contentScroll = view.findViewById(R.id.src_content);
        ViewGroup.LayoutParams params = holder.contentScroll.getLayoutParams();
        // Starts the content area at one third of the screen height (666 px on a 2000 px screen);
        // dragging can then grow it up to the three-fifths cap.
        params.height = DensityUtils.getScreenHeight(context) * 1 / 3;
        holder.contentScroll.setLayoutParams(params);

        // Must come after the lookups above, because the listener captures the handle and the
        // ScrollView as they are at this moment.
        setDragListener(holder.moveImage,holder.contentScroll);
    }

    // ViewHolder模式:缓存findViewById结果，避免重复查找
    public class PageViewHolder {
        public ViewPager pager;
        public TextView timeUsedText;
        public TextView rightAnswerText;
        public EditText answerInput;
        public EditText blankInput;
        public ImageView moveImage;
        public AutoSplitTextView questionText;
        public RelativeLayout explainLayout;
        public TextView correctRateText;
        public LinearLayout bottomBar;
        public ScrollView contentScroll;
        public RecyclerView optionList;
        public LinearLayout headerLayout;
        public View tianView;
        public TextView myAnswerText;
        public RecyclerView explainList;
        public ImageView commitButton;

    }

    /**
     * 设置题型标签和题目描述
     */
    protected void bindQuestionHeader(AutoSplitTextView tv, int questionType, String name, String questionDesc, String imageUrl) {
        // 名称为空时根据题型生成默认标题
        if (TextUtils.isEmpty(name)) {
            // The int parameter hides the String questionType field, so this switch reads the
            // argument; codes with no case here get an empty name.
            switch (questionType) {
                case 1:
                    name = "单选题";
                    break;
                case 2:
                    name = "多选题";
                    break;
                case 3:
                    name = "判断题";
                    break;
                case 5:
                    name = "简答题";
                    break;
                case 16:        // 配伍题
                    name = "配伍选择题";
                    break;
                case 51:
                    name = "不定项选择题";
                    break;
                case 17:
                    name = "综合分析单选题";
                    break;
                case 50:
                name = "翻译题";
                break;
                default:
                    name = "";
                    break;
            }
        }

        //题型标签背景
        typeSpan = new SpannableString(" " + name + "  " + questionDesc);
        // The span covers indices 0 to name.length()+1: the leading space, the name and the first
        // of the two spaces. For "单选题" that is indices 0-4 of " 单选题  desc". An empty name covers
        // the two spaces only, and a null questionDesc is joined as the text "null".
        typeSpan.setSpan(new BitmapSpan(BitmapFactory.decodeResource(context.getResources(),
                R.drawable.bg_question_type), Color.WHITE, 0.8f), 0, name.length() + 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        //设置颜色和文字大小
        if (darkMode) {
            setTextColorRes(tv, R.color.black_5e6366);
        } else {
            setTextColorRes(tv, R.color.color_222222);
        }
        applyTextSize(tv);//设置字体大小，

        tv.setText(typeSpan);

        ImageLoader.loadImg(tv, typeSpan);
        tv.setquestionType(name);
    }


    @Override
    public void notifyDataSetChanged() {
        // Every notification, including the one from setData, sets refreshCount to the current
        // page count before ViewPager calls getItemPosition.
        this.refreshCount = getCount();
        super.notifyDataSetChanged();
    }

}
