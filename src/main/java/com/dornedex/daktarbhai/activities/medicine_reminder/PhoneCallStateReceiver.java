/*
 * Tracks whether a phone call is in progress: onReceive routes phone-state and outgoing-call
 * broadcasts to a handler that reads the intent's state extra. Ringing or off-hook set the shared
 * DaktarbhaiConstants.isCallingOn flag and post the OFF string on the EventBus singleton, while
 * idle only clears that flag. EventBus observers receive the OFF event synchronously, on the
 * thread running onReceive.
 */
package com.dornedex.daktarbhai.activities.medicine_reminder;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.dornedex.daktarbhai.utility.DaktarbhaiConstants;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class PhoneCallStateReceiver extends BroadcastReceiver {
    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    private final void handlePhoneState(Intent intent) {
        Log.d("PhonCallStatReceivr", "inComing: ");
        // A missing state extra gives null, which matches none of the three comparisons, so the
        // flag keeps its previous value.
        String state = intent.getStringExtra("state");
        Log.d("PhonCallStatReceivr", "inComing: state - " + state);
        if (Intrinsics.areEqual("RINGING", state)) {
            Log.i("PhonCallStatReceivr", "RINGING SENDS BUSY");
            markCalling();
        } else if (Intrinsics.areEqual("OFFHOOK", state)) {
            Log.i("PhonCallStatReceivr", "OFFHOOK SENDS BUSY");
            markCalling();
        } else if (Intrinsics.areEqual("IDLE", state)) {
            Log.i("PhonCallStatReceivr", "IDLE SENDS AVAILABLE");
            markNotCalling();
        }
    }

    /**
     * Applies the same RINGING, OFFHOOK and IDLE mapping as handlePhoneState to outgoing-call
     * broadcasts.
     */
    private final void handleOutgoingCall(Intent intent) {
        Log.d("PhonCallStatReceivr", "outGoing: ");
        String state = intent.getStringExtra("state");
        Log.d("PhonCallStatReceivr", "outGoing: state - " + state);
        if (Intrinsics.areEqual("RINGING", state)) {
            Log.i("PhonCallStatReceivr", "RINGING SENDS BUSY");
            markCalling();
        } else if (Intrinsics.areEqual("OFFHOOK", state)) {
            Log.i("PhonCallStatReceivr", "OFFHOOK SENDS BUSY");
            markCalling();
        } else if (Intrinsics.areEqual("IDLE", state)) {
            Log.i("PhonCallStatReceivr", "IDLE SENDS AVAILABLE");
            markNotCalling();
        }
    }

    /**
     * Unlike markCalling, this posts nothing to EventBus.
     */
    private final void markNotCalling() {
        DaktarbhaiConstants.isCallingOn = false;
    }

    // Flags an active call and posts the OFF event to the observers.
    private final void markCalling() {
        // The flag is set before posting, so observers reacting to OFF already see isCallingOn as
        // true.
        DaktarbhaiConstants.isCallingOn = true;
        EventBus.Companion.getInstance().post("com.dornedex.daktarbhai.activities.medicine_reminder.OFF");
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(intent, "intent");
        String action = intent.getAction();
        // Broadcasts that carry no action are ignored.
        if (action == null) {
            return;
        }
        if (Intrinsics.areEqual(action, "android.intent.action.PHONE_STATE")) {
            handlePhoneState(intent);
        }
        // These are two independent ifs, but an action can equal at most one of the strings, so at
        // most one handler runs per broadcast.
        if (Intrinsics.areEqual(action, "android.intent.action.NEW_OUTGOING_CALL")) {
            handleOutgoingCall(intent);
        }
    }
}
