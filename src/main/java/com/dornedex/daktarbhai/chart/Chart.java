package com.dornedex.daktarbhai.chart;

/**
 * One test report of the user, as the chart screen receives the list of them.
 */
public class Chart {
}
