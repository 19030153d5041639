/*
 * Runs each video download on its own thread and keeps a static map from video id to its
 * DownloadTask, so screens can ask whether a download is running, attach a progress listener or
 * cancel it. Bytes go to a temporary file that is renamed to Utility.createFile's path only when
 * complete. Progress and the final result are posted to the main thread. There the task is removed
 * from the map and the video is shared by the given action type, or a failure toast is shown.
 */
package in.call.hold.watchvideoearnmoney.Utils;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import in.call.hold.R;
import in.call.hold.watchvideoearnmoney.MainAppController;
import in.call.hold.watchvideoearnmoney.Models.video_list.ModelVideo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;

/**
 * Downloads videos to Utility.createFile on background threads, one task per video id. The map
 * of running tasks is only touched on the main thread.
 */
public class Downloader {

    public interface OnDownloadingStartListener {
        void onDownloadStart(ModelVideo modelVideo);
    }

    /**
     * A single static listener; each call to the setter replaces the previous one.
     */
    private static OnDownloadingStartListener onDownloadingStartListener;
    /**
     * Keys are String.valueOf of the video id. An entry exists from startAction until the result
     * is handled or the task is cancelled.
     */
    private static HashMap<String, DownloadTask> downloadingTasksMap = new HashMap<>();

    public static void setOnDownloadingStartListener(OnDownloadingStartListener listener) {
        onDownloadingStartListener = listener;
    }

    /**
     * Returns the live map, so changes made through it affect the download state.
     */
    public static HashMap<String, DownloadTask> getDownloadingTasksMap() {
        return downloadingTasksMap;
    }

    public static DownloadTask getDownloadingTask(String id) {
        return downloadingTasksMap.get(id);
    }

    public static boolean isDownloadRunning(String id) {
        return downloadingTasksMap.containsKey(id);
    }

    /**
     * Removing first makes isDownloadRunning false at once; the cancelled flag then stops the read
     * loop at its next check.
     */
    public static void cancelTask(String id) {
        DownloadTask task = downloadingTasksMap.remove(id);
        if (task != null) {
            task.cancelled = true;
        }
    }

    /**
     * Starts the download of the video and, once it is saved, shares it by the action code type
     * (see Utility.shareVideo).
     */
    public static void startAction(final ModelVideo modelVideo, final int type) {
        final DownloadTask task = new DownloadTask();
        // Registered before the thread starts, so isDownloadRunning is already true when the
        // listener below runs.
        downloadingTasksMap.put(String.valueOf(modelVideo.getId()), task);
        if (onDownloadingStartListener != null) {
            onDownloadingStartListener.onDownloadStart(modelVideo);
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Blocking network and file work, kept off the main thread.
                final boolean saved = task.download(modelVideo);
                // Handling is posted to the main looper, so the map, the progress listener and the
                // toast are touched only on the main thread.
                task.handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // cancelTask already removed the map entry, so a cancelled task only
                        // deletes its file and reports nothing.
                        if (task.cancelled) {
                            // Cancelled just as the file was completed: the player has already
                            // treated it as deleted.
                            if (saved) {
                                Utility.createFile(modelVideo).delete();
                            }
                            return;
                        }
                        // Removed before onFinish, so the listener already sees the download as
                        // not running.
                        downloadingTasksMap.remove(String.valueOf(modelVideo.getId()));
                        if (task.onProgressDownloadInterface != null) {
                            task.onProgressDownloadInterface.onFinish();
                        }
                        if (saved) {
                            // The type passed to startAction picks the share action.
                            Utility.shareVideo(MainAppController.getContext(), type, modelVideo);
                        } else {
                            Toast.makeText(MainAppController.getContext(), R.string.player_download_failed, Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        }).start();
    }

    public static class DownloadTask {
        /**
         * Bound to the main looper, so everything it posts runs on the UI thread.
         */
        private final Handler handler = new Handler(Looper.getMainLooper());
        /**
         * Volatile because it is set on the main thread and read in the background loop.
         */
        private volatile boolean cancelled = false;
        private OnProgressDownloadInterface onProgressDownloadInterface;

        public void setOnProgressDownloadInterface(OnProgressDownloadInterface onProgressDownloadInterface) {
            this.onProgressDownloadInterface = onProgressDownloadInterface;
        }

        /**
         * Runs on the background thread. The video is written to a ".part" file that is renamed
         * only when complete, so an existing video file is always a whole one.
         */
        private boolean download(ModelVideo modelVideo) {
            File file = Utility.createFile(modelVideo);
            // The temporary file is the final path plus ".part"; for example, .../v.mp4 downloads
            // to .../v.mp4.part.
            File part = new File(file.getPath() + ".part");
            boolean saved = false;
            HttpURLConnection connection = null;
            try {
                connection = (HttpURLConnection) new URL(modelVideo.getVideo()).openConnection();
                // Returns -1 when the server sends no length, in which case no progress is
                // reported.
                int length = connection.getContentLength();
                InputStream input = connection.getInputStream();
                OutputStream output = new FileOutputStream(part);
                try {
                    byte[] buffer = new byte[8192];
                    long total = 0;
                    int lastPercent = -1;
                    int count;
                    // The flag is checked before every read, so a cancel stops within one
                    // 8192-byte buffer.
                    while (!cancelled && (count = input.read(buffer)) != -1) {
                        output.write(buffer, 0, count);
                        total += count;
                        // total is a long so total*100 cannot overflow. A post is made only when
                        // the whole percent changes: for a 1,000,000-byte file, the first
                        // 8192-byte read gives 0, and later reads post 1, 2 and so on, so there
                        // are at most 101 posts.
                        if (length > 0 && (int) (total * 100 / length) != lastPercent) {
                            lastPercent = (int) (total * 100 / length);
                            postProgress(lastPercent);
                        }
                    }
                } finally {
                    output.close();
                    input.close();
                }
                // The rename happens only if the loop was not cancelled; a failed rename also
                // counts as not saved.
                saved = !cancelled && part.renameTo(file);
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (connection != null) {
                    connection.disconnect();
                }
            }
            // On an exception, a cancel or a failed rename, the partial file is deleted, so no
            // .part file is left.
            if (!saved) {
                part.delete();
            }
            return saved;
        }

        private void postProgress(final int percent) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // Checked again on delivery because the task may be cancelled between posting
                    // and running.
                    if (!cancelled && onProgressDownloadInterface != null) {
                        onProgressDownloadInterface.onProgress(percent);
                    }
                }
            });
        }
    }
}
