/*
 * Sets the single @Inject field of a TaskKaiPiaoPresenter from a Provider. The Factory calls it
 * right after construction. The provider is queried again on each injection rather than once.
 */
package com.prilario.sys.presenter.task;

import com.prilario.sys.model.api.UserServiceApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TaskKaiPiaoPresenter_MembersInjector
    implements MembersInjector<TaskKaiPiaoPresenter> {
  private final Provider<UserServiceApi> userServiceApiProvider;

  public TaskKaiPiaoPresenter_MembersInjector(Provider<UserServiceApi> userServiceApiProvider) {
    this.userServiceApiProvider = userServiceApiProvider;
  }

  /**
   * A null target is rejected with a NullPointerException before the provider is touched.
   * Otherwise the public userServiceApi field is assigned directly.
   */
  @Override
  public void injectMembers(TaskKaiPiaoPresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.userServiceApi = userServiceApiProvider.get();
  }

  /**
   * Static creation entry point wrapping the given provider.
   */
  public static MembersInjector<TaskKaiPiaoPresenter> create(
      Provider<UserServiceApi> userServiceApiProvider) {
    return new TaskKaiPiaoPresenter_MembersInjector(userServiceApiProvider);
  }
}
