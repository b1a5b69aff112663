/*
 * Tests the file list screen by driving the app through Phone, which presses soft keys by label,
 * picks rows and reads screens and record stores. The tests cover creating files and the
 * three-file limit, deleting a file and its record store, a registration that leaves the limits in
 * place, the Help and Missing features texts, and Exit. A @Before method restarts the app on empty
 * storage, so every test begins with only the sample file.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import javax.microedition.rms.RecordStore;

import org.junit.Before;
import org.junit.Test;

/* The jobs of the file list. */
public class FilesTest {
	@Before
	public void startFresh() throws Exception {
		Phone.start(true);
	}

	/**
	 * Opens the name editor, fills it and confirms; the caller checks what the list then shows.
	 */
	static void newFile(String name) throws Exception {
		Phone.press("New");
		Phone.type("File", name);
		Phone.press("OK");
	}

	/**
	 * Pressing New at the limit shows an alert instead of the name editor, so the text read is the
	 * alert's.
	 */
	static void assertFileLimit() throws Exception {
		Phone.press("New");
		assertEquals("Unregistered version has limit of 3 files.", Phone.text());
	}

	@Test
	public void newFileIsListedOnceUpToTheLimit() throws Exception {
		Phone.press("New");
		assertEquals("File", Phone.title());
		assertEquals("NEW FILE", Phone.text());
		Phone.type("File", "TRIP");
		Phone.press("OK");
		assertArrayEquals(new String[] {"PICKPOCKET BLOCK", "TRIP"}, Phone.rows());
		Phone.select("TRIP");
		assertEquals("TRIP", Phone.title());
		assertEquals(0, Phone.rows().length);
		Phone.press("Back");
		// A second file with an existing name is not added, so the count stays at 2.
		newFile("TRIP");
		assertEquals(2, Phone.rows().length);
		newFile("PACKING");
		// With the sample, TRIP and PACKING there are three files, so the next New hits the limit,
		// and OK returns to a list that is still 3 long.
		assertFileLimit();
		Phone.press("OK");
		assertEquals(3, Phone.rows().length);
	}

	@Test
	public void deleteTakesTheFile() throws Exception {
		Phone.highlight("PICKPOCKET BLOCK");
		Phone.press("Delete");
		Phone.press("OK");
		assertEquals(0, Phone.rows().length);
		// Deleting a file also removes the record store named after it.
		assertFalse(Arrays.asList(RecordStore.listRecordStores()).contains("PICKPOCKET BLOCK"));
	}

	@Test
	public void wrongRegistrationKeyStaysUnregistered() throws Exception {
		Phone.press("Registration");
		Phone.type("Name", "Ann Smith");
		Phone.type("Reg. key", "ABCD1234");
		Phone.press("OK");
		// The entered name and key are stored in ReDB as two records, in the order the fields
		// appear.
		assertEquals(Arrays.asList("Ann Smith", "ABCD1234"), Phone.records("ReDB"));
		newFile("TRIP");
		newFile("PACKING");
		// Restarting with fresh false keeps the record stores, so the Registration command and the
		// limit still show.
		Phone.start(false);
		assertTrue(Arrays.asList(Phone.commands()).contains("Registration"));
		assertFileLimit();
	}

	@Test
	public void helpAndMissingFeatures() throws Exception {
		Phone.press("Help");
		assertTrue(Phone.text().startsWith("\nCreate new file using menu command NEW."));
		Phone.press("OK");
		Phone.press("Missing features?");
		assertTrue(Phone.text().startsWith("Coming soon: import/export"));
	}

	@Test
	public void exitEndsTheMidlet() throws Exception {
		Phone.press("Exit");
		assertEquals("Launcher", Phone.title());
	}
}
