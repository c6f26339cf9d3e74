/*
 * Feeds a ListView with question rows in the chat row layout, and each item takes one of three
 * text forms. These are a private message from its owner, an unanswered question with the asker's
 * avatar, or a teacher reply to the owner. getView reuses recycled rows through a
 * QuestionViewHolder kept in the view tag. The holder also keeps the Glide target of any avatar
 * load, so the next bind of that row can cancel it. In each form the grey bold-italic span covers
 * only the name prefix, whose extra length differs by form.
 */
package com.telnotec.androidapp.adapter.gsadpter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.telnotec.androidapp.R;
import com.telnotec.androidapp.been.gsbeen.QuestionItemBean;

import java.util.List;

public class QuestionAdapter extends BaseAdapter {
    private Context context;
    private List<QuestionItemBean> questions;

    public QuestionAdapter(List<QuestionItemBean> questions, Context context) {
        this.questions = questions;
        this.context = context;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, giving zero rows.
        if (questions != null && questions.size() > 0) {
            return questions.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int position) {
        // A null or empty list returns null, and otherwise an out-of-range position throws from
        // List.get.
        if (questions != null && questions.size() > 0) {
            return questions.get(position);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they shift when items before them change.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        QuestionViewHolder questionViewHolder;
        // Only a fresh row is inflated and searched for its views, and later binds read the holder
        // from the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_chat_gs, null);
            questionViewHolder = new QuestionViewHolder();
            questionViewHolder.questionText = (TextView) convertView.findViewById(R.id.tv_chat);
            questionViewHolder.avatar = (ImageView) convertView.findViewById(R.id.iv_touxiang);
            convertView.setTag(questionViewHolder);
        } else {
            questionViewHolder = (QuestionViewHolder) convertView.getTag();

        }
        final QuestionViewHolder h = questionViewHolder;
        // A rebound row may still have an avatar load running into its old custom target. The load
        // does not go straight into the ImageView, so it is cleared and the reference dropped
        // here. Otherwise a late image from the previous item could land on this row.
        if (h.avatarTarget != null) {
            Glide.with(context).clear(h.avatarTarget);
            h.avatarTarget = null;
        }
        QuestionItemBean questionItemBean = questions.get(position);
        String answer = questionItemBean.getAnswer();
        // The "私聊" id is checked first, so such an item takes this form even when it has an
        // answer. The prefix is owner plus colon, so the span covers owner length + 1, which is 0
        // to 3 for a two-character owner.
        if("私聊".equals(questionItemBean.getQuestionId())){
            String questionOwner = questionItemBean.getQuestionOwner();
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(questionOwner).append("：");
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#bbbbbb"));
            StyleSpan styleSpan = new StyleSpan(Typeface.BOLD_ITALIC);
            spannableStringBuilder.setSpan(foregroundColorSpan, 0, questionOwner.length() + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.setSpan(styleSpan, 0, questionOwner.length() + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.append(questionItemBean.getQuestion());
            h.questionText.setText(spannableStringBuilder);
            // This form and the reply form start no load, so avatarTarget stays null after the
            // clear above.
            h.avatar.setImageResource(R.drawable.defaul_teacher);
        }else if (TextUtils.isEmpty(answer)) {
            String questionOwner = questionItemBean.getQuestionOwner();
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(questionOwner).append("问：");
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#bbbbbb"));
            StyleSpan styleSpan = new StyleSpan(Typeface.BOLD_ITALIC);
            spannableStringBuilder.setSpan(foregroundColorSpan, 0, questionOwner.length() + 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.setSpan(styleSpan, 0, questionOwner.length() + 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.append(questionItemBean.getQuestion());
            h.questionText.setText(spannableStringBuilder);

            if (!TextUtils.isEmpty(questionItemBean.getImgUrl())) {
                RequestOptions requestOptions = new RequestOptions();
                requestOptions.placeholder(R.drawable.head_portrait)
                        .error(R.drawable.head_portrait)
                        .fitCenter()
                        .circleCrop();
                // The image goes into an anonymous SimpleTarget that sets the drawable on the
                // avatar itself. The target is kept in the holder so the next bind can clear it.
                h.avatarTarget = Glide.with(context)
                        .load(questionItemBean.getImgUrl())
                        .apply(requestOptions).into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        h.avatar.setImageDrawable(resource);
                    }
                });
            } else {
                // Indexes 0 to 4 pick the five preset portraits, and any other value sets no image
                // here.
                int touxiang = questionItemBean.getTouXiang();
                switch (touxiang) {
                    case 0:
                        h.avatar.setImageResource(R.drawable.portrait_chat1);
                        break;
                    case 1:
                        h.avatar.setImageResource(R.drawable.portrait_chat2);
                        break;
                    case 2:
                        h.avatar.setImageResource(R.drawable.portrait_chat3);
                        break;
                    case 3:
                        h.avatar.setImageResource(R.drawable.portrait_chat4);
                        break;
                    case 4:
                        h.avatar.setImageResource(R.drawable.portrait_chat5);
                        break;

                }
            }


        } else {
            // With an answer, the four-character "老师回复" prefix, the owner and a colon come first,
            // so the span covers owner length + 5, which is 0 to 7 for a two-character owner. Only
            // the answer text follows, not the question.
            String questionOwner = questionItemBean.getQuestionOwner();
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder("老师回复").append(questionOwner).append("：");
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#bbbbbb"));
            StyleSpan styleSpan = new StyleSpan(Typeface.BOLD_ITALIC);
            spannableStringBuilder.setSpan(foregroundColorSpan, 0, questionOwner.length() + 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.setSpan(styleSpan, 0, questionOwner.length() + 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.append(questionItemBean.getAnswer());
            h.questionText.setText(spannableStringBuilder);
            h.avatar.setImageResource(R.drawable.defaul_teacher);
        }

        return convertView;
    }

    /**
     * avatarTarget is non-null only when the latest bind of this row started an avatar load from
     * an image URL.
     */
    class QuestionViewHolder {
        ImageView avatar;
        TextView questionText;
        SimpleTarget<Drawable> avatarTarget;

    }
}
