package com.dornedex.daktarbhai.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.test.core.app.ApplicationProvider;

import com.dornedex.daktarbhai.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.databinding.HomeScreenBinding2;
import app.databinding.InternetCheckBindingImpl;
import app.databinding.KidneyHubBinding;
import app.databinding.KidneyResultBindingImpl;
import app.databinding.PagerScreenBaseBinding;

/**
 * The data-binding classes inflate their layouts through DataBindingUtil and the app's mapper. A
 * plain Application hosts them, so the test does not depend on the rest of the start.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DataBindingTest {

    private LayoutInflater inflater() {
        Context context = new ContextThemeWrapper(ApplicationProvider.getApplicationContext(), R.style.AppTheme);
        return LayoutInflater.from(context);
    }

    @Test
    public void appTourBindingShowsItsViews() {
        PagerScreenBaseBinding binding = PagerScreenBaseBinding.inflate(inflater());

        assertTrue(binding instanceof HomeScreenBinding2);
        View root = binding.getRoot();
        assertSame(root.findViewById(R.id.view_pager), binding.viewPager);
        assertSame(root.findViewById(R.id.recycler_view), binding.recyclerView);
        assertSame(root.findViewById(R.id.fab_button), binding.fabButton);
        assertEquals(root.getContext().getString(R.string.skip), binding.emptyView.getText().toString());
    }

    @Test
    public void includedLayoutGetsItsOwnBinding() {
        KidneyHubBinding binding = KidneyHubBinding.inflate(inflater());

        assertTrue(binding instanceof KidneyResultBindingImpl);
        assertTrue(binding.internetCheckBinding instanceof InternetCheckBindingImpl);
        assertSame(binding.getRoot().findViewById(R.id.retry_button), binding.internetCheckBinding.retryButton);
        assertSame(binding.getRoot().findViewById(R.id.result_list), binding.resultList);
    }
}
