/*
 * Measures elapsed time with nanoTime from an injected ticker and formats it in the largest unit
 * that holds at least one whole step. start records the tick at which running begins. toString
 * adds the running span to accumulatedNanos and renders the total with four significant digits and
 * a unit abbreviation chosen by chooseUnit.
 */
package unnamed;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

public final class Stopwatch
{

    public final CryptoUtil ticker;
    public boolean  running;
    public long accumulatedNanos;
    public long startTicks;

    public Stopwatch( CryptoUtil ticker_ )
    {
        // A null ticker is reported and rejected at once, so later nanoTime calls can rely on it.
        if (null == ticker_) {Logger3.reportNull("ticker");throw new NullPointerException();}
        this.ticker = ticker_;
    }

    public final void start() 
    {
        // A second start while running goes to Checks.throwIllegalState and leaves startTicks
        // unchanged.
        if (this.running!=true)
        {
            this.running = true;
            this.startTicks = this.ticker.nanoTime();

        }
        else
		{
				Checks.throwIllegalState("This stopwatch is already running.");
		}
    }

    public final String toString() 
    {
        // While running, the span since startTicks is added to accumulatedNanos without changing
        // either field.
        long elapsedNanos =
                this.running ? (this.ticker.nanoTime() - startTicks) + accumulatedNanos : accumulatedNanos;
        TimeUnit unit = chooseUnit(elapsedNanos);
        // Divides by the number of nanoseconds in one chosen unit; for example 1,500,000 ns picks
        // MILLISECONDS, giving 1.5, which %.4g formats as 1.500.
        double elapsedLongValue = (double) elapsedNanos / TimeUnit.NANOSECONDS.convert(1, unit);
        return ProtoUtil.join(String.format(Locale.ROOT, "%.4g",  elapsedLongValue), " ", abbreviate(unit));
    }

    private static String abbreviate(TimeUnit unit)
    {
        switch (unit)
        {
            case NANOSECONDS:
                return "ns";
            case MICROSECONDS:
                return "\u03bcs";
            case MILLISECONDS:
                return "ms";
            case SECONDS:
                return "s";
            case MINUTES:
                return "min";
            case HOURS:
                return "h";
            case DAYS:
                return "d";
            default:
                throw new AssertionError();
        }
    }

    private static TimeUnit chooseUnit(long nanos)
    {
        // Checks units from largest to smallest and picks the first in which the value is at least
        // one; 90 s is 1 minute, so MINUTES, while anything under 1 microsecond, including 0 or
        // negative values, falls through to NANOSECONDS.
        if (TimeUnit.DAYS.convert(nanos, TimeUnit.NANOSECONDS) > 0)
        {
            return TimeUnit.DAYS;
        }
        else if (TimeUnit.HOURS.convert(nanos, TimeUnit.NANOSECONDS) > 0)
        {
            return TimeUnit.HOURS;
        }
        else if (TimeUnit.MINUTES.convert(nanos, TimeUnit.NANOSECONDS) > 0)
        {
            return TimeUnit.MINUTES;
        }
        else if (TimeUnit.SECONDS.convert(nanos, TimeUnit.NANOSECONDS) > 0)
        {
            return TimeUnit.SECONDS;
        }
        else if (TimeUnit.MILLISECONDS.convert(nanos, TimeUnit.NANOSECONDS) > 0)
        {
            return TimeUnit.MILLISECONDS;
        }
        else if (TimeUnit.MICROSECONDS.convert(nanos, TimeUnit.NANOSECONDS) > 0)
        {
            return TimeUnit.MICROSECONDS;
        }
        return TimeUnit.NANOSECONDS;
    }
}
