/*
 * Receives the text a picker dialog chose and its position in that list.
 */
package com.weldelio.activity;

public interface ValueSelectListener {

	void onValueSelected(String value, int position);

}
