/*
 * Mutable model of one question: title, analysis, text, type, score, position, difficulty, an id
 * array and a list of Answer options. Exercise copies and compares questions and asks isAnswered.
 * copy and copyFrom duplicate options through Answer.copy, equals checks scalar fields and then
 * option membership, and hashCode uses only the scalars so it agrees with equals. The type decides
 * how isAnswered judges an answer.
 */
package exam;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

public class Question {
    public static final int maxLength = 20;
    /**
     * Number of blank options that addDefaultOptions appends.
     */
    public static final int defaultOptionCount = 6;

    /**
     * typeText makes isAnswered check text; any other value, including single and multi, makes it
     * check option selection.
     */
    public static class QuestionType {
        public static final String typeSingle = "single";
        public static final String typeMulti = "multi";
        public static final String typeText = "text";
    }

    /*-----------------------------------------------------------------
     *                           Fields
     *-----------------------------------------------------------------*/

    private List<Answer> options;
    private long[] ids;
    private String title;
    private String analysis;
    private String text;
    private String type;
    private int difficulty;
    private int score;
    private int position;

    /*-----------------------------------------------------------------
     *                          Constructors
     *-----------------------------------------------------------------*/

    public Question() {
        // difficulty stays 0, and strings start empty so equals can call equals on them without
        // null checks.
        this.options = new ArrayList();
        this.ids = new long[0];
        this.title = "";
        this.analysis = "";
        this.text = "";
        this.type = QuestionType.typeSingle;
        this.score = 0;
        this.position = 0;
    }

    /*-----------------------------------------------------------------
     *                          Methods
     *-----------------------------------------------------------------*/

    public void addDefaultOptions() {
        // Appends without clearing, so calling it twice on a new question leaves 12 blank options.
        for (int i = 0; i < defaultOptionCount; i++) {
            this.options.add(new Answer());
        }
    }

    /**
     * Deep-copies options and ids. difficulty is not copied and stays 0, and each option loses its
     * ids and position through Answer.copy.
     */
    public Question copy() {
        Question ret = new Question();
        ret.position = this.position;
        ret.score = this.score;
        ret.text = this.text;
        ret.title = this.title;
        ret.analysis = this.analysis;
        ret.type = this.type;
        ret.ids = new long[this.ids.length];
        for (int i = 0; i < this.ids.length; i++) {
            ret.ids[i] = this.ids[i];
        }
        for (int i = 0; i < this.options.size(); i++) {
            ret.options.add(this.options.get(i).copy());
        }
        return ret;
    }

    /**
     * Overwrites this question in place, reusing the same options list object so holders of
     * getOptions see the new contents; ids and difficulty are left unchanged.
     */
    public void copyFrom(Question other) {
        this.position = other.position;
        this.score = other.score;
        this.text = other.text;
        this.title = other.title;
        this.analysis = other.analysis;
        this.type = other.type;
        this.options.clear();
        for (int i = 0; i < other.options.size(); i++) {
            this.options.add(other.options.get(i).copy());
        }
    }

    public Object[] getOptionArray() {
        return this.options.toArray();
    }

    public List<Answer> getOptions() {
        return this.options;
    }

    /*-----------------------------------------------------------------
     *                          Accessors
     *-----------------------------------------------------------------*/

    @Override
    public boolean equals(Object otherObj) {
        // The instanceof test also makes a null argument return false.
        if (!(otherObj instanceof Question)) {
            return false;
        }
        Question other = (Question) otherObj;
        if (!this.title.equals(other.title) ||
                !this.analysis.equals(other.analysis) ||
                !this.text.equals(other.text) ||
                this.score != other.score ||
                !this.type.equals(other.type) ||
                this.position != other.position) {
            return false;
        }
        // After the size check, containsAll tests membership with Answer.equals, so option order
        // is ignored: options [A, B] equal [B, A]. Because Answer.equals includes selected, a
        // differing selection makes the questions unequal.
        if (this.options.size() != other.options.size()) {
            return false;
        }
        return this.options.containsAll(other.options);
    }

    @Override
    public int hashCode() {
        // Uses the scalar fields that equals compares and leaves out options, so equal questions
        // always share a hash.
        return Objects.hash(title, analysis, text, score, type, position);
    }

    public int getPosition() {
        return position;
    }

    public int getScore() {
        return score;
    }

    public String getText() {
        return text;
    }

    public String getTitle() {
        return title;
    }

    public String getAnalysis() {
        return analysis;
    }

    public String getType() {
        return type;
    }

    public long[] getIds() {
        return ids;
    }

    public int getDifficulty() {
        return difficulty;
    }

    public int getIdCount() {
        return this.ids.length;
    }

    /**
     * For typeText, answered means text is non-null and non-empty. Otherwise it means at least one
     * option has isSelected true, so a single-choice question with no options is never answered.
     */
    public boolean isAnswered() {
        if (QuestionType.typeText.equals(type)) {
            return (text != null && !"".equals(text));
        }
        for (int i = 0; i < this.options.size(); i++) {
            if (this.options.get(i).isSelected()) {
                return true;
            }
        }
        return false;
    }

    public void addOptions(Answer[] items) {
        options.addAll(Arrays.asList(items));
    }

    public void setIds(long[] ids) {
        this.ids = ids;
    }

    /**
     * Stores the list itself; addOptions and addDefaultOptions need it to be mutable.
     */
    public void setOptions(List<Answer> options) {
        this.options = options;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setAnalysis(String analysis) {
        this.analysis = analysis;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setIdValues(long[] idValues) {
        this.ids = idValues;
    }

    public void setDifficulty(int difficulty) {
        this.difficulty = difficulty;
    }
}
