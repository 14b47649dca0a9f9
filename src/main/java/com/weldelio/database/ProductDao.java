/*
 * Keeps cached product rows and favorited activities in SQLite through DBHelper, using static
 * methods synchronized on the class. getFavoriteState returns the stored favoritesid for an
 * activity, or 0 when none is stored. clearFavorite removes rows by that favoritesid.
 */
package com.weldelio.database;

import android.content.ContentValues;
import android.database.Cursor;

import com.weldelio.model.ActivityInfo;
import com.weldelio.model.ProductInfo;

public final class ProductDao {
	public static synchronized void saveProduct(ProductInfo product) {
		ContentValues values = new ContentValues();
		values.put("productid", product.productId);
		values.put("productname", product.productName);
		values.put("showpic", product.showPic);
		// replace matches on the productid primary key, so saving an existing id overwrites its
		// row instead of failing.
		DBHelper.getDatabase().replace("product", null, values);
	}

	// 收藏活动, favoritesid 存在 favoritesId 中
	public static synchronized void saveFavoriteActivity(ActivityInfo promotion) {
		ContentValues values = new ContentValues();
		// The activity id arrives as a string; a non-numeric value throws NumberFormatException
		// before anything is written.
		values.put("activityid", Integer.parseInt(promotion.getActivityId()));
		values.put("favoritesid", promotion.getFavoritesId());
		values.put("subject", promotion.getSubject());
		values.put("showpic", promotion.getShowPic());
		DBHelper.getDatabase().replace("favorite", null, values);
	}

	public static synchronized int getFavoriteState(int activityId) {
		Cursor cursor = DBHelper.getDatabase().rawQuery("SELECT favoritesid FROM favorite WHERE activityid = ?",
				new String[] { String.valueOf(activityId) });
		// 0 stands for "no row", so a stored favoritesid of 0 reads the same as not favorited.
		int favoritesId = cursor.moveToFirst() ? cursor.getInt(0) : 0;
		cursor.close();
		return favoritesId;
	}

	public static synchronized void clearFavorite(int favoritesId) {
		DBHelper.getDatabase().delete("favorite", "favoritesid = ?", new String[] { String.valueOf(favoritesId) });
	}
}
