/*
 * Fills one open-class list row from an OpenClassResult.InfoBean.LiveListsBean: title, time and
 * teacher name as text, a follower count, a round teacher avatar loaded with Glide, and a
 * right-hand label and icon chosen by the bean's statue code. The constructor looks up every child
 * view once, and bind runs each time the holder is reused for another item, so each branch sets
 * the visibility it needs rather than relying on earlier state.
 */
package com.telnotec.androidapp.adapter.openClass;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;
import com.telnotec.androidapp.R;
import com.telnotec.androidapp.been.OpenClassResult;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class MemberViewHolder extends RecyclerView.ViewHolder {

    /**
     * Child views of the row, resolved once in the constructor and reused on every bind.
     */
    private final ImageView ivRight, ivTeacherHead;
    private final TextView tvTitle, tvTime, tvRight, tvFollowers, tvTeacherName;

    public MemberViewHolder(@NonNull View itemView) {
        super(itemView);
        tvTitle = itemView.findViewById(R.id.tv_title);
        tvTime = itemView.findViewById(R.id.tv_time);
        tvRight = itemView.findViewById(R.id.tv_right);
        tvFollowers = itemView.findViewById(R.id.tv_followers);
        tvTeacherName = itemView.findViewById(R.id.tv_teacher_name);
        ivRight = itemView.findViewById(R.id.iv_right);
        ivTeacherHead = itemView.findViewById(R.id.iv_teacher_head);
    }

    /**
     * Overwrites the row's fields for the given bean. Statues 1 to 4 each pick a label, and any
     * value outside 1 to 5 hides both the label and the icon.
     */
    public void bind(OpenClassResult.InfoBean.LiveListsBean bean) {
        tvTitle.setText(bean.getLiveName());
        tvTime.setText(bean.getLiveTime());
        tvTeacherName.setText(bean.getTeacherName());
        // A count of zero hides the follower line, and any other count shows it, so 12 gives
        // "12人关注".
        if (bean.getPerson() == 0) {
            tvFollowers.setVisibility(View.GONE);
        } else {
            tvFollowers.setVisibility(View.VISIBLE);
        }
        tvFollowers.setText(bean.getPerson() + "人关注");
        // With no avatar URL, clear cancels any Glide request still pending on this recycled view,
        // so a late image for an earlier item cannot replace the default head_portrait set next.
        if (TextUtils.isEmpty(bean.getBigImagePath())) {
            Glide.with(ivTeacherHead).clear(ivTeacherHead);
            ivTeacherHead.setImageResource(R.drawable.head_portrait);
        } else {
            Object tag = ivTeacherHead.getTag();
            // A new request is built only when the URL differs from the view's tag. Both the
            // placeholder and the error image fall back to head_portrait.
            if (!bean.getBigImagePath().equals(tag)) {
                BaseRequestOptions<RequestOptions> options = new RequestOptions().error(R.drawable.head_portrait).placeholder(R.drawable.head_portrait).fitCenter().circleCrop();
                ivTeacherHead.setTag(R.id.indexTag, null);
                Glide.with(ivTeacherHead)
                        .load(bean.getBigImagePath())
                        .apply(options)
                        .into(ivTeacherHead);
                // The URL is stored under the R.id.indexTag key once the request has been started.
                ivTeacherHead.setTag(R.id.indexTag, bean.getBigImagePath());
            }
        }
        int statue = bean.getStatue();
        // Cases 1 to 4 each show tvRight with a fixed label. Case 1 hides the icon, while 2, 3 and
        // 4 show one. Cases 2 and 3 grey the label with color_999999, and 4 uses color_first.
        switch (statue) {
            case 1:
                tvRight.setVisibility(View.VISIBLE);
                ivRight.setVisibility(View.GONE);
                tvRight.setText("直播中");
                break;
            case 2:
                tvRight.setVisibility(View.VISIBLE);
                ivRight.setVisibility(View.VISIBLE);
                tvRight.setText("预约");
                ivRight.setImageResource(R.drawable.yuyue_hui);
                tvRight.setTextColor(tvRight.getResources().getColor(R.color.color_999999));
                break;
            case 3:
                tvRight.setVisibility(View.VISIBLE);
                ivRight.setVisibility(View.VISIBLE);
                tvRight.setText("回放");
                // For a replay with no time text, the time line shows "查看回放" instead of staying
                // blank.
                if (TextUtils.isEmpty(bean.getLiveTime())) {
                    tvTime.setText("查看回放");
                }
                ivRight.setImageResource(R.drawable.playback);
                tvRight.setTextColor(tvRight.getResources().getColor(R.color.color_999999));
                break;
            case 4:
                tvRight.setVisibility(View.VISIBLE);
                ivRight.setVisibility(View.VISIBLE);
                tvRight.setText("已预约");
                ivRight.setImageResource(R.drawable.yuyue_hong);
                tvRight.setTextColor(tvRight.getResources().getColor(R.color.color_first));
                break;
            case 5:
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                String liveTime = bean.getLiveTime();
                int spaceIndex = liveTime.lastIndexOf(" ");
                int dashIndex = liveTime.lastIndexOf("-");
                String datePart = liveTime.substring(0, spaceIndex);
                String startText = liveTime.substring(0, dashIndex);
                String endText = liveTime.substring(dashIndex + 1, liveTime.length());
                endText = datePart + " " + endText;
                try {
                    Date start = format.parse(startText);
                    long startTime = start.getTime();
                    Date end = format.parse(endText);
                    long endTime = end.getTime();
                    long currentTime = System.currentTimeMillis();
                    break;
                } catch (ParseException e) {
                    e.printStackTrace();
                    break;
                }
            default:
                tvRight.setVisibility(View.GONE);
                ivRight.setVisibility(View.GONE);
                break;
        }
    }
}
