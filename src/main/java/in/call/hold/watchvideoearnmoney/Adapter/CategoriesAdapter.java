/*
 * Binds a list of DataItem into rows inflated from row_video_category. Each row holds both a
 * category layout and an ad container, and each bind shows one and hides the other. Category rows
 * show the name and an icon loaded by Glide, and a tap reports the row's adapter position to the
 * registered OnItemClicked. Ad rows request a native banner and take no clicks.
 */
package in.call.hold.watchvideoearnmoney.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import in.call.hold.R;
import in.call.hold.watchvideoearnmoney.Models.category_model.DataItem;
import in.call.hold.watchvideoearnmoney.Utils.AdsUtils;

import java.util.ArrayList;

/**
 * The video category grid: a cell with icon and name per category; an entry whose isAds is "1"
 * is an ad slot instead, which opens nothing.
 */
public class CategoriesAdapter extends RecyclerView.Adapter<CategoriesAdapter.ViewHolder> {
    /**
     * The caller's list is kept by reference, so later changes to it show only after the caller
     * notifies the adapter.
     */
    private ArrayList<DataItem> dataItems;
    private Context context;
    /**
     * Stays null until setOnItemClickListener is called; taps on category rows before then do
     * nothing.
     */
    private OnItemClicked onItemClicked;

    public CategoriesAdapter(ArrayList<DataItem> dataItems, Context context) {
        this.dataItems = dataItems;
        this.context = context;
    }

    public void setOnItemClickListener(OnItemClicked onItemClicked) {
        this.onItemClicked = onItemClicked;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_video_category, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        DataItem item = dataItems.get(position);
        // The literal comes first, so an item with a null isAds is bound as a category rather than
        // throwing.
        if ("1".equals(item.getIsAds())) {
            // Holders are recycled, so both visibilities and the click listener are set on every
            // bind. Clearing the listener keeps an ad row from reusing a category row's earlier
            // listener.
            holder.llCategory.setVisibility(View.GONE);
            holder.linerNativeAds.setVisibility(View.VISIBLE);
            // A native banner is requested each time an ad row is bound, including when a
            // scrolled-away row is bound again.
            AdsUtils.nativeBannerAds(context, holder.linerNativeAds);
            holder.itemView.setOnClickListener(null);
            return;
        }
        // Reset in case this holder last showed an ad.
        holder.linerNativeAds.setVisibility(View.GONE);
        holder.llCategory.setVisibility(View.VISIBLE);
        holder.txtCategoryName.setText(item.getName());
        Glide.with(context).load(item.getIcon()).into(holder.imgCategory);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClicked != null) {
                    // The position was captured when the row was bound, not read at the moment of
                    // the tap.
                    onItemClicked.onClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataItems.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imgCategory;
        TextView txtCategoryName;
        LinearLayout llCategory, linerNativeAds;

        ViewHolder(View itemView) {
            super(itemView);
            imgCategory = itemView.findViewById(R.id.imgCategory);
            txtCategoryName = itemView.findViewById(R.id.txtCategoryName);
            llCategory = itemView.findViewById(R.id.llCategory);
            linerNativeAds = itemView.findViewById(R.id.linerNativeAds);
        }
    }

    public interface OnItemClicked {
        void onClick(int position);
    }
}
