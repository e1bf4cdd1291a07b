/*
 * Builds a Resources copy from another instance's assets, display metrics and configuration,
 * keeping its Context only through a weak reference. While that Context is alive, getDrawable
 * hands the lookup to Oooo0o0.OooO00o(); otherwise it uses the plain superclass lookup. A static
 * flag is set and read through the static methods.
 */
package androidx.appcompat.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Build;

import java.lang.ref.WeakReference;

public class OoooOoo extends Resources {

	private final WeakReference<Context> OooO00o;

	private static boolean OooO0O0;

	public OoooOoo(Context context, Resources resources) {
		super(resources.getAssets(), resources.getDisplayMetrics(), resources.getConfiguration());
		OooO00o = new WeakReference<>(context);
	}

	public static void OooO00o(boolean enabled) {
		OooO0O0 = enabled;
	}

	public static boolean OooO00o() {
		return OooO0O0;
	}

	public static boolean OooO0O0() {
		// True only when the flag is set and the device runs API 20 or lower; for example, a set
		// flag on API 21 gives false.
		return OooO00o() && Build.VERSION.SDK_INT <= 20;
	}

	@Override
	public Drawable getDrawable(int resId) throws Resources.NotFoundException {
		Context context = OooO00o.get();
		return context != null ? Oooo0o0.OooO00o().OooO00o(context, this, resId) : super.getDrawable(resId);
	}

	/**
	 * Reaches the superclass lookup directly, skipping the routing that the overridden getDrawable
	 * applies.
	 */
	final Drawable OooO00o(int resId) {
		return super.getDrawable(resId);
	}
}
