package com.dornedex.daktarbhai.core;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.content.Intent;

import androidx.test.core.app.ApplicationProvider;

import com.dornedex.daktarbhai.activities.bookAppointment.SelectDistrictActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * An activity whose fields are marked for injection gets them from the application's component
 * when it starts: SelectDistrictActivity, started as the appointment screen starts it, receives
 * its division loader; the loader is the component's single instance.
 */
@RunWith(RobolectricTestRunner.class)
public class InjectionTest {

    @Test
    public void startedActivityGetsItsFields() {
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), SelectDistrictActivity.class);
        SelectDistrictActivity first = Robolectric.buildActivity(SelectDistrictActivity.class, intent).setup().get();
        SelectDistrictActivity second = Robolectric.buildActivity(SelectDistrictActivity.class, intent).setup().get();

        assertNotNull(first.dbHelper);
        assertSame(first.dbHelper, second.dbHelper);
    }
}
