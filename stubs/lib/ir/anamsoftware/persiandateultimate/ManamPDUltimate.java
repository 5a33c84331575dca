// Stand-in for the Persian date library (ir.anamsoftware.persiandateultimate.ManamPDUltimate): Gregorian to Persian dates via android.icu.
package ir.anamsoftware.persiandateultimate;

import android.icu.text.SimpleDateFormat;
import android.icu.util.Calendar;
import android.icu.util.GregorianCalendar;
import android.icu.util.ULocale;

public class ManamPDUltimate {
	private static final ULocale PERSIAN = new ULocale("fa_IR@calendar=persian;numbers=latn");

	/**
	 * The Gregorian date "yyyy/MM/dd" as the Persian (solar) date in the same pattern, Latin digits,
	 * e.g. "2024/03/20" gives "1403/01/01".
	 */
	public String GregorianToPersian(String gregorianDate) {
		Calendar g = new GregorianCalendar();
		String[] p = gregorianDate.split("/");
		g.clear();
		g.set(Integer.parseInt(p[0]), Integer.parseInt(p[1]) - 1, Integer.parseInt(p[2]), 12, 0);
		SimpleDateFormat f = new SimpleDateFormat("yyyy/MM/dd", PERSIAN);
		f.setTimeZone(g.getTimeZone());
		return f.format(g.getTime());
	}
}
