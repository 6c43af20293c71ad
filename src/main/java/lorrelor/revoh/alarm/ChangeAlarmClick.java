/*
 * Shows the saved alarms in a RecyclerView, one row per ChangeAlarm with its town, distance and
 * on/off value, and turns taps on a row into callbacks. The adapter inflates each row and binds
 * its text and on/off colour from the list entry, and each view holder registers itself for its
 * button and two images. On a tap the holder reads the values back from the row's TextViews and
 * passes them to one of three caller-supplied listeners, so callbacks carry displayed text rather
 * than the ChangeAlarm object.
 */
package lorrelor.revoh.alarm;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;


public class ChangeAlarmClick extends RecyclerView.Adapter<ChangeAlarmClick.ProductViewHolder> {

    //this context we will use to inflate the layout
    private Context mCtx;
    /**
     * Three separate callbacks: on/off button (town, alarm text), delete image (town), edit image
     * (town, distance text).
     */
    private ClickListener1 clickListener;
    private ClickListener2 clickListener2;
    private ClickListener3 clickListener3;
    //we are storing all the alarms in a list
    private List<ChangeAlarm> changeAlarmList;

    //getting the context, alarm list and click listeners with constructor
    public ChangeAlarmClick(Context mCtx, List<ChangeAlarm> changeAlarmList,ClickListener1 clickListener,ClickListener2 clickListener2
    ,ClickListener3 clickListener3) {
        this.mCtx = mCtx;
        // Keeps the caller's list reference, so later changes to that list reach getItemCount and
        // binding once the adapter is notified.
        this.changeAlarmList = changeAlarmList;
        this.clickListener=clickListener;
        this.clickListener2=clickListener2;
        this.clickListener3=clickListener3;
    }

    @Override
    public ProductViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(mCtx);
        // With a null parent the row is not attached here; RecyclerView attaches the returned view
        // itself.
        View view = inflater.inflate(R.layout.change_alarm_list, null);
        return new ProductViewHolder(view,clickListener,clickListener2,clickListener3);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(ProductViewHolder holder, int position) {
        //getting the alarm of the specified position
        ChangeAlarm changeAlarm = changeAlarmList.get(position);

        //binding the data with the viewholder views
            holder.textViewTown.setText(changeAlarm.getTown(), TextView.BufferType.EDITABLE);
            // The distance gets a " km" suffix, and this suffixed text is what the edit callback
            // later receives, e.g. geo "5" arrives as "5 km".
            holder.textViewGeo.setText(changeAlarm.getGeo() + " km", TextView.BufferType.EDITABLE);
            holder.textViewAlarm.setText(String.valueOf(changeAlarm.getAlarmData()), TextView.BufferType.EDITABLE);

        // The value "1" means enabled: the button then offers "off" on a green switch; any other
        // value, such as "0", offers "on" on red.
        if (String.valueOf(changeAlarm.getAlarmData()).equals("1")) {
            holder.onOffButton.setText("off", TextView.BufferType.EDITABLE);
            holder.switch_on_off.setBackgroundResource(R.drawable.green);
        }else {
            holder.onOffButton.setText("on", TextView.BufferType.EDITABLE);
            holder.switch_on_off.setBackgroundResource(R.drawable.red);
        }

    }




    @Override
    public int getItemCount() {
        return changeAlarmList.size();
    }


    class ProductViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        Button onOffButton;
        TextView textViewTown, textViewGeo, textViewAlarm;
        ImageView deleteImage,editImage;
        ImageView switch_on_off;
        ClickListener1 mclickListener;
        ClickListener2 mclickListener2;
        ClickListener3 mclickListener3;

        ProductViewHolder(View itemView, ClickListener1 clickListener,ClickListener2 clickListener2
                                 ,ClickListener3 clickListener3) {
            super(itemView);

            deleteImage = itemView.findViewById(R.id.delete_edit_data);
            editImage = itemView.findViewById(R.id.edit_data);
            switch_on_off=itemView.findViewById(R.id.switch_on_off);
            onOffButton = itemView.findViewById(R.id.on_off_alarm);
            textViewTown = itemView.findViewById(R.id.text_view_town_change);
            textViewGeo = itemView.findViewById(R.id.text_view_geo);
            textViewAlarm = itemView.findViewById(R.id.text_view_alarm);
            mclickListener = clickListener;
            mclickListener2 = clickListener2;
            mclickListener3 = clickListener3;
            // All three views share this holder as listener, and onClick tells them apart by view
            // id.
            onOffButton.setOnClickListener(this);
            deleteImage.setOnClickListener(this);
            editImage.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Values come from the TextViews, not the list, so they are whatever was last bound to
            // this row.
            if (v.getId() == R.id.on_off_alarm) {
                String town = textViewTown.getText().toString().trim();
                String alarm = textViewAlarm.getText().toString().trim();
                // The adapter's listener fields are used; onCreateViewHolder passed these same
                // objects into this holder.
                clickListener.onClick(town,alarm);
            } else if (v.getId() == R.id.delete_edit_data) {
                String town = textViewTown.getText().toString().trim();
                clickListener2.onClick(town);
            }else if (v.getId() == R.id.edit_data) {
                String town = textViewTown.getText().toString().trim();
                String geo = textViewGeo.getText().toString().trim();
                clickListener3.onClick(town,geo);
            }
        }


    }
}
