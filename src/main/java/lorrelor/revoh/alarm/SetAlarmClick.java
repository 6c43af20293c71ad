/*
 * Shows each SetAlarm of a list as a row in a RecyclerView and reports taps on a row.
 * onCreateViewHolder inflates the station_list layout and hands the listener to a
 * ProductViewHolder. That holder looks up the three text views once and listens for clicks on the
 * row's RelativeLayout. onBindViewHolder writes the town, latitude and longitude of the item at
 * that position into those views. A tap reads the shown text back, trims it and passes the three
 * strings to the ClickListener, while filterList swaps the backing list for another one.
 */
package lorrelor.revoh.alarm;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

public class SetAlarmClick extends RecyclerView.Adapter<SetAlarmClick.ProductViewHolder> {

    private Context mCtx;
    /**
     * Held by reference, not copied, and must not be null; getItemCount and onBindViewHolder
     * always read whichever list is current.
     */
    private List<SetAlarm> setAlarmList;
    private ClickListener clickListener;

    public SetAlarmClick(Context mCtx, List<SetAlarm> setAlarmList, ClickListener clickListener) {
        this.mCtx = mCtx;
        this.setAlarmList = setAlarmList;
        this.clickListener = clickListener;
    }

    @Override
    public ProductViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(mCtx);
        View view = inflater.inflate(R.layout.station_list, null);
        return new ProductViewHolder(view, clickListener);
    }

    @Override
    public void onBindViewHolder(ProductViewHolder holder, int position) {
        //getting the alarm at the specified position
        SetAlarm setAlarm = setAlarmList.get(position);

        //binding the data with the viewholder views
        holder.textViewTown.setText(setAlarm.getTown(), TextView.BufferType.EDITABLE);
        holder.textViewLatitude.setText(String.valueOf(setAlarm.getLatitude()), TextView.BufferType.EDITABLE);
        holder.textViewLongitude.setText(String.valueOf(setAlarm.getLongitude()), TextView.BufferType.EDITABLE);

    }

    @Override
    public int getItemCount() {
        return setAlarmList.size();
    }

    public void filterList(List<SetAlarm> setAlarmList) {
        this.setAlarmList = setAlarmList;
        // Rebinds every row, since the adapter can't tell which items differ between the old and
        // new list.
        notifyDataSetChanged();
    }

    class ProductViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView textViewTown, textViewLatitude, textViewLongitude;
        RelativeLayout relativeLayout;
        ClickListener mclickListener;

        ProductViewHolder(View itemView, ClickListener clickListener) {
            super(itemView);

            relativeLayout = itemView.findViewById(R.id.alarm_rel);
            textViewTown = itemView.findViewById(R.id.text_view_town);
            textViewLatitude = itemView.findViewById(R.id.text_view_latitude);
            textViewLongitude = itemView.findViewById(R.id.text_view_longitude);

            this.mclickListener = clickListener;
            relativeLayout.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // Reads from the views rather than from the list, so the listener gets exactly the
            // text that was bound, with surrounding spaces removed.
            String town = textViewTown.getText().toString().trim();
            String lat = textViewLatitude.getText().toString().trim();
            String lon = textViewLongitude.getText().toString().trim();

            clickListener.onClick(town,lat,lon);
        }
    }

}
