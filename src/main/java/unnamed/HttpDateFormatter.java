package unnamed;

import io.netty.util.concurrent.FastThreadLocal;
import io.netty.util.internal.ObjectUtil;

import java.util.BitSet;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.TimeZone;

/**
 * Formats dates as HTTP dates in UTC, e.g. "Sun, 06 Nov 1994 08:49:37 GMT",
 * using one formatter instance per thread.
 */
public final class HttpDateFormatter {
	public static final BitSet separatorChars = new BitSet();

	public static final String[] DAY_NAMES = { "Sun", "Mon", "Tue", "Wed", "Thu", "Fri", "Sat"};
	public static final String[] MONTH_NAMES = { "Jan", "Feb", "Mar", "Apr", "May",
			"Jun", "Jul", "Aug", "Sep", "Oct", "Nov", "Dec" };

	/**
	 * One formatter per thread, because the calendar and builder are mutable and reused on every
	 * call.
	 */
	public static final FastThreadLocal<HttpDateFormatter> threadLocalInstance =
			new FastThreadLocal<HttpDateFormatter>() {
				@Override
				protected HttpDateFormatter initialValue() {
					return new HttpDateFormatter();
				}
			};

	static {
		// tab and the ASCII punctuation ranges
		separatorChars.set('\t');
		for (char ch = ' '; ch <= '/'; ch++) {
			separatorChars.set(ch);
		}
		for (char ch = ';'; ch <= '@'; ch++) {
			separatorChars.set(ch);
		}
		for (char ch = '['; ch <= '`'; ch++) {
			separatorChars.set(ch);
		}
		for (char ch = '{'; ch <= '~'; ch++) {
			separatorChars.set(ch);
		}
	}

	public final GregorianCalendar calendar;  // format calendar, fixed to UTC
	public final StringBuilder builder;

	public HttpDateFormatter() {
		calendar = new GregorianCalendar(TimeZone.getTimeZone("UTC"));
		// builder is pre-sized to the length of the formatted http date string
		builder = new StringBuilder(29);
		reset();
	}

	/**
	 * Pads single digits only, so 7 becomes "07" and 12 stays "12".
	 */
	public static void appendTwoDigits(final int value, final StringBuilder builder) {
		if (value < 10) {
			builder.append('0');
		}
		builder.append(value);
	}

	/**
	 * formats the given {@link Date} into HTTP date {@link String}.
	 *
	 * @param date Date value to format
	 *
	 * @return formatted date string
	 */
	public static String formatHttpDate(Date date) {
		HttpDateFormatter formatter = threadLocalInstance.get();
		// The builder still holds the previous call's text, so it must be emptied before
		// appending.
		formatter.reset();
		ObjectUtil.checkNotNull(date, "date");

		StringBuilder builder = formatter.builder;
		final GregorianCalendar cal = formatter.calendar;

		cal.setTime(date);

		// DAY_OF_WEEK runs from 1 (Sunday) to 7, hence the -1. MONTH is zero-based, so it indexes
		// MONTH_NAMES directly.
		builder.append(DAY_NAMES[cal.get(Calendar.DAY_OF_WEEK) - 1]);
		builder.append(", ");

		appendTwoDigits(cal.get(Calendar.DAY_OF_MONTH), builder);
		builder.append(' ');
		builder.append(MONTH_NAMES[cal.get(Calendar.MONTH)]);
		builder.append(' ');
		builder.append(cal.get(Calendar.YEAR));
		builder.append(' ');
		appendTwoDigits(cal.get(Calendar.HOUR_OF_DAY), builder);
		builder.append(':');
		appendTwoDigits(cal.get(Calendar.MINUTE), builder);
		builder.append(':');
		appendTwoDigits(cal.get(Calendar.SECOND), builder);
		builder.append(" GMT");
		// Returns a new String, so the builder can be cleared and reused on the next call.
		return builder.toString();
	}

	/**
	 * Clears the calendar and the builder used to format dates.
	 */
	public void reset() {
		calendar.clear();
		// to ensure there is no previously formatted data in the builder
		builder.setLength(0);
	}
}
