/*
 * Base for screens that use in-app billing: each subclass supplies its layout through newlayout(),
 * and onCreate builds a BillingProcessor into the static bp field. Subclasses call perchaseNow()
 * to buy "mirror_paid" and ask bp whether it is owned. The purchase result returns through
 * onActivityResult, which offers it to bp first.
 */
package com.bravitia.magnifier.camera.mirror.mirrorcam.editor;

import android.content.Intent;
import android.os.Bundle;
import androidx.appcompat.app.AppCompatActivity;
import android.widget.Toast;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.TransactionDetails;

public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Static, so every screen reads the processor made by the most recently created BaseActivity;
     * it stays null until the first onCreate runs.
     */
    public static BillingProcessor bp;
    private String base64EncodedPurchaseKey = "YOUR_LICENSE_KEY";

    protected abstract int newlayout();

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        bp = new BillingProcessor(getApplicationContext(), base64EncodedPurchaseKey, billingHandler);
    }

    /**
     * Relies on bp having been built by onCreate; the outcome arrives through billingHandler.
     */
    protected void perchaseNow(){

        bp.purchase(BaseActivity.this, "mirror_paid");     // Paid Add-On
    }

    BillingProcessor.IBillingHandler billingHandler = new BillingProcessor.IBillingHandler() {
        @Override
        public void onProductPurchased(String s, TransactionDetails transactionDetails) {

            Toast.makeText(BaseActivity.this, "Premium Product Perchased", Toast.LENGTH_SHORT).show();


        }

        @Override
        public void onPurchaseHistoryRestored() {

        }

        @Override
        public void onBillingError(int errorCode, Throwable throwable) {

            switch (errorCode)
            {
                case 0:
                    Toast.makeText(BaseActivity.this, "Successful purchase this item!", Toast.LENGTH_LONG).show();
                    break;

                case 1:
                    Toast.makeText(BaseActivity.this, "Transaction cancel!", Toast.LENGTH_LONG).show();
                    break;

            }

        }

        @Override
        public void onBillingInitialized() {

        }
    };


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // handleActivityResult returns true when it consumed a billing result; only other results
        // reach the superclass.
        if (!bp.handleActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
}
