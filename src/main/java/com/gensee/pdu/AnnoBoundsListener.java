package com.gensee.pdu;

import android.graphics.RectF;

/**
 * 标注对象监听器接口
 * 
 */
public interface AnnoBoundsListener {
	/**
	 * 标注大小发生变化
	 */
	void onBoundsChanged(RectF rect, int width, int height);
}
