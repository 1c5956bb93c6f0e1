/*
 * Lets the user pick images from device storage and returns the chosen paths to the caller.
 * onCreate binds the views and the click listener, queries MediaStore for the file path of every
 * image with the newest first, and builds the grid adapter over that list. updateSubmitButton
 * reads the adapter's current selection to set the button's count text and enabled state. Submit
 * finishes with RESULT_OK and the selection in the "ImageArray" extra, while back and the up arrow
 * finish with RESULT_CANCELED.
 */
package com.dornedex.daktarbhai.activities.cashClaim;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.MenuItem;
import android.view.View;
import android.widget.GridView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import adapters.GalleryCheckAdapter;

import com.google.android.material.button.MaterialButton;
import com.dornedex.daktarbhai.R;
import com.dornedex.daktarbhai.activities.root.BaseActivity;

import java.util.ArrayList;

/**
 * This class use to load image from phone gallery.
 */

public class CustomGalleryActivity extends BaseActivity implements View.OnClickListener {


    private MaterialButton submitButton;
    private GridView imageGridView;
    private ArrayList imagePaths;
    private GalleryCheckAdapter imageAdapter;


    /************
     * Navigation
     ************/
    private void finishWithCancel() {
        // The cancel result carries an empty intent with no extras.
        Intent data = new Intent();

        setResult(RESULT_CANCELED, data);
        finish();
        overridePendingTransition(R.anim.stay, R.anim.slide_down);
    }

    /***************
     * Data Handling
     ***************/
    private void loadGalleryImages() {
        // Create a cursor to get images
        String[] largeFileProjection = {
                MediaStore.Images.ImageColumns.DATA,
                MediaStore.Images.ImageColumns._ID
        };
        // Sorting by DATE_TAKEN descending puts the newest photos first in the grid.
        String largeFileSort = MediaStore.Images.ImageColumns.DATE_TAKEN + " DESC";
        Cursor myCursor = this.managedQuery(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, largeFileProjection, null, null, largeFileSort);

        imagePaths = new ArrayList();
        // Every cursor row is read by position, and each row's DATA column value is added as a
        // file path.
        for (int i = 0; i < myCursor.getCount(); i++) {
            myCursor.moveToPosition(i);
            int dataColumnIndex = myCursor.getColumnIndex(MediaStore.Images.Media.DATA);

            imagePaths.add(myCursor.getString(dataColumnIndex));
        }
    }

    /*****************
     * Data to Display
     *****************/
    private void initViews() {
        setupToolbar();
        submitButton = findViewById(R.id.submitButton);
        imageGridView = findViewById(R.id.galleryImageGrid);
    }

    /***********
     * Listeners
     ***********/
    private void setListeners() {
        submitButton.setOnClickListener(this);
    }

    /***************
     * Grid handling
     ***************/
    private void setupImageGrid() {
        // This needs imagePaths filled first, which is why onCreate calls loadGalleryImages before
        // this method.
        imageAdapter = new GalleryCheckAdapter(this, imagePaths, true);
        imageGridView.setAdapter(imageAdapter);
        // The button starts from whatever selection the new adapter reports.
        updateSubmitButton();
    }

    public void setupToolbar() {

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.choose_images);
        setSupportActionBar(toolbar);


        ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ab.setDisplayHomeAsUpEnabled(true);
        }
    }


    public void updateSubmitButton() {
        ArrayList selectedImages = imageAdapter.getSelectedPaths();
        // Both branches set the same text, for example "3 " plus the select string; only the
        // enabled state differs, so zero selected shows "0 ..." with the button disabled.
        if (selectedImages.size() > 0) {
            submitButton.setText(selectedImages.size()+" "+getString(R.string.select));
            submitButton.setEnabled(true);
        } else {
            submitButton.setText(selectedImages.size()+" "+getString(R.string.select));
            submitButton.setEnabled(false);
        }
    }

    /*******************
     * Interface Methods
     *******************/

    @Override
    public void onBackPressed() {
        finishWithCancel();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.submitButton:
                ArrayList selectedImages = imageAdapter.getSelectedPaths();
                Intent data = new Intent();
                // The list is sent as its toString form, such as "[a, b]", so the caller has to
                // parse that string back into paths.
                data.putExtra("ImageArray", selectedImages.toString());
                setResult(RESULT_OK, data);
                finish();
                overridePendingTransition(R.anim.stay, R.anim.slide_down);
                break;
        }
    }

    /****************
     * LifeCycle Data
     ****************/
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_custom_gallery);
        // Views are bound before listeners are attached, and images are loaded before the grid is
        // built, because each step uses what the one before it created.
        initViews();
        setListeners();
        loadGalleryImages();
        setupImageGrid();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The up arrow cancels like the back button, and the item is still passed to super.
        if (id == android.R.id.home) {
            finishWithCancel();
        }

        return super.onOptionsItemSelected(item);
    }
}
