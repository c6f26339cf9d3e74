/*
 * Contract for a view that holds a document bitmap with an annotation layer. It covers how
 * annotations are made (input mode, shape type, pen or eraser, colour, stroke width and text size)
 * and undo and redo. It also covers locking, showing and hiding, incoming annotation data,
 * listeners and lifecycle. The int constants sit beside setters that take DocView enum types
 * instead.
 */
package com.gensee.pdu;

import android.graphics.Bitmap;
import android.os.Handler;
import android.view.MotionEvent;

public interface AnnoView {

    /**输入模式--单修和多修.*/
    public static final int INPUT_MODE_SINGLE = 1;
    /**
     * These are plain int codes 1 and 2; setAnnoInputMode takes a DocView.AnnoInputMode value, not
     * these ints.
     */
    public static final int INPUT_MODE_MULTI = 2;

    /**制作类型*/
    public static final int MAKE_TYPE_NONE = 0;
    /**
     * Int shape codes run from 0 (none) through 6 (pointer); getAnnoMakeType and setAnnoMakeType
     * use DocView.AnnoMakeType rather than these.
     */
    public static final int MAKE_TYPE_LINE = 1;
    public static final int MAKE_TYPE_RECT = 2;
    public static final int MAKE_TYPE_TEXT = 3;
    public static final int MAKE_TYPE_ELLIPSE = 4;
    public static final int MAKE_TYPE_ARROW = 5;
    public static final int MAKE_TYPE_POINTER = 6;

    // 模式 画笔 与 橡皮
    /** 画笔 */
    public final static int CTRL_MODE_PEN = 1;
    /** 橡皮 */
    public final static int CTRL_MODE_ERASER = 2;

    public abstract void setAnnoInputMode(DocView.AnnoInputMode annoInputMode);

    /**
     * 设置制作类型
     *
     * @param annoMakeType
     */
    public abstract void setAnnoMakeType(DocView.AnnoMakeType annoMakeType);


    /**
     * 设置标注显示模式
     */
    public abstract void setCtrlMode(DocView.CtrlMode s);

    /**
     * Colour is a plain int here, while stroke width uses DocView.StrokeWidth and text size a
     * plain int.
     */
    public abstract void setPaintColor(int color);

    public abstract void setStrokeWidth(DocView.StrokeWidth strokeWidth);

    public abstract void setTextSize(int textSize);

    /**
     * 重做
     */
    public abstract void redo();

    /**
     * 撤消
     */
    public abstract void undo();

    /**
     * 设置是否允许画标注
     *
     * @param enableAnno
     */
    public abstract void setAnnoEnabled(boolean enableAnno);

    public abstract void lockAnno();

    public abstract void unlockAnno();

    /**
     * 进入编辑模式.
     */
    public abstract void enterEditMode();

    /**
     * 退出编辑模式.
     */
    public abstract void exitEditMode();


    public abstract void setOnReAndUndoListener(AnnoUndoRedoListener listener);

    public void setOnAnnoEraseUserIdListener(DocView.OnAnnoEraseUserIdListener eraseUserIdListener);

    public abstract void setOnDocViewClickedListener(DocView.OnDocViewClickedListener l);

    /**
     * 重置图片尺寸.
     */
    public abstract void reset();

    /**
     * 添加单条打包数据
     *
     * @param data
     */
    public abstract void addAnno(AnnoData data);


    public abstract void setOnAnnoDataListener(DocView.AnnoDataListener l);

    /**
     * 标注清空
     */
    public abstract void clear();

    public abstract DocView.AnnoMakeType getAnnoMakeType();

    public abstract void setOnDocLabelListener(AnnoDataManager.DocLabelListener doclistener);

    public void destroy();

    public int getUndoStackSize();

    public int getRedoStackSize();

    public void refresh();

    public void setAnnoAction(AnnoListener action);

    public void hideAnno();

    public void showAnno();

    public void saveAnno();

    public Handler getHandler();

    public Bitmap getBitmap();

    public void setBackground(Bitmap bitmap, boolean needReset);

    public void seekTo(long position);

    public int getShowMode();

    /**
     * 添加文本标注
     *
     * @param x
     * @param y
     * @param text
     */
    public void addTextAnno(float x, float y, String text, String fontInfos);

    /**
     * Overload of the no-argument clear that takes an id string.
     */
    public void clear(String invalidId);

    public boolean isAnnoEnabled();

    public void release();

    void setThirdPartyMotionEvent(MotionEvent motionEvent);

    void setEndAnimation(boolean isEnd);

    void setTouchforbidden(boolean isTouchForbidden);

}
