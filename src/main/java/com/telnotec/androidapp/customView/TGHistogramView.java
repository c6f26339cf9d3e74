/*
 * Draws a two-series line chart with a grid, axis labels and the value above each point. setData
 * stores the two value arrays, the axis labels and the scale maximum, then schedules a redraw;
 * setXLabels swaps only the x labels. onDraw reads the current view size each time, spaces
 * gridlines and points from it, and maps each value to a height by value / maxValue times the plot
 * height above a fixed baseline. Nothing is drawn until all four arrays have been set.
 */
package com.telnotec.androidapp.customView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.telnotec.androidapp.R;
import com.telnotec.androidapp.utils.DensityUtils;

public class TGHistogramView extends View {

    private Context context;
    //xy轴显示的数据
    private String[] xLabels;
    private String[] yLabels;
    /**
     * Scale top: a value equal to maxValue reaches the highest gridline, so it must be positive.
     */
    private int maxValue;
    //绘制
    private Paint labelPaint;
    private Paint firstLinePaint;
    private Paint secondLinePaint;

    private Paint pointFillPaint;
    private Paint gridPaint;
    private float viewWidth;
    private float viewHeight;

    private int firstColor;
    private int secondColor;
    private int labelColor;
    private int gridColor;

    private Integer[] secondaryValues;
    private Integer[] primaryValues;
    /**
     * 下边距
     */
    private float bottomPadding;

    /**
     * 左边距
     */
    private float leftPadding;
    /**
     * Distance from the bottom edge to the x-axis baseline; x labels sit below it with their text
     * baseline on the view's bottom edge.
     */
    private float labelOffset;

    public TGHistogramView(Context context) {
        super(context);
        this.context = context;
        init(context, null);
    }

    public TGHistogramView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        //灰色数据
        gridColor = context.getResources().getColor(R.color.color_e8e8e8);
        labelColor = context.getResources().getColor(R.color.color_b8b8b8);
        firstColor = context.getResources().getColor(R.color.color_first);
        secondColor = context.getResources().getColor(R.color.color_3599fe);

        gridPaint = new Paint();
        gridPaint.setColor(gridColor);
        gridPaint.setStrokeWidth(DensityUtils.dp2px(context, 1));
        gridPaint.setAntiAlias(true);

        labelPaint = new Paint();
        labelPaint.setColor(labelColor);
        labelPaint.setTextSize(DensityUtils.sp2px(context, 11));
        labelPaint.setTextAlign(Paint.Align.CENTER);
        labelPaint.setAntiAlias(true);

        secondLinePaint = new Paint();
        secondLinePaint.setColor(secondColor);
        secondLinePaint.setTextSize(DensityUtils.sp2px(context, 10));
        secondLinePaint.setAntiAlias(true);
        secondLinePaint.setTextAlign(Paint.Align.CENTER);
        secondLinePaint.setStrokeWidth(DensityUtils.dp2px(context, 1.5f));

        firstLinePaint = new Paint();
        firstLinePaint.setColor(firstColor);
        firstLinePaint.setTextSize(DensityUtils.sp2px(context, 10));
        firstLinePaint.setAntiAlias(true);
        firstLinePaint.setTextAlign(Paint.Align.CENTER);
        firstLinePaint.setStrokeWidth(DensityUtils.dp2px(context, 1.5f));

        pointFillPaint = new Paint();
        pointFillPaint.setColor(Color.WHITE);
        pointFillPaint.setAntiAlias(true);
        pointFillPaint.setStyle(Paint.Style.FILL);

        // Plot height is viewHeight minus 50dp while the baseline sits 22dp above the bottom, so
        // the top gridline and a value equal to maxValue lie 28dp below the view's top edge.
        bottomPadding = DensityUtils.dp2px(context, 50);
        leftPadding = DensityUtils.dp2px(context, 30);
        labelOffset = DensityUtils.dp2px(context, 22);


    }

    /**
     * 设置数据
     *
     * @param maxValue        最大值
     * @param firstValues     第一组数据
     * @param secondaryValues 第二组数据
     * @param xLabels         x轴显示的日期
     * @param yLabels         y轴显示的值
     */
    public void setData(Integer[] firstValues, Integer[] secondaryValues, String[] xLabels, String[] yLabels, int maxValue) {
        // The arrays are stored as given, so later changes to them show on the next redraw.
        this.primaryValues = firstValues;
        this.secondaryValues = secondaryValues;
        this.xLabels = xLabels;
        this.yLabels = yLabels;
        this.maxValue = maxValue;
        // postInvalidate lets these setters be called from a background thread.
        postInvalidate();
    }

    /**
     * 修改x轴数据
     */
    public void setXLabels(String[] xLabels) {
        this.xLabels = xLabels;
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        viewWidth = getWidth();
        viewHeight = getHeight();
        if (xLabels == null || primaryValues == null || secondaryValues == null || yLabels == null) {
            return;
        }
        canvas.drawLine(leftPadding, viewHeight - labelOffset, viewWidth, viewHeight - labelOffset, gridPaint);
        canvas.drawLine(leftPadding, viewHeight - labelOffset, leftPadding, 0, gridPaint);

        // Example: height 500px with bottomPadding 150px leaves 350px; five y labels give
        // gridlines 70px apart. Width 330px, leftPadding 90px and six x labels give 40px per
        // column.
        float gridSpacingY = (viewHeight - bottomPadding) / yLabels.length;
        float labelSpacingX = (viewWidth - leftPadding) / xLabels.length;

        //绘制横线
        for (int i = 0; i < yLabels.length; i++) {
            canvas.drawLine(leftPadding, viewHeight - labelOffset - gridSpacingY * (i + 1), viewWidth,
                    viewHeight - labelOffset - gridSpacingY * (i + 1), gridPaint);
        }


        //绘制x轴标签
        for (int i = 0; i < xLabels.length; i++) {
            // Label i is centered at leftPadding / 3 + labelSpacingX * (i + 1), the same x the
            // point loops use for value i, so labels line up with points.
            canvas.drawText(xLabels[i], i * labelSpacingX + leftPadding / 3 + labelSpacingX, viewHeight, labelPaint);
        }
        if (primaryValues != null && secondaryValues != null && primaryValues.length > 0) {
            canvas.drawText("0", leftPadding / 2, viewHeight - labelOffset, labelPaint);
            //绘制y轴标签
            for (int i = 0; i < yLabels.length; i++) {
                // The extra 10px moves each label's text baseline below its gridline so the text
                // sits roughly centered on the line.
                canvas.drawText(yLabels[i], leftPadding / 2, viewHeight - labelOffset - gridSpacingY * (i + 1) + 10, labelPaint);
            }


            //绘制线
            for (int i = 1; i < primaryValues.length; i++) {
                // Each segment joins value i - 1 to value i. With maxValue 100 and a 350px plot,
                // the value 60 sits 0.6 × 350 = 210px above the baseline.
                canvas.drawLine(
                        leftPadding / 3 + labelSpacingX * i,
                        viewHeight - labelOffset - (float) (((primaryValues[i - 1]) / (double) maxValue) * (viewHeight - bottomPadding)),
                        leftPadding / 3 + labelSpacingX * (i + 1),
                        viewHeight - labelOffset - (float) (((primaryValues[i]) / (double) maxValue) * (viewHeight - bottomPadding)),
                        firstLinePaint);
            }
            //绘制点
            for (int i = 1; i < primaryValues.length + 1; i++) {
                // Each point is a colored 2dp circle with a white 1dp circle on top, drawing a
                // ring; its number is drawn at labelOffset × 1.3 instead of labelOffset, about
                // 6.6dp higher.
                double ratio = (primaryValues[i - 1]) / (double) maxValue;
                canvas.drawCircle(leftPadding / 3 + labelSpacingX * i,
                        viewHeight - labelOffset - (float) ((viewHeight - bottomPadding) * ratio),
                        DensityUtils.dp2px(context, 2), firstLinePaint);
                canvas.drawCircle(leftPadding / 3 + labelSpacingX * i,
                        viewHeight - labelOffset - (float) ((viewHeight - bottomPadding) * ratio),
                        DensityUtils.dp2px(context, 1), pointFillPaint);
                //绘制点上面的数
                canvas.drawText(primaryValues[i - 1]+""
                        , leftPadding / 3 + labelSpacingX * i,
                        (float) (viewHeight - labelOffset*1.3  - (float) ((viewHeight - bottomPadding) * ratio)), firstLinePaint);
            }

            //绘制第二根线
            for (int i = 1; i < secondaryValues.length; i++) {
                // The second series uses the same x spacing and scale but its own length, so both
                // series line up column by column.
                canvas.drawLine(
                        leftPadding / 3 + labelSpacingX * i,
                        viewHeight - labelOffset - (float) (((secondaryValues[i - 1]) / (double) maxValue) * (viewHeight - bottomPadding)),
                        leftPadding / 3 + labelSpacingX * (i + 1),
                        viewHeight - labelOffset - (float) (((secondaryValues[i]) / (double) maxValue) * (viewHeight - bottomPadding)),
                        secondLinePaint);

            }
            //绘制第二根线都点
            for (int i = 1; i < secondaryValues.length + 1; i++) {
                double ratio = (secondaryValues[i - 1]) / (double) maxValue;
                canvas.drawCircle(leftPadding / 3 + labelSpacingX * i,
                        viewHeight - labelOffset - (float) ((viewHeight - bottomPadding) * ratio),
                        DensityUtils.dp2px(context, 2), secondLinePaint);
                canvas.drawCircle(leftPadding / 3 + labelSpacingX * i,
                        viewHeight - labelOffset - (float) ((viewHeight - bottomPadding) * ratio),
                        DensityUtils.dp2px(context, 1), pointFillPaint);

                canvas.drawText(secondaryValues[i - 1]+""
                        , leftPadding / 3 + labelSpacingX * i,
                        (float) (viewHeight - labelOffset*1.3  - (float) ((viewHeight - bottomPadding) * ratio)), secondLinePaint);
            }
        }
        // Axis title drawn near the top-left corner, with its text baseline 11sp from the top.
        canvas.drawText("分数",leftPadding+DensityUtils.sp2px(context, 13),DensityUtils.sp2px(context, 11),labelPaint);
    }
}
