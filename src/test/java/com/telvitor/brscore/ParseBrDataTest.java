/*
 * Checks ParseBrData: main prints 8, and processData returns a new map. In it, each of the four
 * count fields gets a Y/N _na flag, blank or absent counts take fill values, unrelated keys pass
 * through, and the caller's map is left untouched.
 */
package com.telvitor.brscore;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

public class ParseBrDataTest {

	@Test
	public void mainPrintsTwiceTheListLength() {
		PrintStream stdout = System.out;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		System.setOut(new PrintStream(out));
		try {
			ParseBrData.main(new String[0]);
		} finally {
			System.setOut(stdout);
		}
		assertEquals("8" + System.lineSeparator(), out.toString());
	}

	@Test
	public void processDataFlagsAndFillsMissingValues() {
		Map<String, String> data = new HashMap<String, String>();
		data.put("apply_m1_cnt", "4");
		// A whitespace-only value counts as missing, so it becomes the fill value 2 with flag Y.
		data.put("apply_m3_cnt", "  ");
		data.put("city", "x");
		Map<String, String> ndata = new ParseBrData().processData(data);

		Map<String, String> expected = new HashMap<String, String>();
		expected.put("apply_m1_cnt", "4");
		expected.put("apply_m1_cnt_na", "N");
		expected.put("apply_m3_cnt", "2");
		expected.put("apply_m3_cnt_na", "Y");
		expected.put("apply_m12_cnt", "5");
		expected.put("apply_m12_cnt_na", "Y");
		expected.put("apply_m12_org_cnt", "3");
		expected.put("apply_m12_org_cnt_na", "Y");
		expected.put("city", "x");
		assertEquals(expected, ndata);
		// The input map keeps its three entries and its original blank value.
		assertEquals(3, data.size());
		assertEquals("  ", data.get("apply_m3_cnt"));
	}
}
