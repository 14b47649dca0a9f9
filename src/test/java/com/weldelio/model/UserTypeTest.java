/*
 * Checks under Robolectric that UserType.getProductType, given the test application context,
 * returns product type 1.
 */
package com.weldelio.model;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UserTypeTest {
    @Test
    public void readsProductTypeFromConfigure() {
        assertEquals(1, UserType.getProductType(RuntimeEnvironment.getApplication()));
    }
}
