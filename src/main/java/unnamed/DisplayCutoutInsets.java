/*
 * Wraps a platform WindowInsets and reports a base config built from the insets with the display
 * cutout consumed, along with the cutout itself when there is one. Two instances are equal when
 * their platform insets and visible insets are equal and their visibility matches by
 * InsetsImpl.sameVisibility.
 */
package unnamed;

import android.view.DisplayCutout;
import android.view.WindowInsets;

import java.util.Objects;

/**
 * Window insets that also expose the display cutout.
 */
public class DisplayCutoutInsets extends BaseInsetsImpl{

	public DisplayCutoutInsets(final BaseConfig systemWindowInsets, final WindowInsets insets){
		super(systemWindowInsets, insets);
	}

	@Override
	public BaseConfig getInsets(){
		return BaseConfig.fromInsets(platformInsets.consumeDisplayCutout(), null);
	}

	@Override
	public DisplayCutoutInfo getDisplayCutout(){
		final DisplayCutout displayCutout = platformInsets.getDisplayCutout();
		// No cutout on the platform insets gives null here, not an empty DisplayCutoutInfo.
		if(displayCutout == null){
			return null;
		}
		return new DisplayCutoutInfo(displayCutout);
	}

	@Override
	public boolean equals(Object o){
		if(this == o){
			return true;
		}
		if(!(o instanceof DisplayCutoutInsets)){
			return false;
		}
		DisplayCutoutInsets that = (DisplayCutoutInsets) o;
		return Objects.equals(platformInsets, that.platformInsets) &&
				Objects.equals(visibleInsets, that.visibleInsets) &&
				InsetsImpl.sameVisibility(visibility, that.visibility);
	}

	@Override
	public int hashCode(){

		// Hashing only platformInsets keeps equal objects' hashes equal, because equals requires
		// equal platformInsets.
		return platformInsets.hashCode();
	}
}
