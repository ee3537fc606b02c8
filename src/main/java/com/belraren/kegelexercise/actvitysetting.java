/*
 * A settings screen that lets the user pick Women or Men for the counting background and turn the
 * daily notification on or off. When the consent SDK reports the EEA or an unknown location and
 * the user is not ad-free, it also offers a card to reopen the ad personalization dialog. onCreate
 * finds the views, wires the spinner and switch, then restores the stored gender into the spinner.
 * Spinner picks and switch toggles are written to AppPref at once. Only a gender change is
 * reported back, through an IS_CHANGE extra set in onBackPressed.
 */
package com.belraren.kegelexercise;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.Spinner;
import android.widget.Switch;

import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.belraren.kegelexercise.utils.AdConstants;
import com.belraren.kegelexercise.utils.AdsTwoButtonDialogListener;
import com.belraren.kegelexercise.utils.AppPref;

import java.util.ArrayList;
import java.util.List;

public class actvitysetting extends AppCompatActivity implements AdapterView.OnItemSelectedListener, View.OnClickListener {

    /**
     * Ischange records that the user picked a gender here. isFirstTime lets onItemSelected skip
     * its first callback, which comes from the spinner applying the restored selection rather than
     * from the user.
     */
    boolean Ischange = false, isFirstTime = false;
    Spinner spinner;
    Switch listSwitch;
    CardView cardView, cardviewnoti, cvAdSetting;
    Button btn_back;
    Context context;

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        context = this;

        setContentView(R.layout.activity_setting);

        //set status bar...
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.color_action, getTheme()));

        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.color_action));
        }

        // setIds must run first, since SetclickEvent and the selection below both use the views it
        // finds.
        setIds();//set the ids....
        SetclickEvent();//set the click event

        //check if user selewct male of female for the background of counting
        if (AppPref.getwomen(getApplicationContext())) {
            spinner.setSelection(0);
        } else {
            spinner.setSelection(1);
        }


        // The card is shown only when both conditions hold. Otherwise it is set to GONE, so it
        // takes no space in the layout.
        if (ConsentInformation.getInstance(context).isRequestLocationInEeaOrUnknown() && !AppPref.getIsAdfree(context)) {
            cvAdSetting.setVisibility(View.VISIBLE);
            cvAdSetting.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showDialog();
                }
            });
        } else {
            cvAdSetting.setVisibility(View.GONE);
        }

    }


    /**
     * OK stores PERSONALIZED or NON_PERSONALIZED consent according to the user's choice and then
     * calls AdConstants.setnpa after the new status is stored. Cancel leaves consent unchanged.
     */
    private void showDialog() {
        AdConstants.showPersonalizeDialog(false, context, getString(R.string.app_name), getString(R.string.app_description1), getString(R.string.app_description2), getString(R.string.app_description3), new AdsTwoButtonDialogListener() {
            @Override
            public void onOk(boolean personelized) {
                if (personelized) {
                    ConsentInformation.getInstance(context).setConsentStatus(ConsentStatus.PERSONALIZED);
                } else {
                    ConsentInformation.getInstance(context).setConsentStatus(ConsentStatus.NON_PERSONALIZED);
                }
                AdConstants.setnpa(context);

            }

            @Override
            public void onCancel() {

            }
        });
    }


    // change thumb and track color
    private void switchColor(boolean b) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {

        // MULTIPLY tints thumb and track with the same color: tool_color when on, txtcolor_grey
        // when off.
        listSwitch.getThumbDrawable().setColorFilter(b ? getResources().getColor(R.color.tool_color) : getResources().getColor(R.color.txtcolor_grey), PorterDuff.Mode.MULTIPLY);
        listSwitch.getTrackDrawable().setColorFilter(!b ? getResources().getColor(R.color.txtcolor_grey) : getResources().getColor(R.color.tool_color), PorterDuff.Mode.MULTIPLY);
        }
    }


    //set the id...
    public void setIds() {
        spinner = findViewById(R.id.spinner_gender);
        listSwitch = findViewById(R.id.switch_noti);
        cardView = findViewById(R.id.cardviewst);
        cardviewnoti = findViewById(R.id.cardviewnoti);
        cvAdSetting = findViewById(R.id.cvAdSetting);
        btn_back = findViewById(R.id.btnback_setting);

        //set the spinner background color....
        spinner.getBackground().setColorFilter(Color.parseColor("#939393"), PorterDuff.Mode.SRC_ATOP);
    }

    public void SetclickEvent() {
        cardView.setCardElevation(0f);
        cardviewnoti.setCardElevation(0f);

        //initialize the list for spinner to select the male and female for background of counting...
        List<String> categories = new ArrayList<String>();
        // This order matters, since positions 0 and 1 are what onCreate selects and what
        // onItemSelected maps back to setwomen.
        categories.add("Women");
        categories.add("Men");

        // Creating adapter for spinner
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this, R.layout.spinner_style, categories);

        // Drop down layout style - list view with radio button
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        // attaching data adapter to spinner
        spinner.setAdapter(dataAdapter);
        spinner.setOnItemSelectedListener(this);
        btn_back.setOnClickListener(this);

//set the switch status....
        listSwitch.setChecked(AppPref.isDailyNotification(this));
        // setChecked runs before the listener is attached, so it does not trigger the listener.
        // The color must therefore be set here to match the stored state.
        switchColor(AppPref.isDailyNotification(this));

        listSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isActive) {
                //save the daily notification setting....
                switchColor(isActive);
                // Notification changes are saved immediately and do not set Ischange, so they are
                // not reported to the caller.
                AppPref.setDailyNotification(actvitysetting.this, isActive);
            }
        });
    }

    @Override
    public void onBackPressed() {

        //check is change so set result...
        if (Ischange) {
            Intent intent = new Intent();
            intent.putExtra("IS_CHANGE", Ischange);
            setResult(Exercises.RESULT_CODE, intent);
        }
        finish();
    }


    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

        //select the male or female for background counting....
        if (isFirstTime) {
            Ischange = true;
            // Position 1 (Men) stores false, and any other position stores true.
            if (i == 1) {
                AppPref.setwomen(this, false);
            } else {
                AppPref.setwomen(this, true);
            }
        }
        isFirstTime = true;
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }

    @Override
    public void onClick(View view) {
        // The view is compared by identity with the back button, so only that button closes the
        // screen through onBackPressed.
        if (view == findViewById(R.id.btnback_setting)) {
            onBackPressed();
        }
    }


}
