/*
 * Shows a waiting message for ten seconds, then swaps it for a success card; the OK button returns
 * to HomeActivity, and back presses are ignored, so OK is the only way out.
 */
package com.dornedex.daktarbhai.activities.user_subscription;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.google.android.material.button.MaterialButton;
import com.dornedex.daktarbhai.R;
import com.dornedex.daktarbhai.activities.root.BaseActivity;
import com.dornedex.daktarbhai.activities.root.HomeActivity;

public class SubscribeOkActivity extends BaseActivity {

    CardView successCard;
    MaterialButton okButton;

    Context context;
    TextView waitingText;
    Handler handler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subscribe_ok);


        context = this;
        successCard = findViewById(R.id.pboard);
        waitingText = findViewById(R.id.favIn);
        okButton = findViewById(R.id.btn_ok);
        okButton.setOnClickListener(v -> click_OkBtnPress(v));

        // The handler posts to the creating thread, the main thread here, so makeLayVisible may
        // touch views; 10000 ms is the ten-second wait.
        handler = new Handler();
        handler.postDelayed(() -> makeLayVisible(), 10000);
    }

    @Override
    protected void onDestroy() {
        // Dropping all pending callbacks stops the delayed swap from running against a destroyed
        // activity.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    private void click_OkBtnPress(View view) {
        // CLEAR_TOP with SINGLE_TOP reuses an existing HomeActivity in the task and removes
        // activities above it, instead of stacking a new one.
        Intent I = new Intent(this, HomeActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);

        startActivity(I);
        this.finish();

        // override animation for going back to main activity
        overridePendingTransition(R.anim.slideback_init, R.anim.slideback_out);
    }

    private void makeLayVisible() {
        waitingText.setVisibility(View.GONE);
        successCard.setVisibility(View.VISIBLE);
    }

    /**
     * Left empty so back does nothing.
     */
    @Override
    public void onBackPressed() {

    }
}
