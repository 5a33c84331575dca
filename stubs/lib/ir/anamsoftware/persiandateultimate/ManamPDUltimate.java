// Stand-in for the Persian date library (ir.anamsoftware.persiandateultimate.ManamPDUltimate): Gregorian to Persian dates via android.icu.
package ir.anamsoftware.persiandateultimate;

import android.icu.text.SimpleDateFormat;
import android.icu.util.Calendar;
import android.icu.util.GregorianCalendar;
import android.icu.util.ULocale;

public class ManamPDUltimate {
	private static final ULocale PERSIAN = new ULocale("fa_IR@calendar=persian;numbers=latn");

	/**
	 * The Gregorian date "yyyy/MM/dd" (also "-" or "." separated) as the Persian (solar) date in the same
	 * pattern, Latin digits, e.g. "2024/03/20" gives "1403/01/01". An empty text means today.
	 */
	public String GregorianToPersian(String gregorianDate) {
		Calendar g = new GregorianCalendar();
		String s = gregorianDate == null ? "" : gregorianDate.trim();
		if (s.length() > 0) {
			String[] p = s.split("[/.\\-]");
			if (p.length < 3)
				throw new IllegalArgumentException("Date must be yyyy/MM/dd: " + gregorianDate);
			g.clear();
			g.set(Integer.parseInt(p[0].trim()), Integer.parseInt(p[1].trim()) - 1, Integer.parseInt(p[2].trim()), 12, 0);
		}
		SimpleDateFormat f = new SimpleDateFormat("yyyy/MM/dd", PERSIAN);
		f.setTimeZone(g.getTimeZone());
		return f.format(g.getTime());
	}
}
