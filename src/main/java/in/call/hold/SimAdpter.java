/*
 * Adapts a list of Model objects to a ListView: each row inflates list_layout and shows one
 * Model's name and image.
 */
package in.call.hold;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

class SimAdpter extends BaseAdapter {
    /**
     * The caller's list is stored as given, not copied, so count and items always come from that
     * same list object.
     */
    List<Model> simmode;

    @Override
    public long getItemId(int i) {
        // The row id is just the position, so ids change when items move.
        return i;
    }

    public SimAdpter(ArrayList<Model> simmode) {
        this.simmode = simmode;
    }

    @Override
    public int getCount() {
        return this.simmode.size();
    }

    @Override
    public Object getItem(int i) {
        return this.simmode.get(i);
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // A recycled row view is reused as is; only a missing one is inflated, with attachToRoot
        // false because the ListView adds the row itself.
        if (view == null) {
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_layout, viewGroup, false);
        }
        TextView tvSimName = view.findViewById(R.id.simname);
        ImageView imgSim = view.findViewById(R.id.simimg);
        Model model = this.simmode.get(i);
        tvSimName.setText(model.getName());
        imgSim.setImageResource(model.getImageId());
        return view;
    }
}
