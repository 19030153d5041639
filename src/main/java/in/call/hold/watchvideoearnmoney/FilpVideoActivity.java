/*
 * Shows the videos in Utility.dataItems as vertically swiped full-screen pages, opening at
 * WatchVideoListActivity.SelectedVideo. Each time a page becomes current, initData points the
 * shared view fields (videoView, thumbnail, share icons, download overlay) at that page. It then
 * plays either the finished local copy or the remote URL, and schedules the 15-second coin
 * countdown in SetPoint. setDownload wires that page's download, share, cancel and replay buttons
 * for the item. initProgressDownload attaches the running Downloader task's progress to the page's
 * overlay. Because the view fields are rebound on every page change, handlers reading them act on
 * the page initData bound last, and onDestroy detaches the timers, orientation listener and
 * download callbacks.
 */
package in.call.hold.watchvideoearnmoney;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.transition.Fade;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.devbrackets.android.exomedia.listener.OnCompletionListener;
import com.devbrackets.android.exomedia.listener.OnPreparedListener;
import com.devbrackets.android.exomedia.ui.widget.VideoView;
import com.dinuscxj.progressbar.CircleProgressBar;
import com.mikhaellopez.circularprogressbar.CircularProgressBar;
import com.prabhat1707.verticalpager.VerticalViewPager;

import in.call.hold.R;
import in.call.hold.watchvideoearnmoney.Models.video_list.ModelVideo;
import in.call.hold.watchvideoearnmoney.Utils.Downloader;
import in.call.hold.watchvideoearnmoney.Utils.OnProgressDownloadInterface;
import in.call.hold.watchvideoearnmoney.Utils.PrefMethods;
import in.call.hold.watchvideoearnmoney.Utils.Utility;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;

public class FilpVideoActivity extends AppCompatActivity {
    /**
     * Pager whose pages are tagged with their adapter position; initData relies on that tag to
     * find the page being shown.
     */
    public VerticalViewPager mViewPager;
    TextView video_detail_tv_name, video_detail_tv_viewcount;
    FrameLayout layoutProgress;
    ImageView imgPlayIco;
    CircleProgressBar mPointProgreesbar;
    /**
     * The single reward countdown; SetPoint replaces it, and back presses and onDestroy cancel it.
     */
    CountDownTimer mCountDownTimer;
    /**
     * Main-thread handler holding the delayed SetPoint starts, so onDestroy can drop them all with
     * one call.
     */
    Handler pointHandler = new Handler();
    OrientationEventListener mOrientationListener;
    /**
     * Reset to 0 for every page bound in initData and set to 3 when a countdown finishes.
     */
    int dow = 0;
    View view;
    /**
     * The same list object the adapter receives, so a pager position indexes straight into it.
     */
    ArrayList<ModelVideo> dataItems;
    /**
     * Together with the image, overlay and bar fields below, these belong to the page bound most
     * recently by initData.
     */
    VideoView videoView;
    ImageView imgBack;
    String urlVideo;

    ImageView fbShare, instaShare, videoDetailIvWhatsapp, videoDetailIvShare;
    ImageView iv_download;
    String name;
    ImageView imgCancelDownload;
    CircularProgressBar progressBarDownload;

    /**
     * Starts at the int default 0, so the first portrait reading flips it to 1 and requests the
     * user orientation.
     */
    public int savedOrientation;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, which is why this comes first.
        getWindow().requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);
        getWindow().setExitTransition(new Fade(Fade.MODE_OUT));
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimary));
        setContentView(R.layout.activity_filp_video);
        imgBack = findViewById(R.id.imgBack);

        mViewPager = findViewById(R.id.yviewpager);
        dataItems = Utility.dataItems;
        // Only shows a dialog when offline; onCreate continues and still builds the pager behind
        // it.
        getVideoDetail();
        mPointProgreesbar = findViewById(R.id.mPointProgreesbar);
        video_detail_tv_name = findViewById(R.id.tvVideoName);
        video_detail_tv_viewcount = findViewById(R.id.tvViews);

        ThemeSliderAdapter adapter = new ThemeSliderAdapter(FilpVideoActivity.this, Utility.dataItems);
        mViewPager.setAdapter(adapter);
        // With a limit of 1, only the current page and its direct neighbours stay attached, which
        // is all findViewWithTag needs.
        mViewPager.setOffscreenPageLimit(1);
        // Waits 100 ms so the adapter has instantiated the pages before initData looks up the
        // selected one.
        mViewPager.postDelayed(new Runnable() {
            @Override
            public void run() {
                // initData is also called explicitly because selecting the page that is already
                // current produces no page-selected event.
                mViewPager.setCurrentItem(WatchVideoListActivity.SelectedVideo);
                initData(WatchVideoListActivity.SelectedVideo);
            }
        }, 100);

        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // videoView still refers to the page being left here, so its video is paused
                // before initData rebinds the field. The catch covers a swipe before any page was
                // bound, when videoView is still null.
                try {
                    if (videoView.isPlaying()) {
                        videoView.pause();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                initData(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    int iPro = 0;

    /**
     * Counts 15 seconds in 1-second ticks and fills the ring by iPro. initData resets iPro to 0
     * for each page. With integer division, 7 ticks give 7*100/15 = 46 percent. onFinish sets 100
     * no matter how many ticks ran, then credits the coins.
     */
    public void SetPoint() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        mCountDownTimer = new CountDownTimer(15000, 1000) {
            @Override
            public void onTick(long l) {
                iPro++;
                mPointProgreesbar.setProgress(iPro * 100 / 15);
            }

            @Override
            public void onFinish() {
                iPro++;
                mPointProgreesbar.setProgress(100);
                Toast.makeText(FilpVideoActivity.this, "You get 10 coins.", Toast.LENGTH_SHORT).show();
                dow = 3;
                // Both counters are stored as decimal strings, so each is parsed, raised by 10 and
                // written back. A stored "40" becomes "50".
                PrefMethods.editor("point", String.valueOf(Integer.parseInt(PrefMethods.getPoints()) + 10));
                PrefMethods.editor("videotemp", String.valueOf(Integer.parseInt(PrefMethods.getPoints("videotemp")) + 10));
            }
        }.start();
    }

    /**
     * Requires API 23 because View.setForegroundTintList, used below, exists only from that level.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    public void initData(int position) {
        // Each page is tagged with its position, so the shown page is found among those attached.
        view = mViewPager.findViewWithTag(position);
        try {
            // Clears the ring and the counters left by the previous page before its countdown is
            // rescheduled.
            iPro = 0;
            dow = 0;
            mPointProgreesbar.setProgress(0);
            mPointProgreesbar.setLineCount(30);
            mPointProgreesbar.setLineWidth(4);
            mPointProgreesbar.setProgressStrokeWidth(4);
            mPointProgreesbar.setProgressBackgroundColor(Color.WHITE);
            mPointProgreesbar.setProgressEndColor(Color.parseColor("#2e3959"));
            mPointProgreesbar.setProgressStartColor(Color.parseColor("#2e3959"));
            // The countdown starts 3 seconds after a page is shown. Each call posts another
            // delayed start, and since SetPoint cancels the previous timer, only the latest
            // countdown survives. onDestroy drops a start still pending.
            pointHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    SetPoint();
                }
            }, 3000);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // All per-page views are looked up inside the tagged page, so the shared fields now belong
        // to this page.
        videoView = view.findViewById(R.id.video_view);
        imageViewThumbDetails = view.findViewById(R.id.imageViewThumbDetails);
        fbShare = view.findViewById(R.id.video_detail_iv_fb);
        instaShare = view.findViewById(R.id.video_detail_iv_insta);
        videoDetailIvWhatsapp = view.findViewById(R.id.video_detail_iv_whatsapp);
        videoDetailIvShare = view.findViewById(R.id.video_detail_iv_share);
        imgPlayIco = view.findViewById(R.id.imgPlayIco);
        imgCancelDownload = view.findViewById(R.id.imgCancelDownload);

        iv_download = view.findViewById(R.id.video_detail_iv_download);
        layoutProgress = view.findViewById(R.id.layoutProgress);
        progressBarDownload = view.findViewById(R.id.progressBarDownload);
        videoView.setForegroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.colorPrimary)));

        // The name and view count go to activity-level TextViews, not to the page itself, so they
        // always show the current item.
        video_detail_tv_name.setText(dataItems.get(position).getName());
        video_detail_tv_viewcount.setText("Views: " + dataItems.get(position).getViewCounter());
        Glide.with(this)
                .asBitmap()
                .load(dataItems.get(position).getThumb())
                .into(imageViewThumbDetails);
        imgPlayIco.setVisibility(View.GONE);
        videoView.setVisibility(View.VISIBLE);
        if (dataItems != null) {
            urlVideo = dataItems.get(position).getVideo();
            name = dataItems.get(position).getName();
            // A download already running for this id, for example one started before swiping away
            // and back, keeps its overlay visible.
            if (Downloader.isDownloadRunning(String.valueOf(dataItems.get(position).getId()))) {
                layoutProgress.setVisibility(View.VISIBLE);
            }
            File file = Utility.createFile(dataItems.get(position));
            Uri myUri;
            // The local copy is played only when no download for this id is running and the file
            // is non-empty, so a file still being written is never opened.
            if (!Downloader.isDownloadRunning(String.valueOf(dataItems.get(position).getId())) && file != null && file.exists() && file.length() > 0) {
                myUri = Uri.fromFile(file);
            } else {
                // Encode only the file name part of the remote URL
                String myVideoPath = dataItems.get(position).getVideo();
                String myVideoName = myVideoPath.substring(dataItems.get(position).getVideo().lastIndexOf('/') + 1);
                String myVideoPathDecoded = "";
                try {
                    myVideoPathDecoded = dataItems.get(position).getVideo().substring(0, dataItems.get(position).getVideo().lastIndexOf("/"))
                            + "/" + URLEncoder.encode(myVideoName, "UTF-8").replace("+", "%20");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                    myVideoPathDecoded = dataItems.get(position).getVideo();
                }
                myUri = Uri.parse(myVideoPathDecoded);
                Log.d("myVideoPathDecoded", myVideoPathDecoded);

            }

            videoView.setVideoURI(myUri);
            MediaController mediaController = new MediaController(this);
            mediaController.setAnchorView(videoView);
            videoView.setDrawingCacheBackgroundColor(getResources().getColor(R.color.colorPrimary));
            // The thumbnail covers the page until the video is ready, then hides as playback
            // starts.
            videoView.setOnPreparedListener(new OnPreparedListener() {
                @Override
                public void onPrepared() {
                    imageViewThumbDetails.setVisibility(View.GONE);
                    videoView.start();
                }
            });

            // savedOrientation flips between 0 and 1 only when the device crosses between portrait
            // and landscape, so setRequestedOrientation runs once per crossing rather than on
            // every sensor reading. The previous page's listener is disabled first.
            if (mOrientationListener != null) {
                mOrientationListener.disable();
            }
            mOrientationListener = new OrientationEventListener(getApplicationContext()) {
                @Override
                public void onOrientationChanged(int orientation) {
                    boolean mIsPortrait = isPortrait(orientation);
                    if (!mIsPortrait && (savedOrientation == 1)) {
                        savedOrientation = 0;
                        FilpVideoActivity.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER);
                    } else if (mIsPortrait && (savedOrientation == 0)) {
                        savedOrientation = 1;
                        FilpVideoActivity.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER);
                    }
                }
            };

            if (mOrientationListener.canDetectOrientation()) {
                mOrientationListener.enable();
            }

            // At the end the thumbnail and play icon come back and the video hides. Tapping the
            // thumbnail replays it through the listener set in setDownload.
            videoView.setOnCompletionListener(new OnCompletionListener() {
                @Override
                public void onCompletion() {
                    imageViewThumbDetails.setVisibility(View.VISIBLE);
                    imgPlayIco.setVisibility(View.VISIBLE);
                    videoView.setVisibility(View.INVISIBLE);
                }
            });

            // Wires this item's buttons last, once every page view field has been bound.
            setDownload(dataItems.get(position));
        }
    }

    /**
     * OrientationEventListener reports degrees from 0 to 359, so portrait means within 45 degrees
     * of upright. For example, 30 and 330 give true, and 90 and 270 give false. The unknown
     * reading of -1, reported when the device lies flat, is below 45 and counts as portrait.
     */
    public boolean isPortrait(int orientation) {
        if (orientation < 45) {
            return true;
        } else if (orientation > 315) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * One debounce flag shared by the download and all share buttons, so a click on any of them
     * blocks the others until it clears.
     */
    public boolean isDownloadActionClicked = false;

    /**
     * Clears the flag after the given delay. The download button uses 500 ms and the share buttons
     * use 2000 ms, so repeated taps in that window are ignored.
     */
    public void startDownloadActionHandler(int time) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                isDownloadActionClicked = false;

            }
        }, time);
    }

    @Override
    public void onBackPressed() {
        // The countdown is cancelled on every press, including one that only turns the screen back
        // to portrait and keeps the page open.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }

        int orientation = getResources().getConfiguration().orientation;
        // In landscape the first back press only forces portrait, and a second press in portrait
        // leaves the screen.
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        } else {
            super.onBackPressed();
            finish();
        }
    }

    /**
     * The type code is passed unchanged to Utility.shareVideo or Downloader.startAction. An
     * existing file is shared at once; a missing file starts a download and shows the overlay at
     * 0. This check needs only existence, while playback also requires a non-zero length.
     */
    public void downloadFile(int type, ModelVideo modelVideo) {
        if (Downloader.isDownloadRunning(String.valueOf(modelVideo.getId()))) {
            showToast("Please wait until video download");
        } else {
            File createFile = Utility.createFile(modelVideo);
            if (createFile != null && createFile.exists()) {
                Utility.shareVideo(FilpVideoActivity.this, type, modelVideo);
            } else {
                Utility.showAppRaterOnDownload(this);
                Downloader.startAction(modelVideo, type);
                layoutProgress.setVisibility(View.VISIBLE);
                progressBarDownload.setProgress(0);
            }
        }
    }

    void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Shows a check mark when the item's file exists and the download arrow otherwise. It then
     * rebinds every action on the current page to this item, so earlier listeners on these views
     * are replaced.
     */
    public void setDownload(ModelVideo modelVideo) {
        File createFile = Utility.createFile(modelVideo);
        if (createFile != null && createFile.exists()) {
            iv_download.setImageResource(R.drawable.ic_baseline_check_24);
        } else {
            Log.d("tag", "on finish called 2 ");
            iv_download.setImageResource(R.drawable.ic_download);
        }
        iv_download.setBackgroundResource(Utility.getClickableBGBorderLessIfGreaterThen21(this));
        // Action codes: 0 download, 1 WhatsApp, 2 Instagram, 3 Facebook, 6 generic share
        iv_download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isDownloadActionClicked) {
                    isDownloadActionClicked = true;
                    downloadFile(0, modelVideo);
                    startDownloadActionHandler(500);
                }

            }
        });


        videoDetailIvWhatsapp.setBackgroundResource(Utility.getClickableBGBorderLessIfGreaterThen21(this));
        videoDetailIvWhatsapp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isDownloadActionClicked) {
                    isDownloadActionClicked = true;
                    downloadFile(1, modelVideo);
                    startDownloadActionHandler(2000);
                }
            }
        });
        fbShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isDownloadActionClicked) {
                    isDownloadActionClicked = true;
                    downloadFile(3, modelVideo);
                    startDownloadActionHandler(2000);
                }
            }
        });
        instaShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isDownloadActionClicked) {
                    isDownloadActionClicked = true;
                    downloadFile(2, modelVideo);
                    startDownloadActionHandler(2000);
                }
            }
        });
        videoDetailIvShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isDownloadActionClicked) {
                    isDownloadActionClicked = true;
                    downloadFile(6, modelVideo);
                    startDownloadActionHandler(2000);
                }
            }
        });

        imgCancelDownload.setBackgroundResource(Utility.getClickableBGBorderLessIfGreaterThen21(this));
        // Cancelling stops the task, removes the partially written file and rebinds the page, so
        // the icon goes back to the download arrow.
        imgCancelDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Downloader.isDownloadRunning(String.valueOf(modelVideo.getId()))) {
                    Downloader.cancelTask(String.valueOf(modelVideo.getId()));
                    layoutProgress.setVisibility(View.GONE);
                    progressBarDownload.setProgress(0);
                    File file = Utility.createFile(modelVideo);
                    if (file != null && file.exists()) {
                        file.delete();
                    }
                    setDownload(modelVideo);
                }
            }
        });
        // Restarts playback from the beginning. stopPlayback releases the old source before
        // setVideoURI loads it again, using the same local-or-remote choice as initData.
        imageViewThumbDetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (videoView.isPlaying()) {
                    videoView.pause();
                }
                videoView.stopPlayback();
                imageViewThumbDetails.setVisibility(View.GONE);
                imgPlayIco.setVisibility(View.GONE);


                videoView.setVisibility(View.VISIBLE);

                File file = Utility.createFile(modelVideo);
                Uri myUri;
                if (!Downloader.isDownloadRunning(String.valueOf(modelVideo.getId())) && file != null && file.exists() && file.length() > 0) {
                    myUri = Uri.fromFile(file);

                } else {
                    String myVideoPath = modelVideo.getVideo();
                    String myVideoName = myVideoPath.substring(modelVideo.getVideo().lastIndexOf('/') + 1);
                    String myVideoPathDecoded = "";
                    try {
                        myVideoPathDecoded = modelVideo.getVideo().substring(0, modelVideo.getVideo().lastIndexOf("/"))
                                + "/" + URLEncoder.encode(myVideoName, "UTF-8").replace("+", "%20");
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                        myVideoPathDecoded = modelVideo.getVideo();
                    }
                    myUri = Uri.parse(myVideoPathDecoded);
                    Log.d("myVideoPathDecoded", myVideoPathDecoded);

                }

                videoView.setVideoURI(myUri);
                videoView.setDrawingCacheBackgroundColor(getResources().getColor(R.color.colorPrimary));
                videoView.setOnPreparedListener(new OnPreparedListener() {
                    @Override
                    public void onPrepared() {
                        videoView.start();
                    }
                });


            }
        });

        // Downloader keeps one start listener, which is replaced on every page bind. The
        // modelVideo here is the item whose download started, and its progress is shown in the
        // current page's overlay.
        Downloader.setOnDownloadingStartListener(new Downloader.OnDownloadingStartListener() {
            @Override
            public void onDownloadStart(ModelVideo modelVideo) {
                initProgressDownload(modelVideo);
            }
        });
        // Hooks up a download that is already running for this item right away, since its start
        // event has already passed.
        initProgressDownload(modelVideo);
    }

    /**
     * Does nothing unless the download task map holds a task for this item's id. The task's
     * previous progress callback is replaced by one bound to the overlay captured here.
     */
    public void initProgressDownload(ModelVideo modelVideo) {
        // The page's own overlay and bar, so a download that ends after a swipe updates its page.
        final FrameLayout pageProgress = layoutProgress;
        final CircularProgressBar pageProgressBar = progressBarDownload;
        if (Downloader.getDownloadingTasksMap() != null && Downloader.getDownloadingTasksMap().size() > 0) {
            if (Downloader.getDownloadingTasksMap().containsKey(String.valueOf(modelVideo.getId()))) {
                layoutProgress.setVisibility(View.VISIBLE);
                Downloader.getDownloadingTask(String.valueOf(modelVideo.getId())).setOnProgressDownloadInterface(new OnProgressDownloadInterface() {
                    @Override
                    public void onProgress(int progress) {
                        // Progress is applied only while the overlay is visible, so updates
                        // arriving after a cancel, which hides it, leave the bar alone.
                        if (pageProgress.getVisibility() == View.VISIBLE) {
                            pageProgressBar.setProgress(progress);
                        }
                    }

                    @Override
                    public void onFinish() {
                        // On completion, hides the overlay and, when its page is still shown,
                        // rebinds the page so the icon switches to the check mark.
                        pageProgress.setVisibility(View.GONE);
                        // After a swipe, layoutProgress points at another page, so rebinding is
                        // skipped and the new page's buttons stay on its own item.
                        if (pageProgress == layoutProgress) {
                            setDownload(modelVideo);
                        }
                    }
                });
            }
        }
    }

    /**
     * Thumbnail of the page bound by initData; it covers the video until playback is prepared and
     * reappears when playback completes.
     */
    private ImageView imageViewThumbDetails;

    @Override
    public void onDestroy() {
        try {
            // videoView is null when no page was ever bound, so the stop is guarded by the catch.
            videoView.stopPlayback();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Nothing pays out, turns the screen or calls back into this screen once it is gone.
        pointHandler.removeCallbacksAndMessages(null);
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        if (mOrientationListener != null) {
            mOrientationListener.disable();
        }
        Downloader.setOnDownloadingStartListener(null);
        // The downloads keep running; only their callbacks are removed, so finished tasks no
        // longer touch views of this closed screen.
        for (Downloader.DownloadTask task : Downloader.getDownloadingTasksMap().values()) {
            task.setOnProgressDownloadInterface(null);
        }
        super.onDestroy();
    }

    public void getVideoDetail() {
        // Only connectivity is checked here; the video list itself comes ready-made from
        // Utility.dataItems.
        boolean internetOn = isInternetOn();
        if (!internetOn) {
            showNetworkAlert();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Returns false when there is no active network, when it is not connected, or when the lookup
     * throws.
     */
    public boolean isInternetOn() {
        ConnectivityManager connectivityManager;
        boolean connected = false;
        try {
            connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
            connected = activeNetworkInfo != null && activeNetworkInfo.isConnected();
            return connected;
        } catch (Exception e) {
            return connected;
        }
    }

    public void showNetworkAlert() {
        try {
            // Pressing OK closes the whole screen. If showing the dialog throws, the exception
            // message is logged and the screen stays open.
            new AlertDialog.Builder(this).setMessage(R.string.check_internet).setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    finish();
                    dialog.dismiss();
                }
            }).show();
        } catch (Exception e) {
            Log.d("BadTokenException:::", "" + e.getMessage());
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        try {
            // Only pauses; nothing in onResume restarts the video, so the user resumes it by
            // tapping the thumbnail or swiping.
            if (videoView.isPlaying()) {
                videoView.pause();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Builds each page from one layout and tags it with its position. It leaves all content
     * binding to initData, which works only on the page that becomes current.
     */
    public class ThemeSliderAdapter extends PagerAdapter {
        private LayoutInflater inflater;
        private Context context;
        ArrayList<ModelVideo> arrayList;

        public ThemeSliderAdapter(Context context, ArrayList<ModelVideo> dataItems) {
            this.context = context;
            this.arrayList = dataItems;
            inflater = LayoutInflater.from(context);

        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The page leaves the pager; initData only looks among the attached pages.
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            // This is the same list as dataItems, so the page count and the indexes used in
            // initData always agree.
            return arrayList.size();
        }

        @Override
        public Object instantiateItem(ViewGroup view, int position) {

            // Returns null if inflation fails; otherwise the inflated page is attached to the pager,
            // tagged with its position.
            View myImageLayout = null;
            try {
                myImageLayout = inflater.inflate(R.layout.rewards_activity_video_detail_adapter, view, false);
                myImageLayout.setTag(position);
                view.addView(myImageLayout);
            } catch (Exception e) {
                e.printStackTrace();
                Log.e("instantiateItem: ", e.toString());
            }
            return myImageLayout;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as the key, so plain equality
            // identifies the page.
            return view.equals(object);
        }
    }

}
