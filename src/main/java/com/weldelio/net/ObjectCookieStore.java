/*
 * Persistent cookie store that turns each cookie into a string and back. The SerializableCookie
 * wrapper goes through Java serialization, and Codec handles the bytes-to-text step; reading back
 * goes through CookieObjectInputStream.
 */
package com.weldelio.net;

import android.content.Context;

import com.weldelio.util.Codec;
import com.loopj.android.http.PersistentCookieStore;
import com.loopj.android.http.SerializableCookie;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OptionalDataException;
import java.io.StreamCorruptedException;

import org.apache.http.cookie.Cookie;

final class ObjectCookieStore extends PersistentCookieStore {

	public ObjectCookieStore(Context context) {
		super(context);
	}

	@Override
	protected final Cookie decodeCookie(String cookieData) {
		Cookie cookie = null;
		byte[] data = Codec.decode(cookieData);
		ByteArrayInputStream bais = new ByteArrayInputStream(data);
		try {
			// On any I/O or class-lookup failure below, the exception is printed and null is
			// returned instead of a cookie.
			ObjectInputStream ois = new CookieObjectInputStream(this, bais);
			SerializableCookie scookie = (SerializableCookie) ois.readObject();
			cookie = scookie.getCookie();
		} catch (OptionalDataException e) {
			e.printStackTrace();
		} catch (StreamCorruptedException e) {
			e.printStackTrace();
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return cookie;
	}

	@Override
	protected final String encodeCookie(SerializableCookie cookie) {
		ByteArrayOutputStream os = new ByteArrayOutputStream();

		try {
			ObjectOutputStream outputStream = new ObjectOutputStream(os);
			outputStream.writeObject(cookie);
		} catch (IOException e) {
			e.printStackTrace();
		}

		byte[] bytes = os.toByteArray();
		// decodeCookie reverses this with Codec.decode, so both directions must use the same Codec
		// pair or stored cookies stop loading.
		char[] data = Codec.encode(bytes);
		return new String(data);
	}
}
