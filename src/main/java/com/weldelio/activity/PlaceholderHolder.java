/*
 * An empty package-private final class with no fields or methods.
 */
package com.weldelio.activity;

final class PlaceholderHolder {
}
