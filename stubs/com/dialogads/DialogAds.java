/*
 * Stand-in for the DialogAds ad library: an ad service, not rebuilt here. It reads a small ad feed,
 * ads.json beside this file, into the records that SmartWallAdapter shows.
 */
package com.dialogads;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Vector;

public class DialogAds {
	/** One ad of the feed. */
	public static class JsonRecord {
		private final String title, message;
		private final Bitmap bmp;

		JsonRecord(JSONObject ad) throws Exception {
			title = ad.getString("title");
			message = ad.getString("message");
			try (InputStream in = DialogAds.class.getResourceAsStream(ad.getString("image"))) {
				bmp = BitmapFactory.decodeStream(in);
			}
		}

		public String getTitle() { return title; }
		public String getMessage() { return message; }
		public Bitmap getBmp() { return bmp; }
	}

	/** Reads the ad feed into records, in its order. */
	public static Vector<JsonRecord> readFeed() throws Exception {
		try (InputStream in = DialogAds.class.getResourceAsStream("ads.json")) {
			JSONArray ads = new JSONArray(new String(in.readAllBytes(), StandardCharsets.UTF_8));
			Vector<JsonRecord> records = new Vector<>();
			for (int i = 0; i < ads.length(); i++)
				records.add(new JsonRecord(ads.getJSONObject(i)));
			return records;
		}
	}
}
