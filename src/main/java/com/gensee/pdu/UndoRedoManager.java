/*
 * Keeps bounded undo and redo stacks of annotation actions reported by the AnnoDataManager, which
 * the constructor registers this object with. recordAction pushes onto the undo stack and empties
 * the redo stack. undo and redo move one record between the stacks and replay it through the
 * board: they either resubmit the annotation or pass its doc, page and id to board.onTimestamp and
 * isSelectable. Undo and redo availability is reported to the listener when a stack becomes empty
 * or stops being empty. setBoard must be called before undo or redo, and setPage wipes both stacks
 * whenever the page or step changes.
 */
package com.gensee.pdu;

import java.util.Arrays;
import java.util.Stack;

/**
 * 可撤销和重做管理类
 */
class UndoRedoManager implements AnnoDataSource.AnnoDataListener {
    /**
     * Both stacks are created lazily, so either may be null until the first recordAction or undo.
     * The count getters treat null as zero.
     */
    protected Stack<ActionRecord> redoStack;
    protected Stack<ActionRecord> undoStack;
    private AnnoDataManager annoManager;
    private AnnoListener board;
    private AnnoUndoRedoListener listener;
    private boolean redoing = false;
    private boolean undoing = false;
    /**
     * The -1 sentinels make the first setPage call with any real page and step clear the stacks.
     */
    private int currentPage = -1;
    private int currentStep = -1;
    /**
     * Upper bound on undo records; the oldest record is dropped when a new action would exceed it.
     */
    private int maxSize = 20;

    @Override
    public void recordAction(Anno anno, AnnoDataSource.ActionType action) {
        if (undoStack == null) {
            undoStack = new Stack<>();
        }
        // A new action invalidates everything that could be redone, so redo is cleared and
        // reported unavailable on every call.
        if (redoStack != null) {
            redoStack.clear();
        }
        notifyRedoChanged(false);
        redoing = false;

        // Undo is announced as available only when this push takes the stack from empty to one
        // record.
        if (undoStack.size() <= 0) {
            notifyUndoChanged(true);
        }

        // Stack is a Vector whose index 0 is the bottom, so remove(0) discards the oldest record.
        // With maxSize 20, the 21st action evicts the first.
        if (undoStack.size() >= maxSize) {
            undoStack.remove(0);
        }
        ActionRecord actionRecord = new ActionRecord(anno, action);
        undoStack.push(actionRecord);
    }

    public void setBoard(AnnoListener board){
        this.board = board;
    }

    private class ActionRecord {
        private Anno annotation;
        private AnnoDataSource.ActionType action;
        public ActionRecord(Anno annotation, AnnoDataSource.ActionType action) {
            this.annotation = annotation;
            this.action = action;
        }
    }

    public void setListener(AnnoUndoRedoListener listener) {
        this.listener = listener;
    }

    private void notifyRedoChanged(boolean canRedo) {
        if (listener != null) {
            listener.onRedoStateChanged(canRedo);
        }
    }

    private void notifyUndoChanged(boolean canUndo) {
        if (listener != null) {
            listener.onUndoStateChanged(canUndo);
        }
    }

    public UndoRedoManager(AnnoDataManager annoManager) {
        this.annoManager = annoManager;
        this.annoManager.setOnAnnoDataListener(this);
    }

    public void redo() {
        if (redoStack == null) {
            return;
        }
        if (redoStack.size() > 0) {
            redoing = true;
            ActionRecord record = redoStack.pop();
            // Redoing a deletion takes the path that undo uses for other actions: the board gets
            // the annotation's doc, page and id, and the annotation is marked unselectable. Other
            // actions are resubmitted.
            if (AnnoDataSource.ActionType.DEL == record.action) {
                board.onTimestamp(record.annotation.getDocId(), record.annotation.getPageId(),
                        record.annotation.getId());
                board.isSelectable(record.annotation, false);
            } else {
                replayRecord(record);
            }
            // Notifications follow the move: redo becomes unavailable once its last record is
            // popped, and undo becomes available if this push is its first record.
            if (redoStack.size() <= 0) {
                notifyRedoChanged(false);
            }
            if (undoStack.size() <= 0) {
                notifyUndoChanged(true);
            }
            undoStack.push(record);
        }
    }

    public void undo() {
        if (undoStack == null) {
            return;
        }
        if (undoStack.size() >= 1) {
            undoing = true;
            // Checked before the pop: a size of 1 means this undo empties the stack.
            if (undoStack.size() <= 1) {
                notifyUndoChanged(false);
            }
            ActionRecord record = undoStack.pop();
            // Undoing a deletion resubmits the annotation; undoing any other action sends its ids
            // to the board instead.
            if (record.action == AnnoDataSource.ActionType.DEL) {
                replayRecord(record);
            } else {
                board.onTimestamp(record.annotation.getDocId(), record.annotation.getPageId(),
                        record.annotation.getId());
                board.isSelectable(record.annotation, false);
            }
            if (redoStack == null) {
                redoStack = new Stack<>();
            }
            if (redoStack.size() <= 0) {
                notifyRedoChanged(true);
            }
            redoStack.push(record);
        } else {
            // Reached when the stack exists but is empty, so undo is reported unavailable again.
            notifyUndoChanged(false);
        }
    }

    protected void clearStacks() {
        if (undoStack != null) {
            undoStack.clear();
        }
        if (redoStack != null) {
            redoStack.clear();
        }
        redoing = false;
        undoing = false;
    }

    /**
     * A change of page or step discards both stacks and notifies the listener through
     * onAnnoCleared, while repeating the same pair does nothing. For example, (3,0) followed by
     * (3,0) keeps the stacks, but (3,1) clears them.
     */
    public void setPage(int page, int step) {
        if (page != currentPage || step != currentStep) {
            currentPage = page;
            currentStep = step;
            clearStacks();
            if (listener != null) {
                listener.onAnnoCleared();
            }
        }
    }

    public int getUndoCount() {
        return undoStack == null ? 0 : undoStack.size();
    }

    public int getRedoCount() {
        return redoStack == null ? 0 : redoStack.size();
    }

    /**
     * Freehand strokes are resubmitted as a sequence of one-point strokes. A 4-point stroke gives
     * four submissions with step types 1, 2, 2, 3, and a 1-point stroke sends the same point as
     * both start and end. Other annotations are resubmitted whole and reported as changed at once.
     */
    private void replayRecord(ActionRecord record) {
        if (record.annotation instanceof AnnoFreepenEx) {
            AnnoFreepenEx freepenEx = (AnnoFreepenEx) record.annotation;
            final Anno anno = record.annotation;
            AnnoFPoint[] points = freepenEx.getPoints();
            if (points != null && points.length > 0) {
                // 首点、中间点、末点分别以 1、2、3 标记；首点提交后要重设 id
                final AnnoFreepenEx startEx = splitStroke(new AnnoFPoint[]{points[0]},
                        1, freepenEx);
                board.submitAction(startEx, new Runnable() {
                    @Override
                    public void run() {
                        // The record's annotation takes the id given to the resubmitted start
                        // point, so a later undo of this record sends that id to the board.
                        anno.setId(startEx.getId());
                        board.onAnnoChanged(anno.getDocId(), anno.getPageId(), anno);
                    }
                });
                // 添加中间的点
                if (points.length >= 3) {
                    for (int i = 1; i < points.length - 1; i++) {
                        AnnoFreepenEx ex = splitStroke(new AnnoFPoint[]{points[i]},
                                2, freepenEx);
                        board.submitAction(ex, null);
                    }
                }
                AnnoFreepenEx upEx = splitStroke(new AnnoFPoint[]{points[points.length - 1]},
                        3, freepenEx);
                board.submitAction(upEx, null);
            }
        } else {
            board.submitAction(record.annotation, null);
            board.onAnnoChanged(record.annotation.getDocId(), record.annotation.getPageId(), record.annotation);
        }
    }

    /**
     * Builds a one-point stroke carrying the source's doc, page, colour, owner and line size. The
     * source's id is not copied.
     */
    private AnnoFreepenEx splitStroke(AnnoFPoint[] points, int actionType, AnnoFreepenEx freepenEx) {
        AnnoFreepenEx result = new AnnoFreepenEx();
        result.setDocId(freepenEx.getDocId());
        result.setPageId(freepenEx.getPageId());
        result.setPoints(Arrays.asList(points));
        result.setColor(freepenEx.getColor());
        result.setOwnerId(freepenEx.getOwnerId());
        result.setLineSize((byte) freepenEx.getLineSize());
        result.setStepType(actionType);
        return result;
    }
}
