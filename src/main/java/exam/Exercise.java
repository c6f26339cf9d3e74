/*
 * Mutable model of an exercise: an ordered list of Question objects plus mode, text fields, dates,
 * an id array, a duration and status flags. copy builds an independent duplicate of the questions,
 * ids and most flags. isAllAnswered and hasAnyAnswer ask each Question.isAnswered in turn, and
 * isContentEqual compares a chosen subset of fields and then the questions by position. The
 * setters store references as given, so lists and arrays passed in stay shared with the caller.
 */
package exam;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Exercise {
    /*-----------------------------------------------------------------
     *                         Exerciese Mode
     *-----------------------------------------------------------------*/

    public static final class ExerciseMode {
        /**
         * Values for mode. The constructor starts every exercise in modeStandard, and
         * isContentEqual treats a differing mode as different content.
         */
        public static final String modeStandard = "STANDAR";
        public static final String modeOther = "OTHER";
    }

    public static final String publishType = "publish";
    public static final String publishCardType = "publish_card";
    public static final String finishType = "finish";
    public static final String finishedType = "question";
    public static final String publishCardResultType = "publish_cardresult";

    /*-----------------------------------------------------------------
     *                          Fields
     *-----------------------------------------------------------------*/

    private String mode;
    /**
     * Must stay non-null, and mutable for addQuestions; every loop and copy here reads it
     * directly.
     */
    private List<Question> questions;
    private String subject;
    private String title;
    private String note;
    private String summary;
    private String description;
    private String startDate;
    private String endDate;
    private long[] ids;
    private int sequence;
    private long duration;
    private boolean enabled;
    private boolean locked;
    private boolean published;
    private boolean hidden;
    private boolean finished;

    /*-----------------------------------------------------------------
     *                          Constructors
     *-----------------------------------------------------------------*/

    public Exercise() {
        // published, sequence and the remaining strings keep Java defaults: false, 0 and null.
        this.mode = ExerciseMode.modeStandard;
        this.questions = new ArrayList();
        this.ids = new long[0];
        this.duration = 0L;
        this.enabled = false;
        this.locked = false;
        this.hidden = false;
        this.finished = false;
        this.description = "";
        this.summary = "";
    }

    public void setFinished(boolean value) {
        this.finished = value;
    }

    public void setEnabled(boolean value) {
        this.enabled = value;
    }

    public void setLocked(boolean value) {
        this.locked = value;
    }

    public void setHidden(boolean value) {
        this.hidden = value;
    }

    public void setPublished(boolean value) {
        this.published = value;
    }

    public void setDuration(long value) {
        this.duration = value;
    }

    /**
     * Keeps the given list itself, so the caller and this exercise see the same additions and
     * removals.
     */
    public void setQuestions(List<Question> value) {
        this.questions = value;
    }

    public void setDescription(String value) {
        this.description = value;
    }

    public void setSummary(String value) {
        this.summary = value;
    }

    public void setIds(long[] ids) {
        this.ids = ids;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public void setSequence(int sequence) {
        this.sequence = sequence;
    }

    public void setMode(String value) {
        this.mode = value;
    }

    public void setTitle(String value) {
        this.title = value;
    }

    public void setNote(String value) {
        this.note = value;
    }

    /*-----------------------------------------------------------------
     *                           Methods
     *-----------------------------------------------------------------*/

    public Exercise copy() {
        // Copies the finished, enabled, locked and hidden flags, plus duration, description,
        // summary and mode. It rebuilds ids in a new array and deep-copies each question through
        // Question.copy. published, subject, title, note, dates and sequence are not copied, so a
        // source with published true and sequence 4 yields a copy with false and 0.
        Exercise ret = new Exercise();
        ret.finished = this.finished;
        ret.enabled = this.enabled;
        ret.locked = this.locked;
        ret.hidden = this.hidden;
        ret.duration = this.duration;
        for (int i = 0; i < this.questions.size(); i++) {
            ret.questions.add(this.questions.get(i).copy());
        }
        ret.description = this.description;
        ret.summary = this.summary;
        ret.ids = new long[this.ids.length];
        for (int i = 0; i < this.ids.length; i++) {
            ret.ids[i] = this.ids[i];
        }
        ret.mode = this.mode;
        return ret;
    }

    /**
     * toArray returns a new array, but its elements are the same Question objects as in the list.
     */
    public Object[] getQuestionArray() {
        return questions.toArray();
    }

    public String getEndDate() {
        return endDate;
    }

    /*-----------------------------------------------------------------
     *                           Accessors
     *-----------------------------------------------------------------*/

    public long getDuration() {
        return duration;
    }

    /**
     * Returns the live list, not a copy.
     */
    public List<Question> getQuestions() {
        return questions;
    }

    public String getDescription() {
        return description;
    }

    public String getSummary() {
        return summary;
    }

    public long[] getIds() {
        return ids;
    }

    public String getSubject() {
        return subject;
    }

    public String getStartDate() {
        return startDate;
    }

    public int getSequence() {
        return sequence;
    }

    public String getMode() {
        return mode;
    }

    public String getTitle() {
        return title;
    }

    public String getNote() {
        return note;
    }

    /**
     * Stops at the first unanswered question; an empty list returns true. For three questions with
     * one answered, this returns false while hasAnyAnswer returns true.
     */
    public boolean isAllAnswered() {
        for (int i = 0; i < this.questions.size(); i++) {
            if (!this.questions.get(i).isAnswered()) {
                return false;
            }
        }
        return true;
    }

    /**
     * Stops at the first answered question; an empty list returns false.
     */
    public boolean hasAnyAnswer() {
        for (int i = 0; i < this.questions.size(); i++) {
            if (this.questions.get(i).isAnswered()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Ignores published, subject, title, note, dates, sequence and ids. Only the listed flags,
     * duration, the three strings and the question list decide equality.
     */
    public boolean isContentEqual(Exercise other) {
        if (other.finished != this.finished ||
                other.enabled != this.enabled ||
                other.locked != this.locked ||
                other.hidden != this.hidden ||
                other.duration != this.duration ||
                !other.description.equals(this.description) ||
                !other.summary.equals(this.summary) ||
                !other.mode.equals(this.mode)) {
            return false;
        }
        // A cheap size check before the element-wise comparison; List.equals would also reject
        // differing sizes.
        if (this.questions.size() != other.questions.size()) {
            return false;
        }
        // Questions match position by position, so order and duplicates both count.
        return this.questions.equals(other.questions);
    }

    public boolean isFinished() {
        return finished;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isLocked() {
        return locked;
    }

    public boolean isHidden() {
        return hidden;
    }

    public boolean isPublished() {
        return published;
    }

    /**
     * Returns the same value as isPublished.
     */
    public boolean isPublishedFlag() {
        return published;
    }

    /**
     * Appends in array order to the existing list. addAll throws UnsupportedOperationException if
     * setQuestions installed a fixed-size list such as one from Arrays.asList.
     */
    public void addQuestions(Question[] items) {
        questions.addAll(Arrays.asList(items));
    }

    /**
     * Same effect as setIds: stores the array without copying it.
     */
    public void setIdValues(long[] idValues) {
        this.ids = idValues;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }
}
