package com.prilario.sys.view.fragment.dialog;

import android.os.Bundle;

/**
 * The verification prompt of TaskDialogFragment for the sources (原料) screens, with its own
 * default text. setContent still replaces that text.
 */
public class SourcesDialogFragment extends TaskDialogFragment {

    public static SourcesDialogFragment newInstance(String sex) {
        SourcesDialogFragment fragment = new SourcesDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("id", sex);
        fragment.setArguments(bundle);
        fragment.setContent("抱歉！需要认证成为食品企业、原料企业和研发工程师会员，才能查看原料！！");
        return fragment;
    }
}
