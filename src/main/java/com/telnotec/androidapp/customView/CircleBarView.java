/*
 * Draws a circular-arc gauge: a track arc plus a gradient progress arc whose sweep grows under an
 * Animation. onMeasure finds the circle that passes through an arc of the configured width and
 * height. It sets the start and sweep angles from that circle and fills arcBounds, so onDraw and
 * computeX/computeY give meaningful results only after a measure pass. animateTo stores the target
 * value and clears the cached shader, and the next onDraw rebuilds it. Each animation frame then
 * sets currentSweep, requests a redraw and can push formatted text into an attached TextView.
 */
package com.telnotec.androidapp.customView;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.TextView;

import com.telnotec.androidapp.R;
import logger.AppLogger;

public class CircleBarView extends View {
    private static final String TAG = "circle_bar";

    /**
     * onMeasure uses this as the straight distance between the arc's two ends (its chord); the
     * view width is this plus ringOffset on each side.
     */
    private float diameter; // 大圆半径
    /**
     * onMeasure uses this as the arc's height above its chord; the view height is this plus
     * ringOffset above and below.
     */
    private float radius; // 小圆半径
    /**
     * Equals the arc circle's radius minus half the chord; arcBounds is moved left by it so the
     * chord, not the whole circle, is centred in the view.
     */
    private float horizontalOffset; // 小圆圆心减半径的弧到View左侧的距离， 用于实现水平居中显示
    private float ringOffset; // 距离上下左右的距离
    private int minSize; // 控件默认最小尺寸
    /**
     * Set in onMeasure together with startAngle; both stay 0 until the first measure.
     */
    private float sweepAngle; // 扫过的角度
    private int startAngle; // 起始角度
    private float maxValue; // 最大值
    private float targetValue; // 要设置到的值

    private float strokeWidth; // 画笔的宽度
    private float shadowRadius; // 阴影半径
    private Paint progressPaint; // 中间进度画笔
    private Paint trackPaint; // 外侧底色画笔
    private Paint redPaint;
    private RectF arcBounds; // 圆弧所在的盒子

    private Paint dotPaint; // 进度条尽头圆点颜色
    private Paint indicatorPaint; // 进度条尽头小圆环的颜色
    private int trackColor; // 背景底色
    private int progressStartColor;
    private int progressEndColor;

    /**
     * Written only by SweepAnimation; it starts at 0, so nothing is filled before the first
     * animation runs.
     */
    private float currentSweep; // 当前扫过的角度
    private SweepAnimation sweepAnimation; // 进度条动画
    private LinearGradient linearGradient;
    private SweepGradient sweepGradient;
    /**
     * Four colours for the SweepGradient built in onDraw (start colour twice, end colour, tail
     * colour), paired one to one with the four stop positions built there.
     */
    private int[] gradientColors; // 渐变色

    private TextView textView;
    private TextFormatter animationListener;

    public CircleBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initFromAttributes(context, attrs);
    }

    /**
     * Rounds to the nearest pixel by adding 0.5 before truncating; e.g. 10 dp at density 2.75
     * gives 27.5 + 0.5 = 28 px.
     */
    public static int dp2px(Context context, float dp) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }

    private void initFromAttributes(Context context, AttributeSet attrs) {
        int color = Color.parseColor("#FFDE00");
        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.CircleBarView);
        //渐变色
        int color1 = attributes.getColor(R.styleable.CircleBarView_mGradientS, color);
        // Each missing gradient attribute falls back to the previous colour, so with only
        // mGradientS set all four stops share one colour.
        int color2 = attributes.getColor(R.styleable.CircleBarView_mGradientE, color1);
        gradientColors = new int[]{color1, color1, color2, attributes.getColor(R.styleable.CircleBarView_mGradientS2, color2)};

        // 底色
        trackColor = attributes.getColor(R.styleable.CircleBarView_arcBackColor,
                Color.WHITE);
        //外圆半径
        diameter = attributes.getDimension(R.styleable.CircleBarView_bigRadius,
                dp2px(context, 290));
        //内圆半径
        radius = attributes.getDimension(R.styleable.CircleBarView_smallRadius,
                dp2px(context, 145));
        //圆环宽度与阴影宽度
        strokeWidth = attributes.getDimension(R.styleable.CircleBarView_ringWith,
                dp2px(context, 10));
        shadowRadius = attributes.getDimension(R.styleable.CircleBarView_shadowWidth,
                dp2px(context, 5));
        //外圆距离圆环距离
        ringOffset = attributes.getDimension(R.styleable.CircleBarView_offset,
                dp2px(context, 8.5f));
        progressStartColor = attributes.getColor(R.styleable.CircleBarView_startColor,
                Color.RED);
        progressEndColor = attributes.getColor(R.styleable.CircleBarView_endColor,
                Color.GREEN);
        //最高分
        maxValue = attributes.getInt(R.styleable.CircleBarView_maxValue, 100);
        attributes.recycle();

        redPaint = new Paint();
        redPaint.setStyle(Paint.Style.STROKE);
        redPaint.setColor(Color.RED);


        progressPaint = new Paint();
        progressPaint.setStyle(Paint.Style.STROKE);
        // The progress stroke is 5 dp wider than the track, so the progress arc covers the track's
        // edges on both sides.
        progressPaint.setStrokeWidth(strokeWidth + dp2px(context, 5));
        progressPaint.setAntiAlias(true);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);

        dotPaint = new Paint();
        dotPaint.setAntiAlias(true);
        dotPaint.setColor(progressStartColor);

        indicatorPaint = new Paint();
        indicatorPaint.setAntiAlias(true);

        // Splitting the end colour into channels and reapplying them gives indicatorPaint the same
        // colour and alpha as progressEndColor.
        int a = Color.alpha(progressEndColor);
        int r = Color.red(progressEndColor);
        int g = Color.green(progressEndColor);
        int b = Color.blue(progressEndColor);
        AppLogger.log("a=" + a + ",r=" + r + ",g=" + g + ",b=" + b);

        indicatorPaint.setColor(Color.rgb(r, g, b));
        indicatorPaint.setAlpha(a);

        sweepAnimation = new SweepAnimation();

        trackPaint = new Paint();
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setColor(trackColor);
        trackPaint.setStrokeWidth(strokeWidth);
        trackPaint.setAntiAlias(true);
        trackPaint.setStrokeCap(Paint.Cap.ROUND);

        arcBounds = new RectF();

        minSize = dp2px(context, 200);
    }

    private int measureSize(int defaultSize, int measureSpec) {
        int result = defaultSize;
        int specMod = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);

        if (specMod == MeasureSpec.EXACTLY) {
            AppLogger.log("=EXACTLY");
            result = specSize;
        } else if (specMod == MeasureSpec.AT_MOST) {
            AppLogger.log("=AT_MOST");
            result = Math.min(defaultSize, specSize);
        } else {
            AppLogger.log("=defaultSize");
        }
        return result;
    }

    /**
     * Inverse of dp2px with the same round-half-up step.
     */
    public static int px2dp(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }

    /**
     * Returns the x of a point at fraction progress (0 to 1) of the sweep, on a circle yOffset dp
     * outside the stroke's outer edge (midRadius is the arc radius plus half the stroke).
     * Subtracting the cosine of startAngle - 180 + angle equals adding the cosine of the real
     * canvas angle, and ringOffset + arc radius - horizontalOffset is the circle centre's x.
     */
    public float computeX(float progress, int yOffset) {
        float midRadius = arcBounds.width() / 2 + strokeWidth / 2;
        double x = ringOffset - strokeWidth / 2 + midRadius;
        double a = startAngle - 180 + progress * sweepAngle;
        return (float) (x - Math.cos(Math.toRadians(a)) * (midRadius + dp2px(getContext(), yOffset)) - horizontalOffset);
    }

    /**
     * Uses the same angle and radius as computeX. For the default semicircle (start 180, sweep
     * 180), progress 0.5 gives a = 90, so the point lies straight above the centre, at centre y
     * minus the radius.
     */
    public float computeY(float progress, int yOffset) {
        float midRadius = arcBounds.width() / 2 + strokeWidth / 2;
        float ringInset = ringOffset - strokeWidth / 2;
        float a = startAngle - 180 + progress * sweepAngle;
        AppLogger.log("coordA=" + a);
        float coordY = (float) Math.sin(Math.toRadians(a)) * (dp2px(getContext(), yOffset) + midRadius);
        AppLogger.log("coordY=" + coordY);
        float y = midRadius + ringInset;
        AppLogger.log("tempR=" + y + ",=" + diameter);
        AppLogger.log("mRectF.width()/2=" + arcBounds.width() / 2);
        return y - coordY;
    }

    /**
     * The animation frames and the next onDraw both read targetValue. Nulling sweepGradient forces
     * onDraw to rebuild the shader for the new target.
     */
    public void animateTo(float value, int duration) {
        sweepAnimation.setDuration(duration);
        startAnimation(sweepAnimation);
        targetValue = value;
        sweepGradient = null;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // 画外侧背景进度条
        canvas.drawArc(arcBounds, startAngle, sweepAngle, false, trackPaint);

        float centerX = arcBounds.width() / 2;
        // Rebuilt from targetValue at the next draw after animateTo; a later size change keeps the
        // current stops.
        if (sweepGradient == null) {
            float centerX1 = (arcBounds.left + arcBounds.right) / 2;
            float centerY1 = (arcBounds.top + arcBounds.bottom) / 2;
            // SweepGradient 渐变实在360度的圆环上，ColorPositions 所以第二个颜色的Position值不会是你实际显示圆弧的角度比例，360的时候刚好一样
            // 由于我们要显示在圆弧范围内就应该根据角度算出第二个color的Position了。
            int startAngle2 = startAngle - 30;

            // With the default semicircle and a target of 50 out of 100 this is (30 + 90) / 360 =
            // 1/3. Stops 0 to 30/360 hold the start colour, then the colour ramps across the 90
            // degrees that the progress will cover.
            float sweepEndPosition = (30 + 1f * sweepAngle * targetValue / maxValue * 1) / 360; // 这个是按比例算出结束位置在圆弧范围内的位置
            AppLogger.log("startAngle=" + startAngle + ",sweepEndPosition=" + sweepEndPosition);

            float[] ColorPositions = new float[]{0, 30 * 1f / 360, sweepEndPosition, 1f};
            sweepGradient = new SweepGradient(centerX1, centerY1, gradientColors, ColorPositions);

            // Rotating by startAngle minus 30 lines the 30/360 stop up with startAngle, so the
            // ramp begins exactly where the arc begins.
            Matrix matrix = new Matrix();
            matrix.setRotate(startAngle2, centerX1, centerY1);
            sweepGradient.setLocalMatrix(matrix);

            progressPaint.setShader(sweepGradient);
        }


        // 绘制进度
        canvas.drawArc(arcBounds, startAngle, currentSweep, false, progressPaint);

        double rd = Math.toRadians(currentSweep + (startAngle - 180));
        double dx = Math.cos(rd);
        double dy = Math.sin(rd);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Finds the circle through an arc with chord diameter and height radius. heightPadding is
        // the centre's distance below the chord, so tempR = diameter²/(8·radius) + radius/2. With
        // the defaults 290 and 145 dp, heightPadding is 0 and tempR is 145: a semicircle.
        float heightPadding = (diameter * diameter - 4 * radius * radius) / (8 * radius);

        float tempR = radius + heightPadding;
        // For positive sizes tempR is never below half the chord, so the asin argument is at most
        // 1. The defaults give asin(1) = 90, hence startAngle 180 and sweepAngle 180. The int cast
        // drops fractions of a degree.
        int halfSweepAngle = (int) Math.toDegrees(Math.asin(diameter / 2 / tempR));
        startAngle = 90 - halfSweepAngle + 180;
        sweepAngle = halfSweepAngle * 2;

        double tempA = Math.sqrt(Math.pow(ringOffset + tempR, 2) - Math.pow(heightPadding, 2));
        // Both sizes are rounded to whole pixels. The defaults give 307 dp wide by 162 dp high.
        int mWidth = (int) ((diameter / 2 + ringOffset) * 2 + 0.5f); // 四舍五入
        int mHeight = (int) (radius + ringOffset + 0.5f + ringOffset);

        horizontalOffset = tempR - diameter / 2;
        AppLogger.log("xDiff=" + horizontalOffset);

        setMeasuredDimension(mWidth, mHeight);

        // 让圆弧刚好落在控件中心, 避免绘制异常边界
        if (Math.min(mWidth, mHeight) >= strokeWidth * 2) {
            // The two half-stroke terms cancel, so the square of side 2·tempR has its top-left
            // corner at (ringOffset - horizontalOffset, ringOffset). When the circle is wider than
            // the chord, only the arc part falls inside the view.
            float mRingSize = ringOffset - strokeWidth / 2;
            arcBounds.set(strokeWidth / 2 + mRingSize - horizontalOffset, strokeWidth / 2 + mRingSize,
                    strokeWidth / 2 + mRingSize + tempR * 2 - horizontalOffset, strokeWidth / 2 + mRingSize + tempR * 2);
        }
    }

    /**
     * The formatter is used only together with a TextView from setTextView; if either is missing,
     * frames skip the text update.
     */
    public void setOnAnimationListener(TextFormatter listener) {
        this.animationListener = listener;
    }

    public void setTextView(TextView textView) {
        this.textView = textView;
    }

    /**
     * Gets the animation fraction, target and max on each frame and returns the text for the
     * attached TextView.
     */
    public interface TextFormatter {
        String format(float sweepInterpolatedTime, float sweepTargetValue, float sweepMaxValue);
    }

    /**
     * 进度条动画
     */
    public class SweepAnimation extends Animation {
        /**
         * Scales the full sweep by the animation fraction and by target over max; e.g. sweep 180,
         * target 80, max 100 and time 0.5 give 72 degrees.
         */
        @Override
        protected void applyTransformation(float interpolatedTime, Transformation t) {
            super.applyTransformation(interpolatedTime, t);
            currentSweep = sweepAngle * interpolatedTime * targetValue / maxValue;

            postInvalidate();
            if (textView != null && animationListener != null) {
                textView.setText(animationListener.format(interpolatedTime, targetValue, maxValue));
            }
        }
    }
}
