/*
 * Binds a list of Selecdaylevel items to rowday rows, showing each day's number, kegel type and
 * pulses, along with a status and a date. A day counts as completed when its Datetime is
 * non-empty: that value is read as epoch milliseconds and formatted as a date, and the button gets
 * the color_start tint. An empty Datetime shows "Not Started" with the button_round tint and no
 * date. The constructor creates a DatabaseHelper that the adapter keeps in a field.
 */
package com.belraren.kegelexercise.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.belraren.kegelexercise.R;
import com.belraren.kegelexercise.database.DatabaseHelper;
import com.belraren.kegelexercise.model.Selecdaylevel;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class CustomAdapterDay extends RecyclerView.Adapter<CustomAdapterDay.MyViewHolder> {
    List<Selecdaylevel> DayList;
    Context context;
    DatabaseHelper db;


    /**
     * The list is held by reference, so later changes to it show only after the adapter is
     * notified.
     */
    public CustomAdapterDay(Context context,List<Selecdaylevel> mlist)
    {
        this.context=context;
        DayList=mlist;
        db=new DatabaseHelper(context);
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view= LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.rowday,viewGroup,false);
        return  new MyViewHolder(view);
    }

    @SuppressLint({"ClickableViewAccessibility", "NewApi"})
    @Override
    public void onBindViewHolder(@NonNull MyViewHolder myViewHolder, int i) {

        myViewHolder.day.setText(DayList.get(i).getDays());

        myViewHolder.kegel_type.setText(DayList.get(i).getClassic());

        myViewHolder.txt_pulses.setText(DayList.get(i).getPulses());

        db.getDataCount(String.valueOf(i),String.valueOf(i));

        if (DayList.get(i).getIscomplete().equals("0")) {
            myViewHolder.txt_process.setText("Not Started");
        }

        // Datetime must be non-null. A non-empty value that is not a whole number throws
        // NumberFormatException at parseLong.
        if (!DayList.get(i).getDatetime().equals("")){
            String data=DayList.get(i).getDatetime();

            long milisecond = Long.parseLong(data);
            // The date is formatted in the device's default time zone, so 0 gives "01/01/1970"
            // only where that zone is UTC. A new formatter is created on each bind.
            SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy");
            String dateString = sdf.format(new Date(milisecond));
            myViewHolder.btn_ok.setBackgroundTintList(myViewHolder.btn_ok.getContext().getResources().getColorStateList(R.color.color_start));
            myViewHolder.txt_process.setText("Completed");
            myViewHolder.date.setText(dateString);
        }
        else {
            myViewHolder.btn_ok.setBackgroundTintList(myViewHolder.btn_ok.getContext().getResources().getColorStateList(R.color.button_round));
            myViewHolder.txt_process.setText("Not Started");
            myViewHolder.date.setText("");
        }

        // Every row except the last gets a divider. INVISIBLE on the last row keeps that row's
        // height the same as the others.
        if(i<DayList.size()-1){
            myViewHolder.divider.setVisibility(View.VISIBLE);
        }else{
            myViewHolder.divider.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return DayList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView day,kegel_type,txt_pulses,date,txt_process;
        View divider;
        Button btn_ok;

        public MyViewHolder(@NonNull View v) {
            super(v);

            day=v.findViewById(R.id.value_day);
            kegel_type=v.findViewById(R.id.value_classic);
            txt_pulses=v.findViewById(R.id.valuse_pulses);
            txt_process=v.findViewById(R.id.txt_processdays);
            divider=v.findViewById(R.id.dividerday);
            date=v.findViewById(R.id.txt_processdate);
            btn_ok=v.findViewById(R.id.btn_ok);

        }
    }
}
