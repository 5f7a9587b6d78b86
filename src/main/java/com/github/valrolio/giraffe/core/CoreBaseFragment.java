/*
 * Empty subclass that adds nothing to the support Fragment.
 */
package com.github.valrolio.giraffe.core;

import android.support.v4.app.Fragment;

public class CoreBaseFragment extends Fragment {
}
