/*
 * From a fresh start, only the sample file is listed, and opening it shows SAMPLE.
 */
import static org.junit.Assert.assertArrayEquals;

import org.junit.Test;

public class StartTest {
	@Test
	public void opensSampleFile() throws Exception {
		Phone.start(true);
		assertArrayEquals(new String[] {"PICKPOCKET BLOCK"}, Phone.rows());
		Phone.select("PICKPOCKET BLOCK");
		assertArrayEquals(NotesTest.SAMPLE, Phone.rows());
	}
}
