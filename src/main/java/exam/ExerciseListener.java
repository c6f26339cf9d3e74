/*
 * Callbacks for exercise submission, status changes, per-answer timing and updates, plus integer
 * constants for callers.
 */
package exam;

public interface ExerciseListener {
    int FIRST_VALUE = 0x01;
    int SECOND_VALUE = 0x02;

    /*-----------------------------------------------------------------
     *                        Error Codes
     *-----------------------------------------------------------------*/

    interface ErrorCode {
        /**
         * 0x190 through 0x197 are 400 through 407, the HTTP client error statuses these names
         * follow.
         */
        int badRequest = 0x190;
        int unauthorized = 0x191;
        int paymentRequired = 0x192;
        int forbidden = 0x193;
        int notFound = 0x194;
        int methodNotAllowed = 0x195;
        int notAcceptable = 0x196;
        int proxyAuthRequired = 0x197;
    }

    /*-----------------------------------------------------------------
     *                         Callbacks
     *-----------------------------------------------------------------*/

    void onExerciseSubmitted(Exercise exercise);

    void onStatusChanged(int status);

    /**
     * Reports an elapsed time, as a long, against a string id.
     */
    void onAnswerTimed(String id, long time);

    void onExerciseUpdated(Exercise exercise);
}
