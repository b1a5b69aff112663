import java.io.File;
import java.util.Vector;
import java.util.concurrent.CountDownLatch;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.List;
import javax.microedition.lcdui.TextBox;
import javax.microedition.lcdui.TextField;
import javax.microedition.rms.RecordStore;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;
import org.microemu.device.ui.CommandUI;

/* Drives PBlock in MicroEmulator Headless as a user does: soft keys by label, rows, typing. */
class Phone {
	/**
	 * A new folder per run, so record stores never carry over from an earlier run on the same
	 * machine.
	 */
	static final File home = new File(System.getProperty("java.io.tmpdir"), "pblock-test-" + System.nanoTime());

	/* Starts PBlock to its file list; fresh: with no record stores left from before. */
	static void start(boolean fresh) throws Exception {
		// Set before the emulator starts, so its .microemulator folder lands under home and a
		// fresh start can delete it.
		System.setProperty("user.home", home.getPath());
		if (fresh)
			delete(new File(home, ".microemulator"));
		Headless.main(new String[] {"--rms", "file", "PBlock"});
		// Polls up to 100 times, 100 ms apart, for about 10 seconds, until the file list is
		// current and has a row.
		for (int i = 0; i < 100; i++) {
			Displayable d = screen();
			if (d instanceof List && "PICKPOCKET BLOCK".equals(d.getTitle()) && ((List) d).size() > 0)
				return;
			Thread.sleep(100);
		}
		throw new AssertionError("no file list");
	}

	/**
	 * Children go first because File.delete fails on a non-empty folder; listFiles gives null for
	 * a plain file, which ends the recursion.
	 */
	static void delete(File f) {
		File[] inside = f.listFiles();
		for (int i = 0; inside != null && i < inside.length; i++)
			delete(inside[i]);
		f.delete();
	}

	static DisplayAccess display() {
		return MIDletBridge.getMIDletAccess().getDisplayAccess();
	}

	static Displayable screen() {
		// Null while no MIDlet runs, so start can poll before the app is up.
		return MIDletBridge.getMIDletAccess() == null ? null : display().getCurrent();
	}

	/* Runs a user's action on the event thread and waits until the screens it shows are current. */
	static void act(final Command c, final Displayable d) throws InterruptedException {
		final CountDownLatch done = new CountDownLatch(1);
		final RuntimeException[] failed = new RuntimeException[1];
		display().getDisplay().callSerially(new Runnable() {
			public void run() {
				try {
					display().commandAction(c, d);
				} catch (RuntimeException e) {
					// Kept and rethrown on the test thread, so the error fails the test.
					failed[0] = e;
				}
				// Queued behind whatever the action itself queued, so the latch opens only after
				// those screen changes have run.
				display().getDisplay().callSerially(new Runnable() {
					public void run() {
						done.countDown();
					}
				});
			}
		});
		// Waits with no timeout, so an action that never returns hangs the test.
		done.await();
		if (failed[0] != null)
			throw failed[0];
	}

	static String[] commands() {
		Vector v = display().getCurrentUI().getCommandsUI();
		String[] s = new String[v.size()];
		for (int i = 0; i < s.length; i++)
			s[i] = ((CommandUI) v.elementAt(i)).getCommand().getLabel();
		return s;
	}

	static void press(String label) throws InterruptedException {
		Vector v = display().getCurrentUI().getCommandsUI();
		for (int i = 0; i < v.size(); i++) {
			Command c = ((CommandUI) v.elementAt(i)).getCommand();
			if (c.getLabel().equals(label)) {
				act(c, screen());
				return;
			}
		}
		throw new AssertionError("no command " + label + " on " + screen().getTitle());
	}

	/* Moves the list's cursor to the row. */
	static void highlight(String row) {
		List l = (List) screen();
		for (int i = 0; i < l.size(); i++)
			if (l.getString(i).equals(row)) {
				// Only moves the cursor and fires no command.
				l.setSelectedIndex(i, true);
				return;
			}
		throw new AssertionError("no row " + row + " in " + String.join(", ", rows()));
	}

	/* Presses the navigation button on the row. */
	static void select(String row) throws InterruptedException {
		highlight(row);
		// This is the command a List sends for the navigation button.
		act(List.SELECT_COMMAND, screen());
	}

	static String[] rows() {
		List l = (List) screen();
		String[] s = new String[l.size()];
		for (int i = 0; i < s.length; i++)
			s[i] = l.getString(i);
		return s;
	}

	static String title() {
		return screen().getTitle();
	}

	/* The text of the current TextBox or Alert. */
	static String text() {
		Displayable d = screen();
		// Any other screen throws ClassCastException.
		return d instanceof Alert ? ((Alert) d).getString() : ((TextBox) d).getString();
	}

	/* Types into the current TextBox, or into the Form's field with that label. */
	static void type(String field, String text) {
		Displayable d = screen();
		if (d instanceof TextBox) {
			((TextBox) d).setString(text);
			return;
		}
		Form f = (Form) d;
		// If no field has that label, nothing is typed and no error is raised.
		for (int i = 0; i < f.size(); i++)
			if (field.equals(f.get(i).getLabel()))
				((TextField) f.get(i)).setString(text);
	}

	/* The texts of a record store's records, as the app wrote them. */
	static java.util.List<String> records(String name) throws Exception {
		RecordStore rs = RecordStore.openRecordStore(name, false);
		java.util.List<String> texts = new java.util.ArrayList<String>();
		// Record ids start at 1 and stay below getNextRecordID.
		for (int id = 1; id < rs.getNextRecordID(); id++)
			texts.add(new String(rs.getRecord(id)).trim());
		rs.closeRecordStore();
		return texts;
	}
}
