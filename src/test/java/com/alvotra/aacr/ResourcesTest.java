/*
 * Checks the generated R class against the packaged resources under Robolectric, using one
 * Resources from the test application. It verifies that every R id maps back to its type and name.
 * It checks that sample drawables resolve both ways and decode, that raw files begin with the
 * expected header bytes, and that string and integer values read back.
 */
package com.alvotra.aacr;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.res.Resources;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {
	private final Resources res = RuntimeEnvironment.getApplication().getResources();

	@Test
	public void everyIdOfRIsAResourceOfItsTypeAndName() throws IllegalAccessException {
		for (Class<?> type : R.class.getDeclaredClasses()) {
			for (Field field : type.getFields()) {
				int id = field.getInt(null);
				assertEquals(type.getSimpleName(), res.getResourceTypeName(id));
				// Style fields use underscores where the resource name has dots, so a field
				// Theme_App_SplashScreen must match the entry Theme.App.SplashScreen.
				assertEquals(type == R.style.class ? field.getName().replace('_', '.') : field.getName(), res.getResourceEntryName(id));
			}
		}
	}

	@Test
	public void imagesLoadByIdAndByName() {
		int[] ids = {R.drawable.assets_images_100fr, R.drawable.assets_images_network_mtn, R.drawable.node_modules_reactnavigation_elements_src_assets_backicon};
		String[] names = {"assets_images_100fr", "assets_images_network_mtn", "node_modules_reactnavigation_elements_src_assets_backicon"};
		for (int i = 0; i < ids.length; i++) {
			assertEquals(ids[i], res.getIdentifier(names[i], "drawable", "com.alvotra.aacr"));
			assertNotNull(res.getDrawable(ids[i], null));
		}
		// An unknown drawable name must yield 0, the value getIdentifier gives when nothing
		// matches.
		assertEquals(0, res.getIdentifier("assets_images_0fr", "drawable", "com.alvotra.aacr"));
	}

	@Test
	public void fontsAreTrueTypeAndTheSoundOpens() throws IOException, IllegalAccessException {
		for (Field field : R.raw.class.getFields()) {
			if (field.getName().startsWith("node_modules_")) {
				try (InputStream in = res.openRawResource(field.getInt(null))) {
					// Each raw resource whose name starts with node_modules_ must open with the
					// bytes 0,1,0,0, the TrueType version header; a shorter file returns fewer
					// bytes and fails the comparison.
					assertArrayEquals(field.getName(), new byte[] {0, 1, 0, 0}, in.readNBytes(4));
				}
			}
		}
		try (InputStream in = res.openRawResource(R.raw.assets_audio_questionselect)) {
			assertArrayEquals("RIFF".getBytes(), in.readNBytes(4));
		}
	}

	@Test
	public void nameAndDevServerReadBackAsTheirTypes() {
		assertEquals("AACR", res.getString(R.string.app_name));
		assertEquals("localhost", res.getString(R.string.react_native_dev_server_ip));
		assertEquals(8081, res.getInteger(R.integer.react_native_dev_server_port));
	}
}
