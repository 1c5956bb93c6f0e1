/*
 * Shows a status text after unsubscribing and, 10 seconds later, replaces it with a done card; the
 * home button returns to HomeActivity at any time.
 */
package com.dornedex.daktarbhai.activities.user_subscription;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.google.android.material.button.MaterialButton;
import com.dornedex.daktarbhai.R;
import com.dornedex.daktarbhai.activities.root.BaseActivity;
import com.dornedex.daktarbhai.activities.root.HomeActivity;

public class UnsubscribeOkActivity extends BaseActivity {

    CardView doneCard;
    TextView statusText;
    MaterialButton homeButton;
    /**
     * Bound explicitly to the main looper, so the posted swap runs on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_unsubscribe_ok);

        doneCard = findViewById(R.id.done_card);
        statusText = findViewById(R.id.status_text);
        homeButton = findViewById(R.id.home_button);

        // Home works before the card shows; the posted callback is removed when the screen is
        // destroyed.
        homeButton.setOnClickListener(this::onHomeClicked);

        // after 10 seconds (10,000 milliseconds), show the done card
        handler.postDelayed(this::showDoneCard, 10000);
    }

    @Override
    protected void onDestroy() {
        // A null token removes every pending callback and message, including the delayed
        // showDoneCard.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    private void showDoneCard(){
        statusText.setVisibility(View.GONE);
        doneCard.setVisibility(View.VISIBLE);
    }

    private void onHomeClicked(View view){
        Intent homeIntent = new Intent(UnsubscribeOkActivity.this, HomeActivity.class);
        // With CLEAR_TOP plus SINGLE_TOP, an existing HomeActivity in the task has the screens
        // above it closed and receives this intent instead of being recreated.
        homeIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(homeIntent);
        this.finish();
        overridePendingTransition(R.anim.slide_to_right_in, R.anim.slide_to_right_out);
    }
}
