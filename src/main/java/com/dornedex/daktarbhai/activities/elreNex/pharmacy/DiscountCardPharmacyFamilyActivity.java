/*
 * Shows the family pharmacy discount card, which is the single card plus an effective date. The
 * user name, expiry date and effective date are read from static fields on DaktarbhaiConstants,
 * which the launching screen sets just before starting it. The membership ID comes from the
 * session manager. The close button and the back key both leave through closeScreen, so the exit
 * animation is the same either way.
 */
package com.dornedex.daktarbhai.activities.elreNex.pharmacy;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.button.MaterialButton;
import com.dornedex.daktarbhai.R;
import com.dornedex.daktarbhai.activities.root.BaseActivity;
import com.dornedex.daktarbhai.session.UserSessionManager;
import com.dornedex.daktarbhai.utility.DaktarbhaiConstants;

public class DiscountCardPharmacyFamilyActivity extends BaseActivity{


    TextView userNameView, membershipIdView, expiryDateView, effectiveDateView;
    MaterialButton closeButton;
    UserSessionManager sessionManager;
    Context context;

    /**
     * Calling finish before overridePendingTransition gives the slide-out-right exit, which
     * mirrors how the card slid in.
     */
    private void closeScreen(){
        finish();
        overridePendingTransition(R.anim.anim_slide_in_left, R.anim.anim_slide_out_right);
    }
    private void onCloseClicked(View view) { closeScreen(); }

    @Override
    public void onBackPressed() { closeScreen(); }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_discount_card_pharmacy_family);

        context = this;
        sessionManager = new UserSessionManager(context);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        closeButton = findViewById(R.id.closeButton);
        userNameView = findViewById(R.id.userNameTextView);
        membershipIdView = findViewById(R.id.idTextView);
        expiryDateView = findViewById(R.id.expiryDateTextView);
        effectiveDateView= findViewById(R.id.effectiveDateTextView);

        closeButton.setOnClickListener(v -> onCloseClicked(v));

        userNameView.setText(DaktarbhaiConstants.USER_NAME);
        membershipIdView.setText(sessionManager.getSavedMembershipID());
        // Unlike the single card, the expiry value is shown exactly as stored, with no null
        // handling or comma spacing.
        expiryDateView.setText(DaktarbhaiConstants.SUB_MAX_EXPIRY_DATE);
        effectiveDateView.setText(DaktarbhaiConstants.EFFECTIVE_DATE);

    }
}
