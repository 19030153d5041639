/*
 * Shows Tagitems as text chips inflated from row_language_tag. Each chip's colours come from its
 * isSelected flag: accent background with black text when selected, primary background with white
 * text otherwise. The adapter never changes selection itself. A tap only reports the view and
 * position to the listener, and new colours appear once the list is swapped through refreshData.
 */
package in.call.hold.watchvideoearnmoney.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import in.call.hold.R;
import in.call.hold.watchvideoearnmoney.Models.Tagitems;

import java.util.ArrayList;

/**
 * The row of language tags; the selected tag is drawn in the accent colour.
 */
public class LanguageCategoryAdapter extends RecyclerView.Adapter<LanguageCategoryAdapter.ViewHolder> {
    private ArrayList<Tagitems> tagitems;
    private Context context;
    /**
     * Null until set; taps are ignored while it is null.
     */
    private SetOnItemClickListener onItemClickListener;

    public LanguageCategoryAdapter(ArrayList<Tagitems> tagitems, Context context) {
        this.tagitems = tagitems;
        this.context = context;
    }

    public void setOnItemClickListener(SetOnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Replaces the list reference and rebinds every row, so each chip picks up its item's current
     * isSelected value.
     */
    public void refreshData(ArrayList<Tagitems> tagitems) {
        this.tagitems = tagitems;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_language_tag, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        Tagitems item = tagitems.get(position);
        holder.txtTagName.setText(item.getmTagName());
        // Background and text colour are both set on every bind because recycled chips keep the
        // colours of their previous item.
        holder.txtTagName.setBackgroundColor(ContextCompat.getColor(context, item.isSelected() ? R.color.colorAccent : R.color.colorPrimary));
        holder.txtTagName.setTextColor(ContextCompat.getColor(context, item.isSelected() ? R.color.black : R.color.white));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    // Passes the position captured at bind time together with the tapped view.
                    onItemClickListener.OnItemClick(v, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return tagitems.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView txtTagName;

        ViewHolder(View itemView) {
            super(itemView);
            txtTagName = itemView.findViewById(R.id.txtTagName);
        }
    }

    public interface SetOnItemClickListener {
        void OnItemClick(View view, int position);
    }
}
