/*
 * Feeds a ListView with chat rows, each made of an avatar and a grey bold-italic name prefix
 * followed by either a quick-reply icon or emotion-converted message text. getView reuses recycled
 * rows through the ChatViewHolder kept in each view's tag. The text is rebuilt on every bind, and
 * the avatar comes either from the sender's image URL through Glide or from one of five preset
 * portraits. The adapter keeps a reference to the caller's list, not a copy.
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
import com.telnotec.androidapp.been.gsbeen.ChatItemBeen;
import com.telnotec.androidapp.customView.EmotionKeyBoard.EmotionHelper;
import com.telnotec.androidapp.customView.EmotionKeyBoard.EmotionSpanHelper;

import java.util.List;

public class ChatAdapter extends BaseAdapter {
    private Context context;
    List<ChatItemBeen> chatItems;

    public ChatAdapter(List<ChatItemBeen> chatItems, Context context) {
        this.chatItems = chatItems;
        this.context = context;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, giving zero rows.
        if (chatItems != null && chatItems.size() > 0) {
            return chatItems.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int position) {

        // A null or empty list returns null, and otherwise a position outside the list throws from
        // List.get.
        if (chatItems != null && chatItems.size() > 0) {
            return chatItems.get(position);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so a row's id changes when items are inserted or removed before it.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ChatViewHolder chatViewHolder;
        // Only a fresh row is inflated and searched for its two views, and later binds read them
        // back from the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_chat_gs, null);
            chatViewHolder = new ChatViewHolder();
            chatViewHolder.chatText = (TextView) convertView.findViewById(R.id.tv_chat);
            chatViewHolder.avatar = (ImageView) convertView.findViewById(R.id.iv_touxiang);
            convertView.setTag(chatViewHolder);
        } else {
            chatViewHolder = (ChatViewHolder) convertView.getTag();
        }
        // This final copy holds the row's views for the code below.
        final ChatViewHolder h = chatViewHolder;
        ChatItemBeen chatItemBeen = chatItems.get(position);
        String chatName = chatItemBeen.getChatName();
        // The prefix is the sender name plus a full-width colon, and the spans below cover exactly
        // chatName.length() + 1 characters. For example, "abc" gives spans over 0 to 4.
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(chatName).append("：");
        //先判断是否为语句
        String msg = chatItemBeen.getChatMessage();
        //解析表情
        switch (msg) {

            // A message of exactly A, B, C or D in either case, or the digit 1 or 2, is shown only
            // as an icon to the right of the text. Its text is never appended, so such a row reads
            // just the name and colon.
            case "A":
            case "a":
                h.chatText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.kou_a, 0);
                break;
            case "B":
            case "b":
                h.chatText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.kou_b, 0);
                break;
            case "c":
            case "C":
                h.chatText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.kou_c, 0);
                break;
            case "D":
            case "d":
                h.chatText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.kou_d, 0);
                break;
            case "1":
                h.chatText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.kou_one, 0);
                break;
            case "2":
                h.chatText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.kou_two, 0);
                break;
            default:
                //没有设置默认
                h.chatText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                // The message goes through EmotionHelper.convertMessage and then
                // EmotionSpanHelper.getEmotionSpan, and the result is appended after the prefix.
                spannableStringBuilder.append(EmotionSpanHelper.getEmotionSpan(context, h.chatText, EmotionHelper.convertMessage(chatItemBeen.getChatMessage())));
                break;
        }

        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#bbbbbb"));
        StyleSpan styleSpan = new StyleSpan(Typeface.BOLD_ITALIC);
        // The spans are set after the message is appended, but their fixed end keeps the colour
        // and style on the prefix only.
        spannableStringBuilder.setSpan(foregroundColorSpan, 0, chatName.length() + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(styleSpan, 0, chatName.length() + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        h.chatText.setText(spannableStringBuilder);
        // A non-empty image URL loads asynchronously into the avatar view, which replaces any
        // earlier load on the same view. Without a URL, a preset portrait is picked.
        if (!TextUtils.isEmpty(chatItemBeen.getImgUrl())) {
            RequestOptions requestOptions = new RequestOptions();
            requestOptions.placeholder(R.drawable.head_portrait)
                    .error(R.drawable.head_portrait)
                    .fitCenter()
                    .circleCrop();
            Glide.with(context)
                    .load(chatItemBeen.getImgUrl())
                    .apply(requestOptions).into(h.avatar);
        } else {
            // Clearing cancels any load still pending for this recycled avatar, so it cannot
            // finish later and cover the portrait set below.
            Glide.with(context).clear(h.avatar);
            int touxiang = chatItemBeen.getTouXiang();
            // Indexes 0 to 4 pick the five preset portraits, and any other value sets no image
            // here.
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

        return convertView;
    }

    /**
     * Holds one row's two views and is stored as that row's tag.
     */
    class ChatViewHolder {
        ImageView avatar;
        TextView chatText;
    }
}
