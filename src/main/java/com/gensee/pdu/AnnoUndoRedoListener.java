/*
 * Callbacks for changes in undo and redo availability and for a full annotation clear.
 */
package com.gensee.pdu;

/**
 * 重复和撤消监听回调.
 * 
 */
public interface AnnoUndoRedoListener {

	public abstract void onUndoStateChanged(boolean enabled);

	public abstract void onRedoStateChanged(boolean enabled);

	/**
	 * 当文档标注被清空，而不是画笔线的删除.
	 */
	public abstract void onAnnoCleared();

}
