/*
 * Binds a list of SelectLevel items to rowlevel rows in a RecyclerView, showing each level's name,
 * training time, time already done and status. Times arrive as colon-separated "h:m:s" strings and
 * are parsed into integers to build compact labels. The status text also picks the button tint.
 * Each row holder looks up its views once when it is created and is reused on every bind.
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
import com.belraren.kegelexercise.model.SelectLevel;

import java.util.List;

public class CustomAdapter extends RecyclerView.Adapter<CustomAdapter.MyViewHolder> {

    List<SelectLevel> datalist;
    Context context;


    public CustomAdapter(Context context, List<SelectLevel> mlist) {
        datalist = mlist;
        this.context = context;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.rowlevel, viewGroup, false);

        return new MyViewHolder(view);
    }

    @SuppressLint({"ClickableViewAccessibility", "NewApi"})
    @Override
    public void onBindViewHolder(@NonNull MyViewHolder myViewHolder, int i) {
        myViewHolder.level.setText(datalist.get(i).getLevel());


        String time = datalist.get(i).getTotalseconds();
        // The string must hold at least three colon-separated integers. Fewer parts throw
        // ArrayIndexOutOfBoundsException, and non-numeric parts throw NumberFormatException.
        String[] split = time.split(":");

        int hh = Integer.parseInt(split[0]);
        int min = Integer.parseInt(split[1]);
        int sec = Integer.parseInt(split[2]);

        // With no hours, "0:05:30" shows "5m 30s". With hours but zero minutes, "1:00:20" shows
        // "1h 20s". Otherwise "1:02:03" shows "1h 2m 3s".
        if (hh == 0) {
            myViewHolder.Trainingtime.setText(min + "m" + " " + sec + "s");
        } else if (min == 0) {
            myViewHolder.Trainingtime.setText(hh + "h" + " " + sec + "s");
        } else {
            myViewHolder.Trainingtime.setText(hh + "h" + " " + min + "m" + " " + sec + "s");
        }

        String time_c = datalist.get(i).getTotalcompleted();

        String[] split_c = time_c.split(":");

        int hh_c = Integer.parseInt(split_c[0]);
        int min_c = Integer.parseInt(split_c[1]);
        int sec_c = Integer.parseInt(split_c[2]);

        // An all-zero done time shows "0s". Any other value shows only minutes and seconds, so
        // "0:04:10" gives "4m 10s".
        if (hh_c == 0 && min_c == 0 && sec_c == 0) {
            myViewHolder.Donetime.setText("0s");
        } else
            myViewHolder.Donetime.setText(min_c + "m" + " " + sec_c + "s");


        // Only the exact status "In\nprogress" gets the light_color tint. Every other status,
        // including one differing only in case or spacing, gets button_round.
        if (datalist.get(i).getStatus().equals("In\nprogress")) {
            myViewHolder.btnok_level.setBackgroundTintList(myViewHolder.btnok_level.getContext().getResources().getColorStateList(R.color.light_color));
        } else {
            myViewHolder.btnok_level.setBackgroundTintList(myViewHolder.btnok_level.getContext().getResources().getColorStateList(R.color.button_round));
        }

        myViewHolder.txt_prg.setText(datalist.get(i).getStatus());


        // The divider is hidden on the last row, and INVISIBLE keeps its space so all rows keep
        // the same height.
        if (i < datalist.size() - 1) {
            myViewHolder.divider.setVisibility(View.VISIBLE);
        } else {
            myViewHolder.divider.setVisibility(View.INVISIBLE);
        }

    }

    @Override
    public int getItemCount() {
        return datalist.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView level, Trainingtime, Donetime, txt_prg,txt_processdatelevel;
        Button btnok_level;
        View divider;

        public MyViewHolder(@NonNull View v) {
            super(v);
            level = v.findViewById(R.id.value_level);
            Trainingtime = v.findViewById(R.id.value_tiimg);
            Donetime = v.findViewById(R.id.value_done);
            txt_prg = v.findViewById(R.id.txt_progress);
            divider = v.findViewById(R.id.dividerlevel);
            btnok_level = v.findViewById(R.id.btn_oklevel);
            txt_processdatelevel = v.findViewById(R.id.txt_processdatelevel);
        }
    }
}
