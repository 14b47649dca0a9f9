/*
 * Rebuilds a ProductInfo from a Parcel: first the id, the name and two lists, then every remaining
 * value is read inline in argument order.
 */
package com.weldelio.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

final class ProductInfoCreator implements Parcelable.Creator {
	@Override
	public final Object createFromParcel(Parcel in) {
		ClassLoader loader = ProductInfo.class.getClassLoader();
		int productId = in.readInt();
		String productName = in.readString();
		ArrayList bigPics = in.readArrayList(loader);
		ArrayList pages = in.readArrayList(loader);
		// Java evaluates arguments left to right, so these reads consume the parcel in written
		// order. Reordering the constructor parameters or the writer shifts every later field.
		return new ProductInfo(productId, productName, bigPics, pages, in.readString(), in.readString(), in.readString(),
				in.readString(), in.readString(), in.readInt(), in.readString(), in.readString(), in.readString(),
				in.readString(), in.readString(), in.readInt(), in.readInt(), in.readString(), in.readString(),
				in.readString(), in.readString(), in.readString(), in.readInt(), in.readInt(), in.readInt(),
				in.readString(), in.readSerializable());
	}

	@Override
	public final Object[] newArray(int size) {
		return new ProductInfo[size];
	}
}
