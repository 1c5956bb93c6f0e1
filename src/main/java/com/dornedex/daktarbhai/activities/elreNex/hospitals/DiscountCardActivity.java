/*
 * Shows the user's discount card. On creation it binds the toolbar and three text fields. The name
 * comes from the static DaktarbhaiConstants.USER_NAME, while the membership ID and expiry date
 * come from the saved session. The close button and the back press both end the screen through
 * closeScreen with a custom exit animation.
 */
package com.dornedex.daktarbhai.activities.elreNex.hospitals;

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

public class DiscountCardActivity extends BaseActivity {
    Context appContext;
    TextView userNameText, membershipIdText, expiryDateText;
    MaterialButton closeButton;
    UserSessionManager sessionManager;

    private void closeScreen() {
        finish();
        // Called right after finish so this animation pair replaces the default exit transition.
        overridePendingTransition(2130772016, 2130772019);
    }

    private void onCloseClicked(View view) {
        closeScreen();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        closeScreen();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131558458);
        appContext = DiscountCardActivity.this;
        sessionManager = new UserSessionManager(appContext);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        closeButton = findViewById(R.id.max_close_button);
        userNameText = findViewById(R.id.max_user_name);
        membershipIdText = findViewById(R.id.max_membership_id);
        expiryDateText = findViewById(R.id.max_expiry_date);
        closeButton.setOnClickListener(this::onCloseClicked);
        // USER_NAME is a static value that GetDiscountActivity fills from the discount response
        // before it starts this screen.
        userNameText.setText(DaktarbhaiConstants.USER_NAME);
        membershipIdText.setText(sessionManager.getSavedMembershipID());
        // A space is added after each comma, so a saved value "a,b" is shown as "a, b".
        String max = sessionManager.getSavedUserMaxSubExpiryDate().replace(",", ", ");
        expiryDateText.setText(max);


    }
}
