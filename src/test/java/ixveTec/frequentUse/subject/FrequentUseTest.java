/*
 * Exercises the FrequentUse service through its public calls: one shared DefaultFrequentUse from
 * haveIt, the list TestMain prints, ranking by count then by name, and clearing one user. Stored
 * uses outlast a run, so each test clears its users before adding to them.
 */
package ixveTec.frequentUse.subject;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;

import ixveTec.frequentUse.subject.impl.DefaultFrequentUse;
import ixveTec.frequentUse.subject.impl.TestMain;

public class FrequentUseTest {
	@Test
	public void haveItCreatesTheNamedClassOnce() {
		assertTrue(FrequentUse.haveIt() instanceof DefaultFrequentUse);
		assertSame(FrequentUse.haveIt(), FrequentUse.haveIt());
	}

	@Test
	public void startPrintsTheFirstItemsOfUser2() {
		FrequentUse.haveIt().clearUp("USER2");
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		// Autoflush puts the printed text in the buffer before it is read, and the finally block
		// puts the real stream back even if main throws.
		System.setOut(new PrintStream(printed, true));
		try {
			TestMain.main(new String[0]);
		}
		finally {
			System.setOut(out);
		}
		assertEquals("ITEM6\nITEM7\nITEM8\nITEM9\n", printed.toString());
	}

	@Test
	public void mostUsedFirstThenByNameIgnoringCaseUpToLimitAndKeptInTheFile() {
		FrequentUse service = FrequentUse.haveIt();
		service.clearUp("RANK");
		for (String item : new String[] { "gamma", "zeta", "Beta", "zeta", "alpha", "zeta" }) {
			service.addUseful("RANK", item);
		}
		// Counts are zeta 3 and one each for gamma, Beta and alpha. The ties sort alpha, Beta,
		// gamma when case is ignored, so a limit of 3 leaves out gamma.
		assertEquals(Arrays.asList("zeta", "alpha", "Beta"), service.getFirstUseful("RANK", 3));
		// A fresh instance also sees all four items, so the uses were written to the store and not
		// only held by the shared instance.
		assertEquals(Arrays.asList("zeta", "alpha", "Beta", "gamma"), new DefaultFrequentUse().getFirstUseful("RANK", 5));
	}

	@Test
	public void clearUpForgetsOnlyThatUser() {
		FrequentUse service = FrequentUse.haveIt();
		service.clearUp("CLEAR1");
		service.clearUp("CLEAR2");
		service.addUseful("CLEAR1", "item");
		service.addUseful("CLEAR2", "item");
		service.clearUp("CLEAR1");
		assertEquals(Collections.emptyList(), service.getFirstUseful("CLEAR1", 5));
		assertEquals(Arrays.asList("item"), service.getFirstUseful("CLEAR2", 5));
	}
}
