/*
 * A checked exception carrying the File it concerns along with a message.
 */
package com.weldelio.util;

import java.io.File;

final class NoDirException extends Exception {
	final File file;

	NoDirException(File file, String message) {
		super(message);
		this.file = file;
	}
}
