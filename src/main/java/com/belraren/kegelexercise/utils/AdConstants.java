/*
 * AdConstants is a static holder for ad unit ids, a consent dialog, a privacy-policy link opener
 * and a flag for non-personalized ads. Loading the class loads the native library "native-lib",
 * and then the field initializers call its native methods to fill AD_Full, AD_Native and
 * publisherIds. setnpa maps the consent status from ConsentInformation to npaflag.
 * showPersonalizeDialog collects the user's choice and passes it to an AdsTwoButtonDialogListener.
 */
package com.belraren.kegelexercise.utils;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.belraren.kegelexercise.R;

public class AdConstants {
    static {
        // Static initializers run in textual order, so this block must stay above the fields that
        // call native methods, or those calls fail with UnsatisfiedLinkError.
        System.loadLibrary("native-lib");
    }

    /**
     * AD_Banner starts empty, and no initializer here calls strADBANNER to fill it.
     */
    public static String AD_Banner = "";
    public static String AD_Full = strADFULL();
    public static String AD_Native = strAdNative();

    /**
     * The array holds exactly one id, read from the native library.
     */
    public static String[] publisherIds = {strPUBLISHERID()};

    /**
     * The flag stays false until setnpa sees NON_PERSONALIZED.
     */
    public static boolean npaflag = false;

    private static native String strADBANNER();

    private static native String strPUBLISHERID();

    private static native String strADFULL();

    private static native String strAdNative();

    public static int adCount = 0;

    public static int adLimit = 2;

    /**
     * The dialog is shown at once and the listener is called later, from a button tap. When
     * Is_DeactiveCall is true the radios are not pre-set from the stored consent status. OK then
     * reports true only if the personalized radio ends up checked.
     */
    public static void showPersonalizeDialog(boolean Is_DeactiveCall, Context mContext, String title, String desc1, String desc2, String desc3, final AdsTwoButtonDialogListener twoButtonDialogListener) {

        final Dialog dialog = new Dialog(mContext);
        dialog.setContentView(R.layout.alert_dialog_addmob);
        // Back presses and outside taps cannot close the dialog. Only the two buttons close it,
        // and each calls the listener exactly once.
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        TextView txtTitle = dialog.findViewById(R.id.txtTitle);
        TextView txtDesc1 = dialog.findViewById(R.id.txtDesc1);
        TextView txtDesc2 = dialog.findViewById(R.id.txtDesc2);
        TextView txtDesc3 = dialog.findViewById(R.id.txtDesc3);

        final RadioButton radio_personalized = dialog.findViewById(R.id.radioPersonalized);
        final RadioButton radio_nonpersonalized = dialog.findViewById(R.id.radioNonPersonalized);
        final RadioGroup radiGroup = dialog.findViewById(R.id.radioGroup);

        final Button btnCancel = dialog.findViewById(R.id.btnCancel);
        Button btnOk = dialog.findViewById(R.id.btnOk);
        txtTitle.setText(title);
        txtDesc1.setText(desc1);
        txtDesc2.setText(desc2);
        txtDesc3.setText(desc3);
        TextView txtprivacy = dialog.findViewById(R.id.txtprivacy);
        txtprivacy.setText("Learn how " + mContext.getResources().getString(R.string.app_name) + " and our partners collect and use data.");
        txtprivacy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                privacyuriparse(Constants.PRIVACY_POLICY_URL, mContext);
            }
        });

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                twoButtonDialogListener.onCancel();
            }
        });

        // If the status is neither PERSONALIZED nor NON_PERSONALIZED, for example UNKNOWN, both
        // radios stay unchecked.
        if (!Is_DeactiveCall) {
            if (ConsentInformation.getInstance(mContext).getConsentStatus() == ConsentStatus.NON_PERSONALIZED)
                radio_nonpersonalized.setChecked(true);
            else
                radio_nonpersonalized.setChecked(false);

            if (ConsentInformation.getInstance(mContext).getConsentStatus() == ConsentStatus.PERSONALIZED)
                radio_personalized.setChecked(true);
            else
                radio_personalized.setChecked(false);
        }

        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Any other state gives false, whether the non-personalized radio is checked or
                // nothing is checked.
                if (radiGroup.getCheckedRadioButtonId() == R.id.radioPersonalized) {
                    twoButtonDialogListener.onOk(true);
                } else {
                    twoButtonDialogListener.onOk(false);
                }
                dialog.dismiss();
            }
        });
        dialog.show();

    }

    /**
     * The method opens the given URL in a viewer. On ActivityNotFoundException it retries with a
     * plain intent to Constants.PRIVACY_POLICY_URL, whatever URL was passed in. If that second
     * start also fails, its exception reaches the caller.
     */
    public static void privacyuriparse(String Privacy_Policy_URL, Context mContext) {
        Uri uri = Uri.parse(Privacy_Policy_URL);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // NO_HISTORY keeps the viewer off the back stack. NEW_DOCUMENT together with MULTIPLE_TASK
        // opens it in its own task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        try {
            mContext.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(Constants.PRIVACY_POLICY_URL)));
        }
    }

    /**
     * PERSONALIZED sets the flag to false and NON_PERSONALIZED sets it to true. Any other status
     * leaves the value from an earlier call, or false if there was none.
     */
    public static void setnpa(Context mContext) {
        if (ConsentInformation.getInstance(mContext).getConsentStatus() == ConsentStatus.PERSONALIZED) {
            AdConstants.npaflag = false;
        }

        if (ConsentInformation.getInstance(mContext).getConsentStatus() == ConsentStatus.NON_PERSONALIZED) {
            AdConstants.npaflag = true;
        }
        Log.d("consentStatus setting", ConsentInformation.getInstance(mContext).getConsentStatus() + "");
    }
}
