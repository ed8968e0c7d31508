package unnamed;

import android.text.InputFilter;
import android.text.method.TransformationMethod;
import android.widget.TextView;

/**
 * delegate that forwards to a {@link vx} helper only while {@link TextSanitizer#instance} is set.
 */
public final class EmojiEditTextDelegate extends yl {

	/**
	 * Calls are forwarded only while TextSanitizer.instance is set; otherwise they do nothing or
	 * return their input unchanged.
	 */
	public final vx helper;

	/**
	 * create the delegate, initialized from a given base TextView.
	 * @param base the View to delegate to.
	 */
	public EmojiEditTextDelegate(final TextView base) {
		helper = new vx(base);
	}

	@Override
	public final void c0(final boolean allCaps) {
		if (TextSanitizer.instance==null) return;
		helper.c0(allCaps);
	}

	@Override
	public final void d0(final boolean enabled) {
		// The flag is still kept in helper.G without a sanitizer, so H() reports it either way.
		if (TextSanitizer.instance==null) {
			helper.G = enabled;
			return;
		}
		helper.d0(enabled);
	}

	@Override
	public final boolean H() {
		return helper.G;
	}

	@Override
	public final TransformationMethod k0(final TransformationMethod baseMethod) {
		if (TextSanitizer.instance==null) return baseMethod;
		return helper.k0(baseMethod);
	}

	@Override
	public final InputFilter[] A(final InputFilter[] result) {
		if (TextSanitizer.instance==null) return result;
		return helper.A(result);
	}
}
