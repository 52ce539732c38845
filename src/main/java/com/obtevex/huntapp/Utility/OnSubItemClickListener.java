package com.obtevex.huntapp.Utility;

/** A tap inside a post's image list: the image url, the post's row, the runs and the video url. */
public interface OnSubItemClickListener {
    void onSubItemClick(String sub_position, int position, int value, String video_url);
}
