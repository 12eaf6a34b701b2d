/*
 * Supplies MineNewsPresenter objects: get constructs one with its empty constructor, has the held
 * MembersInjector fill its fields and returns it.
 */
package com.prilario.sys.presenter.mine.news;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

@SuppressWarnings({"unchecked","rawtypes"})
public final class MineNewsPresenter_Factory implements Factory<MineNewsPresenter> {
    private final MembersInjector<MineNewsPresenter> mineNewsPresenterMembersInjector;

    public MineNewsPresenter_Factory(MembersInjector<MineNewsPresenter> mineNewsPresenterMembersInjector) {
        this.mineNewsPresenterMembersInjector = mineNewsPresenterMembersInjector;
    }

    @Override
    public MineNewsPresenter get() {
        // Each call yields a new presenter; this factory keeps no instance.
        return MembersInjectors.injectMembers(mineNewsPresenterMembersInjector, new MineNewsPresenter());
    }

    // Static way to build this factory, returned as the Factory interface.
    public static Factory<MineNewsPresenter> create(MembersInjector<MineNewsPresenter> mineNewsPresenterMembersInjector) {
        return new MineNewsPresenter_Factory(mineNewsPresenterMembersInjector);
    }
}
