package com.prilario.sys.view.fragment.dialog;

/**
 * A short notice with a title and one confirm button; same dialog as MessageFragment.
 */
public class OkMessageFragment extends MessageFragment {

    public static OkMessageFragment newInstance(String title, String text) {
        OkMessageFragment fragment = new OkMessageFragment();
        fragment.setArguments(buildArguments(title, text));
        return fragment;
    }
}
