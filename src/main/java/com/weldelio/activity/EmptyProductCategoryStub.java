/*
 * Declares an empty final class that holds no state and has no methods.
 */
package com.weldelio.activity;

final class EmptyProductCategoryStub {

}
