/*
 * Rebuilds an Article from a Parcel, reading id, four strings, modify and release times, showFlag,
 * a list and a serializable value in that order. Parcel reads are positional, so this order must
 * match exactly what Article writes.
 */
package com.weldelio.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

final class ArticleCreator implements Parcelable.Creator {
	@Override
	public final Object createFromParcel(Parcel in) {
		int id = in.readInt();
		String title = in.readString();
		String showPic = in.readString();
		String titleInfo = in.readString();
		String modifyTime = in.readString();
		String releaseTime = in.readString();
		int showFlag = in.readInt();
		// Uses Article's class loader so that list elements of the app's own classes can be
		// unmarshalled.
		ArrayList list = in.readArrayList(Article.class.getClassLoader());
		return new Article(id, title, showPic, titleInfo, modifyTime, releaseTime, showFlag, list, in.readSerializable());
	}

	@Override
	public final Object[] newArray(int size) {
		return new Article[size];
	}
}
