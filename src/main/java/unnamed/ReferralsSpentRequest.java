/*
 * Builds a request that reports how many referrals were spent, and turns the server's reply into a
 * TimedResult. Constructor values go to RequestBase, addParams adds the count as parameter "h",
 * and createError turns a response code and JSON body into a result.
 */
package unnamed;

import java.io.UnsupportedEncodingException;
import java.util.Iterator;

import org.json.JSONObject;

public final class ReferralsSpentRequest extends RequestBase
{
	public final long referralsSpent;

	public ReferralsSpentRequest(String uniqueDeviceId, long referralsSpent)
	{
		super(2, 5, "bmu", uniqueDeviceId);
		this.referralsSpent = referralsSpent;
	}

	@Override
	public final void addParams() throws UnsupportedEncodingException
	{
		super.addParams();
		// The count is sent in decimal, so 12 goes out as "12".
		addParam("h", Long.toString(referralsSpent));
	}

	@Override
	public final ApiResult createResult()
	{
		return new TimedResult(6);
	}

	@Override
	public final String getName()
	{
		return "referralsSpent=" + referralsSpent;
	}

	@Override
	public final ApiResult createError(int responseCode, String responseBody)
	{
		// Any code other than 1 is wrapped unchanged, and a missing body gives TimedResult(4).
		if (responseCode != 1) return new TimedResult(responseCode);

		if (responseBody == null) return new TimedResult(4);
		else
		{
			try
			{
				JSONObject jsonObject = new JSONObject(responseBody);
				long et = -1L;
				Iterator<String> keys = jsonObject.keys();
				int refs = -1;

				// Keys are matched without regard to case, so both "ET" and "et" are read, and
				// unknown keys are ignored.
				while (keys.hasNext())
				{
					String key = keys.next();

					if ("et".equalsIgnoreCase(key)) et = jsonObject.getLong(key);
					else if ("refs".equalsIgnoreCase(key)) refs = jsonObject.getInt(key);
				}

				// Both values must be present. A body of {"refs":3,"et":500} gives TimedResult(3,
				// 500), while a body with only "refs" gives TimedResult(4).
				if (et != -1L && refs != -1) return new TimedResult(refs, et);
			}
			catch (Exception e)
			{
				ErrorReporter.logError(e, null);
			}
			return new TimedResult(4);
		}
	}
}
