/*
 * Runs a guided Kegel workout in three phases: a classic squeeze and relax phase repeated a set
 * number of times, then a 30-second rest, then three quick-pulse stages with 10-second rests
 * between them. When the last pulse stage ends, the day is recorded as done in the database and
 * the next level and day are stored in AppPref. setvar() loads each phase's lengths from the
 * database row that matches the stored level and day. The three inner timer classes share the
 * fragment's timerbreath, millisInFuture and type fields, so pausing cancels whichever timer
 * exists and Resume() rebuilds the right one from the counters that finished phases leave at zero.
 * The btn_pause label ("LEVEL", "CONTINUE", "PAUSE" or "RESUME") decides what a click on it does.
 */
package com.belraren.kegelexercise;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.belraren.kegelexercise.adapter.CustomAdapter;
import com.belraren.kegelexercise.adapter.CustomAdapterDay;
import com.belraren.kegelexercise.database.DatabaseHelper;
import com.belraren.kegelexercise.model.Kegel;
import com.belraren.kegelexercise.model.Selecdaylevel;
import com.belraren.kegelexercise.model.SelectLevel;
import com.belraren.kegelexercise.utils.AppPref;
import com.belraren.kegelexercise.utils.KegelInfo;
import com.belraren.kegelexercise.utils.RecyclerTouchListener;
import com.belraren.kegelexercise.utils.adBackScreenListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class Exercises extends Fragment {

    public View view;
    public TextView Time_left, Squeeze_relax, title_sere, title_exercises;
    public TextView txt_repeat, txt_rest, txt_pulsestime, txt_pulsestitle1, todays_trainig, valuse_ckegel;
    public TextView pulses_1, pulses_2, pulses_3, ttl_sqre, valuse_pkegel, pulse_rese, day_level;
    LinearLayout ll_main, ll_pulses, ll_mainsqre, ll_rest;
    /**
     * One Timer shared by all three phase classes; each Initialize() replaces it, and each
     * cancel() stops whichever Timer is current.
     */
    Timer timerbreath;
    public Button btn_start, btn_pause, btn_how;
    FrameLayout settingexe;
    /**
     * Latest instance of each phase timer, kept so pause, exit and onPause() can cancel whichever
     * one is running.
     */
    PulseseKegel PulseseKegel;
    RestTimer RestTimer;
    ClassciKegel breathTimer;
    Dialog dialog_level;
    Vibrator vibrate;
    CardView cardAdView, noti;
    View shimmerView;
    FrameLayout flAdPlaceHolder;
    public List<SelectLevel> datalist = new ArrayList<>();
    public List<Selecdaylevel> DayList = new ArrayList<>();
    public List<Kegel> KegelList= new ArrayList<>();
    DatabaseHelper db;
    public static int RESULT_CODE = 1001;
    ImageView bkg_gender;

    /**
     * isRelexType flips on every half-second pulse tick to alternate the Squeeze and RELAX labels;
     * Isstarted is true from START until the workout is completed or ended with Complete.
     */
    boolean isRelexType = false, Isstarted = false;
    /**
     * Remaining milliseconds of the current phase, written by each timer's constructor and reduced
     * on each tick; Resume() restarts from what a paused timer left here.
     */
    long millisInFuture;
    /**
     * curr is the pulse stage index (0 to 4); totalTimerTime is the repeat count of the classic
     * phase and is set to 0 when that phase ends, so Resume() skips past it.
     */
    int curr,totalTimerTime = 10;
    /**
     * For ClassciKegel, true means squeeze and false means relax; for PulseseKegel, true means a
     * pulse stage and false means a rest.
     */
    boolean type;
    /**
     * copytimer is the repeat count shown on screen and drops after each relax; countime counts
     * finished squeeze and relax phases, starting at 1.
     */
    int copytimer = totalTimerTime, countime = 1;
    /**
     * Phase lengths in ms; setvar() sets each to the configured seconds plus 1000, so the first
     * tick shows the configured number. For example, 4 s becomes 5000 ms, which shows 4, 3, 2, 1,
     * 0.
     */
    long Squeezezsecond = 4000, relaxsecond = 4000;
    boolean isTimeRunning = true;
    /**
     * Totalrest holds the seconds left in the rest after the classic phase and is 0 once that rest
     * ends or is skipped. pulses1 to pulses3 are pulse stage lengths in seconds, each set to 0
     * when its stage finishes.
     */
    long Totalrest = 31, pulses1 = 11, pulses2 = 11, pulses3 = 11;
    /**
     * Nonzero until the rest after pulse stage 1 or stage 2 finishes; Resume() uses them to choose
     * the rest stage.
     */
    long Resttime1 = 11 , Resttime2 = 11;
    /**
     * Mirrors setMenuVisibility(); the back key offers the exit dialog only while this is true.
     */
    boolean Isopen =false;
    FrameLayout kegelInfo;

    Dialog dialoghow;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @SuppressLint("WrongConstant")
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_exercises, container, false);
        // The vibrator gives a 200 ms buzz at each phase change.
        vibrate = (Vibrator) getActivity().getSystemService(Context.VIBRATOR_SERVICE);
        kegelInfo = view.findViewById(R.id.kegelInfo);
        // Binds every view field; this must run before any of them is used below.
        SetIds();

        // Ad-free users never see the ad card.
        if (AppPref.getIsAdfree(getActivity())) {
            cardAdView.setVisibility(View.GONE);
        }
        db = new DatabaseHelper(getActivity());

        // The lists are filled only when empty, so recreating the view on the same fragment
        // instance does not add the level and day rows twice.
        if (datalist.size() == 0) {
            datalist.addAll(db.getleveldata());
        }
        if (DayList.size() == 0) {
            DayList.addAll(db.getDaydata(AppPref.getclickday(getContext())));
        }
        KegelList.addAll(db.getAllData());

        // With no workout marked as started in preferences, the screen shows the idle layout,
        // where the buttons read LEVEL and START.
        if (!AppPref.getExercisestarted(getContext())) {
            btn_pause.setBackgroundResource(R.drawable.btn_level);
            btn_pause.setText("LEVEL");
            btn_start.setText("START");
            AppPref.setExercisestarted(getContext(), false);
            ll_pulses.setVisibility(View.INVISIBLE);
            ll_mainsqre.setVisibility(View.INVISIBLE);
            ll_rest.setVisibility(View.INVISIBLE);
            ll_main.setVisibility(View.VISIBLE);
        }

        if (AppPref.getwomen(getActivity())) {
            bkg_gender.setImageResource(R.drawable.image_girl);
        } else {
            bkg_gender.setImageResource(R.drawable.image_men);
        }

        // The completion notice appears when the database reports that today's training is already
        // done.
        if (db.getTodayCompleted(System.currentTimeMillis())) {
            noti.setVisibility(View.VISIBLE);
        } else {
            noti.setVisibility(View.GONE);
        }

        settingexe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showMenu(v);
            }
        });

        // Needs KegelList filled first; it copies the current level and day's durations into the
        // fields and labels.
        setvar();

        day_level.setText("Level " + AppPref.getclicklevel(getContext()) + ", Day " + AppPref.getclickday(getContext()));

        btn_how.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialoghow = new Dialog(getActivity());
                dialoghow.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialoghow.setContentView(R.layout.layout_info);
                dialoghow.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialoghow.setCanceledOnTouchOutside(false);
                dialoghow.findViewById(R.id.txt_ok).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialoghow.dismiss();
                    }
                });
                dialoghow.show();
            }
        });

        // The label acts as the state: LEVEL opens the level picker, CONTINUE skips the rest and
        // starts the pulses, and otherwise the click toggles between pause and resume.
        btn_pause.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (btn_pause.getText().equals("LEVEL")) {
                    if (datalist.size() > 0) {
                        datalist.clear();
                    }
                    // Level rows are reloaded from the database each time the picker opens.
                    datalist.addAll(db.getleveldata());

                    dialog_level = new Dialog(getActivity());
                    dialog_level.setContentView(R.layout.layout_level);
                    dialog_level.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    dialog_level.setCanceledOnTouchOutside(true);
                    // The day list stays hidden until a level is tapped; openDayDialog() then
                    // swaps the level list for the day list.
                    dialog_level.findViewById(R.id.frm_day).setVisibility(View.INVISIBLE);
                    RecyclerView cardrecyclerview = dialog_level.findViewById(R.id.recyclerviewlevel);
                    cardrecyclerview.setLayoutManager(new GridLayoutManager(getActivity(), 1));
                    cardrecyclerview.setAdapter(new CustomAdapter(getActivity(), datalist));
                    cardrecyclerview.addOnItemTouchListener(new RecyclerTouchListener(getContext(), cardrecyclerview, new RecyclerTouchListener.ClickListener() {
                        @Override
                        public void onClick(View view, final int position) {
                            // The zero-based row is passed on, and openDayDialog() stores it plus
                            // one as the level.
                            openDayDialog(position);
                        }

                        @Override
                        public void onLongClick(View view, int position) {

                        }
                    }));
                    dialog_level.show();
                } else if (btn_pause.getText().equals("CONTINUE")) {
                    // Iscontinue allows Resume() to rebuild the pulse stages, and setting
                    // Totalrest to 0 stops it from choosing the rest again. The first stage gets
                    // pulses1 seconds plus 1000 ms on 500 ms ticks, so 10 seconds gives 11000 ms.
                    AppPref.setIscontinue(getContext(), true);
                    Totalrest = 0;
                    if (RestTimer != null) {
                        RestTimer.cancel();
                    }
                    ll_pulses.setVisibility(View.VISIBLE);
                    title_exercises.setText("Pulses Kegel");
                    ll_rest.setVisibility(View.INVISIBLE);
                    btn_pause.setText("PAUSE");
                    isRelexType = false;
                    isTimeRunning = true;
                    vibrate.vibrate(200);
                    pulses_1.setTextSize(20);
                    pulses_1.setTextColor(getResources().getColor(R.color.color_red));
                    PulseseKegel = new PulseseKegel(pulses1 * 1000 + 1000, 500, 0, true);
                } else if (isTimeRunning) {
                    if (breathTimer != null) {
                        breathTimer.cancel();
                    }
                    if (PulseseKegel != null) {
                        PulseseKegel.cancel();
                    }
                    if (RestTimer != null) {
                        RestTimer.cancel();
                    }
                    isTimeRunning = false;
                    btn_pause.setText("RESUME");
                } else {
                    Resume();
                    btn_pause.setText("PAUSE");
                }
            }
        });

        btn_start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (btn_start.getText().equals("EXIT")) {
                    DoonExit();
                } else if (btn_start.getText().equals("START")) {
                    // setvar() restores the repeat count and pulse lengths that the last run set
                    // to zero.
                    setvar();
                    Isstarted = true;
                    countime = 1;
                    isTimeRunning = true;
                    // Clears the completion flag; the last pulse stage sets it back to 1.
                    AppPref.setExercisecompleted(getActivity(), 0);
                    AppPref.setExercisestarted(getContext(), true);
                    btn_pause.setBackgroundResource(R.drawable.btn_stop);
                    btn_pause.setVisibility(View.VISIBLE);
                    btn_start.setText("EXIT");
                    btn_pause.setText("PAUSE");
                    title_exercises.setText("Classic Kegel");
                    day_level.setVisibility(View.GONE);
                    ll_main.setVisibility(View.GONE);
                    ll_mainsqre.setVisibility(View.VISIBLE);
                    vibrate.vibrate(200);
                    // The first squeeze phase; ClassciKegel.onFinish() chains each following
                    // phase.
                    breathTimer = new ClassciKegel(Squeezezsecond, 1000, true);
                }
            }
        });

        view.setFocusableInTouchMode(true);
        view.requestFocus();
        // The back key offers the exit confirmation only while a workout is started and this
        // fragment is shown; it returns false, so the key event is not consumed.
        view.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int i, KeyEvent keyEvent) {
                if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                    if (i == KeyEvent.KEYCODE_BACK) {
                        if(AppPref.getExercisestarted(getContext())) {
                            if(Isopen) {
                                DoonExit();
                            }
                        }
                    }
                }
                return false;
            }
        });
        kegelInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the KegelInfo screen, with FLAG_ACTIVITY_CLEAR_TOP set on the intent.
                startActivity(new Intent(getActivity(),KegelInfo.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
            }
        });
        return view;
    }

    /**
     * Looks up every view from the inflated layout; the progress bar starts at 0.
     */
    public void SetIds() {
        progressBar = view.findViewById(R.id.progressbar);
        progressBar.setProgress(0);

        cardAdView = view.findViewById(R.id.cardAdView);
        shimmerView = view.findViewById(R.id.shimmerView);
        flAdPlaceHolder = view.findViewById(R.id.fl_adplaceholder);

        Time_left = view.findViewById(R.id.time_left);
        Squeeze_relax = view.findViewById(R.id.sq_reltime);
        title_sere = view.findViewById(R.id.title_sqre);
        txt_repeat = view.findViewById(R.id.txt_repeat);
        txt_rest = view.findViewById(R.id.txt_resttime);
        btn_pause = view.findViewById(R.id.btn_pause);
        btn_how = view.findViewById(R.id.btnHow);
        ll_pulses = view.findViewById(R.id.ll_pulses);
        ll_mainsqre = view.findViewById(R.id.ll_mainsqre);
        ll_rest = view.findViewById(R.id.ll_rest);
        ll_main = view.findViewById(R.id.ll_main);
        btn_start = view.findViewById(R.id.start_timer);
        settingexe = view.findViewById(R.id.settingexe);
        day_level = view.findViewById(R.id.day_level);
        title_exercises = view.findViewById(R.id.title_exercises);
        txt_pulsestitle1 = view.findViewById(R.id.txt_pulsestitle1);
        valuse_ckegel = view.findViewById(R.id.valuse_ckegel);
        pulses_1 = view.findViewById(R.id.pulses_1);
        pulses_2 = view.findViewById(R.id.pulses_2);
        pulses_3 = view.findViewById(R.id.pulses_3);
        ttl_sqre = view.findViewById(R.id.ttl_sqre);
        valuse_pkegel = view.findViewById(R.id.valuse_pkegel);
        pulse_rese = view.findViewById(R.id.pulse_rese);

        txt_pulsestime = view.findViewById(R.id.txt_pulsestime);
        todays_trainig = view.findViewById(R.id.todays_trainig);
        noti = view.findViewById(R.id.noti);
        bkg_gender = view.findViewById(R.id.bkg_gender);
    }

    @SuppressLint("SetTextI18n")
    public void setvar() {
        // The two rest markers are reset on every call, whether or not a row matches.
        Resttime1 = 11;
        Resttime2 = 11;
        for (int i = 0; i < KegelList.size(); i++) {
            if (KegelList.get(i).getLevel() == AppPref.getclicklevel(getContext()) && KegelList.get(i).getDays() == AppPref.getclickday(getContext())) {
                Squeezezsecond = ((KegelList.get(i).getFirstsec() * 1000) + 1000);
                relaxsecond = ((KegelList.get(i).getSecondsec() * 1000) + 1000);
                totalTimerTime = (KegelList.get(i).getTimes());
                copytimer = totalTimerTime;
                pulses1 = (KegelList.get(i).getPulses1());
                pulses2 = (KegelList.get(i).getPulses2());
                pulses3 = (KegelList.get(i).getPulses3());
                txt_pulsestitle1.setText("Squeeze and relax quickly");
                txt_repeat.setText("" + (KegelList.get(i).getTimes()));
                pulses_1.setText("" + (KegelList.get(i).getPulses1()));
                pulses_2.setText("" + (KegelList.get(i).getPulses2()));
                pulses_3.setText("" + (KegelList.get(i).getPulses3()));
                valuse_ckegel.setText((KegelList.get(i).getFirstsec()) + "s x " + (KegelList.get(i).getSecondsec()) + "s, " + (KegelList.get(i).getTimes()) + " repeats");
                ttl_sqre.setText((KegelList.get(i).getFirstsec()) + " sec  squeeze, " + (KegelList.get(i).getSecondsec()) + " sec" + " relax");
                valuse_pkegel.setText((KegelList.get(i).getPulses1()) + "s, " + (KegelList.get(i).getPulses2()) + "s, " + (KegelList.get(i).getPulses3()) + "s");
                break;
            }
        }
    }

    public ProgressBar progressBar;

    /**
     * Stops whatever phase is running and asks whether to complete the training. Complete returns
     * the screen to its idle layout; cancelling the dialog restarts the timers unless the user had
     * already paused.
     */
    public void DoonExit() {
        // Isopendialog stops onResume() from restarting the timers while this confirmation is
        // open. Resume() and Complete clear it.
        AppPref.setIsopendialog(getContext(), true);
        if (breathTimer != null) {
            breathTimer.cancel();
        }
        if (PulseseKegel != null) {
            PulseseKegel.cancel();
        }
        if (RestTimer != null) {
            RestTimer.cancel();
        }

        isTimeRunning = false;

        new AlertDialog.Builder(getActivity())
                .setMessage("Complete Training ?")
                .setPositiveButton("Complete", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        btn_pause.setBackgroundResource(R.drawable.btn_level);
                        btn_pause.setText("LEVEL");
                        btn_start.setText("START");
                        Isstarted = false;
                        title_exercises.setText("");
                        day_level.setVisibility(View.VISIBLE);
                        AppPref.setExercisestarted(getContext(), false);
                        AppPref.setIsopendialog(getContext(), false);
                        AppPref.setIscontinue(getContext(), false);
                        ll_pulses.setVisibility(View.INVISIBLE);
                        ll_mainsqre.setVisibility(View.INVISIBLE);
                        ll_rest.setVisibility(View.INVISIBLE);
                        ll_main.setVisibility(View.VISIBLE);
                        // The ad callback is empty, so nothing runs after it returns.
                        MainActivity.BackPressedAd(getActivity(), new adBackScreenListener() {
                            @Override
                            public void BackScreen() {

                            }
                        });
                    }
                })
                .show().setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                // Cancel only resumes a started workout that the user had not paused first.
                if (Isstarted) {
                    if (!btn_pause.getText().equals("RESUME")) {
                        Resume();
                    }
                }
            }
        });
    }

    /**
     * Rebuilds the phase that was running by checking the counters in order: classic while
     * totalTimerTime is above 0, then the rest while Totalrest is above 0, then the pulse stages.
     * Each new timer starts from the millisInFuture and type left by the one that was cancelled.
     */
    public void Resume() {
        AppPref.setIsopendialog(getContext(), false);
        if (Isstarted) {
            if (totalTimerTime > 0) {
                // type keeps whether a squeeze or a relax was interrupted.
                breathTimer = new ClassciKegel(millisInFuture, 1000, type);
            } else if (Totalrest > 0) {
                RestTimer = new RestTimer(millisInFuture, 1000);
            } else {
                // The pulse stages are resumed only after CONTINUE has been pressed. The first
                // nonzero value among pulses1, Resttime1, pulses2, Resttime2 and pulses3 picks the
                // stage, because each finished stage sets its own value to zero.
                if (AppPref.getIscontinue(getContext())) {
                    if(pulses1>0) {
                        PulseseKegel = new PulseseKegel(millisInFuture, 500, 0, true);
                    } else if (Resttime1 > 0) {
                        PulseseKegel = new PulseseKegel(millisInFuture, 1000, 1, false);
                    } else if(pulses2>0){
                        PulseseKegel = new PulseseKegel(millisInFuture,500, 2,true);
                    }
                    else if (Resttime2 > 0) {
                        PulseseKegel = new PulseseKegel(millisInFuture, 1000, 3, false);
                    }
                    else if(pulses3>0) {
                        PulseseKegel = new PulseseKegel(millisInFuture, 500, 4, true);
                    }
                } else {
                    // This path means the rest has ended but CONTINUE has not been pressed, so
                    // isTimeRunning stays false.
                    return;
                }
            }
            isTimeRunning = true;
        }
    }

    /**
     * pos is the zero-based level row. Its days fill the second list, and tapping a day asks for
     * confirmation. CHANGE stores level pos+1 and day position+1 (the third level's first day
     * gives level 3, day 1) and then reloads the parameters with setvar().
     */
    public void openDayDialog(final int pos) {
        if (DayList.size() > 0) {
            DayList.clear();
        }
        DayList.addAll(db.getDaydata(pos));

        dialog_level.findViewById(R.id.frm_day).setVisibility(View.VISIBLE);
        dialog_level.findViewById(R.id.frm_level).setVisibility(View.INVISIBLE);
        RecyclerView cardrecyclerviewchild = dialog_level.findViewById(R.id.recyclerviewdays);
        cardrecyclerviewchild.setLayoutManager(new GridLayoutManager(getActivity(), 1));
        cardrecyclerviewchild.setAdapter(new CustomAdapterDay(getActivity(), DayList));
        cardrecyclerviewchild.addOnItemTouchListener(new RecyclerTouchListener(getContext(), cardrecyclerviewchild, new RecyclerTouchListener.ClickListener() {

            @Override
            public void onClick(View childView, final int position) {
                new AlertDialog.Builder(getContext()).setMessage("Change training level?")
                        .setPositiveButton("CHANGE", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                AppPref.setclicklevel(getContext(), (pos + 1));
                                AppPref.setclickday(getContext(), (position + 1));
                                day_level.setText("Level " + AppPref.getclicklevel(getContext()) + ", Day " + AppPref.getclickday(getContext()));
                                dialog_level.dismiss();
                                setvar();

                            }
                        }).setNegativeButton("CANCEL", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog_level.dismiss();
                    }
                }).show();
            }

            @Override
            public void onLongClick(View view, int position) {

            }
        }));
    }

    /**
     * Menu items are matched by their title text. Settings is started for a result with
     * RESULT_CODE, which onActivityResult() handles; the other items only show a toast. Returning
     * false leaves the click unconsumed.
     */
    public void showMenu(final View v) {
        PopupMenu popup = new PopupMenu(getContext(), v);

        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            public boolean onMenuItemClick(MenuItem item) {
                if (item.getTitle().equals("Settings")) {
                    Intent intent = new Intent(getActivity(), actvitysetting.class);
                    startActivityForResult(intent, RESULT_CODE);
                } else if (item.getTitle().equals("Rate the app")) {
                    Toast.makeText(getContext(), "Rate the app", Toast.LENGTH_SHORT).show();
                } else if (item.getTitle().equals("Share with friends")) {
                    Toast.makeText(getContext(), "Share with friends", Toast.LENGTH_SHORT).show();
                } else if (item.getTitle().equals("Privacy policy")) {
                    Toast.makeText(getContext(), "Privacy policy", Toast.LENGTH_SHORT).show();
                } else if (item.getTitle().equals("terms & services")) {
                    Toast.makeText(getContext(), "terms & services", Toast.LENGTH_SHORT).show();
                }
                return false;
            }
        });
        MenuInflater inflater = popup.getMenuInflater();
        inflater.inflate(R.menu.main_menu, popup.getMenu());
        popup.show();
    }

    /**
     * Counts down one squeeze or relax phase in one-second steps. The constructor overwrites the
     * fragment's shared millisInFuture and type and starts counting at once.
     */
    public class ClassciKegel {
        long countdownInterval;
        boolean status = false;

        /**
         * arg is stored in the fragment's type field: true for squeeze, false for relax.
         */
        public ClassciKegel(long millisInFuture, long countdownInterval, boolean arg) {

            Exercises.this.millisInFuture = millisInFuture;
            this.countdownInterval = countdownInterval;
            status = true;
            type = arg;
            Initialize();
        }

        public void cancel() {
            // Clearing status also stops ticks that were already posted to the UI thread but have
            // not run yet.
            status = false;
            if (timerbreath != null) {
                timerbreath.cancel();
            }
        }

        public void Initialize() {
            timerbreath = new Timer();
            // The first tick fires with no delay. Each tick runs on the Timer thread and posts its
            // work to the UI thread, so every change to the shared fields happens there.
            timerbreath.scheduleAtFixedRate(new TimerTask() {
                @Override
                public void run() {
                    getActivity().runOnUiThread(new Runnable() {
                        @SuppressLint("SetTextI18n")
                        public void run() {
                            if (status) {
                                // The tick after the display reaches 0 ends the phase; a 5000 ms
                                // phase therefore finishes on its sixth tick, about 5 seconds
                                // after it starts.
                                if (millisInFuture <= 0) {
                                    if (timerbreath != null) {
                                        status = false;
                                        timerbreath.cancel();
                                    }
                                    onFinish();
                                } else {
                                    // Subtracting before displaying makes the first shown value
                                    // one second below the start, which is why the lengths carry
                                    // an extra 1000 ms.
                                    millisInFuture -= 1000;
                                    if (type) {
                                        title_sere.setText("Squeeze");
                                        title_sere.setTextColor(getResources().getColor(R.color.color_stop));
                                        Squeeze_relax.setTextColor(getResources().getColor(R.color.color_stop));
                                        Squeeze_relax.setText("" + millisInFuture / 1000);
                                    } else {
                                        title_sere.setText("Relax");
                                        title_sere.setTextColor(getResources().getColor(R.color.color_start));
                                        Squeeze_relax.setTextColor(getResources().getColor(R.color.color_start));
                                        Squeeze_relax.setText("" + millisInFuture / 1000);
                                    }
                                }
                            }
                        }
                    });

                }
            }, 0, countdownInterval);
        }

        public void onFinish() {
            // Each repeat is one squeeze phase plus one relax phase
            if (countime < (totalTimerTime * 2)) {
                if (type) {
                    vibrate.vibrate(200);
                    breathTimer = new ClassciKegel(relaxsecond, 1000, false);
                } else {
                    vibrate.vibrate(200);
                    // The on-screen count drops only after a relax, so it counts full repeats
                    // left.
                    copytimer--;
                    txt_repeat.setText("" + copytimer);
                    breathTimer = new ClassciKegel(Squeezezsecond, 1000, true);
                }
                countime++;
            } else {
                // Zero tells Resume() that the classic phase is over; setvar() restores it before
                // the next start.
                totalTimerTime = 0;
                // CONTINUE lets the user end the rest early.
                btn_pause.setText("CONTINUE");
                ll_mainsqre.setVisibility(View.INVISIBLE);
                ll_rest.setVisibility(View.VISIBLE);
                title_exercises.setText("Rest");
                vibrate.vibrate(200);
                // 31000 ms shows 0:30 down to 0:00, then finishes on the next tick.
                RestTimer = new RestTimer(31000, countdownInterval);
            }
        }
    }

    /**
     * Counts down the rest after the classic phase and shows it as 0:ss; when it ends, the workout
     * waits for CONTINUE.
     */
    public class RestTimer {
        long countdownInterval;
        boolean status = false;

        public RestTimer(long millisInFuture, long countdownInterval) {
            // Totalrest is set back to 31 on every construction, including when Resume() rebuilds
            // the rest.
            Totalrest = 31;
            Exercises.this.millisInFuture = millisInFuture;
            this.countdownInterval = countdownInterval;
            status = true;
            Initialize();
        }

        public void cancel() {
            status = false;
            if (timerbreath != null) {
                timerbreath.cancel();
            }
        }

        public void Initialize() {
            timerbreath = new Timer();
            timerbreath.scheduleAtFixedRate(new TimerTask() {
                @Override
                public void run() {
                    getActivity().runOnUiThread(new Runnable() {
                        @SuppressLint("SetTextI18n")
                        public void run() {
                            if (status) {
                                if (millisInFuture <= 0) {
                                    if (timerbreath != null) {
                                        status = false;
                                        timerbreath.cancel();
                                    }
                                    onFinish();
                                } else {
                                    millisInFuture -= 1000;
                                    Totalrest--;
                                    // Pads a single digit with a zero: 9 seconds shows "0:09".
                                    if ((millisInFuture / 1000) >= 10) {
                                        txt_rest.setText("0:" + (millisInFuture / 1000));
                                    } else {
                                        txt_rest.setText("0:0" + (millisInFuture / 1000));
                                    }
                                }
                            }
                        }
                    });
                }
            }, 0, countdownInterval);
        }

        public void onFinish() {
            // Both values at zero make Resume() return without starting anything until CONTINUE is
            // pressed.
            isTimeRunning = false;
            Totalrest = 0;
        }
    }

    /**
     * Runs one pulse or rest stage. min becomes curr, the stage index 0 to 4, and arg becomes
     * type: true for a pulse stage with 500 ms ticks, false for a 10-second rest with 1000 ms
     * ticks.
     */
    public class PulseseKegel {
        long countdownInterval;
        boolean status = false;

        public PulseseKegel(long millisInFuture, long countdownInterval, int min, boolean arg) {
            Exercises.this.millisInFuture = millisInFuture;
            this.countdownInterval = countdownInterval;
            status = true;
            curr = min;
            type = arg;
            Initialize();
        }

        public void cancel() {
            status = false;
            if (timerbreath != null) {
                timerbreath.cancel();
            }
        }

        public void Initialize() {
            timerbreath = new Timer();
            timerbreath.scheduleAtFixedRate(new TimerTask() {
                @Override
                public void run() {
                    getActivity().runOnUiThread(new Runnable() {
                        @SuppressLint("SetTextI18n")
                        public void run() {
                            if (status) {
                                if (millisInFuture <= 0) {
                                    if (timerbreath != null) {
                                        status = false;
                                        timerbreath.cancel();
                                    }
                                    onFinish();
                                } else {
                                    // In a pulse stage, each half-second tick flips between
                                    // Squeeze and RELAX, so one squeeze and one relax make up each
                                    // second. The number shows whole seconds left: 11000 ms
                                    // becomes 10500, which shows 10.
                                    if (type) {
                                        millisInFuture -= 500;
                                        if (!isRelexType) {
                                            pulse_rese.setText("Squeeze");
                                            pulse_rese.setTextColor(getResources().getColor(R.color.color_stop));
                                            txt_pulsestime.setTextColor(getResources().getColor(R.color.color_stop));
                                            isRelexType = true;
                                        } else {
                                            pulse_rese.setText("RELAX");
                                            pulse_rese.setTextColor(getResources().getColor(R.color.color_start));
                                            txt_pulsestime.setTextColor(getResources().getColor(R.color.color_start));
                                            isRelexType = false;
                                        }
                                    } else {
                                        millisInFuture -= 1000;
                                        pulse_rese.setText("RELAX");
                                        pulse_rese.setTextColor(getResources().getColor(R.color.color_start));
                                        txt_pulsestime.setTextColor(getResources().getColor(R.color.color_start));
                                    }
                                    txt_pulsestime.setText("" + (millisInFuture / 1000));
                                }
                            }
                        }
                    });
                }
            }, 0, countdownInterval);
        }

        public void onFinish() {
            // Stages alternate: pulses (0, 2, 4) and rests (1, 3)
            if (curr == 0) {
                vibrate.vibrate(200);
                pulses1=0;
                PulseseKegel = new PulseseKegel((10* 1000) + 1000, 1000, 1,false);
            }
            else if (curr == 1) {
                // The highlight moves from the first pulse label to the second as stage 2 begins;
                // stage 4 does the same for the third label.
                pulses_1.setTextSize(17);
                pulses_1.setTextColor(getResources().getColor(R.color.txtcolor_grey));
                pulses_2.setTextSize(20);
                pulses_2.setTextColor(getResources().getColor(R.color.color_red));
                vibrate.vibrate(200);
                Resttime1=0;
                PulseseKegel = new PulseseKegel((pulses2*1000)+(1000), 500,2,true);
            }
            else if (curr == 2) {
                vibrate.vibrate(200);
                pulses2=0;
                PulseseKegel = new PulseseKegel((10* 1000) + 1000, 1000, 3,false);
            }
            else if (curr == 3) {
                pulses_2.setTextSize(17);
                pulses_2.setTextColor(getResources().getColor(R.color.txtcolor_grey));
                pulses_3.setTextSize(20);
                pulses_3.setTextColor(getResources().getColor(R.color.color_red));
                vibrate.vibrate(200);
                Resttime2=0;
                PulseseKegel = new PulseseKegel((pulses3*1000)+ (1000), 500,4,true);
            }
            else {
                pulses_3.setTextSize(17);
                pulses_3.setTextColor(getResources().getColor(R.color.txtcolor_grey));
                pulses3=0;
                noti.setVisibility(View.VISIBLE);
                AppPref.setExercisecompleted(getActivity(), 1);
                db.updateData(System.currentTimeMillis(), String.valueOf(AppPref.getExercisecompleted(getActivity())),String.valueOf(AppPref.getclicklevel(getContext())),String.valueOf(AppPref.getclickday(getContext())));

                Selecdaylevel selecdaylevel = db.getNextDay(AppPref.getclicklevel(getContext()), AppPref.getclickday(getContext()));

                AppPref.setclickday(getContext(), Integer.parseInt(selecdaylevel.getDays()));
                AppPref.setclicklevel(getContext(), Integer.parseInt(selecdaylevel.getKegel_level()));

                title_exercises.setText("");
                day_level.setVisibility(View.VISIBLE);
                AppPref.setIscontinue(getContext(), false);
                Isstarted = false;
                day_level.setText("Level " + AppPref.getclicklevel(getContext()) + ", Day " +
                        AppPref.getclickday(getContext()));
                btn_pause.setBackgroundResource(R.drawable.btn_level);
                btn_start.setText("START");
                ll_main.setVisibility(View.VISIBLE);
                ll_mainsqre.setVisibility(View.INVISIBLE);
                ll_pulses.setVisibility(View.INVISIBLE);
                todays_trainig.setText("Tomorrow's \n Training");
                txt_pulsestime.setTextColor(getResources().getColor(R.color.darkblue));
                btn_pause.setText("LEVEL");
                setvar();
                MainActivity.BackPressedAd(getActivity(), new adBackScreenListener() {
                    @Override
                    public void BackScreen() {

                    }
                });
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The background image is refreshed only when Settings returns IS_CHANGE as true.
        if (requestCode == RESULT_CODE) {
            if (data != null) {
                if (data.getBooleanExtra("IS_CHANGE", false)) {
                    if (AppPref.getwomen(getActivity())) {
                        bkg_gender.setImageResource(R.drawable.image_girl);
                    } else {
                        bkg_gender.setImageResource(R.drawable.image_men);
                    }
                }
            }
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Restarts the timers on return only for a started workout with no exit dialog open that
        // the user had not paused.
        if (Isstarted) {
            if (!AppPref.getIsopendialog(getContext())) {
                if (!btn_pause.getText().equals("RESUME")) {
                    Resume();
                }
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Timers stop whenever the fragment pauses. RESUME is not shown here, so onResume() or
        // setMenuVisibility() will restart them.
        if (Isstarted && isTimeRunning) {
            if (breathTimer != null) {
                breathTimer.cancel();
            }
            if (PulseseKegel != null) {
                PulseseKegel.cancel();
            }
            if (RestTimer != null) {
                RestTimer.cancel();
            }
            isTimeRunning = false;
        }
    }

    @Override
    public void setMenuVisibility(final boolean visible) {
        // Visibility of this fragment drives the timers: becoming visible resumes a started,
        // unpaused workout; becoming hidden calls onPause() directly. Unlike onResume(), this path
        // does not check the exit-dialog flag.
        if (visible) {
            Isopen =true;
            if (Isstarted) {
                if (!btn_pause.getText().equals("RESUME")) {
                    Resume();
                }
            }
        } else{
            Isopen=false;
            onPause();
        }
        super.setMenuVisibility(visible);
    }

    /**
     * Shows the native ad preloaded in MainActivity.nativeAd in place of the shimmer placeholder,
     * or hides the ad card if MainActivity reports the load failed. If neither is set, the
     * placeholder stays.
     */
    public void setNativeLayout() {
        if (MainActivity.nativeAd != null) {
            try {
                NativeAdView adView = (NativeAdView) getLayoutInflater().inflate(R.layout.ad_admob_native_medium, null);
                populateMedium(MainActivity.nativeAd, adView);
                flAdPlaceHolder.removeAllViews();
                flAdPlaceHolder.addView(adView);
                shimmerView.setVisibility(View.GONE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (MainActivity.isNativeFailed) {
            cardAdView.setVisibility(View.GONE);
        }
    }

    /**
     * Registers each asset view with the NativeAdView, then fills in its text and images.
     * setNativeAd comes last, after every asset view is registered and filled.
     */
    static void populateMedium(NativeAd nativeAd, NativeAdView adView) {
        adView.setHeadlineView(adView.findViewById(R.id.contentad_headline));
        adView.setImageView(adView.findViewById(R.id.contentad_image));
        adView.setBodyView(adView.findViewById(R.id.contentad_body));
        adView.setCallToActionView(adView.findViewById(R.id.contentad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.contentad_logo));
        adView.setAdvertiserView(adView.findViewById(R.id.contentad_advertiser));

        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
        ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        ((TextView) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
        ((TextView) adView.getAdvertiserView()).setText(nativeAd.getAdvertiser());

        List<NativeAd.Image> images = nativeAd.getImages();
        // Only the first image is shown, and only when the ad has at least one.
        if (images.size() > 0) {
            ((ImageView) adView.getImageView()).setImageDrawable(images.get(0).getDrawable());
        }

        NativeAd.Image icon = nativeAd.getIcon();
        // Without an icon the icon view is hidden, so an ad shown earlier cannot leave its icon
        // behind.
        if (icon == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(icon.getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        adView.setNativeAd(nativeAd);
    }
}
