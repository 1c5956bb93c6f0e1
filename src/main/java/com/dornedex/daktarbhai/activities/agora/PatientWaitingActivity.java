package com.dornedex.daktarbhai.activities.agora;

// Stand-in for the video call waiting room: the call SDK cannot be had here, so the screen only
// shows that the patient waits for the doctor of the paid request ("videoCallId" extra).

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.dornedex.daktarbhai.R;
import com.dornedex.daktarbhai.activities.root.BaseActivity;

public class PatientWaitingActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_patient_waiting);

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.waiting_room);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        Bundle extras = getIntent().getExtras();
        int videoCallId = extras == null ? 0 : extras.getInt("videoCallId", 0);
        TextView requestText = findViewById(R.id.tv_waiting_request);
        requestText.setText(getString(R.string.waiting_for_doctor, videoCallId));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
