/*
 * A checked exception that carries only a message.
 */
package com.weldelio.util;

final class NoSdCardException extends Exception {
	NoSdCardException(String message) {
		super(message);
	}
}
