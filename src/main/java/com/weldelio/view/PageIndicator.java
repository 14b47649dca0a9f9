package com.weldelio.view;

/**
 * A callback that is given the index of the page that has just become selected.
 */
public interface PageIndicator {

    public void onPageChanged(int position);

}
