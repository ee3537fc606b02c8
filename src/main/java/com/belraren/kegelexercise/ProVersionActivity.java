/*
 * Lets the user buy the ad-free upgrade. The buy button starts a billing flow for ADFREE_PRODUCT,
 * the result comes back through onPurchasesUpdated, and a success is written to AppPref, which
 * this screen and the tabs read.
 */
package com.belraren.kegelexercise;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.android.billingclient.api.BillingClient;
import com.belraren.kegelexercise.utils.AppPref;

/**
 * Offers the ad-free version. Only a completed purchase of ADFREE_PRODUCT sets it.
 */
public class ProVersionActivity extends AppCompatActivity implements BillingClient.PurchasesUpdatedListener {

    public static final String ADFREE_PRODUCT = "kegel_adfree";
    BillingClient billingClient;
    TextView txt_status;
    Button btn_buy;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pro_version);
        txt_status = findViewById(R.id.txt_status);
        btn_buy = findViewById(R.id.btn_buy);
        billingClient = new BillingClient(this);
        btn_buy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                billingClient.launchBillingFlow(ProVersionActivity.this, ADFREE_PRODUCT);
            }
        });
        showState();
    }

    @Override
    public void onPurchasesUpdated(int responseCode, String productId) {
        // The OK code and the product id must both match. Any other code, or OK for another
        // product, falls to the failure text and leaves the stored flag as it was.
        if (responseCode == BillingClient.OK && ADFREE_PRODUCT.equals(productId)) {
            AppPref.setIsAdfree(this, true);
            showState();
        } else {
            txt_status.setText("The purchase did not complete.");
        }
    }

    /**
     * Only the ad-free case changes the views. Otherwise the layout's own status text and enabled
     * button stay, and once the flag is set nothing here enables buying again.
     */
    private void showState() {
        if (AppPref.getIsAdfree(this)) {
            txt_status.setText("You have the ad-free version.");
            btn_buy.setEnabled(false);
        }
    }
}
