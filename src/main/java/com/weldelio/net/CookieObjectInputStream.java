/*
 * Object input stream for reading stored cookies that resolves any serialized class whose name
 * contains "SerializableCookie" to the HTTP library's SerializableCookie, so cookies written under
 * another class name still load.
 */
package com.weldelio.net;

import com.loopj.android.http.SerializableCookie;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;

final class CookieObjectInputStream extends ObjectInputStream{ 

	final ObjectCookieStore cookieStore;
	
	CookieObjectInputStream(ObjectCookieStore cookieStore, InputStream in) throws IOException {
		super(in);
		this.cookieStore = cookieStore;
	}

	/** {@inheritDoc} */ 
	@Override 
	protected final ObjectStreamClass readClassDescriptor() throws IOException, ClassNotFoundException { 
		ObjectStreamClass descriptor = super.readClassDescriptor(); 
		if (descriptor.getName().contains("SerializableCookie")) { 
			return ObjectStreamClass.lookup(SerializableCookie.class); 
		} 
		return descriptor; 
	} 
}
