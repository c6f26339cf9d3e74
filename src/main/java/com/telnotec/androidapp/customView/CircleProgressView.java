/*
 * Draws a full-circle progress ring: an outer track ring, a background ring inside it, a progress
 * arc, and optionally a centred value with a percent sign and a description line. Sizes come from
 * the width found in onMeasure, and onDraw recomputes the ring bounds from it on every pass before
 * drawing in a fixed order. setProgress restarts the fill from zero, and each draw advances it by
 * one step and requests another draw until it reaches the target. The text setters only store
 * values, which appear on the next draw.
 */
package com.telnotec.androidapp.customView;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.telnotec.androidapp.R;
import com.telnotec.androidapp.utils.DensityUtils;
import com.telnotec.androidapp.utils.LogUtils;

public class CircleProgressView extends View {
    /**
     * Only the value "1" makes onDraw draw the value text and percent sign.
     */
    private String textMode = "1";
    private int percentColor;
    private int ringBackgroundColor;
    private int ringColor;
    private int trackColor;
    //进度颜色
    private int progressColor;
    //内环宽度
    private float progressStrokeWidth = 10;
    //外环宽度
    private float trackStrokeWidth = 6;
    //最大进度
    private int maxProgress = 100;

    private int viewWidth;
    private int viewHeight;

    private int textWidth;
    private int textX;
    private int textY;
    private int percentWidth;
    //当前进度
    private int currentProgress = 0;
    //目标进度
    private int targetProgress = 0;
    private String valueText = "0";
    //描述文字
    private String descText = "";

    /**
     * initBounds overwrites this on every draw, so a value read from attributes in the constructor
     * does not last.
     */
    private float innerPadding;

    private RectF innerBounds;
    private RectF outerBounds;
    //中环半径
    private float centerRadius;


    private Paint innerRingPaint;
    private Paint progressPaint;
    private Paint backgroundPaint;
    private Paint percentPaint;
    private Paint valuePaint;
    private Paint descPaint;

    public CircleProgressView(Context context) {
        this(context, null);
    }

    /**
     * 绘制中环背景
     *
     * @param canvas
     */
    private void drawBackgroundRing(Canvas canvas) {
        // A full 360-degree sweep, so the start angle does not change what is drawn. It uses the
        // same bounds as the progress arc, which is drawn over it.
        canvas.drawArc(outerBounds, 180, 360, false, backgroundPaint);

        canvas.save();
    }

    /**
     * 绘制进度
     *
     * @param canvas
     */
    private void drawProgressRing(Canvas canvas) {
        // Turns the fraction of maxProgress into degrees, starting at 90 (the bottom) and running
        // clockwise in canvas angles; e.g. 25 of 100 gives 90 degrees.
        float i = this.currentProgress / (1f * maxProgress) * 360;
        canvas.drawArc(outerBounds, 90, i, false, progressPaint);

        // Each draw steps one unit toward the target, pauses 10 ms and invalidates, so
        // setProgress(60) takes 60 further draws to fill. Once the target is reached, no more
        // redraws are requested.
        if (this.currentProgress < targetProgress) {
            this.currentProgress++;
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            invalidate();
        }
    }

    /**
     * 绘制文字
     *
     * @param canvas
     */
    private void drawValueText(Canvas canvas) {
        // Text sizes follow the view width: a third for the value, a tenth for the percent sign;
        // e.g. width 300 gives 100 and 30 px.
        valuePaint.setTextSize(viewWidth * 1 / 3);
        percentPaint.setTextSize(viewWidth * 1 / 10);

        textWidth = (int) valuePaint.measureText(valueText);
        percentWidth = (int) percentPaint.measureText("%");
        // The value is centre-aligned, so moving its centre left by half the percent width keeps
        // value and sign together around the middle. textX, textWidth and percentWidth are kept
        // for drawPercentSign.
        textX = canvas.getWidth() / 2 - percentWidth / 2;
        if (!TextUtils.isEmpty(descText)) {
            // With a description, the baseline sits a fixed 60 px below centre, leaving room for
            // the description at one third of the height.
            textY = canvas.getHeight() / 2 + 60;
            LogUtils.logInfo("baseline", "descent: " + valuePaint.descent() + "==========" + "ascent==" + valuePaint.ascent());
            canvas.drawText(valueText, textX, textY, valuePaint);
        } else {
            // Ascent is negative, so subtracting half of descent plus ascent from the centre puts
            // the text's vertical middle on the centre line.
            textY = (int) (canvas.getHeight() / 2 - (valuePaint.descent() + (valuePaint.ascent())) / 2);//居中显示
            LogUtils.logInfo("baseline", "descent: " + valuePaint.descent() + "==========" + "ascent==" + valuePaint.ascent());
            canvas.drawText(valueText, textX, textY, valuePaint);
        }
    }

    /**
     * 绘制描述文字
     *
     * @param canvas
     */
    private void drawDescText(Canvas canvas) {
        // descText stays "" unless the attribute sets it, and an empty string draws nothing
        // visible.
        if (descText != null) {
            canvas.drawText(descText, canvas.getWidth() / 2, canvas.getHeight() / 3, descPaint);
        }
    }

    private void drawPercentSign(Canvas canvas) {
        // Reuses the baseline and positions stored by drawValueText, so it must run after it. The
        // sign's centre sits half its width past the value's right edge.
        canvas.drawText("%", textX + textWidth / 2 + percentWidth / 2, textY, percentPaint);
    }

    /**
     * 绘制最外层的圈
     *
     * @param canvas
     */
    private void drawInnerRing(Canvas canvas) {
        canvas.drawArc(innerBounds, 180, 360, false, innerRingPaint);
        canvas.save();
    }

    /**
     * The argument is read as a MeasureSpec, and exact sizes are used as given. Otherwise the size
     * is twice centerRadius plus two track strokes. centerRadius is only set in initBounds, so
     * before the first draw this gives just 2 × trackStrokeWidth, which is 12 with the default 6.
     */
    private int measureDimension(int defaultSize) {
        int mode = MeasureSpec.getMode(defaultSize);
        int size = MeasureSpec.getSize(defaultSize);
        int result = 0;
        switch (mode) {
            case MeasureSpec.AT_MOST:
            case MeasureSpec.UNSPECIFIED:
                result = (int) (centerRadius * 2 + trackStrokeWidth * 2);
                break;
            case MeasureSpec.EXACTLY:
            default:
                result = size;
                break;
        }
        return result;
    }

    public CircleProgressView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleProgressView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Without attrs, all colours stay 0 (transparent) and widths keep their field defaults.
        if (attrs != null) {
            TypedArray mTyped = context.obtainStyledAttributes(attrs, R.styleable.CircleProgressView);
            int indexCount = mTyped.getIndexCount();
            // Only indices present in the XML are visited. The index within the styleable picks
            // the field, and indices without a case, such as 6, are ignored.
            for (int index = 0; index < indexCount; index++) {
                int attr = mTyped.getIndex(index);
                switch (attr) {
                    case 0:
                        ringBackgroundColor = mTyped.getColor(attr, ringBackgroundColor);
                        break;
                    case 1:
                        percentColor = mTyped.getColor(attr, percentColor);
                        break;
                    case 2:
                        ringColor = mTyped.getColor(attr, ringColor);
                        break;
                    case 3:
                        trackColor = mTyped.getColor(attr, trackColor);
                        break;
                    case 4:
                        progressColor = mTyped.getColor(attr, progressColor);
                        break;
                    case 5:
                        innerPadding = mTyped.getDimension(attr, innerPadding);
                        break;
                    case 7:
                        progressStrokeWidth = mTyped.getDimension(attr, progressStrokeWidth);
                        break;
                    case 8:
                        trackStrokeWidth = mTyped.getDimension(attr, trackStrokeWidth);
                        break;
                    case 9:
                        descText = mTyped.getString(attr);
                        break;
                    default:
                        break;
                }
            }
            mTyped.recycle();
        }
        // The paints copy the colours and widths just loaded, so later changes to those fields do
        // not reach them.
        initPaints();
    }

    /**
     * 初始化画笔
     */
    private void initPaints() {
        innerRingPaint = new Paint();
        innerRingPaint.setColor(trackColor);
        innerRingPaint.setAntiAlias(true);
        innerRingPaint.setDither(true);
        innerRingPaint.setStyle(Paint.Style.STROKE);
        innerRingPaint.setStrokeWidth(trackStrokeWidth);

        //进度条背景
        backgroundPaint = new Paint();
        backgroundPaint.setColor(ringColor);
        backgroundPaint.setAntiAlias(true);
        backgroundPaint.setDither(true);
        backgroundPaint.setStyle(Paint.Style.STROKE);
        backgroundPaint.setStrokeWidth(progressStrokeWidth);

        //描述文字
        descPaint = new Paint();
        descPaint.setColor(Color.parseColor("#aaaaaa"));
        descPaint.setAntiAlias(true);
        descPaint.setTextAlign(Paint.Align.CENTER);
        descPaint.setTextSize(DensityUtils.dp2px(getContext(), 13));

        //进度
        progressPaint = new Paint();
        progressPaint.setColor(progressColor);
        progressPaint.setAntiAlias(true);
        progressPaint.setDither(true);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(progressStrokeWidth);

        //绘制文字
        valuePaint = new Paint();
        // Value text and percent sign share the progress colour; their sizes are set on each draw
        // in drawValueText.
        valuePaint.setColor(progressColor);
        valuePaint.setAntiAlias(true);
        valuePaint.setTextAlign(Paint.Align.CENTER);
        valuePaint.setTypeface(Typeface.SANS_SERIF);// 此处特意设置了无衬线字体来显示文字

        //绘制单位%
        percentPaint = new Paint();
        percentPaint.setColor(progressColor);
        percentPaint.setAntiAlias(true);
        percentPaint.setTextAlign(Paint.Align.CENTER);
        percentPaint.setFakeBoldText(false);
    }

    private void initBounds() {
        // Bounds use viewWidth for both axes, so the rings are squares based on the width; e.g.
        // width 300 with track 6 gives centerRadius 147 and a track square from 3 to 297. The
        // middle ring is inset a further 16 px plus half its stroke.
        centerRadius = viewWidth / 2 - trackStrokeWidth / 2;
        innerPadding = centerRadius - 16;
        //外环
        innerBounds = new RectF(trackStrokeWidth / 2, trackStrokeWidth / 2, viewWidth - trackStrokeWidth / 2, viewWidth - trackStrokeWidth / 2);
        //中环
        outerBounds = new RectF(16 + progressStrokeWidth / 2, 16 + progressStrokeWidth / 2, viewWidth - trackStrokeWidth / 2 - progressStrokeWidth / 2 - 16, viewWidth - trackStrokeWidth / 2 - progressStrokeWidth / 2 - 16);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Bounds are rebuilt from viewWidth on each pass. The drawing order puts the track first,
        // the background ring next, the progress arc over it, and the text last.
        initBounds();
        drawInnerRing(canvas);
        drawBackgroundRing(canvas);
        drawProgressRing(canvas);
        if (textMode.equals("1")) {
            drawValueText(canvas);
            drawPercentSign(canvas);
        }
        drawDescText(canvas);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        //获取View的宽度,作为View的宽度
        viewWidth = measureDimension(widthMeasureSpec);
        viewHeight = measureDimension(heightMeasureSpec);
        // Width and height are measured separately, though drawing uses only the width.
        setMeasuredDimension(viewWidth, viewHeight);
    }

    /**
     * 设置进度
     *
     * @param progress
     */
    public void setProgress(int progress) {
        // Resetting currentProgress to 0 makes every call replay the fill from empty. The
        // invalidate starts the per-draw stepping in drawProgressRing.
        this.targetProgress = progress;
        this.currentProgress = 0;
        invalidate();
    }

    /**
     * 设置文本模式
     * 1、包含数值和百分比
     *
     * @param textMode
     */
    public void setProgressText(String textMode) {
        // Stored only; no redraw is requested, so the change shows on the next draw.
        this.textMode = textMode;
    }

    /**
     * 设置数值文字
     *
     * @param mText
     */
    public void setmText(String mText) {
        // Stored only; it shows on the next draw, centred by drawValueText.
        this.valueText = mText;
    }
}
