/*
 * Binds a list of ModelVideo entries to RecyclerView rows, each showing a thumbnail, a title and a
 * view count, with a banner-ad slot on some rows. The public list is read by index on every bind,
 * so callers that change it must notify the adapter. Row clicks go through one static
 * OnItemClicked listener. Binding the last row calls the abstract Load, so a subclass can append
 * more items.
 */
package in.call.hold.watchvideoearnmoney.Adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import in.call.hold.R;
import in.call.hold.watchvideoearnmoney.MainAppController;
import in.call.hold.watchvideoearnmoney.Models.video_list.ModelVideo;
import in.call.hold.watchvideoearnmoney.Utils.AdsUtils;

import java.util.ArrayList;

public abstract class VideoListAdapter extends RecyclerView.Adapter<VideoListAdapter.ViewHolder> {
    public ArrayList<ModelVideo> dataItems;
    /**
     * Because this is static, the listener set through any instance is the one that rows of every
     * VideoListAdapter report to; while it is null, clicks do nothing.
     */
    public static OnItemClicked onItemClicked;
    private Context context;

    public VideoListAdapter(ArrayList<ModelVideo> dataItems, Context context) {
        this.context = context;
        this.dataItems = dataItems;
    }

    public void setOnItemClickListener(OnItemClicked onItemClickListener) {
        VideoListAdapter.onItemClicked = onItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row inflates the same layout, which holds both the video views and the ad slot;
        // each bind shows or hides the ad slot by position.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.rewards_view_row_video, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // every fifth row shows a banner ad
        if ((position % 5) == 0) {
            // Positions 0, 5, 10 and so on get the ad slot because 0 % 5 and 5 % 5 are 0; position
            // 3 gives 3 and is skipped.
            holder.relativeNtiveAds.setVisibility(View.VISIBLE);
            AdsUtils.mBanner(context, holder.linerBannerAds);

        } else {
            // Holders are recycled, so a holder that showed the ad slot at an earlier position
            // must hide it here.
            holder.relativeNtiveAds.setVisibility(View.GONE);
        }

        // Each bind starts a new Glide request into the holder's ImageView, with the loader shown
        // until the image is ready.
        Load_Image(dataItems.get(position).getThumb(), holder.imgThumbVideo, holder.loaderlayout);
        holder.txtVideoTitle.setText(dataItems.get(position).getName());
        // A counter of 120 displays as "120", a space, then the views string resource.
        holder.txtViewCount.setText(String.valueOf(dataItems.get(position).getViewCounter())+" "+context.getString(R.string.views));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClicked != null) {
                    // Reports the position captured when the row was bound, not the holder's
                    // current adapter position.
                    onItemClicked.onClick(position);
                }
            }
        });
        // reaching the last row asks the subclass for more items
        if (dataItems.size() - 1 == position) {
            Log.d("tag","incoming...");
            // Runs on every bind of the last row, so a list of 10 calls Load whenever position 9
            // is bound, including re-binds; an empty list binds no rows and never calls it.
            Load();
        }
        Log.d("tag","id :: "+dataItems.get(position).getId());

    }


    @Override
    public int getItemCount() {
        return dataItems.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imgThumbVideo;
        TextView txtVideoTitle;
        TextView txtViewCount;
        LinearLayout loaderlayout,linerBannerAds;
        RelativeLayout relativeNtiveAds;

        ViewHolder(View itemView) {
            super(itemView);
            imgThumbVideo = itemView.findViewById(R.id.imgThumbVideo);
            loaderlayout = itemView.findViewById(R.id.loader_layout);
            txtVideoTitle = itemView.findViewById(R.id.txtVideoTitle);
            txtViewCount = itemView.findViewById(R.id.txtViewCount);

            relativeNtiveAds = itemView.findViewById(R.id.relativeNtiveAds);
            linerBannerAds = itemView.findViewById(R.id.linerBannerAds);
        }
    }

    public static interface OnItemClicked {
        void onClick(int position);
    }

    /**
     * Subclasses supply the step that fetches more items; it is invoked from onBindViewHolder on
     * the main thread.
     */
    public abstract void Load();



    private void Load_Image(final String items, final ImageView thumbnail, final LinearLayout loader_layout) {
        // Shown before the request, so the row displays the loader until Glide reports a ready
        // bitmap.
        loader_layout.setVisibility(View.VISIBLE);
            // The request is tied to the MainAppController instance rather than to the row's view.
            Glide.with(MainAppController.getInstance())
                    .asBitmap()
                    .load(items)
                    .listener(new RequestListener<Bitmap>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                            Log.d("tag","CategoriesAdapter onLoadFailed");
                            // On failure the loader stays visible; returning false lets Glide
                            // still apply its usual failure handling to the target.
                            loader_layout.setVisibility(View.VISIBLE);
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                            Log.d("tag","CategoriesAdapter onResourceReady");
                            // Returning false lets Glide set the bitmap into the thumbnail itself.
                            loader_layout.setVisibility(View.GONE);
                            return false;
                        }
                    })
                    .into(thumbnail);
        }
}
