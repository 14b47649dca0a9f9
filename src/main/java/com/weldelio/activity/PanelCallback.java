/*
 * Declares a public interface with no methods, usable only as a type.
 */
package com.weldelio.activity;

public interface PanelCallback {
}
