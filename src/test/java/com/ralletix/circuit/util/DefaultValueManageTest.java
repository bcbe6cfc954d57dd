package com.ralletix.circuit.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DefaultValueManageTest {

	private final Context context = RuntimeEnvironment.getApplication();

	/** A fresh install reads the values the screens expect before anything is saved. */
	@Test
	public void unsetSettingsReadAsDefaults() {
		assertEquals("", DefaultValueManage.getDeviceAddress(context));
		assertEquals("", DefaultValueManage.getRingName(context));
		assertEquals("", DefaultValueManage.getRingPath(context));
		assertEquals("", DefaultValueManage.getEmail(context));
		assertEquals("", DefaultValueManage.getPhoneNumber(context));
		assertEquals(170, DefaultValueManage.getHeight(context));
		assertEquals(60, DefaultValueManage.getWeight(context));
		assertEquals("1990/01/01", DefaultValueManage.getBirthday(context));
		assertEquals(1, DefaultValueManage.getSex(context));
		assertFalse(DefaultValueManage.getLostAlarm(context));
		assertFalse(DefaultValueManage.getPhoneAlarm(context));
		assertFalse(DefaultValueManage.getSmsAlarm(context));
	}

	/**
	 * Outside "CN" the settings screens store a float form after the int one; it must not
	 * replace the int that the settings panel reads. A ring picked without a name reads as "".
	 */
	@Test
	public void floatFormsKeepTheIntAndNullRingNameReadsEmpty() {
		DefaultValueManage.setHight(context, 180);
		DefaultValueManage.setHeightFloat(context, 360f);
		DefaultValueManage.setWeight(context, 70);
		DefaultValueManage.setWeightFloat(context, 35f);
		assertEquals(180, DefaultValueManage.getHeight(context));
		assertEquals(70, DefaultValueManage.getWeight(context));

		DefaultValueManage.setRingName(context, "Bell");
		DefaultValueManage.setRingName(context, null);
		assertEquals("", DefaultValueManage.getRingName(context));
	}
}
