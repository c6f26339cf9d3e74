/*
 * Callback receiving an int progress value together with current and total counts.
 */
package converter;

public interface ProgressListener {
    void onProgress(int progress, long current, long total);
}
