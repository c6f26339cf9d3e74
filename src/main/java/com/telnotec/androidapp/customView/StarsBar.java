/*
 * Draws a centered horizontal row of star images whose size, spacing, count, starting rating and
 * two drawables come from layout attributes. The constructor adds one ImageView per star, all
 * empty, then calls setStar to fill the first rating stars; setStar can be called again later to
 * change the rating.
 */
package com.telnotec.androidapp.customView;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.telnotec.androidapp.R;

public class StarsBar extends LinearLayout {
    private float starSize;
    private int rating;
    private int starCount;
    private float starSpacing;
    private Drawable emptyDrawable;
    private Drawable filledDrawable;

    public StarsBar(Context context) {
        this(context, null);
    }

    /**
     * Each star is a square of starSize pixels with starSpacing pixels of right margin, so the
     * last star also carries trailing space.
     */
    private ImageView getStarImageView() {
        ImageView imageView = new ImageView(getContext());
        LinearLayout.LayoutParams params = new LayoutParams(
                Math.round(starSize), Math.round(starSize));
        params.setMargins(0, 0, Math.round(starSpacing), 0);
        imageView.setLayoutParams(params);
        imageView.setAdjustViewBounds(true);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setImageDrawable(emptyDrawable);
        imageView.setMinimumWidth(10);
        imageView.setMaxHeight(10);
        return imageView;
    }

    /**
     * Rating should lie between 0 and starCount, since each index below it is read as a child
     * ImageView. With 5 stars and rating 3, children 0 to 2 get the filled drawable and 3 to 4 the
     * empty one.
     */
    public void setStar(int rating) {
        this.rating = rating;
        for (int i = 0; i < this.rating; i++) {
            ((ImageView) getChildAt(i)).setImageDrawable(filledDrawable);
        }
        for (int j = this.rating; j < starCount; j++) {
            ((ImageView) getChildAt(j)).setImageDrawable(emptyDrawable);
        }
    }

    public StarsBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        // 读取星星大小、间距、评分、数量和贴图
        final TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.RatingBar);
        // Without these attributes the bar uses 20px stars, 10px spacing, a rating of 1 and five
        // stars.
        starSize = array.getDimension(5, 20);
        starSpacing = array.getDimension(6, 10);
        rating = array.getInteger(7, 1);
        starCount = array.getInteger(1, 5);
        emptyDrawable = array.getDrawable(2);
        filledDrawable = array.getDrawable(3);
        array.recycle();
        for (int i = 0; i < starCount; i++) {
            final ImageView imageView = getStarImageView();
            imageView.setImageDrawable(emptyDrawable);
            addView(imageView);
        }
        // Runs only after every star has been added, because setStar looks the stars up by child
        // index.
        setStar(rating);
    }
}
