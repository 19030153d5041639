package in.call.hold;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Fills the three text views of enquiry_list from one En_quiry. It keeps the caller's list by
 * reference, not a copy.
 */
class SimEnquiryadapter extends BaseAdapter {
    List<En_quiry> enquiries;

    @Override // android.widget.Adapter
    public long getItemId(int i) {
        // The id is the position, so it carries no meaning beyond the current order.
        return i;
    }

    public SimEnquiryadapter(ArrayList<En_quiry> arrayList) {
        this.enquiries = arrayList;
    }

    @Override // android.widget.Adapter
    public int getCount() {
        return this.enquiries.size();
    }

    @Override // android.widget.Adapter
    public Object getItem(int i) {
        return this.enquiries.get(i);
    }

    @Override // android.widget.Adapter
    public View getView(int i, View view, ViewGroup viewGroup) {
        // Inflate only when no recycled row is given. Passing false leaves attaching to the
        // ListView.
        if (view == null) {
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.enquiry_list, viewGroup, false);
        }
        TextView textView = (TextView) view.findViewById(R.id.tvsimname);
        TextView textView2 = (TextView) view.findViewById(R.id.tvsimtitle);
        TextView textView3 = (TextView) view.findViewById(R.id.tvsimcode);
        // ListView passes positions from 0 to getCount() - 1, so get(i) stays in range.
        En_quiry en_quiry = this.enquiries.get(i);
        textView.setText(en_quiry.getCardname());
        textView2.setText(en_quiry.getCarddisc());
        textView3.setText(en_quiry.getCardno());
        return view;
    }
}
