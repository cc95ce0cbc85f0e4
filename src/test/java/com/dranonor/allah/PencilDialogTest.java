/*
 * Checks that bar img1 reports thickness 5 and bar img20 reports 62 to the listener.
 */
package com.dranonor.allah;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PencilDialogTest {
	@Test
	public void firstAndLastBarsGiveTheirThickness() {
		List<Integer> picked = new ArrayList<>();
		// A new dialog for each bar, since a click closes the dialog.
		for (int id : new int[] {R.id.img1, R.id.img20}) {
			PencilDialog dialog = new PencilDialog(RuntimeEnvironment.getApplication(), picked::add);
			dialog.show();
			dialog.findViewById(id).performClick();
			assertFalse(dialog.isShowing());
		}
		assertEquals(List.of(5, 62), picked);
	}
}
