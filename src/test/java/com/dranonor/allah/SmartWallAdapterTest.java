/*
 * Binds each feed record into a row and checks its title, message and image, then checks that the
 * count follows the vector it was given.
 */
package com.dranonor.allah;

import static org.junit.Assert.*;

import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dialogads.DialogAds;

import java.util.Vector;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SmartWallAdapterTest {
	@Test
	public void rowsShowTheirRecordsAndCountFollowsTheVector() throws Exception {
		Vector<DialogAds.JsonRecord> records = DialogAds.readFeed();
		SmartWallAdapter adapter = new SmartWallAdapter(RuntimeEnvironment.getApplication(), records);
		View row = null;
		for (int i = 0; i < records.size(); i++) {
			// The second row reuses the first one's view.
			row = adapter.getView(i, row, null);
			assertEquals(records.get(i).getTitle(), ((TextView) row.findViewById(R.id.adName)).getText().toString());
			assertEquals(records.get(i).getMessage(), ((TextView) row.findViewById(R.id.adMessage)).getText().toString());
			// The very Bitmap object of the record is shown.
			assertSame(records.get(i).getBmp(), ((BitmapDrawable) ((ImageView) row.findViewById(R.id.adImg)).getDrawable()).getBitmap());
		}
		assertEquals(2, adapter.getCount());
		// The adapter reads the size of the passed vector, so a record added later raises the
		// count.
		records.add(records.get(0));
		assertEquals(3, adapter.getCount());
	}
}
