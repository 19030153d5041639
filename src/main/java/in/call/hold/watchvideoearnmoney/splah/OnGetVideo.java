package in.call.hold.watchvideoearnmoney.splah;

import in.call.hold.watchvideoearnmoney.Models.video_list.VideoListModel;

/**
 * Receives one page of the video API's video list, on the main thread.
 */
public interface OnGetVideo {
    void onGetVideoList(VideoListModel videoListModel);
}
