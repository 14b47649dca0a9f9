/*
 * Names the Panel's modes; gestures set TRACKING while dragging and FLYING on a fling.
 */
package com.weldelio.activity;

enum PanelState {
    ABOUT_TO_ANIMATE, ANIMATING, READY, TRACKING, FLYING, CLICK;
}
