/*
 * Offers two booking routes as two cards. The first card sets the shared module flag to
 * duty-doctor booking and opens the general doctors list, and the second opens the speciality
 * list. Both slide forward, while back and the toolbar up arrow close this screen with a
 * slide-back animation.
 */
package com.dornedex.daktarbhai.activities.video_conference;

import app.databinding.CardListBinding;

import app.dialogs.LoadingDialogFragment;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.dornedex.daktarbhai.R;
import com.dornedex.daktarbhai.activities.bookAppointment.AppointmentGeneralDoctorsActivity;
import com.dornedex.daktarbhai.activities.root.BaseActivity;
import com.dornedex.daktarbhai.utility.DaktarbhaiConstants;

import java.util.ArrayList;

public final class VCDoctorSpecialityActivity extends BaseActivity {
    private CardListBinding binding;
    private LoadingDialogFragment loadingDialog;
    private ArrayList specialityList = new ArrayList<>();

    @Override
    public void onBackPressed() {
        finishWithAnimation();
    }

    @Override
protected void onCreate(Bundle savedInstanceState) {
        super.onCreate( savedInstanceState );
        // The binding is stored in the field before initViews, which reads its cards and recycler
        // view through it.
        CardListBinding binding = CardListBinding.inflate(getLayoutInflater());
        this.binding = binding;
        setContentView(binding.getRoot());
        initViews();

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow closes the screen with the slide-back animation, and the item is still
        // passed on to the superclass.
        if (item.getItemId() == android.R.id.home) {
            finishWithAnimation();
        }
        return super.onOptionsItemSelected(item);
    }

    private final void finishWithAnimation() {
        finish();
        overridePendingTransition(R.anim.left_in, R.anim.right_out);

    }

    private final void initViews() {
        setupToolbar();
        this.loadingDialog = new LoadingDialogFragment();
        // setHasFixedSize tells the RecyclerView that adapter content changes do not alter its
        // size; no adapter is attached here.
        this.binding.recyclerView.setHasFixedSize(true);
        this.binding.firstCard.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    VCDoctorSpecialityActivity.openGeneralDoctors(VCDoctorSpecialityActivity.this, view);
                }
        });

        this.binding.secondCard.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    VCDoctorSpecialityActivity.openSpecialityList(VCDoctorSpecialityActivity.this, view);
                }
        });

    }

    public final void setupToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.bookAppointmentTitle);
        this.setSupportActionBar( toolbar );
        ActionBar actionBar = this.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled( true );
        }

    }

    private static final void openGeneralDoctors(VCDoctorSpecialityActivity activity, View view) {
        // Only this route sets the shared flag, so the speciality route leaves whatever value an
        // earlier flow stored there.
        DaktarbhaiConstants.appointmentFromWhichModuleFlag = "bookAppointmentDutyDoctor";
        android.content.Intent intent = new android.content.Intent(activity, AppointmentGeneralDoctorsActivity.class);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.right_in, R.anim.left_out);
    }

    private static final void openSpecialityList(VCDoctorSpecialityActivity activity, View view) {
        android.content.Intent intent = new android.content.Intent(activity, VCDoctorSpecialityListActivity.class);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.right_in, R.anim.left_out);
    }
}
