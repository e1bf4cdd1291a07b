/*
 * Declares a single method that maps a container ViewGroup to an OooOooO.
 */
package androidx.fragment.app;

import android.view.ViewGroup;

interface OooOooo {

	OooOooO OooO00o(ViewGroup container);
}
