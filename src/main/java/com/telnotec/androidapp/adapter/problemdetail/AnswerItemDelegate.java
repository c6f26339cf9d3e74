/*
 * Renders the answer entries of a problem-detail list, using this layout for rows whose isQuestion
 * flag is false. Each row shows the creation time, the content prefixed by a coloured "老师：" label,
 * and an optional grid of images. Each image loads through Glide, and tapping one loads the same
 * URL again as a Bitmap for ImageUtils to show full screen.
 */
package com.telnotec.androidapp.adapter.problemdetail;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.telnotec.androidapp.R;
import com.telnotec.androidapp.adapter.FullyGridLayoutManager;
import com.telnotec.androidapp.been.ProblemDetailBean;
import com.telnotec.androidapp.utils.ImageUtils;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

public class AnswerItemDelegate implements ItemViewDelegate<ProblemDetailBean.InfoBean> {

    /**
     * Context used to build the nested grid's layout manager and adapter.
     */
    private Context context;

    public AnswerItemDelegate(Context context) {
        this.context = context;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_problem_detail_answer;
    }

    @Override
    public boolean isForViewType(ProblemDetailBean.InfoBean item, int position) {
        // Pairs with QuestionItemDelegate's isQuestion test, so every item matches exactly one of
        // the two delegates.
        return !item.isQuestion();//返回false就不显示用这个item
    }

    @Override
    public void convert(ViewHolder holder, ProblemDetailBean.InfoBean bean, int position) {
        holder.setText(R.id.tv_time, bean.getCreateTimeStr());
        SpannableString spannableString = new SpannableString("老师：" + bean.getProblemContent());
        // The span covers indices 0 to 3, exactly the three characters of the "老师：" prefix, so
        // only the label turns #0060BD and the content keeps the default colour.
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#0060BD")),0,3,Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        ((TextView) holder.getView(R.id.tv_problem_content)).setText(spannableString);
        RecyclerView imgList = holder.getView(R.id.rv_problem_imgs);
        // A null or empty image list hides the grid. Otherwise a new layout manager with span
        // count 3 and a new adapter are set on every bind, so a recycled row never keeps the
        // previous item's images.
        if (bean.getImgList() != null && bean.getImgList().size() != 0) {
            imgList.setVisibility(View.VISIBLE);
            imgList.setLayoutManager(new FullyGridLayoutManager(context, 3, RecyclerView.VERTICAL, false));
            imgList.setAdapter(new CommonAdapter<String>(context, R.layout.item_problem_detail_img, bean.getImgList()) {
                @Override
                protected void convert(ViewHolder holder, final String url, int position) {
                    // Default options, reused by the tap handler so the full-screen load asks
                    // Glide for the same URL with the same settings.
                    final RequestOptions options = new RequestOptions();
                    ImageView imageView = holder.getView(R.id.fiv);
                    Glide.with(mContext)
                            .load(url)
                            .apply(options)
                            .into(imageView);
                    imageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // A tap reloads the URL as a Bitmap and hands it to
                            // ImageUtils.showFullScreenImage once it is ready.
                            Glide.with(mContext)
                                    .asBitmap()
                                    .load(url)
                                    .apply(options)
                                    .into(new SimpleTarget<Bitmap>() {
                                        // Runs once the bitmap is decoded. If the load fails,
                                        // SimpleTarget does nothing, so nothing opens.
                                        @Override
                                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                            ImageUtils.showFullScreenImage(mContext, resource);
                                        }
                                    });
                        }
                    });
                }
            });
        } else {
            imgList.setVisibility(View.GONE);
        }
    }
}
