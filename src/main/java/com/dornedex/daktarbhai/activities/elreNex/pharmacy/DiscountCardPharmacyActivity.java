/*
 * Shows the single-member pharmacy discount card. The user name and expiry date come from static
 * fields on DaktarbhaiConstants, which the launching screen fills just before starting this one.
 * The membership ID comes from the session manager's saved value. The close button and the back
 * key both leave through closeScreen.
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

public class DiscountCardPharmacyActivity extends BaseActivity{


    TextView userNameView, membershipIdView, expiryDateView;
    MaterialButton closeButton;
    UserSessionManager sessionManager;
    Context context;

    /**
     * Calling finish and then overriding the transition plays the slide-out-right exit, the
     * reverse of the slide-in used when the card is opened.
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
        setContentView(R.layout.activity_discount_card_pharmacy);

        context = this;
        sessionManager = new UserSessionManager(context);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        closeButton = findViewById(R.id.closeButton);
        userNameView = findViewById(R.id.userNameTextView);
        membershipIdView = findViewById(R.id.idTextView);
        expiryDateView = findViewById(R.id.expiryDateTextView);

        closeButton.setOnClickListener(v -> onCloseClicked(v));

        userNameView.setText(DaktarbhaiConstants.USER_NAME);
        membershipIdView.setText(sessionManager.getSavedMembershipID());
        // A null expiry becomes an empty string; otherwise a space is added after each comma, so
        // "a,b" is shown as "a, b".
        String expDate = DaktarbhaiConstants.SUB_MAX_EXPIRY_DATE == null ? "" :  DaktarbhaiConstants.SUB_MAX_EXPIRY_DATE.replace(",", ", ");
        expiryDateView.setText(expDate);

    }
}
