/*
 * Declares an empty class with no fields, constructors or methods.
 */
package com.weldelio.activity;

final class EmptyPlaceholder {
}
