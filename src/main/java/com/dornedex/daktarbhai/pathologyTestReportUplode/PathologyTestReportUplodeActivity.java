package com.dornedex.daktarbhai.pathologyTestReportUplode;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The screen that the chart's upload button opens to upload a new test report.
 */
public class PathologyTestReportUplodeActivity extends AppCompatActivity {
}
