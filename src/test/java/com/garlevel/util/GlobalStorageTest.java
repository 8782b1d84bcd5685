/*
 * Initialises the app's key-value storage on the test application and stores a byte record under a
 * key. It reads back equal bytes, and after the key is removed it reads null.
 */
package com.garlevel.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GlobalStorageTest {

	@Test
	public void recordIsKeptUntilRemoved() {
		GlobalStorage.getInstance().init(RuntimeEnvironment.getApplication(), false);
		// The -1 checks that a negative byte comes back unchanged too.
		byte[] record = { 1, 2, 3, -1 };
		GlobalStorage.getInstance().addValue("backgammonRms", record);
		assertArrayEquals(record, (byte[]) GlobalStorage.getInstance().getValue("backgammonRms"));
		GlobalStorage.getInstance().remove("backgammonRms");
		assertNull(GlobalStorage.getInstance().getValue("backgammonRms"));
	}
}
