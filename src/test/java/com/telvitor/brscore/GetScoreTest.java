/*
 * Checks GetScore end to end. Output from main is captured by swapping System.out, and rows built
 * by counts go through ParseBrData.processData before scoring. The tests pin the median-filled
 * score and check that higher application counts give a lower score within 300 to 850. They also
 * check that a non-numeric count fails as an IllegalArgumentException that carries the
 * PredictException.
 */
package com.telvitor.brscore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

import hex.genmodel.easy.exception.PredictException;

public class GetScoreTest {

	/**
	 * Median-filled row: eta = -3.05 + 4 * 0.1 + 0.3 * 1 + 0.2 * 2 + 0.1 * 5 + 0.15 * 3 = -1,
	 * pgood = 1 - 1 / (1 + e) = 0.731, score = (int) (300 + 0.731 * 550) = 702.
	 */
	@Test
	public void mainPrintsRowSizeAndScore() {
		PrintStream stdout = System.out;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		System.setOut(new PrintStream(out));
		try {
			GetScore.main(new String[0]);
		} finally {
			// Restored in finally so later tests print normally even if main throws.
			System.setOut(stdout);
		}
		String nl = System.lineSeparator();
		// The first line is the processed row's size and the second is the score.
		assertEquals("8" + nl + "702" + nl, out.toString());
	}

	@Test
	public void moreApplicationsGiveALowerScore() {
		ParseBrData prbr = new ParseBrData();
		GetScore gs = new GetScore();
		int low = gs.getCreditScore(prbr.processData(counts("0")));
		int high = gs.getCreditScore(prbr.processData(counts("5")));
		assertTrue(low > high);
		assertTrue(high >= 300 && low <= 850);
	}

	@Test
	public void unscorableRowFailsWithItsCause() {
		GetScore gs = new GetScore();
		try {
			// The non-numeric value reaches the model unchanged, so prediction fails.
			gs.getCreditScore(new ParseBrData().processData(counts("many")));
			fail("a count that is not a number was scored");
		} catch (IllegalArgumentException e) {
			assertTrue(e.getCause() instanceof PredictException);
		}
	}

	private static Map<String, String> counts(String value) {
		Map<String, String> data = new HashMap<String, String>();
		data.put("apply_m1_cnt", value);
		data.put("apply_m3_cnt", value);
		data.put("apply_m12_cnt", value);
		data.put("apply_m12_org_cnt", value);
		return data;
	}
}
