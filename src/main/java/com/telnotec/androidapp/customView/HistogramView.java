/*
 * Draws a simple bar chart on a Canvas: an x and a y axis, two horizontal grid lines, a label
 * under each column, y labels for zero and the two grid lines, one bar per value, and a fixed
 * title at the top. setData stores the values, y labels and scale maximum without redrawing, while
 * setXLabels stores the column labels and posts an invalidate, so callers set the data first and
 * the x labels last to get a redraw. Nothing is drawn until all three arrays are non-null.
 * Paddings are fixed pixel counts, while stroke widths and text sizes are converted from dp and
 * sp.
 */
package com.telnotec.androidapp.customView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.telnotec.androidapp.R;
import com.telnotec.androidapp.utils.DensityUtils;

public class HistogramView extends View {
    //x轴标签
    private String[] xLabels;
    /**
     * Bar heights, one per column, each scaled against maxValue.
     */
    private Integer[] values;
    /**
     * Only the first two entries are drawn, one at each grid line, so the array needs at least
     * two.
     */
    private String[] yLabels;
    /**
     * A value equal to this reaches the upper grid line.
     */
    private int maxValue;

    private Paint axisPaint;
    private Paint verticalAxisPaint;
    private Paint gridPaint;
    private Paint xLabelPaint;
    private Paint yLabelPaint;
    private Paint titlePaint;
    private float viewWidth;
    private float viewHeight;
    private float topPadding;
    private float leftPadding;
    private float bottomPadding;
    private int lineColor;
    private int labelColor;
    private int barColor;

    private Paint barPaint;

    public HistogramView(Context context) {
        super(context);
        initPaints(context, null);
    }

    public HistogramView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints(context, attrs);
    }

    private void initPaints(Context context, AttributeSet attrs) {
        lineColor = context.getResources().getColor(R.color.color_e8e8e8);
        labelColor = context.getResources().getColor(R.color.color_b8b8b8);
        barColor = context.getResources().getColor(R.color.color_79cff7);
        //x,y轴直线
        axisPaint = new Paint();
        axisPaint.setColor(lineColor);
        axisPaint.setStrokeWidth(DensityUtils.dp2px(context, 1.0F));
        //y轴刻度值
        yLabelPaint = new Paint();
        yLabelPaint.setColor(labelColor);
        yLabelPaint.setTextSize(DensityUtils.sp2px(context, 11.0F));
        yLabelPaint.setTextAlign(Paint.Align.CENTER);
        //竖轴
        verticalAxisPaint = new Paint();
        verticalAxisPaint.setColor(lineColor);
        verticalAxisPaint.setStrokeWidth(DensityUtils.dp2px(context, 1.0F));
        //表格线
        gridPaint = new Paint();
        gridPaint.setColor(lineColor);
        gridPaint.setStrokeWidth(DensityUtils.dp2px(context, 1.0F));
        //x轴刻度值
        xLabelPaint = new Paint();
        xLabelPaint.setColor(labelColor);
        xLabelPaint.setTextSize(DensityUtils.sp2px(context, 11.0F));
        xLabelPaint.setTextAlign(Paint.Align.CENTER);
        //title
        titlePaint = new Paint();
        titlePaint.setColor(labelColor);
        titlePaint.setTextSize(DensityUtils.sp2px(context, 11.0F));
        titlePaint.setTextAlign(Paint.Align.LEFT);
        gridPaint.setAntiAlias(true);
        xLabelPaint.setAntiAlias(true);
        axisPaint.setAntiAlias(true);
        verticalAxisPaint.setAntiAlias(true);
        //直方图
        barPaint = new Paint();
        barPaint.setColor(barColor);

        // These are raw pixels: the space reserved above the chart, left of the y axis and below
        // the x axis.
        topPadding = 100;
        leftPadding = 100;
        bottomPadding = 50;
    }

    public void setData(Integer[] radarArray, String[] yLabels, int maxValue) {
        this.values = radarArray;
        this.yLabels = yLabels;
        this.maxValue = maxValue;
    }

    public void setXLabels(String[] xLabels) {
        this.xLabels = xLabels;
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The size is read on every draw, so resizing needs no extra handling.
        viewWidth = getWidth();
        viewHeight = getHeight();
        if (xLabels == null || values == null || yLabels == null) {
            return;
        }
        //x轴
        canvas.drawLine(leftPadding, viewHeight - bottomPadding, viewWidth, viewHeight - bottomPadding, axisPaint);
        //y轴
        canvas.drawLine(leftPadding, viewHeight - bottomPadding, leftPadding, 0, verticalAxisPaint);
        //计算网格线的高度
        float gridLineHeight = (viewHeight - topPadding) / 2;
        // Width per column: a 700 px wide view with 6 labels gives (700 - 100) / 6 = 100.
        float colstep = (viewWidth - leftPadding) / xLabels.length;
        //横线
        for (int i = 1; i < 3; i++) {
            canvas.drawLine(leftPadding, viewHeight - bottomPadding - i * gridLineHeight, viewWidth, viewHeight - bottomPadding - i * gridLineHeight, gridPaint);
        }
        //x轴刻度值
        for (int i = 1; i < xLabels.length + 1; i++) {
            // Column i is centred at leftPadding / 3 + i * colstep, about 133, 233 and so on in
            // the example. Texts are centre aligned with their baseline 10 px above the bottom
            // edge.
            canvas.drawText(xLabels[i - 1], leftPadding / 3 + i * colstep, viewHeight - 10, xLabelPaint);
        }
        if (values != null && values.length > 0) {
            //y轴值
            canvas.drawText("0", leftPadding / 2, viewHeight - bottomPadding, yLabelPaint);
            for (int i = 1; i < 3; i++) {
                // The extra 10 px lowers the baseline so each label sits roughly centred on its
                // grid line.
                canvas.drawText(yLabels[i - 1], leftPadding / 2, viewHeight - bottomPadding - i * gridLineHeight + 10, yLabelPaint);
            }
            //直方图
            for (int i = 1; i < values.length + 1; i++) {
                double val = values[i - 1];
                // This is computed in double so integer values are not truncated; a value equal to
                // maxValue gives 1.0.
                double percent = val / maxValue;
                RectF rectF = new RectF();
                // Bars are 40 px wide and share the x label's centre.
                rectF.left = (leftPadding / 3 + i * colstep) - 20;
                rectF.right = (leftPadding / 3 + i * colstep) + 20;
                // A full bar is viewHeight - topPadding tall, the same as two grid steps. In the
                // example, a value of maxValue gives top = 450 - 400 = 50, the upper grid line.
                rectF.top = viewHeight - bottomPadding - (float) (percent * (viewHeight - topPadding));
                rectF.bottom = viewHeight - bottomPadding;
                canvas.drawRect(rectF, barPaint);
            }
        }
        //title
        canvas.drawText("时长（min）", leftPadding + 30, 30, titlePaint);
    }
}
