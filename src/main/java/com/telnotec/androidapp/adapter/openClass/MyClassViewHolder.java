/*
 * Fills a class-list row from a MyClassResult.InfoBean.LiveListsBean with title, time, teacher
 * name and a round Glide avatar, and always hides the follower count. The right-hand label and
 * icon stay hidden for every statue except 5. For statue 5 they are shown only while the current
 * time falls inside the start-to-end window parsed from the live time text.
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
import com.telnotec.androidapp.been.MyClassResult;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class MyClassViewHolder extends RecyclerView.ViewHolder {

    private final ImageView ivRight, ivTeacherHead;
    private final TextView tvTitle, tvTime, tvRight, tvFollowers, tvTeacherName;

    public MyClassViewHolder(@NonNull View itemView) {
        super(itemView);
        tvTitle = itemView.findViewById(R.id.tv_title);
        tvTime = itemView.findViewById(R.id.tv_time);
        tvRight = itemView.findViewById(R.id.tv_right);
        tvFollowers = itemView.findViewById(R.id.tv_followers);
        tvTeacherName = itemView.findViewById(R.id.tv_teacher_name);
        ivRight = itemView.findViewById(R.id.iv_right);
        ivTeacherHead = itemView.findViewById(R.id.iv_teacher_head);
    }

    public void bind(MyClassResult.InfoBean.LiveListsBean bean) {
        tvTitle.setText(bean.getLiveName());
        tvTime.setText(bean.getLiveTime());
        tvTeacherName.setText(bean.getTeacherName());
        // Followers are never shown in this row, whatever the bean holds.
        tvFollowers.setVisibility(View.GONE);
        // Avatar handling matches the open-class row. An empty URL clears the view so a pending
        // load cannot land on a recycled view. Otherwise the image loads with head_portrait as
        // placeholder and error image.
        if (TextUtils.isEmpty(bean.getBigImagePath())) {
            Glide.with(ivTeacherHead).clear(ivTeacherHead);
            ivTeacherHead.setImageResource(R.drawable.head_portrait);
        } else {
            Object tag = ivTeacherHead.getTag();
            if (!bean.getBigImagePath().equals(tag)) {
                BaseRequestOptions<RequestOptions> options = new RequestOptions().error(R.drawable.head_portrait).placeholder(R.drawable.head_portrait).fitCenter().circleCrop();
                ivTeacherHead.setTag(R.id.indexTag, null);
                Glide.with(ivTeacherHead)
                        .load(bean.getBigImagePath())
                        .apply(options)
                        .into(ivTeacherHead);
                ivTeacherHead.setTag(R.id.indexTag, bean.getBigImagePath());
            }
        }
        int statue = bean.getStatue();
        switch (statue) {
            // Statues 1 through 4, like any unlisted value, hide both the label and the icon.
            case 1:
                tvRight.setVisibility(View.GONE);
                ivRight.setVisibility(View.GONE);
                break;
            case 2:
            case 3:
            case 4:
                tvRight.setVisibility(View.GONE);
                ivRight.setVisibility(View.GONE);
                break;
            case 5:
                // The live time is expected as a date, a space, a start time, a dash and an end
                // time. For example, "<date> 14:00-15:30" gives startText "<date> 14:00" and,
                // after the date part is prefixed, endText "<date> 15:30". Both are parsed as
                // yyyy-MM-dd HH:mm in the default time zone.
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                String liveTime = bean.getLiveTime();
                // Without a space, spaceIndex is -1 and substring throws
                // StringIndexOutOfBoundsException. The ParseException handler below does not catch
                // that exception.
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
                    // Hide the right-hand marker unless the class is live right now
                    if (currentTime <= startTime || currentTime >= endTime) {
                        tvRight.setVisibility(View.GONE);
                        ivRight.setVisibility(View.GONE);
                    } else {
                        tvRight.setVisibility(View.VISIBLE);
                        ivRight.setVisibility(View.VISIBLE);
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                break;
            default:
                tvRight.setVisibility(View.GONE);
                ivRight.setVisibility(View.GONE);
                break;
        }
    }
}
