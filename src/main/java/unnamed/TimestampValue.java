/*
 * ApiResult with an optional seconds value: a code alone leaves value null, and seconds imply code
 * 1.
 */
package unnamed;

public final class TimestampValue extends ApiResult
{
	public final Long value;

	public TimestampValue( int code )
	{
		super( code );
		value = null;
	}

	public TimestampValue( long seconds )
	{
		super( 1 );
		this.value = seconds;
	}
}
