package in.call.hold.watchvideoearnmoney.Utils;

/**
 * Told on the main thread how far a video download has got, in percent, and when it is done.
 */
public interface OnProgressDownloadInterface {
    void onProgress(int progress);

    void onFinish();
}
