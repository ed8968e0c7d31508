/*
 * A "bmu" request built in one of two modes. Mode 0 reads the referred-install flag from micConfig
 * and sends it with app version 1001. Mode 1 takes the flag as a check-only value and sends it as
 * b_co. Both modes return LicenseResult(6) on success. On error, mode 0 parses with false and mode
 * 1 parses with the flag.
 */
package unnamed;

import com.dortavan.dormi.BmApp;

public final class UpdateCheckRequest extends RequestBase
{
	public final byte mode;
	
	public UpdateCheckRequest( String session )
	{
		super(2, 2,"bmu", session);
		mode = 0;
		referredInstall = BmApp.micConfig.installReferred;
	}
	
	public UpdateCheckRequest( String session, boolean referredInstall )
	{
		super(1, 1,"bmu", session);
		mode = 1;
		this.referredInstall = referredInstall;
	}
	
	public final boolean referredInstall;
	
	@Override
	public final String getName()
	{
		switch ( mode ) {
			case 0:
				return "referredInstall=" + referredInstall + ", appVer=1001";
			default:
				return "checkOnly=" + referredInstall;
		}
	}
	
	@Override
	public final void addParams() throws java.io.UnsupportedEncodingException
	{
		// In both modes the base parameters are added first and the mode's own parameters are
		// appended after them.
		switch ( mode ) {
			case 0:
				super.addParams();
				addParam( "i", Boolean.toString( referredInstall ) );
				addParam( "appVer", Integer.toString( 1001 ) );
				break;
			default:
				super.addParams();
				addParam( "b_co", Boolean.valueOf( referredInstall ).toString() );
				break;
		}
	}
	
	@Override
	public final ApiResult createResult()
	{
		switch ( mode ) {
			case 0:
				return new LicenseResult( 6 );
			default:
				return new LicenseResult( 6 );
		}
	}
	
	@Override
	public final ApiResult createError( int code, String msg )
	{
		switch ( mode ) {
			case 0:
				return LicenseResult.parse( msg, false, code );
			default:
				return LicenseResult.parse( msg, referredInstall, code );
		}
	}
}
