/*
 * Settings screen with switches for tips, pn and sound, plus a version label. Toggling a switch
 * immediately writes an "On" or "Off" string under that switch's own key in the private settings
 * SharedPreferences. onCreate attaches the listeners before it restores the saved state, so
 * checking a switch during restore also writes its "On" value back through the listener. Only a
 * stored "On" value checks a switch; a missing key or any other value leaves the switch as the
 * layout defines it.
 */
package com.dornedex.daktarbhai.activities.userAccount;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;

import com.facebook.appevents.AppEventsLogger;
import com.dornedex.daktarbhai.R;
import com.dornedex.daktarbhai.activities.root.BaseActivity;
import com.dornedex.daktarbhai.api.URLConstant;
import com.dornedex.daktarbhai.session.UserSessionManager;
import com.dornedex.daktarbhai.utility.DaktarbhaiConstants;

public final class UserSettingActivity extends BaseActivity implements URLConstant {
    private AppEventsLogger eventsLogger;
    private UserSessionManager sessionManager;
    private TextView versionText;
    private SharedPreferences preferences;
    private SwitchCompat tipsSwitch;
    private SwitchCompat pnSwitch;
    private SwitchCompat soundSwitch;
    
    /**
     * The title is set on the Toolbar before setSupportActionBar, so the action bar takes it over
     * along with the up button.
     */
    public final void setupToolbar() {
        Toolbar toolbar = this.findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.setting);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();

        if(actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        }

    private final void exitActivity() {
        this.finish();
        this.overridePendingTransition(2130772016, 2130772019);
    }

    /**
     * The handler does nothing when preferences is still null. For example, checking the switch
     * stores "tipsOn" under TIPS and unchecking stores "tipsOff". apply saves asynchronously
     * without blocking the UI thread.
     */
    private static final void handleTipsToggle(UserSettingActivity activity, CompoundButton compoundButton, boolean isChecked) {
        SharedPreferences prefs = activity.preferences;
        SharedPreferences.Editor editor = prefs != null ? prefs.edit() : null;

        if(isChecked) {
            if(editor != null) {
                editor.putString(DaktarbhaiConstants.TIPS, "tipsOn");
            }
        } else if(editor != null) {
            editor.putString(DaktarbhaiConstants.TIPS, "tipsOff");
        }

        if(editor != null) {
            editor.apply();
        }

    }

    private static final void handlePnToggle(UserSettingActivity activity, CompoundButton compoundButton, boolean isChecked) {
        SharedPreferences prefs = activity.preferences;
        SharedPreferences.Editor editor = prefs != null ? prefs.edit() : null;

        if(isChecked) {
            if(editor != null) {
                // The key "pn" is a literal here, not a constant, so onCreate must read the same
                // literal to restore this switch.
                editor.putString("pn", "pnOn");
            }
        } else if(editor != null) {
            editor.putString("pn", "pnOff");
        }

        if(editor != null) {
            editor.apply();
        }

    }

    /**
     * Same pattern as the tips handler, storing "soundOn" or "soundOff" under the literal key
     * "sound".
     */
    private static final void handleSoundToggle(UserSettingActivity activity, CompoundButton compoundButton, boolean isChecked) {
        SharedPreferences prefs = activity.preferences;
        SharedPreferences.Editor editor = prefs != null ? prefs.edit() : null;

        if(isChecked) {
            if(editor != null) {
                editor.putString("sound", "soundOn");
            }
        } else if(editor != null) {
            editor.putString("sound", "soundOff");
        }

        if(editor != null) {
            editor.apply();
        }

    }

    public void onBackPressed() {
        this.exitActivity();
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_setting);
        this.setupToolbar();
        this.eventsLogger = AppEventsLogger.newLogger(this);
        this.sessionManager = new UserSessionManager(this);
        this.versionText = this.findViewById(R.id.version_text);
        this.tipsSwitch = this.findViewById(R.id.switch_tips);
        this.pnSwitch = this.findViewById(R.id.switch_pn);
        this.soundSwitch = this.findViewById(R.id.switch_sound);
        TextView versionView = this.versionText;
        if(versionView != null) {
            versionView.setText("v 2.10.6");
        }

        // Assigned before any listener can fire, so every toggle, including those caused by the
        // restore below, finds the preferences set.
        this.preferences = this.getSharedPreferences(DaktarbhaiConstants.SETTINGS_PREFERENCE, MODE_PRIVATE);
        SwitchCompat switchView = this.tipsSwitch;
        if(switchView != null) {
             // The lambda captures this activity and passes it to the static handler, which reads
             // its preferences field when the switch changes.
             CompoundButton.OnCheckedChangeListener listener = (compoundButton, isChecked) -> handleTipsToggle(this, compoundButton, isChecked);
            switchView.setOnCheckedChangeListener(listener);

        }
        switchView = this.pnSwitch;
        if(switchView != null) {
              CompoundButton.OnCheckedChangeListener listener = (compoundButton, isChecked) -> handlePnToggle(this, compoundButton, isChecked);
              switchView.setOnCheckedChangeListener(listener);

        }
        switchView = this.soundSwitch;
        if(switchView != null) {
             CompoundButton.OnCheckedChangeListener listener = (compoundButton, isChecked) -> handleSoundToggle(this, compoundButton, isChecked);
             switchView.setOnCheckedChangeListener(listener);
        }
        SharedPreferences prefs = this.preferences;
        String savedValue;
        if(prefs != null) {
            // The "" default means a key that was never written does not equal "tipsOn", so the
            // switch stays unchecked.
            savedValue = prefs.getString(DaktarbhaiConstants.TIPS, "");
        } else {
            savedValue = null;
        }

        SwitchCompat targetSwitch;
        if(savedValue != null && savedValue.equals("tipsOn")) {
            targetSwitch = this.tipsSwitch;
            if(targetSwitch != null) {
                // This call fires the listener attached above, which writes "tipsOn" again; the
                // value is unchanged.
                targetSwitch.setChecked(true);
            }
        }

        prefs = this.preferences;
        if(prefs != null) {
            savedValue = prefs.getString("sound", "");
        } else {
            savedValue = null;
        }

        // The switches are restored in the order tips, sound, pn; each read is independent of the
        // others.
        if(savedValue != null && savedValue.equals("soundOn")) {
            targetSwitch = this.soundSwitch;
            if(targetSwitch != null) {
                targetSwitch.setChecked(true);
            }
        }

        prefs = this.preferences;
        if(prefs != null) {
            savedValue = prefs.getString("pn", "");
        } else {
            savedValue = null;
        }

        if(savedValue != null && savedValue.equals("pnOn")) {
            targetSwitch = this.pnSwitch;
            if(targetSwitch != null) {
                targetSwitch.setChecked(true);
            }
        }

    }

    /**
     * Any menu item finishes the screen here, not only the home button.
     */
    public boolean onOptionsItemSelected(MenuItem item) {
        this.exitActivity();
        return super.onOptionsItemSelected(item);
    }
}
