/*
 * Base fragment whose constructor calls setFragmentId so that each subclass assigns fragmentId.
 * closeFragment returns a subclass-defined boolean.
 */
package com.privaro.masnoonduain.fragment;

import androidx.fragment.app.Fragment;

public abstract class FragmentBase extends Fragment {

    public static final int FRAGMENT_ID_TASBIH = 2000;

    public static final String TAG_FRAGMENT_CONTAINER_MAIN = "tag_frag_main";

    public int fragmentId;

    public int getFragmentId() {
        return fragmentId;
    }

    /**
     * This runs from the superclass constructor, before subclass field initializers, so it must
     * not rely on subclass fields.
     */
    public abstract void setFragmentId();

    public FragmentBase() {
        setFragmentId();
    }

    public abstract boolean closeFragment();


}
