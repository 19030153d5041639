/*
 * Backs the enquiry ListView. Sim_Card_Enquirys_Activity hands in the list from one of its
 * loaders, and each row shows that Enquiry's three strings.
 */
package in.call.hold;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Fills the three text views of enquiry_list from one Enquiry. It keeps the caller's list by
 * reference, not a copy.
 */
class SimEnquiryadapter extends BaseAdapter {
    List<Enquiry> enquiries;

    @Override
    public long getItemId(int i) {
        // Position serves as the row id, since Enquiry has no id of its own.
        return i;
    }

    public SimEnquiryadapter(ArrayList<Enquiry> enquiries) {
        this.enquiries = enquiries;
    }

    @Override
    public int getCount() {
        // Count and items are read live from the stored list, so any change to it changes what the
        // rows show.
        return this.enquiries.size();
    }

    @Override
    public Object getItem(int i) {
        return this.enquiries.get(i);
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // Only a null view is inflated. A recycled row has all three text views overwritten, so no
        // text from its earlier item is left behind.
        if (view == null) {
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.enquiry_list, viewGroup, false);
        }
        // These ids must exist in enquiry_list; otherwise findViewById returns null and the
        // setText call below throws.
        TextView tvSimName = view.findViewById(R.id.tvsimname);
        TextView tvSimTitle = view.findViewById(R.id.tvsimtitle);
        TextView tvSimCode = view.findViewById(R.id.tvsimcode);
        Enquiry enquiry = this.enquiries.get(i);
        tvSimName.setText(enquiry.getCardname());
        tvSimTitle.setText(enquiry.getCarddisc());
        tvSimCode.setText(enquiry.getCardno());
        return view;
    }
}
