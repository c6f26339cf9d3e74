/*
 * Finger-drawing canvas with undo and redo. A touch gesture builds a smoothed Path; on release the
 * path is painted into an offscreen screen-sized bitmap and saved as a Stroke, and onDraw shows
 * that bitmap plus any path still in progress. Undo moves the last stroke to a redo list and
 * repaints every remaining stroke on a fresh bitmap, while redo paints one restored stroke on top.
 * The first stroke on an empty canvas posts a TuyaStateEvent(true) on the app's event bus.
 */
package com.telnotec.androidapp.customView;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

import com.telnotec.androidapp.event.TuyaStateEvent;
import com.telnotec.androidapp.utils.DensityUtils;
import com.telnotec.androidapp.utils.RxEventBus;

import java.util.ArrayList;
import java.util.List;

public class TuyaView extends View {
    /**
     * Movements shorter than 4px on both axes are skipped, so small jitters add no curve segments.
     */
    private static final float TOUCH_TOLERANCE = 4;
    private int width;
    private int height;
    //触摸点的坐标
    private float lastX;
    private float lastY;
    private Canvas cacheCanvas;
    private Path currentPath;
    private Bitmap cacheBitmap;
    private Paint pathPaint, bitmapPaint;
    private boolean dirty;

    private int penColor = Color.BLACK;
    private int penWidth = 3;
    /**
     * Each view keeps its own lists, created in init, so undo and redo act only on that view.
     */
    private List<Stroke> savedStrokes;
    private List<Stroke> undoneStrokes;
    private Stroke currentStroke;

    private Context context;

    public TuyaView(Context context) {
        super(context);
        init(context);
    }

    public TuyaView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TuyaView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        // The cache bitmap takes the screen size, not the view's measured size.
        this.width = DensityUtils.getScreenWidth(context);
        this.height = DensityUtils.getScreenHeight(context);
        //关闭硬件加速功能
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        // Creates the bitmap and canvas that touchUp draws into, so it has to run before any touch
        // arrives.
        resetCanvas();
        savedStrokes = new ArrayList<>();
        undoneStrokes = new ArrayList<>();

    }

    /**
     * 检查是否有内容可以撤销
     */
    public boolean canUndo() {
        return savedStrokes != null && savedStrokes.size() > 0;
    }

    /**
     * 检查是否有可以重做的内容
     */
    public boolean canRedo() {
        return undoneStrokes != null && undoneStrokes.size() > 0;
    }

    //清空画布
    public void resetCanvas(){
        initPaint();
        bitmapPaint = new Paint(Paint.DITHER_FLAG);
        cacheBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        cacheBitmap.eraseColor(Color.argb(0, 0, 0, 0));
        cacheCanvas = new Canvas(cacheBitmap);
        cacheCanvas.drawColor(Color.argb(2, 0, 0, 0));
    }

    /**
     * 全部重绘
     */
    private void redrawAll() {
        // Replays the saved strokes in their original order with each stroke's own paint, which is
        // how undo removes a stroke from the image.
        resetCanvas();
        for (Stroke stroke : savedStrokes) {
            cacheCanvas.drawPath(stroke.path, stroke.paint);

        }
        invalidate();
    }

    /**
     * 初始化画笔设置
     */
    private void initPaint() {
        pathPaint = new Paint();
        //设置画笔样式，空心
        pathPaint.setStyle(Paint.Style.STROKE);
        //设置线条链接处的样式(平滑)
        pathPaint.setStrokeJoin(Paint.Join.ROUND);
        //设置画笔形状（圆形）
        pathPaint.setStrokeCap(Paint.Cap.ROUND);
        pathPaint.setAntiAlias(true);
        pathPaint.setDither(true);
        //设置画笔宽度
        pathPaint.setStrokeWidth(penWidth);
        //设置颜色
        pathPaint.setColor(penColor);

    }


    private void touchMove(float x, float y) {
        float dx = Math.abs(x - lastX);
        float dy = Math.abs(lastY - y);
        if (dx >= TOUCH_TOLERANCE || dy >= TOUCH_TOLERANCE) {
            // The last accepted point becomes the control point and the midpoint the end point,
            // giving smooth curves. From (10,10) to (20,14): quadTo(10,10,15,12). A move to
            // (12,13) is skipped and the last point stays put, so small moves add up until one
            // passes the tolerance.
            currentPath.quadTo(lastX, lastY, (lastX + x) / 2, (lastY + y) / 2);
            lastX = x;
            lastY = y;
        }
    }

    private void touchStart(float x, float y) {
        currentPath.moveTo(x, y);
        lastX = x;
        lastY = y;
    }

    private void touchUp() {
        // 将最后的移动添加到当前path中
        currentPath.lineTo(lastX, lastY);
        // 将当前路径绘制到 canvas 中，保存到栈中
        cacheCanvas.drawPath(currentPath, pathPaint);
        // The event goes out only when the saved list changes from empty to one stroke.
        if(savedStrokes!=null&&savedStrokes.size()==0){
            RxEventBus.getInstance().post(new TuyaStateEvent(true));
        }
        savedStrokes.add(currentStroke);
        // A new stroke empties the redo list, so undone strokes cannot come back after new
        // drawing.
        undoneStrokes.clear();
        // Clearing the path stops onDraw from drawing it live, since it is now in the bitmap.
        currentPath = null;

    }

    /**
     * 重绘：从撤销栈中取出 Stroke 后，将其压入操作栈中，然后重新绘制全部内容
     */
    public void redo() {
        // Redo needs no full redraw because the restored stroke was the latest one and belongs on
        // top.
        if (undoneStrokes.size() > 0) {
            // 得到上次撤销的路径
            Stroke stroke = undoneStrokes.get(undoneStrokes.size() - 1);
            // 撤销成功，将上次撤销的路径重新存进保存栈
            savedStrokes.add(stroke);
            // 把Path重新绘制到cacheBitmap上。
            cacheCanvas.drawPath(stroke.path, stroke.paint);
            // 然后将这个路径从撤销栈中去除
            undoneStrokes.remove(undoneStrokes.size() - 1);
            // 刷新画面
            invalidate();
        }
    }

    /**
     * 清空画布
     */
    public void clearAll() {
        // Does nothing when both lists are empty; otherwise redrawAll with no saved strokes leaves
        // a blank bitmap.
        if ((savedStrokes != null && savedStrokes.size() > 0) || (undoneStrokes != null && undoneStrokes.size() > 0)) {
            savedStrokes.clear();
            undoneStrokes.clear();
            redrawAll();
        }
    }

    /**
     * 撤销
     */
    public void undo() {
        if (savedStrokes != null && savedStrokes.size() > 0) {
            // 弹出当前最后一个Path
            Stroke stroke = savedStrokes.get(savedStrokes.size() - 1);
            // 并且将撤销得到的Path 存进一个缓存中，用以实现重画
            undoneStrokes.add(stroke);
            // 从保存集合中移除最后一个Path
            savedStrokes.remove(savedStrokes.size() - 1);
            // A stroke cannot be erased from the bitmap by itself, so the whole bitmap is rebuilt
            // from the remaining strokes.
            redrawAll();
        }

    }


    @Override
    public void onDraw(Canvas canvas) {
        // 在draw中真正绘制前面path记录中的内容
        canvas.drawBitmap(cacheBitmap, 0, 0, bitmapPaint);
        // 绘制当前路径
        if (currentPath != null)
            canvas.drawPath(currentPath, pathPaint);

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        final float x = event.getX();
        final float y = event.getY();

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The new stroke shares the current pathPaint object, so its path and paint are
                // captured as the gesture starts.
                currentPath = new Path();
                currentStroke = new Stroke();
                currentStroke.path = currentPath;
                currentStroke.paint = pathPaint;

                touchStart(x, y);
                invalidate();
                break;
            case MotionEvent.ACTION_MOVE:
                touchMove(x, y);
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
                touchUp();
                invalidate();
                break;
        }
        // Consuming every event, including the down event, makes the view receive the rest of the
        // gesture's move and up events.
        return true;
    }

    /**
     * 内部类，存储Path和Paint，作为path集合的元素
     */
    private class Stroke {
        public Path path;
        public Paint paint;
    }
}
