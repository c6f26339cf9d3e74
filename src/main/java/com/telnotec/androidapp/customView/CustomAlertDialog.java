/*
 * Wraps an Android Dialog built from one of two inflated layouts, a plain message box or an exam
 * summary, and exposes chained setters that fill in its views. buildMessage or buildExam must run
 * first, because every setter writes to view fields that those methods look up and that are null
 * until then. The title, message and button setters also raise flags, and show(true) reads those
 * flags in updateButtons to choose which views, backgrounds and defaults appear. Each button
 * handler runs the caller's listener and then dismisses the dialog.
 */
package com.telnotec.androidapp.customView;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telnotec.androidapp.R;
import com.telnotec.androidapp.utils.ZYNumberProgressBar;

public class CustomAlertDialog {
    private Context context;
    private Dialog dialog;
    private Display display;
    private LinearLayout bgLayout;
    /**
     * 下载中进度条
     */
    private RelativeLayout progressLayout;
    private ZYNumberProgressBar progressBar;
    private TextView progressText,//下载进度
            totalText;//文件大小
    /**
     * view_alertdialog 标题；分隔线和按钮为 view_alertdialog 和 view_exam_alertdialog 共有部分
     */
    private TextView titleText;
    private ImageView lineImage;
    private Button positiveButton, negativeButton;

    private TextView messageText;// view_alertdialog

    /***
     * view_exam_alertdialog
     * 只使用上面的 positiveButton, negativeButton, lineImage
     */
    private TextView examTitleText, examNumText, examTimeText, examHegeText;
    private Button startExamButton, searchExamButton;

    /**
     * Set by setTitle, setMessage, setPositiveButton and setNegativeButton and never cleared, so
     * they carry over if the same instance is built again.
     */
    private boolean titleSet = false, messageSet = false, positiveSet = false, negativeSet = false;

    public CustomAlertDialog(Context context) {
        this.context = context;
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // Used only to size the dialog background as a share of the screen width in the build
        // methods.
        display = windowManager.getDefaultDisplay();
    }

    /**
     * Runs only from show(true). It makes the configured title, message and buttons visible and
     * picks backgrounds by button count: the single-button drawable for one button, and the left
     * and right drawables plus the divider line for two. With neither button set, a positive
     * button with the default OK label appears and simply dismisses.
     */
    private void updateButtons() {
        // With neither a title nor a message, the dialog would have no text, so a default notice
        // title is shown instead.
        if (!titleSet && !messageSet) { // AlertDialog 既没有设置标题,也没内容,就默认设置为提示
            titleText.setText("提示");
            titleText.setVisibility(View.VISIBLE);
        }
        if (titleSet) {
            titleText.setVisibility(View.VISIBLE);
        }
        if (messageSet) {
            messageText.setVisibility(View.VISIBLE);
        }
        if (!positiveSet && !negativeSet) { // AlertDialog 既没有设置正向回调,也没负向回调,就默认设置为退出
            positiveButton.setText("确定");
            positiveButton.setVisibility(View.VISIBLE);
            positiveButton.setBackgroundResource(R.drawable.alertdialog_single_selector);
            positiveButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
        }
        if (positiveSet && negativeSet) {// AlertDialog 正向负向都设置了
            positiveButton.setVisibility(View.VISIBLE);
            positiveButton.setBackgroundResource(R.drawable.alertdialog_right_selector);
            negativeButton.setVisibility(View.VISIBLE);
            negativeButton.setBackgroundResource(R.drawable.alertdialog_left_selector);
            lineImage.setVisibility(View.VISIBLE);
        }
        if (positiveSet && !negativeSet) { // AlertDialog 只有正向回调
            positiveButton.setVisibility(View.VISIBLE);
            positiveButton.setBackgroundResource(R.drawable.alertdialog_single_selector);
        }
        if (!positiveSet && negativeSet) {// AlertDialog 只有负向回调
            negativeButton.setVisibility(View.VISIBLE);
            negativeButton.setBackgroundResource(R.drawable.alertdialog_single_selector);
        }
    }

    /**
     * 弹框 -【文字弹出框】
     */
    public CustomAlertDialog buildMessage() {
        View view = LayoutInflater.from(context).inflate(R.layout.view_alertdialog, null);
        //整个弹框
        bgLayout = view.findViewById(R.id.lLayout_bg);
        //标题
        titleText = view.findViewById(R.id.txt_title);
        // Every optional part starts hidden; updateButtons and setProgress reveal only what was
        // configured.
        titleText.setVisibility(View.GONE);
        //下载 文件 进度条
        progressLayout = view.findViewById(R.id.progress_layout);
        progressBar = view.findViewById(R.id.numberProgressBar);
        progressText = view.findViewById(R.id.progress_text);
        totalText = view.findViewById(R.id.total_text);
        progressLayout.setVisibility(View.GONE);

        messageText = view.findViewById(R.id.txt_msg);
        messageText.setVisibility(View.GONE);
        negativeButton = view.findViewById(R.id.btn_neg);
        negativeButton.setVisibility(View.GONE);
        positiveButton = view.findViewById(R.id.btn_pos);
        positiveButton.setVisibility(View.GONE);
        lineImage = view.findViewById(R.id.img_line);
        lineImage.setVisibility(View.GONE);

        dialog = new Dialog(context, R.style.AlertDialogStyle);
        // 调整dialog背景大小
        dialog.setContentView(view);
        // The background is 70% of the screen width, for example 756 px on a 1080 px display; its
        // height wraps the content.
        bgLayout.setLayoutParams(new FrameLayout.LayoutParams((int) (display.getWidth() * 0.7), ViewGroup.LayoutParams.WRAP_CONTENT));
        return this;
    }

    /**
     * 显示 - 考试
     */
    public CustomAlertDialog buildExam() {
        View view = LayoutInflater.from(context).inflate(R.layout.view_exam_alertdialog, null);
        bgLayout = view.findViewById(R.id.exam_lLayout_bg);
        examTitleText = view.findViewById(R.id.exam_txt_title);
        // The exam title doubles as the shared title view, so setTitle and updateButtons act on it
        // in this layout too.
        titleText = examTitleText;
        examNumText = view.findViewById(R.id.exam_txt_num);
        examTimeText = view.findViewById(R.id.exam_txt_time);
        examHegeText = view.findViewById(R.id.exam_txt_hege);
        startExamButton = view.findViewById(R.id.start_exam_button);
        searchExamButton = view.findViewById(R.id.search_exam_button);
        negativeButton = view.findViewById(R.id.btn_neg);
        positiveButton = view.findViewById(R.id.btn_pos);
        // Only the positive button is hidden here; the negative button, the divider and the exam
        // views keep whatever visibility the layout gives them.
        positiveButton.setVisibility(View.GONE);
        lineImage = view.findViewById(R.id.img_line);

        dialog = new Dialog(context, R.style.AlertDialogStyle);
        // 调整dialog背景大小
        dialog.setContentView(view);
        // Exam dialogs take 80% of the screen width rather than 70%.
        bgLayout.setLayoutParams(new FrameLayout.LayoutParams((int) (display.getWidth() * 0.8), ViewGroup.LayoutParams.WRAP_CONTENT));
        int oritation = context.getResources().getConfiguration().orientation;
        return this;
    }

    public void dismiss() {
        dialog.dismiss();
    }


    public boolean isShowing() {
        return dialog.isShowing();
    }

    public CustomAlertDialog setCancelable(boolean flag) {
        dialog.setCancelable(flag);
        return this;
    }

    /**
     * 设置自定义布局
     *
     * @param view
     */
    public void setContentView(View view) {
        // Replaces the dialog with a new one showing the given view. The view fields still point
        // at the previously built layout, so the other setters no longer change what is shown.
        dialog = new Dialog(context, R.style.AlertDialogStyle);
        dialog.setContentView(view);
    }

    /**
     * 考试弹出框
     *
     * @param score
     * @param standard
     */
    public CustomAlertDialog setPassStandard(int score, int standard) {
        examHegeText.setText("合格标准：满分" + score + "分，" + standard + "分合格");
        return this;
    }

    public CustomAlertDialog setExamCount(String num) {
        examNumText.setText("考试题数：" + num + "题");
        return this;
    }

    public CustomAlertDialog setExamTime(int time) {
        examTimeText.setText("考试时间：" + time + "分钟");
        return this;
    }

    public CustomAlertDialog setExamTitle(String text) {
        examTitleText.setText(text);
        return this;
    }
    /**
     * 弹框 -【文字弹出框】
     */
    public CustomAlertDialog setMessage(String msg) {
        messageSet = true;
        // An empty string is replaced by a generic default content label, so the message view is
        // never blank.
        if ("".equals(msg)) {
            messageText.setText("内容");
        } else {
            messageText.setText(msg);
        }
        return this;
    }
    /**
     * 共有部分 -【文字弹出框】和【考试弹出框】
     * 可设置取消按钮
     */
    public CustomAlertDialog setNegativeButton(String text,
                                               final View.OnClickListener listener) {
        // Only marks the button as configured; it becomes visible when show(true) runs
        // updateButtons.
        negativeSet = true;
        if ("".equals(text)) {
            negativeButton.setText("取消");
        } else {
            negativeButton.setText(text);
        }
        // The caller's listener runs first and the dialog is dismissed afterwards. The listener is
        // invoked without a null check, so it must not be null.
        negativeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(v);
                dialog.dismiss();
            }
        });
        return this;
    }
    /**
     * 共有部分 -【文字弹出框】和【考试弹出框】
     * 可设置确定按钮
     */
    public CustomAlertDialog setPositiveButton(String text,
                                               final View.OnClickListener listener) {
        positiveSet = true;
        if ("".equals(text)) {
            positiveButton.setText("确定");
        } else {
            positiveButton.setText(text);
        }
        // Same contract as the negative button: the listener runs, then the dialog dismisses, and
        // an empty string gives the default OK label.
        positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(v);
                dialog.dismiss();
            }
        });
        return this;
    }

    /**
     * 弹框 -设置 下载中的文件信息
     */
    public CustomAlertDialog setProgress(long currentSize, long totalSize) {
        // Needs buildMessage, because buildExam never looks up the progress views.
        progressLayout.setVisibility(View.VISIBLE);
        // Sizes are shown in mebibytes with one decimal, so 5242880 bytes become 5.0M.
        totalText.setText(String.format("%.1fM", totalSize / 1024f / 1024f));
        progressText.setText(String.format("%.1fM", currentSize / 1024f / 1024f));
        // A zero total would divide by zero, so the bar is reset to 0 instead. Otherwise, current
        // 5242880 of 10485760 gives 524288000 / 10485760 = 50; multiplying before dividing keeps
        // integer precision.
        if (totalSize != 0) {
            int progress = (int) (currentSize * 100 / totalSize);
            progressBar.setProgress(progress);
        } else {
            progressBar.setProgress(0);
        }
        return this;
    }

    /**
     * 考试弹出框。设置搜索控件
     * 可设置搜索按钮
     */
    public CustomAlertDialog setSearchButtonListener(
            final View.OnClickListener listener) {
        // The search and start-exam buttons exist only in the exam layout, so this setter and
        // setStartExamListener need buildExam first.
        searchExamButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(v);
                dialog.dismiss();
            }
        });
        return this;
    }

    /**
     * 考试弹出框。设置开始考试控件
     * 可设置开始考试按钮
     */
    public CustomAlertDialog setStartExamListener(
            final View.OnClickListener listener) {
        startExamButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(v);
                dialog.dismiss();
            }
        });
        return this;
    }
    /**
     * 弹框-设置标题
     * 共有部分 -【文字弹出框】和【考试弹出框】
     */
    public CustomAlertDialog setTitle(String title) {
        // The title also counts as content for updateButtons, so setting one suppresses the
        // default notice title. An empty string gives a generic default title.
        titleSet = true;
        if ("".equals(title)) {
            titleText.setText("标题");
        } else {
            titleText.setText(title);
        }
        return this;
    }

    public void show(boolean refreshButtons) {
        // Passing false shows the views exactly as they were last left; right after buildMessage,
        // that means every optional part stays hidden.
        if (refreshButtons) {
            updateButtons();
        }
        dialog.show();
    }

    public void release() {
    }


}
