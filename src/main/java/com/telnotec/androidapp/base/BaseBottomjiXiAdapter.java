/*
 * Binds a list of analysis rows for a RecyclerView. Each caller item fills an item row through the
 * subclass's bindItem. One extra row at position 1 shows the comma-separated exam points as chips.
 * getItemCount adds that row only when there are items, and getItemViewType picks it by position.
 * onCreateViewHolder inflates the matching layout and hides the points row when there are no
 * points, and onBindViewHolder maps positions back to list indexes. Each item row also gets plus
 * and minus buttons that resize its own content text, and loadImage lets subclasses fetch a
 * picture into a row, which can be tapped to open full screen.
 */
package com.telnotec.androidapp.base;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.telnotec.androidapp.R;
import com.telnotec.androidapp.http.AppConfig;
import com.telnotec.androidapp.utils.DensityUtils;
import com.telnotec.androidapp.utils.ImageUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Subclasses supply only bindItem; row counting, view types, the points row and text resizing are
 * handled here.
 */
public abstract class BaseBottomjiXiAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The ordinals, 0 and 1, are the view type ids returned by getItemViewType and compared in
     * onCreateViewHolder.
     */
    public enum ItemType {
        ITEM_TYPE_1, ITEM_TYPE_2,
    }
    /**
     * Comma-separated point labels; null or empty means the points row is created hidden and binds
     * no chips.
     */
    private String examPoints;

    /**
     * Holds the caller's list itself rather than a copy, and a null argument becomes an empty list
     * so size() can be called without a null check.
     */
    private List<T> items;
    private Context context;
    private LayoutInflater inflater;

    public BaseBottomjiXiAdapter(Context context, List<T> items, String examPoints) {
        if (items != null) {
            this.items = items;
        } else {
            this.items = new ArrayList<>();
        }
        this.context=context;
        this.examPoints = examPoints;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }
    @Override
    public int getItemCount() {
        // An empty list yields no rows at all, points row included; otherwise one row is added for
        // the points, so 3 items give 4 rows.
        return items.size() == 0 ? 0 : items.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Position 1 is the points row whatever the item count; with a single item the rows are
        // item 0 and then the points row.
        if (position == 1) {
            return ItemType.ITEM_TYPE_2.ordinal();
        }
        return ItemType.ITEM_TYPE_1.ordinal();
    }
    /**
     * 加载图片
     */
    protected void loadImage(String url, final ImageView img) {
        if (TextUtils.isEmpty(url)){
            return;
        }

        // Any URL that has no http or https scheme anywhere in it is treated as relative to the
        // web root.
        if (!url.contains("http://")&&!url.contains("https://")){
            url= AppConfig.WEB_ROOT_URL+url;
        }
        RequestOptions option = new RequestOptions();
        option.error(R.drawable.load_fail_pic);
        option.placeholder(R.drawable.load_fail_pic);
        option.fitCenter();
        // Skipping the memory cache makes each call load the image again instead of reusing a copy
        // from Glide's memory cache.
        option.skipMemoryCache(true);
        Glide.with(context).load(url).apply(option).into(new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                // A drawable that is not a BitmapDrawable is shown as it is. Otherwise the same
                // bitmap is kept for the full-screen viewer, so the tap shows what was loaded.
                if (!(resource instanceof BitmapDrawable)) {
                    img.setImageDrawable(resource);
                    return;
                }
                final Bitmap bitmap = ((BitmapDrawable) resource).getBitmap();
                double width = bitmap.getWidth();
                double height = bitmap.getHeight();
                img.setImageBitmap(bitmap);
                ImageUtils.adjustImageSize(context, width, height, img);
                img.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        //查看大图
                        ImageUtils.showFullScreenImage(context, bitmap);
                    }
                });

            }
        });
    }
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The holder type, fixed in onCreateViewHolder from the view type, decides which branch
        // binds it.
        if (holder instanceof BaseBottomjiXiAdapter.ItemViewHolder) {
            ItemViewHolder itemHolder = (ItemViewHolder) holder;

            if (items.size() > 0 && null != items) {
                // Position 0 maps to item 0, and position k ≥ 2 maps to item k-1, which skips the
                // points row. For example,
                // with 3 items: 0→item0, 2→item1, 3→item2.
                bindItem(position, itemHolder, (position == 0) ? items.get(0) : items.get(position - 1));
            }

            // Listeners are set again on every bind, replacing those left by the holder's previous
            // position, and each one changes only this holder's content text.
            itemHolder.minusButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getTextSize returns pixels, so the new size is set in COMPLEX_UNIT_PX to
                    // step by exactly 2 px, for example from 42 px to 40 px.
                    float size = ((ItemViewHolder) holder).contentText.getTextSize();
                    ((ItemViewHolder) holder).contentText.setTextSize(TypedValue.COMPLEX_UNIT_PX, size - 2);
                }
            });

            itemHolder.plusButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    float size = ((ItemViewHolder) holder).contentText.getTextSize();
                    ((ItemViewHolder) holder).contentText.setTextSize(TypedValue.COMPLEX_UNIT_PX, size + 2);
                }
            });
        } else if (holder instanceof PointHolder) {
            PointHolder pointHolder = (PointHolder) holder;
            // A value like "A,B,C" gives three chips; null gives none.
            String[] split = examPoints == null ? new String[0] : examPoints.split(",");
            // A recycled holder still carries the chips from its last bind, so they are cleared
            // before new ones are added.
            pointHolder.pointsContainer.removeAllViews();
            for (int i = 0; i < split.length; i++) {
                TextView text = new TextView(context);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, DensityUtils.dp2px(context, 20));
                params.rightMargin= DensityUtils.dp2px(context, 16);
                text.setLayoutParams(params);
                text.setTextColor(context.getResources().getColor(R.color.color_white));
                text.setText(split[i]);
                text.setTextSize(13);
                text.setPadding(15, 0, 15, 0);

                text.setGravity(Gravity.CENTER);
                text.setBackgroundResource(R.drawable.jiexi_point_bg);
                pointHolder.pointsContainer.addView(text);
            }
        }
    }
    /**
     * 初始化item
     */
    public abstract void bindItem(int position, ItemViewHolder holder, T item);


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = null;
        if (viewType == ItemType.ITEM_TYPE_1.ordinal()) {
            // Inflating with the parent and attachToRoot false gives the view RecyclerView layout
            // params, which PointHolder.setShown casts to.
            itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.jiexi_item1, parent, false);
            return new ItemViewHolder(itemView);
        } else if (viewType == ItemType.ITEM_TYPE_2.ordinal()) {
            itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.jiexi_item2, parent, false);
            PointHolder holder = new PointHolder(itemView);
            // Visibility is decided once, when the holder is created, from examPoints.
            if (TextUtils.isEmpty(examPoints)) {
                holder.setShown(false);
            } else {
                holder.setShown(true);
            }
            return holder;
        }
        return null;
    }

    /**
     * The fields are public so bindItem in subclasses can fill the title, icon and content views.
     */
    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        public ImageView analysisIcon;
        public TextView analysisTitle;
        public ImageView plusButton;
        public ImageView minusButton;
        public TextView contentText;

        public ItemViewHolder(View itemView) {
            super(itemView);
            analysisTitle = (TextView) itemView.findViewById(R.id.tv_jiexi);
            contentText = (TextView) itemView.findViewById(R.id.tv_jiexi_content);
            analysisIcon = (ImageView) itemView.findViewById(R.id.iv_jiexi);
            plusButton = (ImageView) itemView.findViewById(R.id.iv_plus);
            minusButton = (ImageView) itemView.findViewById(R.id.iv_minus);
        }
    }

    public static class PointHolder extends RecyclerView.ViewHolder {
        private final LinearLayout pointsContainer;

        /**
         * Hiding sets GONE and also zero width and height so the row takes no space in the list;
         * showing restores WRAP_CONTENT height and MATCH_PARENT width.
         */
        public void setShown(boolean shown) {
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) itemView.getLayoutParams();
            if (shown) {
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                itemView.setVisibility(View.VISIBLE);
            } else {
                itemView.setVisibility(View.GONE);
                params.height = 0;
                params.width = 0;
            }
            // Setting the params again makes the size change take effect.
            itemView.setLayoutParams(params);
        }

        public PointHolder(View itemView) {
            super(itemView);
            pointsContainer = (LinearLayout) itemView.findViewById(R.id.ll_exam_point);
        }
    }
}
