/*
 * Wraps one list row for binding: it keeps the row view, the context, the row's layout id and a
 * cache of child views keyed by id, so each child is found with findViewById once per row. The
 * holder stores itself as the row view's tag. The static get either inflates a new row with a new
 * holder or recovers the holder from an existing row's tag. Most setters look up a child through
 * getView, apply one change and return the holder, so calls can be chained.
 */
package com.telnotec.androidapp.threerecyclerview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.util.Linkify;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.Checkable;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;

public class ViewHolderHelper extends RecyclerView.ViewHolder {
    private int position;
    /**
     * Set only by get when it inflates a row. A holder built directly through the constructor
     * keeps 0.
     */
    private int layoutId;
    private Context context;
    /**
     * Child views already found, keyed by view id.
     */
    private SparseArray<View> views;
    private View convertView;

    public ViewHolderHelper(Context context, View itemView, ViewGroup parent,int viewPosition){
        super(itemView);
        this.context = context;
        this.convertView = itemView;
        this.position = viewPosition;
        views = new SparseArray<View>();
        // Tagging the row with its holder lets get recover this same holder from a reused row
        // view.
        convertView.setTag(this);
    }

    /**
     * With no convertView, inflates layoutId into a new row and holder. Otherwise it reuses the
     * holder in the row's tag and only updates its position, keeping its earlier layoutId. A
     * convertView whose tag is not a ViewHolderHelper causes a ClassCastException.
     */
    public static ViewHolderHelper get(Context context, View convertView, ViewGroup parent, int layoutId, int position){
        if (convertView == null) {
            // With attachToRoot false, parent only supplies layout params, and the row comes back
            // unattached.
            convertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
            ViewHolderHelper viewHolderHelper = new ViewHolderHelper(context, convertView, parent, position);
            viewHolderHelper.layoutId = layoutId;
            return viewHolderHelper;
        }
        ViewHolderHelper viewHolderHelper = (ViewHolderHelper) convertView.getTag();
        viewHolderHelper.position = position;
        return viewHolderHelper;
    }

    public ViewHolderHelper setText(int viewId, String string) {
        TextView textView = getView(viewId);
        textView.setText(string);
        return this;
    }

    public ViewHolderHelper setTextColor(int viewId, int color) {
        TextView textView = getView(viewId);
        textView.setTextColor(color);
        return this;
    }

    public ViewHolderHelper setTextColorRes(int viewId, int colorRes) {
        TextView textView = getView(viewId);
        // colorRes is a resource id resolved through the context. setTextColor takes a colour
        // value directly.
        textView.setTextColor(context.getResources().getColor(colorRes));
        return this;
    }

    public ViewHolderHelper setTypefaces(Typeface type, int ... viewIds){
        TextView textView;
        for (int viewId : viewIds) {
            textView = getView(viewId);
            textView.setTypeface(type);
            // SUBPIXEL_TEXT_FLAG is OR-ed into the existing paint flags, so flags already set stay
            // on.
            textView.setPaintFlags(textView.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        }
        return this;
    }

    public ViewHolderHelper setVisible(int viewId, boolean visible){
        View view = getView(viewId);
        // false uses GONE, not INVISIBLE, so the hidden view also gives up its layout space.
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getLayoutId(){
        return layoutId;
    }

    public ViewHolderHelper linkify(int viewId) {
        TextView view = getView(viewId);
        // Linkify.ALL turns web addresses, email addresses, phone numbers and map addresses in the
        // current text into links, so call it after the text is set.
        Linkify.addLinks(view, Linkify.ALL);
        return this;
    }

    @SuppressLint("NewApi")
    public ViewHolderHelper setAlpha(int viewId, float value) {
        // From Honeycomb on, View.setAlpha applies the value directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            getView(viewId).setAlpha(value);
        } else {
            // Pre-honeycomb hack to set Alpha value
            AlphaAnimation alpha = new AlphaAnimation(value, value);
            // Zero duration with fillAfter applies the alpha at once and keeps it after the
            // animation ends.
            alpha.setDuration(0);
            alpha.setFillAfter(true);
            getView(viewId).startAnimation(alpha);
        }
        return this;
    }

    public ViewHolderHelper setBackgroundColor(int viewId, int color) {
        getView(viewId).setBackgroundColor(color);
        return this;
    }

    public ViewHolderHelper setBackgroundRes(int viewId, int backgroundRes) {
        getView(viewId).setBackgroundResource(backgroundRes);
        return this;
    }

    public ViewHolderHelper setImageUrl(int viewId, String imageUrl){
        ImageView  view = getView(viewId);
        return this;
    }

    public View getConvertView() {
        return convertView;
    }

    /**
     * Checks the cache first, so repeated calls for one id cost a single findViewById. A null
     * result is stored but reads back as a miss, so a missing id is searched again on each call.
     * The cast is unchecked: asking for the wrong view type throws ClassCastException where the
     * caller assigns the result.
     */
    public <T extends View> T getView(int viewId) {
        View v = views.get(viewId);
        if (v == null) {
            v = convertView.findViewById(viewId);
            views.put(viewId, v);
        }
        return (T) v;
    }

    public ViewHolderHelper setChecked(int viewId, boolean checked) {
        // The view must implement Checkable, such as a CheckBox; otherwise this cast throws
        // ClassCastException.
        Checkable checkableView = (Checkable) getView(viewId);
        checkableView.setChecked(checked);
        return this;
    }

    public ViewHolderHelper setImageBitmap(int viewId, Bitmap bitmap) {
        ImageView view = getView(viewId);
        view.setImageBitmap(bitmap);
        return this;
    }

    public ViewHolderHelper setImageDrawable(int viewId, Drawable drawable) {
        ImageView view = getView(viewId);
        view.setImageDrawable(drawable);
        return this;
    }

    public ViewHolderHelper setImageFile(int viewId, File imageFile) {
        ImageView view = getView(viewId);
        return this;
    }

    public ViewHolderHelper setImageResource(int viewId, int imageResId) {
        ImageView view = getView(viewId);
        view.setImageResource(imageResId);
        return this;
    }

    public ViewHolderHelper setImageUrlCached(int viewId, String imageUrl){
        ImageView  view = getView(viewId);
        return this;
    }

    public ViewHolderHelper setImageUrlRounded(int viewId, String imageUrl){
        ImageView  view = getView(viewId);
        return this;
    }

    public ViewHolderHelper setProgressMax(int viewId, int max) {
        ProgressBar view = getView(viewId);
        view.setMax(max);
        return this;
    }

    public ViewHolderHelper setOnClickListener(int viewId, View.OnClickListener listener) {
        View view = getView(viewId);
        view.setOnClickListener(listener);
        return this;
    }

    public ViewHolderHelper setOnLongClickListener(int viewId, View.OnLongClickListener listener) {
        View view = getView(viewId);
        view.setOnLongClickListener(listener);
        return this;
    }

    public ViewHolderHelper setOnTouchListener(int viewId, View.OnTouchListener listener) {
        View view = getView(viewId);
        view.setOnTouchListener(listener);
        return this;
    }

    public ViewHolderHelper setProgress(int viewId, int progress) {
        ProgressBar view = getView(viewId);
        view.setProgress(progress);
        return this;
    }

    public ViewHolderHelper setProgressAndMax(int viewId, int progress, int max) {
        ProgressBar view = getView(viewId);
        // Max is set before progress because ProgressBar clamps progress to the current max. With
        // an old max of 100, progress 150 and a new max of 200, setting progress first would leave
        // it at 100.
        view.setMax(max);
        view.setProgress(progress);
        return this;
    }

    public ViewHolderHelper setRating(int viewId, float rating) {
        RatingBar view = getView(viewId);
        view.setRating(rating);
        return this;
    }

    public ViewHolderHelper setRatingAndMax(int viewId, float rating, int max) {
        RatingBar view = getView(viewId);
        // Max goes first here too, so the rating is applied against the new maximum.
        view.setMax(max);
        view.setRating(rating);
        return this;
    }

    public ViewHolderHelper setImageUrlCentered(int viewId, String imageUrl){
        ImageView  view = getView(viewId);
        return this;
    }

    public ViewHolderHelper setTagWithKey(int viewId, int key, Object tag) {
        View view = getView(viewId);
        // View.setTag(int, Object) requires key to be an application resource id and throws
        // IllegalArgumentException otherwise.
        view.setTag(key, tag);
        return this;
    }

    public ViewHolderHelper setTag(int viewId, Object tag) {
        View view = getView(viewId);
        // If viewId is the row view's own id, findViewById returns the row itself, and this
        // replaces the holder tag that get depends on.
        view.setTag(tag);
        return this;
    }
}
