package com.prilario.sys.view.fragment.dialog;

/**
 * Shows why an item was rejected (title and reason text); same dialog as MessageFragment.
 */
public class ReasonFragment extends MessageFragment {

    public static ReasonFragment newInstance(String title, String reason) {
        ReasonFragment fragment = new ReasonFragment();
        fragment.setArguments(buildArguments(title, reason));
        return fragment;
    }
}
