package VideoHandle;

/**
 * Stand-in for the listener of the VideoHandle ffmpeg editing library (not served by any
 * registry). EpEditor calls onProgress while ffmpeg runs, then onSuccess or onFailure by its exit
 * status, all on the main thread.
 */
public interface OnEditorListener {

    void onSuccess();

    void onFailure();

    /**
     * @param progress share of the output written so far, 0 to 1
     */
    void onProgress(float progress);
}
