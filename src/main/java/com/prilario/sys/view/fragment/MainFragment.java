/*
 * Displays two strings passed at creation and drives a presenter: newInstance packs the strings
 * into the arguments, onCreate unpacks them, and onCreateView writes them into two text views.
 * setupComponent fills the injected presenter, initData registers this fragment with it as its
 * view, onViewCreated asks it to load data, and onDestroy releases it. The presenter reports back
 * through error and cancelDialog, and both close the progress dialog using helpers inherited from
 * BaseFragment.
 */
package com.prilario.sys.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.prilario.sys.R;
import com.prilario.sys.dagger.AppComponent;
import com.prilario.sys.dagger.DaggerMainFragmentComponent;
import com.prilario.sys.presenter.MainFragmentPresenter;
import com.prilario.sys.view.iview.IMainFragmentView;

import javax.inject.Inject;

/**
 * 类名 : MainFragment
 * 功能描述 : MainFragmentActivity 的内容页，显示传入的两个参数
 */
public class MainFragment extends BaseFragment implements IMainFragmentView {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    @Inject
    MainFragmentPresenter mainFragmentPresenter;

    private String mParam1;
    private String mParam2;

    public static MainFragment newInstance(String param1, String param2) {
        MainFragment fragment = new MainFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            // Either value is null when its key is missing, and the matching TextView then shows
            // nothing.
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    protected void setupComponent(AppComponent appComponent) {
        DaggerMainFragmentComponent.builder().appComponent(appComponent).build().inject(this);
    }

    @Override
    protected void initData() {
        mainFragmentPresenter.registerView(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_main, container, false);
        TextView param1Text = view.findViewById(R.id.main_fragment_param1);
        TextView param2Text = view.findViewById(R.id.main_fragment_param2);
        param1Text.setText(mParam1);
        param2Text.setText(mParam2);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after onCreateView, so the text views already exist when loading starts.
        mainFragmentPresenter.getDate();
    }

    @Override
    public void error() {
        hideProgressDialog();
        showWareMessage("加载错误");
    }

    @Override
    public void cancelDialog() {
        hideProgressDialog();
    }

    @Override
    public void onDestroy() {
        // The presenter is released before the fragment's own teardown runs.
        mainFragmentPresenter.destroy();
        super.onDestroy();
    }
}
