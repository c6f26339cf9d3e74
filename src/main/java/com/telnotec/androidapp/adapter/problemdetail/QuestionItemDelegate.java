/*
 * Renders the question entries of a problem-detail list, using this layout for rows whose
 * isQuestion flag is true. The header's round avatar and name come from UserSettings rather than
 * from the bean. The time, content and optional image grid come from the bean. Images behave as in
 * the answer rows and open full screen through ImageUtils when tapped.
 */
package com.telnotec.androidapp.adapter.problemdetail;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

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
import com.telnotec.androidapp.utils.UserSettings;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

public class QuestionItemDelegate implements ItemViewDelegate<ProblemDetailBean.InfoBean> {

    /**
     * Context for the avatar Glide request and for the nested grid.
     */
    private Context context;

    public QuestionItemDelegate(Context context) {
        this.context = context;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_problem_detail_question;
    }

    @Override
    public boolean isForViewType(ProblemDetailBean.InfoBean item, int position) {
        // The negation of AnswerItemDelegate's test, so no item is claimed by both delegates.
        return item.isQuestion();//返回false就不显示用这个item
    }

    @Override
    public void convert(ViewHolder holder, ProblemDetailBean.InfoBean bean, int position) {
        ImageView headshot = holder.getView(R.id.iv_user_headshot);
        // circleCrop makes the avatar round, and the URL is the same UserSettings value for every
        // question row.
        RequestOptions options = new RequestOptions().circleCrop();
        Glide.with(context)
                .load(UserSettings.getImgUrl())
                .apply(options)
                .into(headshot);
        // The phone number from UserSettings fills the name field. The content is shown as plain
        // text, with no prefix or colour span.
        holder.setText(R.id.tv_user_name, UserSettings.getUserPhone());
        holder.setText(R.id.tv_time, bean.getCreateTimeStr());
        holder.setText(R.id.tv_problem_content, bean.getProblemContent());
        RecyclerView imgList = holder.getView(R.id.rv_problem_imgs);
        // A null or empty image list hides the grid. Otherwise a new layout manager with span
        // count 3 and a new adapter replace the old ones on every bind, so a recycled row shows
        // only this item's images.
        if (bean.getImgList() != null && bean.getImgList().size() != 0) {
            imgList.setVisibility(View.VISIBLE);
            imgList.setLayoutManager(new FullyGridLayoutManager(context, 3, RecyclerView.VERTICAL, false));
            imgList.setAdapter(new CommonAdapter<String>(context, R.layout.item_problem_detail_img, bean.getImgList()) {
                @Override
                protected void convert(ViewHolder holder, final String url, int position) {
                    // Shared with the tap handler so the full-screen bitmap is requested with the
                    // same settings as the thumbnail.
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
                                        // Called on the main thread once the bitmap is ready. If
                                        // the load fails, nothing is shown.
                                        @Override
                                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                            ImageUtils.showFullScreenImage(mContext,resource);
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
