/*
 * Tests the notes inside the sample file: opening, editing, creating up to the node limit,
 * deleting with children, copy, cut and paste, splitting, clearing, a code-locked level, the path
 * view and the menus. Every test first opens the sample file from a fresh start, so rows begin as
 * SAMPLE. Rows are matched by their exact labels, so the label a row shows is part of what is
 * tested.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;

/* The jobs inside a file, on a fresh sample file. */
public class NotesTest {
	/**
	 * The top-level rows of the sample file in list order; a note with more than one line is shown
	 * by its first line with "..." added.
	 */
	static final String[] SAMPLE = {"STEP 1...", "STEP 2...", "STEP 3...", "HOW TO BEAT THE THIEVES...", "SECRET CODES...", "GET MORE..."};

	@Before
	public void openSampleFile() throws Exception {
		Phone.start(true);
		Phone.select("PICKPOCKET BLOCK");
	}

	@Test
	public void selectOrOpenShowsTheNote() throws Exception {
		// Selecting a row and pressing Open on a highlighted row both show the same note editor.
		Phone.select("STEP 3...");
		assertEquals("Note", Phone.title());
		assertTrue(Phone.text().startsWith("STEP 3"));
		Phone.press("OK");
		Phone.highlight("STEP 3...");
		Phone.press("Open");
		assertEquals("Note", Phone.title());
		assertTrue(Phone.text().startsWith("STEP 3"));
	}

	@Test
	public void editedNoteIsKept() throws Exception {
		Phone.select("STEP 2...");
		Phone.type("Note", "Lost phone\nCall the operator");
		Phone.press("OK");
		// The edited second row now shows its first line plus "...", and reopening the file shows
		// that the full text was stored.
		assertEquals("Lost phone...", Phone.rows()[1]);
		Phone.press("Back");
		Phone.select("PICKPOCKET BLOCK");
		Phone.select("Lost phone...");
		assertEquals("Lost phone\nCall the operator", Phone.text());
	}

	@Test
	public void newNoteUpToTheLimit() throws Exception {
		Phone.press("New");
		assertEquals("Note", Phone.title());
		assertEquals("", Phone.text());
		Phone.type("Note", "Passport");
		Phone.press("OK");
		// A new note goes to the end, after the six sample rows, at index 6.
		assertEquals("Passport", Phone.rows()[6]);
		for (int i = 0; i < 8; i++) { // 12 sample nodes + 9 = 21
			Phone.press("New");
			Phone.press("OK");
		}
		Phone.press("New");
		assertEquals("Unregistered version has limit of 20 nodes.", Phone.text());
		Phone.press("OK");
		// Passport plus eight empty notes give 6 + 9 = 15 rows, and OK on the limit alert adds
		// nothing.
		assertEquals(15, Phone.rows().length);
	}

	@Test
	public void deleteAsksFirstAndTakesTheChildren() throws Exception {
		Phone.highlight("SECRET CODES...");
		Phone.press("Delete");
		assertEquals("Are you sure?", Phone.text());
		Phone.press("Cancel");
		// Cancel leaves every row in place.
		assertArrayEquals(SAMPLE, Phone.rows());
		Phone.highlight("SECRET CODES...");
		Phone.press("Delete");
		Phone.press("OK");
		assertArrayEquals(new String[] {"STEP 1...", "STEP 2...", "STEP 3...", "HOW TO BEAT THE THIEVES...", "GET MORE..."}, Phone.rows());
		// No stored record still holds the text of a deleted child.
		assertFalse(Phone.records("PICKPOCKET BLOCK").toString().contains("NOKIA"));
	}

	@Test
	public void newNotesAfterManyDeletionsAreListed() throws Exception {
		for (int i = 0; i < 95; i++) { // a new note is numbered one past the last, the 95th is 100
			Phone.press("New");
			Phone.type("Note", "Note " + i);
			Phone.press("OK");
			Phone.highlight(Phone.rows()[0]);
			Phone.press("Delete");
			Phone.press("OK");
		}
		String[] last = {"Note 89", "Note 90", "Note 91", "Note 92", "Note 93", "Note 94"};
		// Each pass adds one note at the end and deletes the first row, so six rows remain: the
		// six sample rows and Notes 0 to 88 are gone, leaving 89 to 94, and reopening shows the
		// same rows from storage.
		assertArrayEquals(last, Phone.rows());
		Phone.press("Back");
		Phone.select("PICKPOCKET BLOCK");
		assertArrayEquals(last, Phone.rows());
	}

	@Test
	public void copyCutAndPaste() throws Exception {
		Phone.highlight("STEP 1...");
		Phone.press("Copy");
		Phone.highlight("STEP 3...");
		Phone.press("Paste");
		// Paste inserts after the highlighted row, and Copy leaves the source in place.
		assertArrayEquals(new String[] {"STEP 1...", "STEP 2...", "STEP 3...", "STEP 1...", "HOW TO BEAT THE THIEVES...", "SECRET CODES...", "GET MORE..."}, Phone.rows());
		Phone.highlight("STEP 2...");
		Phone.press("Cut");
		Phone.highlight("HOW TO BEAT THE THIEVES...");
		Phone.press("Paste");
		// Cut removes STEP 2 at once, and pasting after HOW TO BEAT THE THIEVES puts it back one
		// row below it.
		assertArrayEquals(new String[] {"STEP 1...", "STEP 3...", "STEP 1...", "HOW TO BEAT THE THIEVES...", "STEP 2...", "SECRET CODES...", "GET MORE..."}, Phone.rows());
	}

	@Test
	public void splitMakesChildren() throws Exception {
		Phone.press("New");
		Phone.type("Note", "Trip<c>Passport<c>Tickets");
		Phone.press("Split");
		// Split turns the text at the first <c> into the new note, here row 6, and each later part
		// into one of its children.
		assertEquals("Trip", Phone.rows()[6]);
		List<String> records = Phone.records("PICKPOCKET BLOCK");
		// The expected records give a dotted position under h, a number and the text: Trip at 6
		// with 2, its parts at 6.0 and 6.1 with 0.
		assertTrue(records.toString(), records.containsAll(Arrays.asList("h.6,2,Trip", "h.6.0,0,Passport", "h.6.1,0,Tickets")));
	}

	@Test
	public void clearEmptiesTheNote() throws Exception {
		Phone.select("STEP 1...");
		Phone.press("Clear");
		assertEquals("", Phone.text());
	}

	/**
	 * Entering the code into the note and confirming leaves the row labels as before, and
	 * selecting the row again opens its level of children.
	 */
	static void unlockSecretCodes() throws Exception {
		Phone.select("SECRET CODES...");
		Phone.type("Note", "4723");
		Phone.press("OK");
		assertArrayEquals(SAMPLE, Phone.rows());
		Phone.select("SECRET CODES...");
	}

	static final String[] CODES = {"NOKIA...", "SONY ERICSSON...", "MOTOROLA...", "SAMSUNG...", "LG..."};

	@Test
	public void secretCodesOpenTheirLevelAndBackReturns() throws Exception {
		unlockSecretCodes();
		assertArrayEquals(CODES, Phone.rows());
		Phone.press("Back");
		assertArrayEquals(SAMPLE, Phone.rows());
		// Back returns to the parent level with the cursor on SECRET CODES, row 4.
		assertEquals(4, ((javax.microedition.lcdui.List) Phone.screen()).getSelectedIndex());
		Phone.press("Back");
		assertArrayEquals(new String[] {"PICKPOCKET BLOCK"}, Phone.rows());
	}

	@Test
	public void pathShowsTheParentsAndReturnsWithBack() throws Exception {
		unlockSecretCodes();
		Phone.highlight("MOTOROLA...");
		Phone.press("Path");
		assertEquals("Path view", Phone.title());
		// The path view lists the chain from the file down to the highlighted row and offers no
		// Back.
		assertArrayEquals(new String[] {"PICKPOCKET BLOCK", "SECRET CODES...", "MOTOROLA..."}, Phone.rows());
		assertFalse(Arrays.asList(Phone.commands()).contains("Back"));
		Phone.select("MOTOROLA...");
		Phone.press("OK");
		// Confirming a row in the path view returns to the list of that row's level, where Back is
		// offered again.
		assertArrayEquals(CODES, Phone.rows());
		assertTrue(Arrays.asList(Phone.commands()).contains("Back"));
	}

	@Test
	public void menusFollowTheScreen() throws Exception {
		List<String> inFile = Arrays.asList(Phone.commands());
		assertTrue(inFile.containsAll(Arrays.asList("Back", "Open", "New", "Cut", "Copy", "Paste", "Delete", "Path", "Help")));
		assertFalse(inFile.contains("Registration"));
		Phone.press("Back");
		// The file list offers exactly these commands in this order, and Registration is offered
		// only there.
		assertEquals(Arrays.asList("New", "Delete", "Exit", "Help", "Missing features?", "Registration"), Arrays.asList(Phone.commands()));
	}
}
