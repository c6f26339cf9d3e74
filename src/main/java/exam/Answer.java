/*
 * Mutable value for one answer option: its text, explanation, correct and selected flags, score,
 * position and an id array. Question keeps a list of these, duplicates them with copy, compares
 * them with equals, and reads isSelected to decide whether a choice question is answered.
 */
package exam;

public class Answer {
    /*-----------------------------------------------------------------
     *                           Fields
     *-----------------------------------------------------------------*/

    private int position;
    private long[] ids;
    private String text;
    private String explanation;
    private boolean correct;
    private boolean selected;
    private int score;

    /*-----------------------------------------------------------------
     *                          Constructors
     *-----------------------------------------------------------------*/

    public Answer() {
        // Strings start empty rather than null so equals can call text.equals and
        // explanation.equals directly; position is left at 0.
        this.ids = new long[0];
        this.text = "";
        this.explanation = "";
        this.correct = false;
        this.selected = false;
        this.score = 0;
    }

    /*-----------------------------------------------------------------
     *                           Methods
     *-----------------------------------------------------------------*/

    public Answer copy() {
        // Copies text, explanation, flags and score only. The copy keeps position 0 and a fresh
        // empty ids array, so an answer with three ids copies to one whose getIdCount() is 0.
        Answer ret = new Answer();
        ret.text = this.text;
        ret.explanation = this.explanation;
        ret.correct = this.correct;
        ret.selected = this.selected;
        ret.score = this.score;
        return ret;
    }

    public int getScore() {
        return score;
    }

    public String getText() {
        return text;
    }

    public String getExplanation() {
        return explanation;
    }

    public long[] getIds() {
        return ids;
    }

    /*-----------------------------------------------------------------
     *                         Accessors
     *-----------------------------------------------------------------*/

    @Override
    public boolean equals(Object otherObj) {
        // Compares text, explanation, correct, selected and score. Position and ids play no part,
        // so two answers differing only in ids are equal.
        Answer other = (Answer) otherObj;
        return this.text.equals(other.text) &&
                this.explanation.equals(other.explanation) &&
                this.correct == other.correct &&
                this.selected == other.selected &&
                this.score == other.score;
    }

    public int getPosition() {
        return position;
    }

    public int getIdCount() {
        return ids.length;
    }

    public boolean isSelected() {
        return selected;
    }

    public boolean isCorrect() {
        return correct;
    }

    /**
     * Stores the caller's array itself, as setIdValues does, so later edits to that array show
     * through getIds.
     */
    public void setIds(long[] ids) {
        this.ids = ids;
    }

    public void setSelected(boolean value) {
        this.selected = value;
    }

    public void setCorrect(boolean value) {
        this.correct = value;
    }

    public void setScore(int value) {
        this.score = value;
    }

    public void setText(String value) {
        this.text = value;
    }

    public void setExplanation(String value) {
        this.explanation = value;
    }

    public void setIdValues(long[] idValues) {
        this.ids = idValues;
    }

    public void setPosition(int value) {
        this.position = value;
    }
}
